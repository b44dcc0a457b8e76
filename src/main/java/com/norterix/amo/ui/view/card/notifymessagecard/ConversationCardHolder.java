/*
 * Binds one conversation into a reused list row and handles a tap on it. bindItem fills the
 * avatar, name, preview text, capped unread badge, formatted time and online mark from the
 * ConversationInfo and the shared status map. It then sets a click listener that passes the same
 * info to openConversation. openConversation starts ActivitySayHi for the say-hi entry when the
 * holder was built with showOfficialCard; otherwise it works out the other party's uid and starts
 * the chat through ChatUtils.
 */
package com.norterix.amo.ui.view.card.notifymessagecard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;

import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.ui.activity.ActivitySayHi;
import com.norterix.amo.util.NormalUtils;
import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.im.model.base.ConversationInfo;
import com.prilelor.im.model.base.OnlineStatus;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.Map;

/**
 * Row of one IM conversation: avatar, name, the last message's preview, unread badge, time and an
 * online mark. A tap opens the chat with the other party.
 */
public class ConversationCardHolder extends BaseCardItemViewHolder {
    private final RoundRectImageView avatarView;
    private final TextView nameView;
    private final TextView lastContentView;
    private final TextView unreadView;
    private final TextView timeView;
    private final View onlineTag;
    /**
     * Raw map from conversation uid to OnlineStatus. It is held by reference and read on every
     * bind, so entries added after construction show on the next bind; a uid with no entry hides
     * the mark.
     */
    private final Map onlineStatusMap;
    private final boolean showOfficialCard;

    public ConversationCardHolder(View itemView, Map onlineStatusMap, boolean showOfficialCard) {
        super(itemView);
        this.onlineStatusMap = onlineStatusMap;
        this.showOfficialCard = showOfficialCard;
        avatarView = itemView.findViewById(R.id.I4);
        nameView = itemView.findViewById(R.id.Xa);
        lastContentView = itemView.findViewById(R.id.na);
        unreadView = itemView.findViewById(R.id.U5);
        timeView = itemView.findViewById(R.id.X5);
        onlineTag = itemView.findViewById(R.id.S6);
        // Hidden once here because the holder and its view are reused across binds, and bindItem
        // never shows it again.
        itemView.findViewById(R.id.z9).setVisibility(View.GONE);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
        ConversationInfo info = (ConversationInfo) item;
        Context context = itemView.getContext();
        ImageLoader.loadImage(context, info.getUserIcon(), DrawableIds.default_avatar, avatarView);
        nameView.setText(info.getUserName());
        lastContentView.setText(ChatUtils.getConversationText(context, info));
        // The badge is capped, so 150 unread shows "99".
        int unread = info.getUnReadCount();
        unreadView.setText(String.valueOf(Math.min(unread, 99)));
        // A count of 0 or below hides the badge; the text is still set first, so a reused row
        // never keeps an earlier number.
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Message timestamps are in seconds.
        timeView.setText(info.getLastModifyTime() > 0 ? NormalUtils.formatTime(context, info.getLastModifyTime() * 1000) : "");
        OnlineStatus status = (OnlineStatus) onlineStatusMap.get(info.getUid());
        onlineTag.setVisibility(status != null && status.isOnline() ? View.VISIBLE : View.GONE);
        // Set again on every bind with this call's info, replacing the listener from the row's
        // earlier binding.
        itemView.setOnClickListener(v -> openConversation(v.getContext(), info));
    }

    private void openConversation(Context context, ConversationInfo info) {
        // When showOfficialCard is false, the say-hi uid falls through and opens as an ordinary
        // chat.
        if (showOfficialCard && ChatUtils.SAY_HI_ID.equals(info.getUid())) {
            Intent intent = new Intent(context, ActivitySayHi.class);
            // NEW_TASK lets the start succeed even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // The chat is with the other party: the recipient if the stored user sent the last
        // message, otherwise the sender.
        String uid = GeneralPreference.getUserId(context).equals(info.getFromUid()) ? info.getToUid() : info.getFromUid();
        // Passes the conversation uid and the other party's uid separately, along with the row's
        // icon and name.
        ChatUtils.getInstance().startTalkActivity(context, info.getUid(), uid, info.getUserIcon(), info.getUserName(), "message_list");
    }
}
