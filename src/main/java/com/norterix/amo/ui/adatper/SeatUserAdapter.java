/*
 * Shows a row of seats from ItemUserInfo entries: a seat whose user has a non-blank name shows a
 * wave animation, a mic label, an image from faceImgUrl and the name, while any other seat shows
 * only the placeholder avatar. updateUsers replaces the list and stores the postUid and sessionId
 * that every click uses. Tapping any seat, filled or empty, reports a click event through the
 * AIDataHelper singleton and then opens the room for postUid.
 */
package com.norterix.amo.ui.adatper;

import app.util.ImageLoader;
import app.util.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norterix.amo.R;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.ui.fragment.FollowFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.GameMessageUtils;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class SeatUserAdapter extends RecyclerView.Adapter {
    /**
     * Created empty and refilled in place by updateUsers.
     */
    private List users;
    private String postUid;
    private String sessionId;

    public SeatUserAdapter() {
        this.users = new ArrayList();
    }

    public void bindUser(SeatUserViewHolder holder, int position) {
        if (this.users == null) {
            return;
        }

        ItemUserInfo user = (ItemUserInfo)this.users.get(position);
        // A null user or a blank name is treated as an empty seat.
        if (user != null && !StringUtils.isBlank(user.userName)) {
            holder.waveAnimation.setVisibility(View.VISIBLE);
            holder.micLabel.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.GONE);
            holder.badgeView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.itemView.getContext(), user.faceImgUrl, holder.badgeView);
            holder.nameView.setText(user.userName);
        } else {
            holder.waveAnimation.setVisibility(View.GONE);
            holder.micLabel.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.GONE);
            // The name is cleared because the holder may have shown a user before being reused.
            holder.nameView.setText("");
        }

        // Reads postUid and sessionId when tapped, so a later updateUsers changes where
        // earlier-bound rows lead.
        holder.itemView.setOnClickListener(v -> onSeatClick(holder, v));
    }

    @Override
    public SeatUserAdapter.SeatUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (new SeatUserAdapter.SeatUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.X, parent, false)));
    }

    /**
     * Copies the given users into the existing list, then refreshes every row.
     */
    public void updateUsers(List users ,String postUid,String sessionId) {
        this.postUid=postUid;
        this.sessionId=sessionId;
        this.users.clear();
        this.users.addAll(users);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.users == null ? 0 : this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindUser((SeatUserViewHolder)holder, position);
    }

    private void onSeatClick(SeatUserViewHolder holder, View view) {
        // The report is sent before the room is opened.
        reportAiData(holder.itemView.getContext(), postUid,sessionId);

        GameMessageUtils.openRoomSimple(holder.itemView.getContext(), postUid,"full_screen_video_seat");
    }

    /**
     * Writes into the singleton's shared data item, so fields not set here keep whatever earlier
     * callers left, then sends its JSON through FollowFragment.
     */
    private void reportAiData(Context context, String postUid,String sessionId) {
        AIDataHelper helper = AIDataHelper.getInstance();
        AIDataHelper.DataItem data =  helper.data;
        data.eventType = UsageApi.AI_EVENT_CLICK;
        // Sets list type 59 on the report.
        data.playPostFromListType=59;
        data.sessionId = sessionId;
        data.postUid=postUid;

        FollowFragment.requestReportAIDataNew(context, helper.getJsonStr());
    }

    /**
     * Holds the seat views; the avatar and the badge image take turns being visible.
     */
    static class SeatUserViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        ImageView badgeView;
        LottieAnimationView waveAnimation;
        TextView micLabel;
        TextView nameView;

        public SeatUserViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (CircleImageView)itemView.findViewById(R.id.Z5);
            this.badgeView = (ImageView)itemView.findViewById(R.id.n4);
            this.waveAnimation = (LottieAnimationView)itemView.findViewById(R.id.z);
            this.micLabel = (TextView)itemView.findViewById(R.id.B);
            this.nameView = (TextView)itemView.findViewById(R.id.a6);
        }
    }
}
