/*
 * Shows notice rows in a RecyclerView with a single view type. Callers replace or append items,
 * each followed by a full refresh. bindItem fills the avatar, level label, content and formatted
 * time from each NewsTable.
 */
package com.norterix.amo.ui.adatper;

import app.res.DrawableIds;
import app.util.ImageLoader;
import app.util.StringUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.model.db.NewsTable;
import com.norterix.amo.util.NormalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的适配器
 */
public class NewsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * A raw list whose elements are cast to NewsTable in bindItem.
     */
    private List items = new ArrayList();

    /**
     * RecyclerView的子元素的ViewHolder
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView levelView;
        ImageView avatarView;
        TextView contentView;
        TextView timeView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.i1);
            avatarView = (ImageView) itemView.findViewById(R.id.ub);
            timeView = (TextView) itemView.findViewById(R.id.Ra);
            levelView = (TextView) itemView.findViewById(R.id.Xa);
        }
    }

    public NewsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds entries after the existing rows and redraws the whole list rather than just the
     * inserted range.
     */
    public void appendItems(List appendItems) {
        items.addAll(appendItems);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder h = (NewsViewHolder) holder;
        bindItem(h, position);
    }

    public void bindItem(NewsViewHolder h, int position) {
        NewsTable news = (NewsTable) items.get(position);
        // A null entry returns early, so a recycled holder keeps its previous content.
        if (news == null) {
            return;
        }
        // With a blank icon URL, a bundled default drawable is shown, so a recycled row never
        // keeps another user's avatar.
        if(!StringUtils.isBlank(news.userIcon))
        {
            ImageLoader.loadImage(activity, news.userIcon, h.avatarView);
        }else{
            h.avatarView.setImageResource(DrawableIds.ka);
        }
        // A blank level value shows a fixed official label; otherwise the levelImgUrl string
        // itself is shown as text.
        if (StringUtils.isBlank(news.levelImgUrl)) {
            h.levelView.setText("Maza Official");
        } else {
            h.levelView.setText(news.levelImgUrl);
        }
        h.contentView.setText(news.content);
        h.timeView.setText(NormalUtils.formatTime(activity, news.noticeTime));
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.o1, viewGroup, false);
        return new NewsViewHolder(item);
    }

    public void replaceItems(List replaceItems) {
        items.clear();
        items.addAll(replaceItems);
        notifyDataSetChanged();
    }
}
