/*
 * Binds one RoomInfo into a list card whose top margin depends on cardWidth, and handles clicks on
 * it. bindRoom fills the card's optional parts: the on-mic avatar strip, an indicator animation,
 * the family badge, review info, flag, algorithm label, type icon or animation, title image,
 * background, role icon, up to three badges and a game icon. It shows or hides most of these
 * explicitly, so a recycled view keeps nothing from an earlier room, and then applies margins. The
 * click path checks a throttle, reports the click with the stored exposure position, starts either
 * a login screen or the room, and finally hides the indicator and may report an indicator event.
 * The bgTarget field ties each asynchronous background load to the bind that started it.
 */
package app.cards2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import app.beans.LiveSquareFragment;

import app.elrorio.adapter.ImageGridAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.family.FamilyUtils;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityRoomList;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prilelor.elrorio.model.useage.UsageApi;

public class RoomListViewHolder extends BaseCardItemViewHolder {
    /**
     * Starts the login screen for a result when the card is not inside ActivityRoomList.
     */
    private BaseFragment host;
    private ImageView titleImage;
    private ImageView badgeImage1;
    private ImageView badgeImage2;
    private ImageView badgeImage3;
    private ImageView gameIcon;
    private RoundRectImageView posterImage;
    private LottieAnimationView indicatorAnimation;

    private TextView onlineCountText;
    private TextView nameText;
    private ImageView roleIcon;

    private View itemBgView;
    private View indicatorView;

    private View frameView;

    private TextView algorithmText;
    private ImageView countryFlag;
    private ImageView familyLevelIcon;
    private View familyBadgeView;
    private TextView familyTagText;
    private View reviewContainer;
    private TextView lastCheckText;
    private TextView lastTimeText;

    private ImageView typeIcon;

    private LottieAnimationView typeAnimation;

    private RecyclerView onMicList;

    /**
     * Compared with "3" and "4" together with BaseActivity.sLiveGroupB to decide whether the
     * indicator shows; it must be non-null, because equals is called on it.
     */
    private String groupType;

    /**
     * Holds the target of the latest background load. It is replaced on every bind with a
     * background URL and cleared otherwise, so a callback can tell whether it still belongs to the
     * current bind.
     */
    private SimpleTarget<Drawable> bgTarget;

    /**
     * Looks up every child view once; listView is accepted to match the caller's signature but is
     * not stored.
     */
    public RoomListViewHolder(BaseFragment host, LoadMoreRecyclerView listView, View itemView, String groupType) {
        super(itemView);
        this.host = host;
        titleImage = itemView.findViewById(ResourceIds.room_title_image);
        badgeImage1 = itemView.findViewById(ResourceIds.badge_image_1);
        badgeImage2 = itemView.findViewById(ResourceIds.badge_image_2);
        badgeImage3 = itemView.findViewById(ResourceIds.badge_image_3);
        gameIcon = itemView.findViewById(ResourceIds.game_icon);
        posterImage = itemView.findViewById(ResourceIds.poster_image);
        onlineCountText = itemView.findViewById(ResourceIds.online_count);
        nameText = (TextView) itemView.findViewById(ResourceIds.room_name);
        frameView = itemView.findViewById(ResourceIds.room_item_frame);
        itemBgView = itemView.findViewById(ResourceIds.item_bg);
        roleIcon = itemView.findViewById(ResourceIds.role_icon);
        algorithmText = itemView.findViewById(ResourceIds.algorithm_text);
        typeIcon = itemView.findViewById(ResourceIds.room_type_icon);

        indicatorAnimation = itemView.findViewById(ResourceIds.indicator_animation);
        indicatorView = itemView.findViewById(ResourceIds.indicator_view);

        this.lastCheckText = (TextView) itemView.findViewById(ResourceIds.last_check_text);
        this.lastTimeText = (TextView) itemView.findViewById(ResourceIds.last_time_text);
        this.reviewContainer = (View) itemView.findViewById(ResourceIds.review_container);

        countryFlag = itemView.findViewById(ResourceIds.country_flag);

        this.groupType = groupType;

        familyBadgeView = itemView.findViewById(ResourceIds.family_badge);
        familyLevelIcon = itemView.findViewById(ResourceIds.family_level_icon);
        familyTagText = itemView.findViewById(ResourceIds.family_tag);

        typeAnimation = itemView.findViewById(ResourceIds.room_type_animation);

        onMicList = itemView.findViewById(ResourceIds.on_mic_list);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardWidth, String[] params) {
        // Items must be RoomInfo for this holder: other types throw ClassCastException, and null
        // reaches bindRoom, which then skips all updates.
        bindRoom(adapter, (RoomInfo) item, position, cardWidth, params);
    }

    public void bindRoom(BaseCardAdapter adapter, RoomInfo room, int viewHolderPosition, int cardWidth, String... params) {
        if (room != null) {
            Context context = itemView.getContext();

            // reverseLayout is passed as false, so the avatars keep adapter order; the RTL side of
            // the gaps is chosen inside SpacingItemDecoration instead.
            boolean isArabic = false;
            if (!CollectionUtils.isEmpty(room.onMicAvatarList)) {
                onMicList.setVisibility(View.VISIBLE);
                onMicList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, isArabic));
                // Without the count check, every rebind of a recycled holder would add another
                // decoration, and the 3dp gaps would grow with each bind.
                if (onMicList.getItemDecorationCount() == 0) {
                    onMicList.addItemDecoration(new SpacingItemDecoration());
                }
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(room.onMicAvatarList, room.onMicCount);//麦上列表
                // The false flag keeps the existing child views for the new adapter instead of
                // recycling all of them first, as swapAdapter defines it.
                onMicList.swapAdapter(imageGridAdapter, false);
            } else {
                onMicList.setVisibility(View.GONE);
            }

            room.exposurePos = viewHolderPosition;
            room.exposureTime = System.currentTimeMillis();
            // The indicator can show only for group "3" when sLiveGroupB is false, or for group
            // "4" when it is true. Even then it needs cardWidth 1 and both preferences on, so
            // groupType "4" with sLiveGroupB false always hides it. Each bind that shows it sends
            // another "display" report.
            if ((groupType.equals("3") && !BaseActivity.sLiveGroupB)
                    || (groupType.equals("4") && BaseActivity.sLiveGroupB)) {
                if (cardWidth == 1 && GeneralPreference.isVoiceFeatureEnabled(itemView.getContext())
                        && GeneralPreference.isPopLiveRoomIndicatorDialog(itemView.getContext())) {
                    indicatorAnimation.setVisibility(View.VISIBLE);
                    indicatorView.setVisibility(View.VISIBLE);
                    UsageApiImpl.get().report(itemView.getContext(), "event_live_room_indicator", "display");
                } else {
                    indicatorAnimation.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.GONE);
                }
            } else {
                indicatorAnimation.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
            }

            // The family badge needs a role from 1 to 3, a positive level and a non-empty tag, so
            // role 4, or level 0 with any role, hides it.
            if (room.getApiFamilyMsg() != null &&
                    room.getApiFamilyMsg().getMineRole() > 0
                    && room.getApiFamilyMsg().getMineRole() < 4
                    && room.getApiFamilyMsg().getLevel() > 0 && !TextUtils.isEmpty(room.getApiFamilyMsg().getTag())) {
                familyLevelIcon.setImageResource(FamilyUtils.getLevelIcon(room.getApiFamilyMsg().getLevel()));
                familyTagText.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(room.getApiFamilyMsg().getLevel()));
                familyTagText.setText(room.getApiFamilyMsg().getTag());
                familyBadgeView.setVisibility(View.VISIBLE);
            } else {
                familyBadgeView.setVisibility(View.GONE);
            }

            // Review info appears only while LiveRoomState reports recording and the room names a
            // last reviewer; in every other case the container is hidden.
            if (LiveRoomState.getInstance().isRecording()) {
                if (!TextUtils.isEmpty(room.getLastReviewUser())) {
                    lastCheckText.setText("Last Check : " + room.getLastReviewUser());
                    lastTimeText.setText("Last Time : " + TimeFormatter.formatRelativeTime(room.getLastReviewTime()));
                    long now = System.currentTimeMillis();
                    // Math.abs counts a review time in the future by its distance as well.
                    // Anything over 1,800,000 ms (30 minutes) picks the first color pair, e.g. a
                    // review 31 minutes ago or 31 minutes ahead; 29 minutes picks the second pair.
                    long time = Math.abs(now - room.getLastReviewTime());
                    if (time > 30 * 60 * 1000) {
                        lastCheckText.setTextColor(0xFFB0171F);
                        lastTimeText.setTextColor(0xFFB0171F);
                    } else {
                        lastCheckText.setTextColor(0xFF308014);
                        lastTimeText.setTextColor(0xFF308014);
                    }
                    reviewContainer.setVisibility(View.VISIBLE);
                } else {
                    reviewContainer.setVisibility(View.GONE);
                }
            } else {
                reviewContainer.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(room.countryUrl)) {
                countryFlag.setVisibility(View.GONE);
            } else {
                countryFlag.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, room.countryUrl, countryFlag);
            }

            onlineCountText.setText(TimeFormatter.formatCompactNumber(room.getOnlineUserCount()));
            nameText.setText(room.getName());

            if (TextUtils.isEmpty(room.algorithm)) {
                algorithmText.setVisibility(View.GONE);
            } else {
                algorithmText.setVisibility(View.VISIBLE);
                algorithmText.setText(room.algorithm);
            }

            // Exactly one of the two is visible: the static icon for roomType 1 and the animation
            // for every other value.
            if (room.roomType == 1) {
                typeIcon.setVisibility(View.VISIBLE);
                typeAnimation.setVisibility(View.GONE);
            } else {
                typeIcon.setVisibility(View.GONE);
                typeAnimation.setVisibility(View.VISIBLE);
            }

            ImageLoader.loadImage(context, room.getPosterUrl(), posterImage);
            // Only the first title URL is drawn, and any later entries in the list are ignored.
            if (CollectionUtils.isEmpty(room.roomTitleUrlList)) {
                titleImage.setVisibility(View.GONE);
            } else {
                titleImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, room.roomTitleUrlList.get(0), titleImage);
            }

            if (!TextUtils.isEmpty(room.getItemBgUrl())) {
                // The load finishes asynchronously, and the callback sets the background on this
                // holder's itemBgView only if no later bind has replaced it. Auto-mirroring flips
                // the drawable in RTL layouts.
                bgTarget = new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition transition) {
                        if (bgTarget != this) {
                            return;
                        }
                        resource.setAutoMirrored(true);
                        getItemBgView().setBackground(resource);
                    }
                };
                ImageLoader.loadImageInto(itemView.getContext(), room.getItemBgUrl(), bgTarget);
            } else {
                // Clearing the field makes any pending callback fail its identity check, and
                // resetting the background keeps a recycled card from showing the previous room's
                // image.
                bgTarget = null;
                itemBgView.setBackground(null);
            }

            // The icon is hidden first, so it appears only for a non-empty first role whose code
            // is not -1; that code is then used directly as the background resource.
            roleIcon.setVisibility(View.GONE);
            if (room.getRoles() != null && room.getRoles().length > 0) {
                String roleName = room.getRoles()[0];
                if (!TextUtils.isEmpty(roleName) && LogUtils2.getRoleCode(roleName) != -1) {
                    roleIcon.setVisibility(View.VISIBLE);
                    roleIcon.setBackgroundResource(LogUtils2.getRoleCode(roleName));
                }
            }

            // A null list counts as size 0. Badges fill the slots in order, so two URLs show slots
            // 1 and 2 and hide slot 3, and five URLs show only the first three.
            int size = room.badgeUrlList == null ? 0 : room.badgeUrlList.size();
            if (size == 1) {
                badgeImage1.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), room.badgeUrlList.get(0), badgeImage1);
                badgeImage2.setVisibility(View.GONE);
                badgeImage3.setVisibility(View.GONE);
            } else if (size == 2) {
                badgeImage1.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), room.badgeUrlList.get(0), badgeImage1);

                badgeImage2.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), room.badgeUrlList.get(1), badgeImage2);
                badgeImage3.setVisibility(View.GONE);
            } else if (size >= 3) {
                badgeImage1.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), room.badgeUrlList.get(0), badgeImage1);

                badgeImage2.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), room.badgeUrlList.get(1), badgeImage2);

                badgeImage3.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), room.badgeUrlList.get(2), badgeImage3);
            } else {
                badgeImage1.setVisibility(View.GONE);
                badgeImage2.setVisibility(View.GONE);
                badgeImage3.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(room.gameIconUrl)) {
                gameIcon.setVisibility(View.GONE);
            } else {
                gameIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), room.gameIconUrl, gameIcon);
            }

            // The second argument is cardWidth, which onRoomClick receives as adapterPosition for
            // the indicator report; the click report takes the position recorded above.
            this.itemView.setOnClickListener((v) -> {
                onRoomClick(room, cardWidth, params, v);
            });

            // New LayoutParams replace whatever the card had before. Every card gets 8dp at the
            // sides and 4dp at the bottom, and only cardWidth 1 also gets an 8dp top margin;
            // requestLayout then applies the change.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (cardWidth == 1) {
                itemParams.setMargins(ScreenUtils.dpToPx(context, 8.0F), ScreenUtils.dpToPx(context, 8.0F), ScreenUtils.dpToPx(context, 8.0F), ScreenUtils.dpToPx(context, 4.0F));
            } else {
                itemParams.setMargins(ScreenUtils.dpToPx(context, 8.0F), 0, ScreenUtils.dpToPx(context, 8.0F), ScreenUtils.dpToPx(context, 4.0F));
            }
            frameView.setBackgroundResource(DrawableIds.room_item_background);
            itemView.setLayoutParams(itemParams);
            itemView.requestLayout();
        }
    }

    private void onRoomClick(RoomInfo room, int adapterPosition, String[] params, View v) {
        // A throttled click returns before any report, navigation or indicator change.
        if (LogUtils2.isClickThrottled()) {
            return;
        }
        // The report takes room.exposurePos from the latest bind, while the indicator report below
        // uses the adapterPosition argument instead.
        reportRoomEvent(room, room.exposurePos, true);

        LiveRoomState.getInstance().setRoomNotice(room.getSessionId());
        // A login screen starts unless the user is logged in or the host flag is set. Before it
        // starts, the room id is kept in the static LiveSquareFragment.roomId field.
        if (!GeneralPreference.isLogined(v.getContext()) && !GeneralPreference.getHostFlag()) {
            LiveSquareFragment.roomId = room.getId();
            Intent intent = new Intent("com.norterix.amo.internal.action.LiveLogin");
            // The view's context must itself be an Activity, or this cast throws. Inside
            // ActivityRoomList the activity starts the login screen; anywhere else the host
            // fragment starts it and receives the result.
            Activity activity = (Activity) v.getContext();
            if (activity instanceof ActivityRoomList) {
                intent.putExtra("from", "room_list_main_page");
                activity.startActivityForResult(intent, 311);
            } else {
                intent.putExtra("from", "tabs_live_click");
                host.startActivityForResult(intent, 311);
            }
        } else {
            // A non-empty first param becomes the tag prefix, e.g. {"home"} gives
            // "home_room_list"; otherwise the tag is "room_list".
            if (params != null && params.length > 0 && !TextUtils.isEmpty(params[0])) {
                GameMessageUtils.openRoomSimple(itemView.getContext(), room.getId(), params[0] + "_room_list");
            } else {
                GameMessageUtils.openRoomSimple(v.getContext(), room.getId(), "room_list");
            }
        }

        // Both indicator views are hidden after any click that passed the throttle, whether it led
        // to login or to the room.
        indicatorAnimation.setVisibility(View.GONE);
        indicatorView.setVisibility(View.GONE);
        // Only group "3" sends a click report. It reports click_indicator only when the preference
        // is on and adapterPosition is 1, which is the captured cardWidth, so a card bound with
        // cardWidth 2 reports click_not_indicator.
        if (groupType.equals("3")) {
            if (GeneralPreference.isPopLiveRoomIndicatorDialog(itemView.getContext())) {
                if (adapterPosition == 1) {
                    UsageApiImpl.get().report(itemView.getContext(), "event_live_room_indicator", "click_indicator");
                } else {
                    UsageApiImpl.get().report(itemView.getContext(), "event_live_room_indicator", "click_not_indicator");
                }
            } else {
                UsageApiImpl.get().report(itemView.getContext(), "event_live_room_indicator", "click_not_indicator");
            }
        }
    }

    private void reportRoomEvent(RoomInfo room, int index, boolean isClick) {
        AIDataHelper helper = new AIDataHelper();
        helper.data.playPostFromListType = room.getListType();
        helper.data.sessionId = room.getSessionId();
        helper.data.postUid = room.getId();
        helper.data.uid = GeneralPreference.getUserId(itemView.getContext());
        // A non-numeric room id makes parseLong throw; the stack trace is printed, postId is left
        // unset, and the report is still sent.
        try {
            helper.data.postId = Long.parseLong(room.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The single-entry list carries roomId, sessionId, the room's game mode and the position,
        // all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("roomId", room.getId());
        map.put("sessionId", room.getSessionId());
        map.put("gameMode", "" + room.getRoomGameMode());
        map.put("position", "" + index);
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        // event type 13 for a click, 2 otherwise
        if (isClick) {
            helper.data.eventType = UsageApi.AI_EVENT_CLICK;
            helper.clearExtractMap();
            helper.setList("13", list);
        } else {
            helper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            helper.clearExtractMap();
            helper.setList("2", list);
        }
        // Serialisation comes last, so the JSON includes the event type and the list set just
        // above.
        UsageApiImpl.get().aiReport(itemView.getContext(), helper.getJsonStr());
    }

    /**
     * Adds a 3dp gap before every avatar after the first, on the right in RTL or Arabic layouts
     * and on the left otherwise, so three avatars get offsets of 0, 3 and 3dp. Position 0 and
     * NO_POSITION (-1) both fail the > 0 test and get no offset.
     */
    static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position > 0) {
                if (GeneralPreference.isLayoutRtlOrArabic(view.getContext())) {
                    outRect.set(0, 0, ScreenUtils.dpToPx(view.getContext(), 3.0F), 0);
                } else {
                    outRect.set(ScreenUtils.dpToPx(view.getContext(), 3.0F), 0, 0, 0);
                }
            }
        }
    }

    /**
     * Lets the background load callback reach this holder's background view.
     */
    private View getItemBgView() {
        return itemBgView;
    }
}
