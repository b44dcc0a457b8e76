/*
 * Renders one chat message row in a live room card list. The RmMessage payload is parsed into an
 * RmChatMessage, and its fields set the text, images, visibility and listeners of child views that
 * the constructor looks up once. Holders are recycled, so most optional views are set to both
 * their shown and hidden states on every bind, which keeps state from a previous message from
 * carrying over. Chat bubble backgrounds load asynchronously. The bubble URL is stored as the
 * bubble view's tag, and each asynchronous step checks that tag so a late result never paints a
 * row that has been rebound to another message. Taps request the sender's user info; long presses
 * open a message menu or post a mention event.
 */
package app.cards;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.family.FamilyUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import app.analytics.Analytics;

import app.event.RoomEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.norterix.amo.ui.adatper.ChatCardAdapter;
import app.ui.adapter.BadgeIconAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Extends BaseMessageHolder with two entry points: bindItem for the card adapter, and a lighter
 * bindMessage(RmMessage) that only refreshes the title icon.
 */
public class ChatMessageViewHolder extends BaseMessageHolder {
    private NenoRobotoRegularTextView nameView;
    private ImageView avatarView;
    private TextView contentView;
    private TextView trackerView;
    private RecyclerView badgeList;
    private TextView levelView;
    private LevelItemView charmLevelView;
    private ImageView vipMedalView;
    private View familyBadgeView;
    private ImageView familyIconView;
    private TextView familyTagView;
    private ImageView diamondView;
    private SVGAImageView titleIconView;
    private ImageView svipBadgeView;
    private View selfMarkView;
    /**
     * Owned by this holder and attached to badgeList once in the constructor; each bind that has
     * badges replaces its data.
     */
    private BadgeIconAdapter badgeAdapter;

    /**
     * Its tag holds either the bubble URL of the current binding or "NormalItem", and the
     * asynchronous bubble callbacks compare against it.
     */
    private ViewGroup bubbleView;
    /**
     * These three paddings are converted from dp to pixels once per holder in the constructor, so
     * binds do no density math.
     */
    private int paddingSmall = 0;
    private int paddingMedium = 0;
    private int paddingLarge = 0;


    public ChatMessageViewHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(ResourceIds.chat_name);
        contentView = itemView.findViewById(ResourceIds.chat_content);
        levelView = itemView.findViewById(ResourceIds.chat_level);
        charmLevelView = itemView.findViewById(ResourceIds.charm_level);
        avatarView = itemView.findViewById(ResourceIds.chat_avatar);
        vipMedalView = itemView.findViewById(ResourceIds.chat_vip_medal);
        badgeList = itemView.findViewById(ResourceIds.badge_list);
        // Horizontal and not reversed, so badges run in list order along one row.
        badgeList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        badgeAdapter = new BadgeIconAdapter();
        badgeList.setAdapter(badgeAdapter);
        trackerView = itemView.findViewById(ResourceIds.new_tracker);
        bubbleView = itemView.findViewById(ResourceIds.chat_bubble);
        // Converts 10, 12 and 16 dp, giving 20, 24 and 32 px on a 2x density screen.
        paddingSmall = ScreenUtils.dpToPx(itemView.getContext(), 10.0F);
        paddingMedium = ScreenUtils.dpToPx(itemView.getContext(), 12.0F);
        paddingLarge = ScreenUtils.dpToPx(itemView.getContext(), 16.0F);

        familyBadgeView = itemView.findViewById(ResourceIds.family_badge_view);
        familyIconView = itemView.findViewById(ResourceIds.family_icon);
        familyTagView = itemView.findViewById(ResourceIds.family_tag);

        selfMarkView = itemView.findViewById(ResourceIds.chat_self_mask);
        svipBadgeView = itemView.findViewById(ResourceIds.chat_svip_medal);
        titleIconView = itemView.findViewById(ResourceIds.chat_title_icon);

        diamondView = itemView.findViewById(ResourceIds.chat_diamond_seller);
    }


    /**
     * A lighter rebind that only reloads the first person title icon. It never hides titleIconView
     * when the list is empty, and any parse failure is printed and ignored.
     */
    @Override
    public void bindMessage(RmMessage m) {
        RmChatMessage message;
        try {
            message = RmChatMessage.parseFrom(m.getData());
            if (!CollectionUtils.isEmpty(message.getPersonTitleListList())) {
                SvgaCache.loadIntoView(itemView.getContext(), message.getPersonTitleList(0).getIcon(), titleIconView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int size, String[] payloads) {
        // The item must be an RmMessage; any other type throws ClassCastException here, outside
        // the try in bindMessage.
        RmMessage m = (RmMessage) item;
        bindMessage(adapter, m, position, size, payloads);
    }

    /**
     * Parses the payload and then binds every section in order. Any exception, including a parse
     * failure, is printed and swallowed, so views bound before the failure keep their new state
     * and the rest keep the previous message's state.
     */
    public void bindMessage(BaseCardAdapter adapter, RmMessage m, int position, int size, String... payloads) {
        RmChatMessage message;

        try {
            message = RmChatMessage.parseFrom(m.getData());
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(message.getUserName());
            // A font color of 0 counts as unset and falls back to a fixed opaque color, so a
            // sender with no name color still gets a styled name.
            if (message.getLimits().getNameFontColor() != 0) {
                nameBuilder.setSpan(new ForegroundColorSpan(message.getLimits().getNameFontColor()), 0, nameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                nameBuilder.setSpan(new ForegroundColorSpan(0xFF87868A), 0, nameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            nameView.setText(nameBuilder);
            // The name tap and the avatar/item tap both request the sender's user info with source
            // "chat_item".
            nameView.setOnClickListener(v -> {
                openUserProfile(message, v);
            });
            if (CollectionUtils.isEmpty(message.getPersonTitleListList())) {
                titleIconView.setVisibility(View.GONE);
            } else {
                titleIconView.setVisibility(View.VISIBLE);
                // Only the first title in the list is shown, even when several are present.
                SvgaCache.loadIntoView(itemView.getContext(), message.getPersonTitleList(0).getIcon(), titleIconView);
            }
            // The family badge needs both a positive level and a non-empty tag. When it is shown,
            // the name is capped at 103 dp to leave room for it; otherwise the name gets 150 dp.
            if (message.getFamily() != null) {
                if (message.getFamily().getLevel() > 0
                        && !TextUtils.isEmpty(message.getFamily().getTag())) {
                    familyIconView.setImageResource(FamilyUtils.getLevelIcon(message.getFamily().getLevel()));
                    familyTagView.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(message.getFamily().getLevel()));
                    familyTagView.setText(message.getFamily().getTag());
                    familyBadgeView.setVisibility(View.VISIBLE);
                    nameView.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 103.0F));
                } else {
                    nameView.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 150.0F));
                    familyBadgeView.setVisibility(View.GONE);
                }
            } else {
                nameView.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 150.0F));
                familyBadgeView.setVisibility(View.GONE);
            }
            // The self mark shows when the sender uid equals the current room id. With no current
            // room this block is skipped, and the mark keeps whatever visibility the previous
            // binding left.
            if (UserManager2.getInstance().getCurrentRoom() != null) {
                if (message.getUid().equals(UserManager2.getInstance().getCurrentRoom().getId())) {
                    selfMarkView.setVisibility(View.VISIBLE);
                } else {
                    selfMarkView.setVisibility(View.GONE);
                }
            }

            // For SVIP senders the name style follows colorNameType: 2 draws with a drawable, 1
            // uses gold text, and any other value uses normal text. Non-SVIP senders get normal
            // text and a cleared, hidden badge.
            if (message.getSvipLevel() > 0) {
                if (message.getSuperLimits().getColorNameType() == 2) {
                    nameView.setNeedDrawable(true);
                } else {
                    nameView.setNeedDrawable(false);
                    if (message.getSuperLimits().getColorNameType() == 1) {
                        nameView.setDrawGoldText();
                    } else {
                        nameView.setNormalText();
                    }
                }

                svipBadgeView.setVisibility(View.VISIBLE);
                // The badge image URL is built by LogUtils2.getLevelTagUrl from the sender's super
                // limits.
                ImageLoader.loadImage(itemView.getContext(), LogUtils2.getLevelTagUrl(message.getSuperLimits()), svipBadgeView);
            } else {
                nameView.setNormalText();
                svipBadgeView.setTag(null);
                svipBadgeView.setVisibility(View.GONE);
            }

            // The tracker label shows only when newTracker is positive and that value is among the
            // room's online users. Each bind that shows it sends a display report, so rebinding
            // the same row reports again.
            if (message.getNewTracker() > 0 && LiveRoomState.getInstance().getOnlineUsers().contains(message.getNewTracker())) {
                trackerView.setBackgroundResource(DrawableIds.follow_visitor);
                trackerView.setTextColor(0xFF9C5E00);

                // new tracker只上报曝光次数
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("anchorId", GeneralPreference.getFunId(itemView.getContext()));
                    param.put("userId", message.getUid());
                    param.put("scene", "Chat");
                    UsageApiImpl.get().report(itemView.getContext(), "event_tracker_new_display", new Gson().toJson(param));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                trackerView.setVisibility(View.VISIBLE);
            } else {
                trackerView.setVisibility(View.GONE);
            }

            // 钻石卖家
            if (message.getDiamondSeller() > 0 && !UserManager2.getInstance().initialized) {
                diamondView.setVisibility(View.VISIBLE);
            } else {
                diamondView.setVisibility(View.GONE);
            }

            if (message.getBadgeIconCount() > 0) {
                // The adapter's data is replaced on each bind that has badges. With no badges only
                // the list is hidden, and the adapter keeps its old data.
                badgeAdapter.setData(message.getBadgeIconList());
                badgeList.setVisibility(View.VISIBLE);
            } else {
                badgeList.setVisibility(View.GONE);
            }

            // For example, level 12 renders as "Lv.12" on a nameplate background chosen by level.
            levelView.setText("Lv." + message.getLevel());
            levelView.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), message.getLevel()));
            levelView.setVisibility(View.VISIBLE);

            charmLevelView.setLevel(message.getCharmLevel());
            ImageLoader.loadPlaceholderUrl(itemView.getContext(), message.getAvatar(), DrawableIds.ic_avatar, avatarView);
            // Avatar long press posts a mention of the sender. Name and row long presses go to
            // showCardLongPressMenu instead, and returning true consumes the gesture.
            avatarView.setOnLongClickListener(v -> {
                showLongPressMenu(message, v);
                return true;
            });
            // One listener instance of each kind is shared by several views; each captures this
            // binding's message and adapter, so new instances are set on every bind.
            View.OnClickListener itemClick = v -> openUserProfileFromItem(message, v);
            View.OnLongClickListener longClick = v -> {
                return showCardLongPressMenu(adapter, message, v);
            };
            nameView.setOnLongClickListener(longClick);
            avatarView.setOnClickListener(itemClick);
            itemView.setOnClickListener(itemClick);
            itemView.setOnLongClickListener(longClick);
            if (!TextUtils.isEmpty(message.getLimits().getVipMedalUrl())) {
                vipMedalView.setVisibility(View.VISIBLE);
                // The medal is requested at 40x40 on small screens and 70x70 otherwise.
                if (AppEnvUtils.isSmallScreen()) {
                    ImageLoader.loadImageSized(itemView.getContext(), message.getLimits().getVipMedalUrl(), vipMedalView, 40, 40);
                } else {
                    ImageLoader.loadImageSized(itemView.getContext(), message.getLimits().getVipMedalUrl(), vipMedalView, 70, 70);
                }

            } else {
                vipMedalView.setVisibility(View.GONE);
            }
            // As with the name color, 0 means unset and the content falls back to white.
            if (message.getLimits().getFontColor() != 0) {
                contentView.setTextColor(message.getLimits().getFontColor());
            } else {
                contentView.setTextColor(Color.WHITE);
            }

            // Highlighting needs a known room user whose uid is in the mention list and whose
            // "@name" occurs in the text. Otherwise the message is shown as plain text.
            if (LiveRoomState.getInstance().getRoomUser() != null && LiveRoomState.getInstance().getRoomUser().getUser() != null && message.getMentionUidsList().contains(LiveRoomState.getInstance().getRoomUser().getUser().getUid())) {
                if (message.getMessage().contains("@" + LiveRoomState.getInstance().getRoomUser().getUser().getName())) {
                    highlightMention(message);
                } else {
                    contentView.setText(message.getMessage());
                }
            } else {
                contentView.setText(message.getMessage());
            }
            contentView.setLongClickable(false);
            // Screens above 320 dpi use bubbleUrl and the rest use the B2 URL. For example, 480
            // dpi picks bubbleUrl, while exactly 320 picks the B2 URL.
            int dpi = itemView.getContext().getResources().getDisplayMetrics().densityDpi;
            String bubble;
            if (dpi > 320) {
                bubble = message.getLimits().getBubbleUrl();
            } else {
                bubble = message.getLimits().getBubbleB2Url();
            }
            LogUtils2.logDebug("BubbleDebug", "Limits : " + message.getLimits().toString());
            // With a bubble, the vertical padding grows to 16 dp and chat_bg is shown as a
            // placeholder. The URL goes into the tag before the load starts, so the callbacks can
            // tell whether the row still shows this message.
            if (!TextUtils.isEmpty(bubble)) {
                LogUtils2.logDebug("BubbleDebug", "Bubble : " + bubble);
                bubbleView.setPadding(paddingSmall, paddingLarge, paddingMedium, paddingLarge);


                bubbleView.setBackgroundResource(DrawableIds.chat_bg);
                bubbleView.setTag(bubble);

                // An effectively final copy so the anonymous target can capture it.
                String finalBubble = bubble;
                // The target receives the original downloaded image as a File, which
                // onResourceReady casts before handing it on.
                ImageLoader.loadOriginalInto(itemView.getContext(), bubble, new SimpleTarget() {
                    public void onBubbleLoaded(File resource, Transition transition) {
                        // Only apply the bubble if the view has not been rebound to another message
                        if (bubbleView.getTag() != null && bubbleView.getTag().equals(finalBubble)) {
                            // The file is decoded on the io scheduler and applied on the main
                            // thread. A missing file or close failure is rethrown as
                            // RuntimeException, which routes to the fallback handler instead of
                            // crashing.
                            Observable.fromCallable(() -> {
                                        FileInputStream is = null;
                                        try {
                                            is = new FileInputStream(resource);
                                            return ImageLoader.bitmapToDrawable(BitmapFactory.decodeStream(is), ElroRioApplication.getApplication());
                                        } catch (FileNotFoundException e) {
                                            throw new RuntimeException(e);
                                        } finally {
                                            // The stream is closed in finally on both success and
                                            // failure, so a decode error does not leak the file
                                            // handle.
                                            if (is != null) {
                                                try {
                                                    is.close();
                                                } catch (IOException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::applyBubble, this::applyFallbackBubble);
                        } else {
                            // The row was rebound; its current binding owns the background.
                        }
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onBubbleLoaded((File) resource, transition);
                    }

                    private void applyBubble(Drawable background) {
                        // The tag is checked again after decoding because the row may have been
                        // rebound while the decode ran off the main thread.
                        if (finalBubble.equals(getBubbleView(ChatMessageViewHolder.this).getTag())) {
                            getBubbleView(ChatMessageViewHolder.this).setBackground(background);
                        }
                    }

                    // On a load or decode error the default chat_bg is restored, but only if the
                    // row still belongs to this bubble.
                    private void applyFallbackBubble(Throwable throwable) {
                        if (finalBubble.equals(getBubbleView(ChatMessageViewHolder.this).getTag())) {
                            getBubbleView(ChatMessageViewHolder.this).setBackgroundResource(DrawableIds.chat_bg);
                        }
                    }
                });
            } else {
                // The "NormalItem" tag makes any pending callback from an earlier bubble fail its
                // tag check. The plain background uses 10 dp vertical padding.
                bubbleView.setTag("NormalItem");
                bubbleView.setPadding(paddingSmall, paddingSmall, paddingMedium, paddingSmall);
                bubbleView.setBackgroundResource(DrawableIds.chat_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A static accessor that the anonymous target uses to reach the holder's bubble view through
     * ChatMessageViewHolder.this.
     */
    static ViewGroup getBubbleView(ChatMessageViewHolder holder) {
        return holder.bubbleView;
    }

    /**
     * The same user info request as openUserProfile, used for the avatar and whole-row taps.
     */
    private static void openUserProfileFromItem(RmChatMessage message, View v) {
        GameMessageUtils.sendGetUserInfo(message.getUid(), "chat_item");
    }

    /**
     * Logs the long press with type "2", then opens a menu. A ChatCardAdapter gets the action
     * sheet with its selectedTag and the message id; any other adapter gets the simpler actions
     * menu. The view's context must be an Activity, or the cast throws.
     */
    private static boolean showCardLongPressMenu(BaseCardAdapter adapter, RmChatMessage message, View v) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "2");
        param.put("uid", GeneralPreference.getFunId(v.getContext()));
        Analytics.logEvent(v.getContext(), "event_live_message_longPress", new Gson().toJson(param));

        if (adapter instanceof ChatCardAdapter) {
            DialogHelper.showMessageActionSheet(((Activity) v.getContext()), message.getUserName(), message.getUid(), message.getMessage(), ((ChatCardAdapter) adapter).selectedTag, message.getMsgId());
        } else {
            DialogHelper.showMessageActions(((Activity) v.getContext()), message.getUserName(), message.getUid(), message.getMessage());
        }
        return true;
    }

    /**
     * Logs the long press with type "1", builds an NtUser from the sender's name and uid, and
     * posts it as a RoomEvent on the event bus before reporting the mention usage event.
     */
    private static boolean showLongPressMenu(RmChatMessage message, View v) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("uid", GeneralPreference.getFunId(v.getContext()));
        Analytics.logEvent(v.getContext(), "event_live_message_longPress", new Gson().toJson(param));
        NtUser atUser = NtUser.newBuilder().setName(message.getUserName()).setUid(message.getUid()).build();
        EventBus.getEventBus().sendEvent(RoomEvent.ofUser(atUser));

        UsageApiImpl.get().report(v.getContext(), "event_mention", "Long_Click");

        return true;
    }

    private static void openUserProfile(RmChatMessage message, View v) {
        GameMessageUtils.sendGetUserInfo(message.getUid(), "chat_item");
    }

    private void highlightMention(RmChatMessage message) {
        boolean isRtl = GeneralPreference.isLayoutRtlOrArabic(itemView.getContext());
        // Pattern.quote makes characters in the name match literally instead of as regex syntax.
        String mention = "@" + Pattern.quote(LiveRoomState.getInstance().getRoomUser().getUser().getName());
        String mentionText = "@" + LiveRoomState.getInstance().getRoomUser().getUser().getName();
        // In RTL or Arabic layouts the inserted mention is written as "name@". For example, "Ann"
        // becomes "Ann@".
        if (isRtl) {
            mentionText = LiveRoomState.getInstance().getRoomUser().getUser().getName() + "@";
        }
        String[] content = message.getMessage().split(mention, -1);
        // Trailing empty strings are kept, so every mention, including one at the end of the
        // text, is highlighted.
        if (content != null && content.length > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content[0]);
            for (int i = 1; i < content.length; i++) {
                SpannableStringBuilder at = new SpannableStringBuilder(mentionText);
                at.setSpan(new ForegroundColorSpan(0xFFFF9100), 0, at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(at);
                builder.append(content[i]);
            }
            contentView.setText(builder);
        } else {
            contentView.setText(message.getMessage());
        }
    }

}
