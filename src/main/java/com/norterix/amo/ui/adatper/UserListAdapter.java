/*
 * Backs a ListView of users, each row showing a name, an id line or an animated charm-number
 * badge, an avatar, a level badge and a follow toggle. setItems copies the rows and, when the
 * application's pendingItems set is non-empty, overwrites each user's follow flag from it. getView
 * fills rows and attaches a follow-button listener. Its request callbacks flip the item's flag and
 * restyle the button only while the button's tag still holds that item. Tapping a row opens that
 * user's page.
 */
package com.norterix.amo.ui.adatper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.norterix.amo.MamuApp;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.db.FollowingDao;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.utils.Analytics;
import com.prilelor.elrorio.utils.SvgaAnimLoader;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserListAdapter extends BaseAdapter {
    private Activity activity;
    private UserManager userManager;
    private FollowingDao followingDao;
    private List items = new ArrayList();
    private String source;
    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public ItemUserInfo getItem(int position) {
        return (ItemUserInfo) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Empties the list and redraws; the application's pendingItems set is untouched.
     */
    public void clearItems()
    {
        this.items.clear();
        notifyDataSetChanged();
    }
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);

        // sync each user's follow flag with the app-wide uid set
        MamuApp mamuApp = (MamuApp) activity.getApplicationContext();
        // With an empty set, the flags are left as the caller supplied them rather than all being
        // marked as not followed.
        if (mamuApp.pendingItems.size() > 0) {
            for (ItemUserInfo itemUserInfo : (List<ItemUserInfo>) this.items) {
                // Null entries are skipped here, and getView likewise leaves their rows unfilled.
                if (itemUserInfo == null) {
                    continue;
                }
                // The flag becomes set membership of the uid: a uid missing from a non-empty set
                // is marked not followed even if it arrived as true.
                itemUserInfo.follow = mamuApp.pendingItems.contains(itemUserInfo.uid);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Kept only when inflating; recycled views supply the holder stored in their tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.v1, null);
            holder.nameView = (TextView) view.findViewById(R.id.r6);
            holder.idView = (TextView) view.findViewById(R.id.R1);
            holder.avatarView = (ImageView) view.findViewById(R.id.E4);
            holder.followButton = (TextView) view.findViewById(R.id.k3);
            holder.levelView = view.findViewById(R.id.Eb);
            holder.charmContainer = view.findViewById(R.id.G0);
            holder.effectContainer = view.findViewById(R.id.yb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
    final    ItemUserInfo info = (ItemUserInfo) items.get(position);
        if (info != null) {

            Analytics.INSTANCE.applyLayoutDirection(holder.effectContainer);


            // uid is dereferenced, so non-null items need one; the button is hidden on the row
            // whose uid equals UserManager's user id.
            if (info.uid.equals(userManager.getUserId())) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                // Both styles are repeated in FollowResultCallback and UnfollowResultCallback, so
                // a change must be made in all three places to stay consistent.
                if (info.follow) {
                    holder.followButton.setBackgroundResource(R.drawable.b);
                    holder.followButton.setText(StringRes.v2);
                    holder.followButton.setTextColor(0xffffffff);
                } else {
                    holder.followButton.setBackgroundResource(R.drawable.c);
                    holder.followButton.setText("+ " + activity.getResources().getString(StringRes.r2));
                    holder.followButton.setTextColor(0xffff7100);
                }
            }
            holder.nameView.setText(info.userName);
            // A non-empty charmId replaces the id line with the charm container; the id text is
            // still set below, just hidden.
            if (!TextUtils.isEmpty(info.charmId))
            {
                holder.idView.setVisibility(View.GONE);
                holder.charmContainer.setVisibility(View.VISIBLE);
                final ViewHolder charmHolder = holder;
                // The animation loads asynchronously, and the callback sets the drawable on this
                // holder's container whenever loading finishes, while the number text below is set
                // at once. A failed load changes nothing.
                SvgaAnimLoader.preload(activity, "custom_number.svga", new SvgaAnimLoader.LoadCallback() {
                    @Override
                    public void loadFinished(SVGAVideoEntity mVideoItem, SVGADrawable drawable) {
                        ((SVGAImageView) charmHolder.charmContainer.findViewById(ResourceIds.i3)).setImageDrawable(drawable);
                        ((SVGAImageView) charmHolder.charmContainer.findViewById(ResourceIds.i3)).startAnimation();
                    }

                    @Override
                    public void loadFailed() {

                    }
                });
                ((TextView)holder.charmContainer.findViewById(ResourceIds.j3)).setText(info.charmId);
            }
            else
            {
                // Both visibilities are reset explicitly because a recycled row may come from a
                // charm row.
                holder.idView.setVisibility(View.VISIBLE);
                holder.charmContainer.setVisibility(View.GONE);
            }
            // Locale.US keeps the number formatting fixed regardless of device locale; funid is
            // the single format argument.
            holder.idView.setText(String.format(Locale.US, activity.getString(R.string.b3), info.funid));
            if (!StringUtils.isBlank(info.faceImgUrl)) {
                ImageLoader.loadImage(activity, info.faceImgUrl, holder.avatarView);
            } else {
                holder.avatarView.setImageResource(DrawableIds.ka);
            }
            // Unlike FollowListAdapter, there is no flag to turn the badge off; a blank URL alone
            // hides it.
            if (!StringUtils.isBlank(info.levelImgUrl)) {
                holder.levelView.setVisibility(View.VISIBLE);
                ImageLoader.loadImageTransformed(activity, info.levelImgUrl, holder.levelView);
            } else {
                holder.levelView.setVisibility(View.GONE);
            }
            // The tag marks which item this button currently represents, and the follow callbacks
            // compare against it to ignore rows that were rebound.
            holder.followButton.setTag(info);
            holder.followButton.setOnClickListener(new FollowButtonListener(this, info, holder));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUserPage.startFrom(activity, "search", String.valueOf(info.funid), info.uid , info.faceImgUrl);
                }
            });
        }

        return view;
    }


    private static class ViewHolder {
        TextView nameView;
        TextView idView;
        ImageView avatarView;
        TextView followButton;
        ImageView levelView;
        View charmContainer;
        View effectContainer;

    }

    /**
     * Reads info.follow at click time, so after a successful request the next tap takes the
     * opposite action.
     */
    static class FollowButtonListener implements View.OnClickListener {
        final UserListAdapter adapter;
        final ItemUserInfo info;
        final ViewHolder holder;

        FollowButtonListener(UserListAdapter adapter, ItemUserInfo info, ViewHolder holder) {
            this.adapter = adapter;
            this.info = info;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (info.follow) {
                FollowFragment.requestDisFollow(adapter.activity, info.uid, new UnfollowResultCallback(this));
            } else {
                FollowFragment.requestFollow(adapter.activity, info.uid, new FollowResultCallback(this));
            }
        }

        /**
         * Applied when unfollow succeeds; onFailed is empty, leaving the flag and button
         * unchanged.
         */
        static class UnfollowResultCallback implements FollowFragment.FollowCallback {
            final FollowButtonListener listener;

            UnfollowResultCallback(FollowButtonListener listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess() {
                // The flag is updated before the tag check so the data stays correct even when the
                // row now shows another user and gets no restyle.
                listener.info.follow = false;
                if (listener.holder.followButton.getTag() != listener.info) {
                    return;
                }
                listener.holder.followButton.setBackgroundResource(R.drawable.c);
                listener.holder.followButton.setText("+ " + listener.adapter.activity.getResources().getString(StringRes.r2));
                listener.holder.followButton.setTextColor(0xffff7100);
            }

            @Override
            public void onFailed() {

            }
        }

        static class FollowResultCallback implements FollowFragment.FollowCallback {
            final FollowButtonListener listener;

            FollowResultCallback(FollowButtonListener listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess() {
                // Same order as unfollow: data first, then restyle only if the tag still matches.
                listener.info.follow = true;
                if (listener.holder.followButton.getTag() != listener.info) {
                    return;
                }
                listener.holder.followButton.setBackgroundResource(R.drawable.b);
                listener.holder.followButton.setText(StringRes.v2);
                listener.holder.followButton.setTextColor(0xffffffff);
            }

            @Override
            public void onFailed() {

            }
        }
    }

    /**
     * UserManager is resolved once for the own-row check in getView.
     */
    public  UserListAdapter(String source, Activity activity)
    {
        this.activity = activity;
        this.userManager = UserManager.getInstance(activity);
        this.source = source;
        followingDao = new FollowingDao(activity);
    }
}
