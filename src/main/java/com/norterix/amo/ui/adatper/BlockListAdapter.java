/*
 * Feeds a ListView with rows of users who can be blocked or unblocked in place. Callers fill the
 * list with setUsers or appendUsers, and each of these redraws the list. getView binds the name,
 * bio, avatar and an optional level badge, and paints the block button from the user's isBlocked
 * flag. Tapping the button flips that flag on the shared user object, repaints the button at once
 * and reports the user to the optional BlockListener. Tapping elsewhere on the row opens that
 * user's page.
 */
package com.norterix.amo.ui.adatper;

import app.util.ImageLoader;
import app.util.StringUtils;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.ui.activity.ActivityUserPage;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的适配器
 */
public class BlockListAdapter extends BaseAdapter {

    /**
     * ListView子项目的持有者
     */
    class BlockItemHolder {

        /**
         * These views are looked up once per inflated row and cached on it through setTag, so
         * recycled rows skip findViewById.
         */
        ImageView avatarView;
        TextView nameView;
        TextView bioView;
        TextView blockButton;
        ImageView levelView;
    }

    /**
     * 用户Block状态更新后的事件通知接口
     */
    public interface BlockListener {

        /**
         * 用户Block状态更新后通知本接口
         *
         * @param user Block状态更新的用户。
         */
        void onBlockChanged(ItemUserInfo user);
    }

    private Activity activity;
    private BlockListener listener;
    /**
     * This is a raw list whose elements are cast to ItemUserInfo on read, so any other element
     * type fails with a ClassCastException in getItem or getView.
     */
    private List users = new ArrayList();

    public BlockListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds entries after the current rows; unlike setUsers it keeps the existing entries.
     */
    public void appendUsers(List appendUsers) {
        users.addAll(appendUsers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public ItemUserInfo getItem(int position) {
        return (ItemUserInfo) users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever setUsers replaces or reorders
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlockItemHolder holder = new BlockItemHolder();
        // A new row view is inflated only when the list has none to recycle; otherwise the holder
        // stored in the view's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.L0, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.r6);
            holder.bioView = (TextView) convertView.findViewById(R.id.R1);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.E4);
            holder.blockButton = (TextView) convertView.findViewById(R.id.Y);
            holder.levelView = (ImageView) convertView.findViewById(R.id.Eb);
            convertView.setTag(holder);
        } else {
            holder = (BlockItemHolder) convertView.getTag();
        }
        final ItemUserInfo user = (ItemUserInfo) users.get(position);
        // A null entry returns early, so a recycled view keeps showing whatever it last held.
        if (user == null) {
            return convertView;
        }
        holder.nameView.setText(user.userName);
        holder.bioView.setText(user.bio);
        ImageLoader.loadImage(activity, user.faceImgUrl, holder.avatarView);
        // When the badge URL is blank, the badge is hidden with GONE so it takes no space.
        if (!StringUtils.isBlank(user.levelImgUrl)) {
            holder.levelView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageTransformed(activity, user.levelImgUrl, holder.levelView);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }

        final BlockItemHolder itemHolder = holder;
        if (user.isBlocked) {
            holder.blockButton.setText(R.string.t);
            holder.blockButton.setTextColor(Color.parseColor("#ffffff"));
            holder.blockButton.setBackgroundResource(R.drawable.z0);
        } else {
            holder.blockButton.setText(R.string.n);
            holder.blockButton.setTextColor(Color.parseColor("#ffc000"));
            holder.blockButton.setBackgroundResource(R.drawable.y0);
        }
        holder.blockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click changes the user object held in the list, so the new state survives
                // scrolling and rebinding without a refresh. The listener hears about the change
                // only after the button has been repainted.
                if (user.isBlocked) {
                    user.isBlocked = false;
                    itemHolder.blockButton.setText(R.string.n);
                    itemHolder.blockButton.setTextColor(Color.parseColor("#ffc000"));
                    itemHolder.blockButton.setBackgroundResource(R.drawable.y0);
                    if (listener != null) {
                        listener.onBlockChanged(user);
                    }
                } else {
                    user.isBlocked = true;
                    itemHolder.blockButton.setText(R.string.t);
                    itemHolder.blockButton.setTextColor(Color.parseColor("#ffffff"));
                    itemHolder.blockButton.setBackgroundResource(R.drawable.z0);
                    if (listener != null) {
                        listener.onBlockChanged(user);
                    }
                }
            }
        });

        // The whole row opens the user page, passing a source tag plus the user's uid and avatar
        // URL.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUserPage.start(activity, "block_list", user.uid, user.faceImgUrl);
            }
        });
        return convertView;
    }

    public void setBlockListener(BlockListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every row by clearing first, then copying the new entries in, then redrawing.
     */
    public void setUsers(List newUsers) {
        users.clear();
        users.addAll(newUsers);
        notifyDataSetChanged();
    }


}
