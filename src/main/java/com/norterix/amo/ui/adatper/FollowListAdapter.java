/*
 * Backs a ListView of users, each row with a name, subtitle, avatar, optional level badge and
 * follow toggle. getView fills the row for its position and wires two clicks. The row opens that
 * user's page and passes a click report, built on the AIDataHelper singleton's data item, to
 * FollowFragment.requestReportAIDataNew. The button calls FollowFragment's follow or unfollow
 * request. On success the callbacks flip the item's follow flag, restyle the button only if the
 * holder still shows that item, and notify the optional FollowStateListener.
 */
package com.norterix.amo.ui.adatper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.norterix.amo.R;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.db.FollowingDao;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class FollowListAdapter extends BaseAdapter {

    private Activity activity;

    private FollowingDao followingDao;

    /**
     * setItems and addItems copy references from the caller's list into this one, while getItems
     * returns this live list itself.
     */
    private List items = new ArrayList();
    private UserManager userManager;
    private boolean showLevelIcon;
    private boolean enableFollow;
    private FollowStateListener listener;

    /**
     * UserManager is resolved once so getView can hide the follow button on the row whose uid
     * matches its user id; uid is dereferenced there, so every non-null item must carry one.
     */
    public FollowListAdapter(Activity activity, boolean enableFollow, boolean showLevelIcon, FollowStateListener listener) {
        this.activity = activity;
        this.userManager = UserManager.getInstance(activity);
        this.followingDao = new FollowingDao(activity);
        this.listener = listener;
        this.enableFollow = enableFollow;
        this.showLevelIcon = showLevelIcon;
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public ItemUserInfo getItem(int i) {
        return (ItemUserInfo) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces all rows and redraws; a null argument throws in addAll after the old rows are
     * already cleared.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }


    /**
     * Afterwards, follow callbacks still update items and buttons but no longer call onFollowed or
     * onUnfollowed.
     */
    public void detachListener() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // This holder is only kept when a new row is inflated; a recycled view returns the holder
        // in its tag, and each binding then updates that holder in place.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.g1, null);
            holder.nameView = (TextView) view.findViewById(R.id.r6);
            holder.idView = (TextView) view.findViewById(R.id.R1);
            holder.avatarView = (ImageView) view.findViewById(R.id.E4);
            holder.followButton = (TextView) view.findViewById(R.id.k3);
            holder.levelView = view.findViewById(R.id.Eb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ItemUserInfo item = (ItemUserInfo) items.get(position);
        // Storing the bound item lets follow callbacks see whether a recycled view now shows a
        // different user.
        holder.item = item;

        if (item != null) {
            item.exposurePos = position;
            item.exposureTime = System.currentTimeMillis();

            holder.nameView.setText(item.userName);
            // Subtitle priority is the contact name, then the bio, then a fallback string when
            // both are blank; only the contact-name case uses its own background and text color.
            if (!StringUtils.isBlank(item.contactName)) {
                holder.idView.setText(activity.getString(R.string.d)+" "+item.contactName);
                holder.idView.setBackgroundResource(R.drawable.o1);
                holder.idView.setTextColor(Color.parseColor("#9b9ca1"));
            } else if (StringUtils.isBlank(item.bio)) {
                holder.idView.setText(activity.getString(R.string.F1));
                holder.idView.setBackgroundResource(R.color.g);
                holder.idView.setTextColor(Color.parseColor("#8a8b91"));
            } else {
                holder.idView.setText(item.bio);
                holder.idView.setBackgroundResource(R.color.g);
                holder.idView.setTextColor(Color.parseColor("#8a8b91"));
            }

            if (!StringUtils.isBlank(item.faceImgUrl)) {
                ImageLoader.loadImage(activity, item.faceImgUrl, holder.avatarView);
            } else {
                holder.avatarView.setImageResource(DrawableIds.ka);
            }
            // Requires both the constructor flag and a non-blank URL; otherwise the badge is GONE,
            // so a recycled row cannot keep a previous user's badge.
            if (showLevelIcon && !StringUtils.isBlank(item.levelImgUrl)) {
                holder.levelView.setVisibility(View.VISIBLE);
                ImageLoader.loadImageTransformed(activity, item.levelImgUrl, holder.levelView);
            } else {
                holder.levelView.setVisibility(View.GONE);
            }
            if (item.uid.equals(userManager.getUserId())) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                if (item.follow) {
                    setFollowingStyle(holder);
                } else {
                    setFollowStyle(holder);
                }
            }
            // Fresh listeners on every bind make the handlers capture the item now shown, not the
            // one a recycled view showed before.
            holder.followButton.setOnClickListener(new FollowListClickListener(this, item, holder));
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityUserPage.start(activity, "follow_list", item.uid , item.faceImgUrl);
                    sendAiReport(activity, item, position);

                }
            });
        }
        return view;
    }

    /**
     * Not-followed look; ListUnfollowCallback reuses it, so edits here change both the first
     * render and the post-unfollow state.
     */
    private void setFollowStyle(ViewHolder holder) {
        holder.followButton.setBackgroundResource(R.drawable.m1);
        holder.followButton.setText(holder.followButton.getContext().getString(R.string.f1));
        holder.followButton.setTextColor(Color.parseColor("#ffffff"));
    }

    private void setFollowingStyle(ViewHolder holder) {
        holder.followButton.setBackgroundResource(R.drawable.n1);
        holder.followButton.setText(holder.followButton.getContext().getString(R.string.p0));
        holder.followButton.setTextColor(Color.parseColor("#c2c4cb"));
    }

    /**
     * Writes into the singleton's shared data item instead of a new object, so any field not set
     * here keeps its value from earlier use.
     */
    private void sendAiReport(final Context context, ItemUserInfo item, int position) {
        AIDataHelper instance = AIDataHelper.getInstance();
        AIDataHelper.DataItem data = instance.data;
        data.eventType = UsageApi.AI_EVENT_CLICK;
        data.playPostFromListType = 54;
        data.sessionId = LogUtils2.getOrGenerateId(item.sessionId, 54);
        data.postUid = String.valueOf(item.funid);
        // A blank roomId gives funid as the post id, otherwise roomId is parsed; a non-numeric
        // roomId is caught, leaving postId as it was.
        try {
            data.postId = StringUtils.isBlank(item.roomId) ? item.funid : Long.parseLong(item.roomId);
        } catch (NumberFormatException e) {
        }
        List<AIReportItem> reportItems = new ArrayList();
        AIReportItem aiReportItem = new AIReportItem();
        // Same rule as a string, without parsing: funid 123 with a blank roomId gives "123", and
        // roomId "9" gives "9".
        aiReportItem.postId = StringUtils.isBlank(item.roomId) ? String.valueOf(item.funid) : item.roomId;
        // One-based: the row at position 0 is reported as 1.
        aiReportItem.position = position + 1;
        aiReportItem.postUid = String.valueOf(item.funid);
        aiReportItem.sessionId = LogUtils2.getOrGenerateId(item.sessionId, 54);
        aiReportItem.time = TimeFormatter.formatDate(System.currentTimeMillis(), TimeFormatter.isoDateTimeFormat);
        reportItems.add(aiReportItem);
        // The one-entry list is stored under the key "54", the same code used above for the list
        // type and session ids.
        instance.setExtraData(String.valueOf(54), reportItems);
        FollowFragment.requestReportAIDataNew(context, instance.getJsonStr());
    }

    private static class ViewHolder {
        TextView nameView;
        TextView idView;
        ImageView avatarView;
        TextView followButton;
        ImageView levelView;
        ItemUserInfo item;
    }

    /**
     * Ties one button to one item and holder; the follow flag read at click time picks unfollow or
     * follow, so after a success the next tap does the opposite.
     */
    public static class FollowListClickListener implements View.OnClickListener {
        private final FollowListAdapter adapter;
        private final ItemUserInfo info;
        private final ViewHolder holder;

        FollowListClickListener(FollowListAdapter adapter, ItemUserInfo info, ViewHolder holder) {
            this.adapter = adapter;
            this.info = info;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (info.follow) {
                FollowFragment.requestDisFollow(adapter.activity, info.uid, new ListUnfollowCallback(this));
            } else {
                FollowFragment.requestFollow(adapter.activity, info.uid, new ListFollowCallback(this));
            }
        }

        /**
         * Acts only on success; onFailed is empty, so the flag and button stay unchanged.
         */
        static class ListUnfollowCallback implements FollowFragment.FollowCallback {
            final FollowListClickListener listener;

            ListUnfollowCallback(FollowListClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess() {
                listener.info.follow = false;
                // Identity check: if the holder was rebound to another item before the reply
                // arrived, only the data changes and the visible button is left alone.
                if (listener.holder.item == listener.info) {
                    listener.adapter.setFollowStyle(listener.holder);
                }
                if (listener.adapter.listener != null) {
                    listener.adapter.listener.onUnfollowed();
                }
            }

            @Override
            public void onFailed() {

            }
        }

        static class ListFollowCallback implements FollowFragment.FollowCallback {
            final FollowListClickListener listener;

            ListFollowCallback(FollowListClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess() {
                // Unlike the unfollow path, the listener is called before follow becomes true, so
                // inside onFollowed the item still reads as not followed.
                if (listener.adapter.listener != null) {
                    listener.adapter.listener.onFollowed();
                }
                listener.info.follow = true;
                if (listener.holder.item == listener.info) {
                    listener.adapter.setFollowingStyle(listener.holder);
                }
            }

            @Override
            public void onFailed() {

            }
        }
    }

    public interface FollowStateListener {
        void onFollowed();

        void onUnfollowed();
    }
}
