package app.chat.card;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.adatper.ChatCardAdapter;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.CustomSound;
import com.prilelor.im.model.base.MessageStatus;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import app.event.RoomEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import media.SoundPlayer;

import res.CommonDrawable;

/**
 * Holder for a voice message card. The layout has mirrored self and other halves, and every bind
 * sets the visibility of both halves so a recycled row shows nothing from its previous message.
 */
public class SoundMessageHolder extends BaseCardItemViewHolder {

    private LinearLayout selfStatusLayout;
    private LinearLayout otherStatusLayout;

    private RelativeLayout selfBubbleContainer;
    private RelativeLayout otherBubbleContainer;

    private ImageView selfAvatar;
    private ImageView otherAvatar;

    private View statusIndicator;

    private View timeLayout;
    private TextView timeText;

    private TextView otherDurationText;
    private TextView selfDurationText;

    private TextView selfNameText;

    private TextView otherRevokedText;
    private TextView selfRevokedText;

    private ImageView selfSoundIcon;
    private ImageView otherSoundIcon;

    private FrameLayout selfSoundBubble;
    private FrameLayout otherSoundBubble;

    private String fallbackText;

    private View selfRetryButton;

    private View unreadIndicator;

    public SoundMessageHolder(View itemView) {
        super(itemView);
        selfStatusLayout  = itemView.findViewById(R.id.F9);
        otherStatusLayout = itemView.findViewById(R.id.a8);

        selfBubbleContainer  = itemView.findViewById(R.id.H9);
        otherBubbleContainer = itemView.findViewById(R.id.b8);

        selfAvatar  = (ImageView) itemView.findViewById(R.id.P9);
        otherAvatar = (ImageView) itemView.findViewById(R.id.f8);

        statusIndicator = itemView.findViewById(R.id.K9);
        timeLayout      = itemView.findViewById(R.id.r4);
        timeText        = (TextView) itemView.findViewById(R.id.s4);

        otherDurationText = (TextView) itemView.findViewById(R.id.l8);
        selfDurationText  = (TextView) itemView.findViewById(R.id.V9);

        selfNameText = itemView.findViewById(R.id.O9);

        otherRevokedText = itemView.findViewById(R.id.k8);
        selfRevokedText  = itemView.findViewById(R.id.U9);

        selfSoundIcon  = (ImageView) itemView.findViewById(R.id.W9);
        otherSoundIcon = (ImageView) itemView.findViewById(R.id.m8);

        selfSoundBubble  = itemView.findViewById(R.id.L9);
        otherSoundBubble = itemView.findViewById(R.id.d8);

        selfRetryButton = itemView.findViewById(R.id.J9);

        unreadIndicator = itemView.findViewById(R.id.w8);
    }

    private static void openUserPage(ChatInfo data, View v) {
        ActivityUserPage.start((Activity) v.getContext(), "ActivityChatDetails", data.getUid(), data.getUserIcon());
    }

    private static void openSelfProfile(Context ctx, ChatInfo data, View v) {
        ActivityUserPage.start((Activity) v.getContext(), "ActivityChatDetails", GeneralPreference.getFunId(ctx), data.getUserIcon());
    }

    /**
     * The report action is passed only when the adapter is a ChatCardAdapter. Returning true
     * consumes the long press.
     */
    private boolean showOptionsMenu(BaseCardAdapter adapter, ChatInfo data, View bubble) {
        if (adapter instanceof ChatCardAdapter)
            ChatUtils.popChatOpView(itemView, data, "", data.isSelf() ? selfSoundBubble : otherSoundBubble, ((ChatCardAdapter) adapter).reportMessageAction, ChatUtils.getReportId(data));
        else
            ChatUtils.popChatOpView(itemView, data, "", data.isSelf() ? selfSoundBubble : otherSoundBubble);
        return true;
    }

    private static void playAndDeleteSound(ChatInfo data, CustomSound sound, View btn) {
        // Does nothing when the message has no extra data.
        if (data.getExtra() == null) return;
        // Duration goes from seconds to milliseconds, so 3 becomes 3000. The event is sent before
        // the chat is deleted.
        EventBus.getEventBus().sendEvent(RoomEvent.ofTag(sound.getUrl(), (int) (sound.getSecond() * 1000L)));
        ChatUtils.deleteChat(btn.getContext(), data);
    }

    private void resetPlayIcon(View bubble, ChatInfo data, Boolean finished) {
        updateIconAsync(bubble.getContext(), data, false);
    }

    private void togglePlayback(ChatInfo data, CustomSound sound, View bubble) {
        if (!data.isSelf()) {
            // Local status 1 marks the message as listened. bindSoundBody checks the same value,
            // so the unread dot stays hidden after rebinding.
            data.setLocalMsgStatus(1);
            unreadIndicator.setVisibility(View.GONE);
        }
        SoundPlayer.Player  player = SoundPlayer.instance;
        // There is one shared player, so only one message plays at a time. Tapping the message
        // that already holds the player's URL stops it.
        if (player.getPlayer().getUrl() != null && player.getPlayer().getUrl().equals(sound.getUrl())) {
            updateIconAsync(bubble.getContext(), data, false);
            player.getPlayer().stop();
        } else {
            // Stops any other message before starting this one. The completion callback resets
            // this row's icon and ignores its argument.
            player.getPlayer().stop();
            updateIconAsync(bubble.getContext(), data, true);
            player.getPlayer().play(sound.getUrl(), (f) -> resetPlayIcon(bubble, data, f));
        }
    }

    /**
     * The icon is loaded as a side effect. The returned value only satisfies Observable.defer.
     */
    private ObservableSource loadSoundIcon(boolean isPlaying, ChatInfo data, Context ctx) {
        if (isPlaying) {
            if (data.isSelf())
                ImageLoader.loadDrawableResource(ctx, R.drawable.l, selfSoundIcon);
            else
                ImageLoader.loadDrawableResource(ctx, R.drawable.k, otherSoundIcon);
        } else {
            if (data.isSelf())
                ImageLoader.loadDrawableResource(ctx, R.drawable.j, selfSoundIcon);
            else
                ImageLoader.loadDrawableResource(ctx, R.drawable.i, otherSoundIcon);
        }
        return Observable.just(true);
    }

    /**
     * Subscribing on the main thread posts the icon change there, even when a player callback
     * arrives on another thread.
     */
    private void updateIconAsync(Context ctx, ChatInfo data, boolean isPlaying) {
        Observable.defer(() -> loadSoundIcon(isPlaying, data, ctx))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int layoutPos, String... methodInfo) {
        bindSoundMessage(adapter, (ChatInfo) item, position, layoutPos, methodInfo);
    }

    public void bindSoundMessage(BaseCardAdapter adapter, ChatInfo data, int position, int layoutPos, String... methodInfo) {
        // isSelf is a Boolean that can be null. When the side is unknown, the row is left
        // untouched.
        if (data == null || data.isSelf() == null) return;

        Context ctx = itemView.getContext();

        // Loaded once per holder and reused on later binds.
        if (TextUtils.isEmpty(fallbackText))
            fallbackText = itemView.getResources().getString(R.string.J2);

        timeLayout.setVisibility(View.GONE);

        if (data.isDisplayTime()) {
            timeLayout.setVisibility(View.VISIBLE);
            timeText.setText(LogUtils2.formatTime(data.getTimeStamp() * 1000L));
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        // Hidden by default. Only bindSoundBody shows it, and only for a blocked self message.
        statusIndicator.setVisibility(View.GONE);

        if (data.isSelf()) {
            ImageLoader.loadPlaceholderUrl(ctx, data.getUserIcon(), CommonDrawable.ka, selfAvatar);

            // A revoked message shows only the revoked notice. The sound body is not parsed.
            if (data.getMessageData() != null && data.getMsgStatus() != null && data.getMsgStatus() == MessageStatus.INSTANCE.getMSG_STATUS_LOCAL_REVOKED()) {
                selfStatusLayout.setVisibility(View.GONE);
                selfRetryButton.setVisibility(View.GONE);
                otherStatusLayout.setVisibility(View.GONE);

                selfRevokedText.setVisibility(View.VISIBLE);
                otherRevokedText.setVisibility(View.GONE);
            } else if (data.getMessageData() != null && data.getMsgStatus() != null && data.getMsgStatus() == MessageStatus.INSTANCE.getMSG_STATUS_SEND_FAIL()) {
                bindSoundBody(data, statusIndicator);

                selfStatusLayout.setVisibility(View.VISIBLE);
                selfRetryButton.setVisibility(View.VISIBLE);
                otherStatusLayout.setVisibility(View.GONE);

                selfRevokedText.setVisibility(View.GONE);
                otherRevokedText.setVisibility(View.GONE);
            } else {
                bindSoundBody(data, statusIndicator);

                selfStatusLayout.setVisibility(View.VISIBLE);
                selfRetryButton.setVisibility(View.GONE);
                otherStatusLayout.setVisibility(View.GONE);

                selfRevokedText.setVisibility(View.GONE);
                otherRevokedText.setVisibility(View.GONE);
            }
        } else {
            ImageLoader.loadPlaceholderUrl(ctx, data.getUserIcon(), CommonDrawable.ka, otherAvatar);

            // Incoming messages have no send-failed state, only revoked or normal.
            if (data.getMessageData() != null && data.getMsgStatus() != null && data.getMsgStatus() == MessageStatus.INSTANCE.getMSG_STATUS_LOCAL_REVOKED()) {
                selfStatusLayout.setVisibility(View.GONE);
                selfRevokedText.setVisibility(View.GONE);
                selfRetryButton.setVisibility(View.GONE);
                otherStatusLayout.setVisibility(View.GONE);

                otherRevokedText.setVisibility(View.VISIBLE);
            } else {
                bindSoundBody(data, null);

                selfStatusLayout.setVisibility(View.GONE);
                selfRevokedText.setVisibility(View.GONE);
                selfRetryButton.setVisibility(View.GONE);
                otherStatusLayout.setVisibility(View.VISIBLE);
                otherRevokedText.setVisibility(View.GONE);
            }
        }
        // The other avatar opens the sender's uid. The self avatar opens the id stored in
        // preferences.
        otherAvatar.setOnClickListener(view -> openUserPage(data, view));
        selfAvatar.setOnClickListener(view -> openSelfProfile(ctx, data, view));

        // The long press goes on whichever bubble is visible for this side.
        View bubble = data.isSelf() ? selfSoundBubble : otherSoundBubble;
        bubble.setOnLongClickListener(view -> showOptionsMenu(adapter, data, view));
    }

    /**
     * Parses the sound JSON on every bind. The icon and click handler are rebound each time, so
     * recycled rows never keep a stale URL.
     */
    public void bindSoundBody(ChatInfo data, View statusView) {
        if (data == null) return;

        Gson gson             = new Gson();
        CustomSound sound = gson.fromJson(data.getMessageData().getCustomData().getData(), CustomSound.class);

        if (data.isSelf()) {
            // Shows the raw seconds value with no formatting.
            selfDurationText.setText("" + sound.getSecond());

            if (data.getMessageData() != null && data.getMessageData().getCustomData() != null && data.getMessageData().getCustomData().isBlock()) {
                if (statusView != null) statusView.setVisibility(View.VISIBLE);
            }
        } else {
            otherDurationText.setText("" + sound.getSecond());

            // Status 1 is set by togglePlayback after the message is played.
            if (data.getMsgLocalStatus() == 1)
                unreadIndicator.setVisibility(View.GONE);
            else
                unreadIndicator.setVisibility(View.VISIBLE);
        }
        selfRetryButton.setOnClickListener((view) -> playAndDeleteSound(data, sound, view));

        SoundPlayer.Player  player = SoundPlayer.instance;
        // The icon follows whether the shared player currently holds this URL, so a row scrolled
        // back into view shows the right state.
        if (player.getPlayer().getUrl() != null && player.getPlayer().getUrl().equals(sound.getUrl())) {
            updateIconAsync(itemView.getContext(), data, true);
        } else {
            updateIconAsync(itemView.getContext(), data, false);
        }

        View bubble = data.isSelf() ? selfSoundBubble : otherSoundBubble;
        bubble.setOnClickListener(view -> togglePlayback(data, sound, view));
    }
}
