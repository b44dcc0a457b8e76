/*
 * Shows emoji strings in a RecyclerView and hands the tapped one to a listener. setData replaces
 * the rows and redraws all of them, and each bound row takes its text and click handler from the
 * entry at its position.
 */
package com.norterix.amo.ui.adatper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.model.item.entity.ItemEmojiList;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter {
    private OnEmojiClickListener listener;
    /**
     * setData copies references into this list, so later edits to the caller's list do not reach
     * the adapter. Entries must be ItemEmojiList or the cast in bindEmoji fails.
     */
    private ArrayList emojis = new ArrayList();

    public EmojiAdapter(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public void bindEmoji(EmojiViewHolder holder, int position) {
        ItemEmojiList item = (ItemEmojiList) emojis.get(position);
        // A null entry returns early, leaving the holder with the text and click handler of its
        // previous binding.
        if (item == null) {
            return;
        }

        holder.textView.setText(item.emoji);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap because the constructor accepts a null listener.
                if (listener != null) {
                    listener.onEmojiClick(item.emoji);
                }
            }
        });
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new EmojiViewHolder(layoutInflater.inflate(R.layout.f1, parent, false));
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEmoji((EmojiViewHolder) holder, position);
    }

    public void setData(List list) {
        emojis.clear();
        emojis.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String content);
    }

    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.s2);
        }
    }
}
