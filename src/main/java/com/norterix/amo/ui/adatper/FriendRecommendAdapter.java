/*
 * Shows recommended contacts as rows of a header/footer RecyclerView adapter, with one row layout
 * for every data item. bindItem fills each row from an ItemContacts and wires three click targets.
 * The row opens the user page and sends an exposure report, the avatar opens the live room when
 * roomId is set, and the follow button changes a follow mark. Marks live in followStates, keyed by
 * data position, so setData clears them. Each report writes its fields into the shared
 * AIDataHelper singleton and then sends that object's JSON through FollowFragment.
 */
package com.norterix.amo.ui.adatper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.norterix.amo.R;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.item.entity.ItemContacts;
import com.norterix.amo.ui.activity.ActivityFriendsRecommend;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class FriendRecommendAdapter extends HeaderFooterAdapter {

    private Activity activity;
    /**
     * Chooses the follow button behavior. When true, a tap only flips the local mark and sends no
     * request. When false, a tap sends a follow or unfollow request, and the mark changes only on
     * success. It also inverts how a mark maps to the button style, as bindFollowButton shows.
     */
    private boolean followMode;
    /**
     * When true, the last data row's divider is made INVISIBLE, so its space is kept; otherwise it
     * stays visible like the others.
     */
    private boolean hideLastDivider;
    /**
     * Follow marks per data position, where a missing entry reads as false. The keys are positions
     * rather than users, so a mark belongs to whichever contact currently sits at that position.
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();

    public FriendRecommendAdapter(Activity activity, boolean followMode, boolean hideLastDivider) {
        this.activity = activity;
        this.followMode = followMode;
        this.hideLastDivider = hideLastDivider;
    }

    @Override
    public void bindDataItem(RecyclerView.ViewHolder vh, final int position, int rawPosition, Object o,
            List payloads) {
        // The cast assumes every data item is an ItemContacts; any other object throws
        // ClassCastException.
        bindItem(vh, position, rawPosition, (ItemContacts) o, payloads);
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private LottieAnimationView liveIcon;
        private TextView actionView;
        private TextView sourceView;
        private TextView nameView;
        private TextView bioView;
        private TextView statsView;
        private TextView followButton;
        private View divider;

        /**
         * The item this holder last showed. Follow callbacks compare it with their own item, so a
         * recycled holder that now shows another contact is not restyled.
         */
        private ItemContacts boundContacts;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.ub);
            liveIcon = (LottieAnimationView) itemView.findViewById(R.id.r5);
            actionView = (TextView) itemView.findViewById(R.id.x5);
            nameView = (TextView) itemView.findViewById(R.id.r6);
            bioView = itemView.findViewById(R.id.R1);
            statsView = itemView.findViewById(R.id.S1);
            followButton = (TextView) itemView.findViewById(R.id.k3);
            divider = itemView.findViewById(R.id.ha);
            sourceView = (TextView) itemView.findViewById(R.id.A8);
        }

    }

    @Override
    public int getDataItemViewType(int position) {
        // All data rows share one type, so createDataViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.h1, parent, false);
        return new RecommendViewHolder(view);
    }

    public void bindItem(RecyclerView.ViewHolder vh, int position, int rawPosition,
            final ItemContacts contacts, List payloads) {

        RecommendViewHolder viewHolder = (RecommendViewHolder) vh;
        // Taken before the null check and used further down to spot the last row for the divider.
        int count = items.size();

        // A null item leaves the recycled views and boundContacts exactly as the previous binding
        // left them.
        if (contacts == null) {
            return;
        }

        // Exposure position and time are overwritten on every bind, including when the same row is
        // bound again after scrolling.
        contacts.exposurePos = rawPosition;
        contacts.exposureTime = System.currentTimeMillis();

        viewHolder.nameView.setText(contacts.userName);
        // Only rows with a roomId show the live icon and action label and get an avatar click that
        // opens the room. Clearing the listener otherwise stops a recycled holder from keeping a
        // previous row's room click.
        if (StringUtils.isBlank(contacts.roomId)) {
            viewHolder.liveIcon.setVisibility(View.GONE);
            viewHolder.actionView.setVisibility(View.GONE);
            viewHolder.avatar.setOnClickListener(null);
        } else {
            viewHolder.liveIcon.setVisibility(View.VISIBLE);
            viewHolder.actionView.setVisibility(View.VISIBLE);
            viewHolder.avatar.setOnClickListener((v) -> {
                onFollowClick(contacts, viewHolder, position, v);
            });
        }

        if (StringUtils.isBlank(contacts.source)) {
            viewHolder.sourceView.setVisibility(View.GONE);
        } else {
            viewHolder.sourceView.setVisibility(View.VISIBLE);
            viewHolder.sourceView.setText(contacts.source);
        }

        // Inside ActivityFriendsRecommend the row shows the bio, or a fallback string when the bio
        // is blank. The stats line then holds two label-count pairs: label g, a space, the
        // formatted postCount, three spaces, label f, a space, and the formatted follower count.
        if (activity instanceof ActivityFriendsRecommend) {
            viewHolder.bioView.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(contacts.bio)) {
                viewHolder.bioView.setText(activity.getString(R.string.F1));
            } else {
                viewHolder.bioView.setText(contacts.bio);
            }
            final String separator = "   ";
            StringBuilder sb = new StringBuilder(activity.getString(R.string.g));
            sb.append(" ").append(FormatUtils.formatCount(contacts.postCount))
                    .append(separator)
                    .append(activity.getString(R.string.f))
                    .append(" ").append(FormatUtils.formatCount(contacts.follower));
            viewHolder.statsView.setText(sb.toString());
        } else {
            // Outside that activity the bio is hidden. The stats line shows label d with the
            // contact name, or label f with the follower count when the name is blank.
            viewHolder.bioView.setVisibility(View.GONE);
            if (StringUtils.isBlank(contacts.contactName)) {
                viewHolder.statsView.setText(activity.getString(R.string.f) + " "
                        + FormatUtils.formatCount(contacts.follower));
            } else {
                viewHolder.statsView
                        .setText(activity.getString(R.string.d) + " " + contacts.contactName);
            }
        }

        ImageLoader.loadImage(viewHolder.itemView.getContext(), contacts.faceImgUrl,
                viewHolder.avatar);
        // Recorded for the follow callbacks, which run later and compare it with their own item.
        viewHolder.boundContacts = contacts;
        bindFollowButton(viewHolder, position);
        // A fresh listener on each bind captures this row's contacts and position, replacing the
        // listener left from the holder's previous item.
        viewHolder.followButton
                .setOnClickListener(new FollowClickListener(viewHolder, contacts, position));

        // Example: with 5 items, position 4 is the last row, and its divider goes INVISIBLE only
        // if hideLastDivider is set; every other row keeps a visible divider.
        if (position == count - 1) {
            if (hideLastDivider) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUserPage.start(activity, "friends_discovery", contacts.uid,
                        contacts.faceImgUrl);
                // Sent after the user page is started, carrying this row's item and position.
                reportRoomExposure(activity, contacts, position);

            }
        });
    }

    /**
     * The style depends on both the mark and followMode. In follow mode, a marked row gets
     * drawable m1 with white text, and an unmarked row gets n1 with grey text. With followMode
     * false this is inverted, so an unmarked row starts in the m1 style.
     */
    private void bindFollowButton(RecommendViewHolder viewHolder, int position) {
        boolean isFollowMode = followMode;
        boolean followed;
        if (isFollowMode) {
            followed = isFollowed(position);
        } else {
            followed = !isFollowed(position);
        }

        if (followed) {
            viewHolder.followButton.setBackgroundResource(R.drawable.m1);
            viewHolder.followButton.setText(viewHolder.followButton.getContext().getString(
                    R.string.f1));
            viewHolder.followButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.followButton.setBackgroundResource(R.drawable.n1);
            viewHolder.followButton
                    .setText(viewHolder.followButton.getContext().getString(R.string.p0));
            viewHolder.followButton.setTextColor(Color.parseColor("#c2c4cb"));
        }
    }

    private boolean isFollowed(int position) {
        // SparseBooleanArray.get returns false for a position that was never put.
        return followStates.get(position);
    }

    /**
     * Opens the live room. It first records the session id as the room notice, then opens roomId
     * with source find_friend_recommend, and finally sends the room click report.
     */
    private void onFollowClick(ItemContacts item, RecommendViewHolder viewHolder, int position,
            View view) {
        LiveRoomState.getInstance().setRoomNotice(item.sessionId);
        GameMessageUtils.openRoomSimple(activity, item.roomId, "find_friend_recommend");
        reportRoomClick(viewHolder.itemView.getContext(), item, position);
    }

    /**
     * Replaces the whole list and redraws everything. followStates is cleared, since its marks
     * are keyed by position.
     */
    public void setData(List items) {
        followStates.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live items list itself, not a copy.
     */
    public List getData() {
        return items;
    }

    /**
     * Sent only after a follow request succeeds. Fields are written onto the AIDataHelper
     * singleton, so any field not set here keeps the value an earlier report left in that shared
     * data.
     */
    private void reportContactClick(Context context, ItemContacts item) {
        AIDataHelper util = AIDataHelper.getInstance();
        util.data.eventType = 4;
        util.data.playPostFromListType = 54;
        util.data.sessionId = item.sessionId;
        util.data.postUid = item.uid;
        String finalExt = util.getJsonStr();
        FollowFragment.requestReportAIDataNew(context, finalExt);
    }

    /**
     * Builds a room click report. The shared data takes funid as postUid and the numeric roomId as
     * postId. One AIReportItem, stored under key "54", carries the position, ids and current time.
     */
    private void reportRoomClick(Context context, ItemContacts item, int actPos) {
        AIDataHelper util = AIDataHelper.getInstance();
        AIDataHelper.DataItem dataItem = util.data;
        dataItem.eventType = UsageApi.AI_EVENT_CLICK;
        dataItem.playPostFromListType = 54;

        dataItem.sessionId = item.sessionId;
        dataItem.postUid = String.valueOf(item.funid);
        // Long.parseLong throws NumberFormatException for a null, blank or non-numeric roomId. The
        // exception is swallowed, so postId keeps whatever the shared data held before.
        try {
            util.data.postId = Long.parseLong(item.roomId);
        } catch (NumberFormatException ignored) {
        }

        List<AIReportItem> list = new ArrayList<>();
        AIReportItem reportItem = new AIReportItem();
        // A row without a room falls back to funid as its reported id.
        reportItem.postId = StringUtils.isBlank(item.roomId) ? String.valueOf(item.funid)
                : item.roomId;
        // Converts to a 1-based position, so the first row (actPos 0) reports 1.
        reportItem.position = actPos + 1;
        reportItem.postUid = String.valueOf(item.funid);
        reportItem.sessionId = LogUtils2
                .getOrGenerateId(item.sessionId, 54);
        reportItem.time = TimeFormatter.formatDate(System.currentTimeMillis(),
                TimeFormatter.isoDateTimeFormat);
        list.add(reportItem);

        util
                .setExtraData(String.valueOf(54), list);
        FollowFragment.requestReportAIDataNew(context, util.getJsonStr());
    }

    /**
     * Builds the same report as reportRoomClick, except that a blank roomId puts funid into postId
     * instead of leaving the previous value. It runs on the row click, while reportRoomClick runs
     * on the avatar click.
     */
    private void reportRoomExposure(Context context, ItemContacts item, int pos) {
        AIDataHelper util = AIDataHelper.getInstance();
        AIDataHelper.DataItem dataItem = util.data;
        dataItem.eventType = UsageApi.AI_EVENT_CLICK;
        dataItem.playPostFromListType = 54;
        dataItem.sessionId = item.sessionId;
        dataItem.postUid = String.valueOf(item.funid);
        //直播间ID，如果没有则使用 funid
        if (StringUtils.isBlank(item.roomId)) {
            try {
                util.data.postId = item.funid;
            } catch (NumberFormatException ignored) {

            }
        } else {
            try {
                util.data.postId = Long.parseLong(item.roomId);
            } catch (NumberFormatException ignored) {
            }
        }

        List<AIReportItem> list = new ArrayList<>();
        AIReportItem reportItem = new AIReportItem();
        reportItem.postId = StringUtils.isBlank(item.roomId) ? String.valueOf(item.funid)
                : item.roomId;
        //在列表中的曝光行位置，从1开始累加
        reportItem.position = pos + 1;
        reportItem.postUid = String.valueOf(item.funid);
        reportItem.sessionId = LogUtils2
                .getOrGenerateId(item.sessionId, 54);
        reportItem.time = TimeFormatter.formatDate(System.currentTimeMillis(),
                TimeFormatter.isoDateTimeFormat);
        list.add(reportItem);

        util
                .setExtraData(String.valueOf(54), list);
        FollowFragment.requestReportAIDataNew(context, util.getJsonStr());
    }

    /**
     * Keeps the holder, item and position from the bind that created it. Later callbacks therefore
     * update that same position even if the holder has since been rebound.
     */
    private class FollowClickListener implements View.OnClickListener {

        final RecommendViewHolder holder;
        final ItemContacts contacts;
        final int position;

        private FollowClickListener(RecommendViewHolder holder,
                ItemContacts contacts, int position) {
            this.holder = holder;
            this.contacts = contacts;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // With followMode false, the current mark picks the request: an unmarked position
            // sends follow, and a marked one sends unfollow. The mark itself is changed only by
            // the success callback.
            if (!followMode) {
                if (!isFollowed(position)) {
                    FollowFragment.requestFollow(activity,
                            contacts.uid, new FollowSuccessCallback());
                } else {
                    FollowFragment.requestDisFollow(activity,
                            contacts.uid, new UnfollowSuccessCallback());
                }
            } else {
                // In follow mode the toggle is purely local. An unmarked position becomes marked
                // and is restyled at once, with no request sent.
                followStates.put(position, !isFollowed(position));
                bindFollowButton(holder, position);
            }
        }

        private class FollowSuccessCallback implements FollowFragment.FollowCallback {

            @Override
            public void onSuccess() {
                ToastUtils.showShort(
                        activity.getApplicationContext(),
                        activity.getString(R.string.r0));
                // Setting true keeps a repeated success from flipping the mark back. A failed
                // request leaves the mark unchanged.
                followStates.put(position, true);
                // The mark is stored either way. The button is restyled only if the holder still
                // shows this contact; otherwise the next bind of that position picks up the mark.
                if (holder.boundContacts == contacts) {
                    bindFollowButton(holder, position);
                }
                reportContactClick(activity, contacts);
            }

            @Override
            public void onFailed() {

            }
        }

        private class UnfollowSuccessCallback implements FollowFragment.FollowCallback {

            @Override
            public void onSuccess() {
                // Unfollow success clears the mark without a toast or report.
                followStates.put(position, false);
                if (holder.boundContacts == contacts) {
                    bindFollowButton(holder, position);
                }
            }

            @Override
            public void onFailed() {

            }
        }
    }
}
