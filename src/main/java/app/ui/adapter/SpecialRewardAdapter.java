/*
 * Lists special rewards and lets the user claim each one through a server call. A gift-mode flag
 * chosen at construction switches the row between a gift total and an item count and also picks
 * the request type sent to SpecialLiveApiImpl. claimReward moves a reward from state 1 to state 2
 * at once and redraws it, then restoreClaimable puts it back to 1 if the call fails or returns a
 * non-OK result. A successful claim passes the result data to RewardClaimListener, and a failed
 * one shows the server's message as a toast.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemSpecialReward;
import com.prilelor.elrorio.model.common.SpecialLiveApiImpl;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.ToastUtils;

import actionrouter.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class SpecialRewardAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; claimReward changes a reward's state in place and redraws it by
     * position.
     */
    private ArrayList<ItemSpecialReward> rewards = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime; it selects both the row layout content and the request
     * type (2 in gift mode, 1 otherwise).
     */
    private boolean giftMode;
    private RewardClaimListener listener;

    public SpecialRewardAdapter(boolean giftMode, RewardClaimListener claimListener) {
        this.listener = claimListener;
        this.giftMode = giftMode;
    }

    private static void openSenderProfile(RewardViewHolder rewardViewHolder, ItemSpecialReward reward, View view) {
        String from = "special_attention_reward";
        AppNavigator.openUserPage(rewardViewHolder.itemView.getContext(), reward.sendUid, from, "");
    }

    /**
     * On success the result data is cast to Integer and passed to the listener; a non-OK result
     * only shows a toast when it has a message, and a null result does nothing.
     */
    private void onClaimResult(RewardViewHolder rewardViewHolder, Gson_Result result) {
        if (result != null) {
            if (result.isOk()) {
                if (listener != null) {
                    listener.onRewardClaimed(((Integer) result.data));
                }
            } else if (!TextUtils.isEmpty(result.message)){
                ToastUtils.showShort(rewardViewHolder.itemView.getContext(), result.message);
            }
        }
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Sets the reward back to state 1 so that its button shows the claim style again and can be
     * tapped.
     */
    private void restoreClaimable(ItemSpecialReward reward, int position) {
        reward.state = 1;
        notifyItemChanged(position);
    }

    private void claimReward(ItemSpecialReward reward, int position, RewardViewHolder rewardViewHolder, View view) {
        // Fast repeat taps are dropped before any state changes.
        if (AppEnvUtils.isRepeatedClick()) {
            return;
        }
        // Only a reward in state 1 can be claimed; setting state 2 before the request goes out
        // means another tap during the call is ignored.
        if (reward.state == 1) {
            reward.state = 2;
            notifyItemChanged(position);
            SpecialLiveApiImpl.getSpecialReward(reward.id,
                    giftMode? 2 : 1).subscribe(result -> {
                        // A null or non-OK reply rolls the reward back before the toast logic in
                        // onClaimResult runs.
                        if (result == null || !result.isOk()) {
                            restoreClaimable(reward, position);
                        }
                        onClaimResult(rewardViewHolder, result);
                    },
                    throwable -> {
                        // A thrown error also rolls the reward back, then logs the stack trace.
                        restoreClaimable(reward, position);
                        logError(throwable);
                    });
        }
    }

    /**
     * Adds to the end without clearing; setData replaces the whole list instead.
     */
    public void appendData(List<ItemSpecialReward> list) {
        rewards.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public void bindReward(RewardViewHolder holder, int position) {
        final ItemSpecialReward reward = rewards.get(position);
        if (reward != null) {
            // Gift mode shows a fixed "gifts" label, the compact-formatted total value and a
            // built-in icon; otherwise the row shows "x" plus the count and loads the reward's
            // icon.
            if (giftMode) {
                holder.countText.setText("gifts");
                holder.descView.setText(holder.itemView.getContext().getString(StringRes.q8) + " " + TimeFormatter.formatCompactNumber(reward.totalValue));
                holder.iconView.setImageResource(DrawableIds.n2);
            } else {
                holder.countText.setText("x" + reward.count);
                holder.descView.setText(holder.itemView.getContext().getString(StringRes.q8));
                ImageLoader.loadImage(holder.itemView.getContext(), reward.icon, holder.iconView);
            }
            holder.nameView.setText(reward.name);
            holder.nameView.setOnClickListener(v -> openSenderProfile(holder, reward, v));

            holder.bonusText.setText("+" + reward.bonus);
            holder.timeText.setText(reward.time);

            // State 2 gets one text and background and every other state gets the claimable style,
            // so the button follows the state set in claimReward.
            if (reward.state == 2) {
                holder.actionButton.setText(holder.itemView.getContext().getString(StringRes.k8));
                holder.actionButton.setBackgroundResource(DrawableIds.R7);
            } else {
                holder.actionButton.setText(holder.itemView.getContext().getString(StringRes.I2));
                holder.actionButton.setBackgroundResource(DrawableIds.W6);
            }

            holder.actionButton.setOnClickListener(v -> claimReward(reward, position, holder, v));
        }
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds2.u6, parent, false);
        RewardViewHolder viewHolder = new RewardViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindReward((RewardViewHolder) viewHolder, position);
    }

    public void setData(List<ItemSpecialReward> list) {
        rewards.clear();
        rewards.addAll(list);
        notifyDataSetChanged();
    }

   /**
    * Receives the integer data returned by a successful claim.
    */
   public interface RewardClaimListener {

        public void onRewardClaimed(int claimedValue);

    }

    static class RewardViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView descView;
        ImageView iconView;
        TextView countText;
        TextView bonusText;
        TextView timeText;
        TextView actionButton;

        public RewardViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ResourceIds.os);
            descView = itemView.findViewById(ResourceIds.h6);
            iconView = itemView.findViewById(ResourceIds.qc);
            countText = itemView.findViewById(ResourceIds.C);
            bonusText = itemView.findViewById(ResourceIds.a2);
            timeText = itemView.findViewById(ResourceIds.Gq);
            actionButton = itemView.findViewById(ResourceIds.Fa);
        }

    }

}
