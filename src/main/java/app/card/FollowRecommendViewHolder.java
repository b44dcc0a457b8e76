/*
 * Binds one recommended user into a row: avatar, name, either an animated charm number or the
 * formatted id, bio, margins, a tap that opens the user's room, and a follow button. Following is
 * optimistic: the model and button change at once, and the request's result either reports the
 * follow or rolls the change back. boundUser records which user the holder shows, so a late
 * failure does not show a button on a row that was rebound to someone else. Clicks and successful
 * follows are sent as AI analytics events built with AIDataHelper and UsageApiImpl.aiReport.
 */
package app.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.liveroom.followlist.FollowListApiImpl;
import com.prilelor.elrorio.model.liveroom.followlist.FollowUser;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import com.prilelor.elrorio.model.useage.UsageApi;

public class FollowRecommendViewHolder extends BaseCardItemViewHolder {
    private ImageView avatarView;
    private View infoContainer;
    private TextView nameView;
    private TextView idView;
    private TextView bioView;
    private View backgroundView;
    private TextView followButton;
    private View charmContainer;
    /**
     * Last user passed to bindUser. The follow-failure callback compares it by identity before
     * showing the button again.
     */
    private FollowUser boundUser;

    /**
     * Views are looked up once here and reused on every bind.
     */
    public FollowRecommendViewHolder(View itemView, List recommendUsers) {
        super(itemView);
        avatarView = itemView.findViewById(ResourceIds.avatar);
        infoContainer = itemView.findViewById(ResourceIds.info_container);
        nameView = itemView.findViewById(ResourceIds.name);
        idView = itemView.findViewById(ResourceIds.fun_id);
        bioView = itemView.findViewById(ResourceIds.bio);
        backgroundView = itemView.findViewById(ResourceIds.item_background);
        followButton = itemView.findViewById(ResourceIds.follow_button);
        charmContainer = itemView.findViewById(ResourceIds.charm_container);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int groupPosition, String... extra) {
        // A null item passes the cast and bindUser ignores it. An item of another class throws
        // ClassCastException.
        FollowUser user = (FollowUser) item;
        bindUser(adapter, user, position, groupPosition, extra);
    }

    public void bindUser(BaseCardAdapter adapter, FollowUser user, int position, int groupPosition, String... extra) {
        // Returning early keeps the previous user's content and boundUser as they are.
        if (user == null) {
            return;
        }
        boundUser = user;

        // Exposure position and time are written into the model on every bind, so they hold the
        // latest bind.
        user.exposurePos = position;
        user.exposureTime = System.currentTimeMillis();

        Context context = itemView.getContext();

        ImageLoader.loadImage(context, user.getAvatar(), avatarView);

        nameView.setText(user.getName());

        // A non-empty charm id replaces the plain id with the charm container. The animation loads
        // asynchronously: the callback finds charm_svga inside the container when the load
        // finishes, and a failed load leaves that view unchanged.
        if (!TextUtils.isEmpty(user.getCharmId())) {
            idView.setVisibility(View.GONE);
            charmContainer.setVisibility(View.VISIBLE);
            SvgaCache.preload(context, "custom_number.svga", new SvgaCache.LoadCallback() {
                @Override
                public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                    ((SVGAImageView)charmContainer.findViewById(ResourceIds.charm_svga)).setImageDrawable(drawable);
                    ((SVGAImageView)charmContainer.findViewById(ResourceIds.charm_svga)).startAnimation();
                }

                @Override
                public void loadFailed() {

                }
            });
            // The charm number text is set at once and does not wait for the animation.
            TextView textView = charmContainer.findViewById(ResourceIds.charm_id);
            textView.setText(user.getCharmId());
        } else {
            idView.setVisibility(View.VISIBLE);
            charmContainer.setVisibility(View.GONE);
        }

        // The id text is set in both branches, so it is current whenever idView is visible.
        // Locale.US keeps any locale-sensitive conversion in the format string from following the
        // device locale.
        idView.setText(String.format(Locale.US, context.getResources().getString(StringRes.fun_id_format), user.getFunid()));

        if (!TextUtils.isEmpty(user.getBio())) {
            bioView.setText(user.getBio());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous user's bio.
            bioView.setText("");
        }

        // Margins of 8dp on the left, top and right and 0 at the bottom. They are set on each bind
        // because the row was inflated without a parent and has no params from XML.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtils.dp2px(context, 8.0F), ScreenUtils.dp2px(context, 8.0F), ScreenUtils.dp2px(context, 8.0F), 0);
        backgroundView.setBackgroundResource(DrawableIds.follow_item_bg);

        itemView.setLayoutParams(layoutParams);
        itemView.requestLayout();

        // The listener captures this bind's user, groupPosition and extras. Rebinding replaces it,
        // so a tap always acts on the user currently shown.
        itemView.setOnClickListener(view -> onCardClick(user, groupPosition, extra, context, view));

        // The follow button shows only for users not yet followed. After an optimistic follow the
        // model is already marked, so a rebind hides it.
        if (!user.isFollowed()) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }

        // groupPosition, not the row position, is what the follow report receives as its position.
        followButton.setOnClickListener(view -> onFollowClick(context, user, groupPosition, view));
    }

    private void onCardClick(FollowUser uwp, int position, String[] extra, Context context, View view) {
        // The click is reported before the room opens, with groupPosition as the position.
        reportEvent(uwp, position, true);
        // The user's session id goes into the shared LiveRoomState before the room is opened.
        LiveRoomState.getInstance().setSessionId(uwp.getSessionId());

        // The source tag gets a prefix only when a second extra exists and is non-empty. For
        // example, extras {"x", "home"} give "home_live_square_me_follow_recommend"; null, one
        // element or an empty second one give the plain tag.
        if (extra != null && extra.length > 1 && !TextUtils.isEmpty(extra[1])) {
            GameMessageUtils.openRoomSimple(context, uwp.getCurrentRoomId(), extra[1] + "_live_square_me_follow_recommend");
        } else {
            GameMessageUtils.openRoomSimple(context, uwp.getCurrentRoomId(), "live_square_me_follow_recommend");
        }
    }

    private void onFollowClick(Context context, FollowUser user, int position, View view) {
        // The user is shown as followed right away. A success sends the report and a failure
        // undoes the marking and shows the button again.
        // Marking the model means a later rebind keeps the button hidden.
        user.setFollowed(true);
        followButton.setVisibility(View.GONE);

        // The follow is reported only on success. The success path touches no views, while the
        // failure path posts its view changes to followButton so they run on the UI thread.
        FollowListApiImpl.get().requestFollow(context, user.getUid()).subscribe(response -> {
            onFollowSuccess(response);
            reportFollow(user, position);
        }, throwable -> {
            onFollowError(throwable);
            followButton.post(() -> {
                user.setFollowed(false);
                // Identity check: if the holder now shows another user, only the model is rolled
                // back and that row's button is left alone.
                if (boundUser == user) {
                    followButton.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    private static void onFollowSuccess(BasicResponse response) {
    }

    /**
     * Failures are only logged here; the visible rollback happens in onFollowClick.
     */
    private static void onFollowError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Builds one AI event for the user. postId is parsed from the room id, and a non-numeric id is
     * logged and leaves postId as AIDataHelper set it. The extra map holds only strings; position
     * 3, for example, becomes "3". A click is sent under list key "13" and a display under "2".
     */
    private void reportEvent(FollowUser uwp, int position, boolean isClick) {
        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = uwp.getListType();
        aiDataHelper.data.sessionId = uwp.getSessionId();
        aiDataHelper.data.postUid = uwp.getUid();
        try {
            aiDataHelper.data.postId = Long.parseLong(uwp.getCurrentRoomId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        aiDataHelper.data.uid = GeneralPreference.getUid(itemView.getContext());
        HashMap map = new HashMap();
        map.put("roomId", uwp.getCurrentRoomId());
        map.put("sessionId", uwp.getSessionId());
        map.put("position", position + "");
        List list = new ArrayList();
        list.add(map);
        if (isClick) {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("13", list);
        } else {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("2", list);
        }
        UsageApiImpl.get().aiReport(itemView.getContext(), aiDataHelper.getJsonStr());

    }

    /**
     * Same payload as reportEvent, sent as a follow event under list key "14". It runs only after
     * the follow request succeeds.
     */
    private void reportFollow(FollowUser uwp, int position) {
        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = uwp.getListType();
        aiDataHelper.data.sessionId = uwp.getSessionId();
        aiDataHelper.data.postUid = uwp.getUid();
        try {
            aiDataHelper.data.postId = Long.parseLong(uwp.getCurrentRoomId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        aiDataHelper.data.uid = GeneralPreference.getUid(itemView.getContext());
        HashMap map = new HashMap();
        map.put("roomId", uwp.getCurrentRoomId());
        map.put("sessionId", uwp.getSessionId());
        map.put("position", position + "");
        List list = new ArrayList();
        list.add(map);
        aiDataHelper.data.eventType = UsageApi.AI_EVENT_FOLLOW;
        aiDataHelper.clearExtractMap();
        aiDataHelper.setList("14", list);
        UsageApiImpl.get().aiReport(itemView.getContext(), aiDataHelper.getJsonStr());
    }
}
