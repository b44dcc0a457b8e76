/*
 * Binds one followed user into a row: avatar, name, either an animated charm number or the
 * formatted id, bio, an on-wheat badge, and margins. A tap sends an AI click event, stores the
 * user's session id in LiveRoomState, sends a plain usage click event, and then opens the user's
 * room with a source tag. Unlike the recommend holder it has no follow button and keeps no record
 * of the bound user.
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

import com.prilelor.elrorio.model.liveroom.followlist.FollowUser;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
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

public class FollowUserViewHolder extends BaseCardItemViewHolder {
    private ImageView avatarView;
    private View infoContainer;
    private TextView nameView;
    private TextView idView;
    private TextView bioView;
    private View backgroundView;
    private View onWheatBadge;
    private View charmContainer;

    /**
     * Views are looked up once here and reused on every bind.
     */
    public FollowUserViewHolder(View itemView, List data) {
        super(itemView);
        avatarView = itemView.findViewById(ResourceIds.avatar);
        infoContainer = itemView.findViewById(ResourceIds.info_container);
        nameView = itemView.findViewById(ResourceIds.name);
        idView = itemView.findViewById(ResourceIds.fun_id);
        bioView = itemView.findViewById(ResourceIds.bio);
        backgroundView = itemView.findViewById(ResourceIds.item_background);
        onWheatBadge = itemView.findViewById(ResourceIds.on_wheat);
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
        // Returning early leaves the row showing whatever was bound before.
        if (user == null) {
            return;
        }
        // Exposure position and time are overwritten on every bind.
        user.exposurePos = position;
        user.exposureTime = System.currentTimeMillis();

        Context context = itemView.getContext();
        ImageLoader.loadImage(context, user.getAvatar(), avatarView);

        nameView.setText(user.getName());
        // A non-empty charm id swaps the plain id for the charm container. The animation is
        // applied only when the asynchronous load finishes, and a failed load leaves charm_svga
        // unchanged.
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
            TextView textView = charmContainer.findViewById(ResourceIds.charm_id);
            textView.setText(user.getCharmId());
        } else {
            idView.setVisibility(View.VISIBLE);
            charmContainer.setVisibility(View.GONE);
        }

        // Set in both branches, so the id is current whenever idView is visible. Locale.US keeps
        // any locale-sensitive conversion in the format string from following the device locale.
        idView.setText(String.format(Locale.US, context.getResources().getString(StringRes.fun_id_format), user.getFunid()));

        if (!TextUtils.isEmpty(user.getBio())) {
            bioView.setText(user.getBio());
        } else {
            bioView.setText("");
        }

        // Both branches set visibility, so a recycled row never keeps the previous user's badge.
        if (user.isOnWheat()) {
            onWheatBadge.setVisibility(View.VISIBLE);
        } else {
            onWheatBadge.setVisibility(View.GONE);
        }

        // Margins of 8dp on the left, top and right and 0 at the bottom, reapplied on each bind
        // because the row was inflated without a parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtils.dp2px(context, 8.0F), ScreenUtils.dp2px(context, 8.0F), ScreenUtils.dp2px(context, 8.0F), 0);
        backgroundView.setBackgroundResource(DrawableIds.follow_item_bg);

        itemView.setLayoutParams(layoutParams);
        itemView.requestLayout();

        // Argument order differs from the recommend holder: context comes before extras here.
        // groupPosition is what the click report receives as its position.
        itemView.setOnClickListener(view -> onCardClick(user, groupPosition, context, extra, view));
    }

    /**
     * Order: AI click report, session id into LiveRoomState, plain usage event, then the room
     * opens, so both reports and the session id are in place before navigation.
     */
    private void onCardClick(FollowUser uwp, int position, Context context, String[] extra, View view) {
        reportEvent(uwp, position, true);

        LiveRoomState.getInstance().setSessionId(uwp.getSessionId());

        UsageApiImpl.get().report(context, "event_live_square_me_follow_click", "click");

        // A non-empty second extra prefixes the tag. For example, extras {"x", "home"} give
        // "home_live_square_me_follow"; otherwise the plain tag is used.
        if (extra != null && extra.length > 1 && !TextUtils.isEmpty(extra[1])) {
            GameMessageUtils.openRoomSimple(context, uwp.getCurrentRoomId(), extra[1] + "_live_square_me_follow");
        } else {
            GameMessageUtils.openRoomSimple(context, uwp.getCurrentRoomId(), "live_square_me_follow");
        }
    }

    /**
     * Builds one AI event for the user; only the click branch is used here. A non-numeric room id
     * is logged and leaves postId as AIDataHelper set it. The position goes in as a string, and
     * the event is sent under list key "13" for a click or "2" for a display.
     */
    private void reportEvent(FollowUser uwp, int position, boolean isClick) {
        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = uwp.getListType();
        aiDataHelper.data.sessionId = uwp.getSessionId();
        aiDataHelper.data.postUid = uwp.getUid();
        aiDataHelper.data.uid = GeneralPreference.getUid(itemView.getContext());
        try {
            aiDataHelper.data.postId = Long.parseLong(uwp.getCurrentRoomId());
        } catch (Exception e) {
            e.printStackTrace();
        }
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
}
