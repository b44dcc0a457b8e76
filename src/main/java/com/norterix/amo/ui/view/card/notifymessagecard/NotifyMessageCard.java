package com.norterix.amo.ui.view.card.notifymessagecard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.prilelor.im.model.base.ConversationInfo;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import cardholder.PlaceholderViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Card of the IM conversations in the message list, newest first. Each row reads the user's
 * online state from the adapter's status map, which the adapter keeps filling.
 */
public class NotifyMessageCard extends BaseCard {
    private List<ConversationInfo> cardData = new ArrayList<>();
    private final Map onlineStatusMap;
    private final boolean showOfficialCard;

    /**
     * showOfficialCard marks the main message list, where the say-hi folder opens its own screen;
     * the say-hi screen's list opens every row as a chat.
     */
    public NotifyMessageCard(List<ConversationInfo> conversations, Map onlineStatusMap, boolean showOfficialCard) {
        this.onlineStatusMap = onlineStatusMap;
        this.showOfficialCard = showOfficialCard;
        updateConversations(conversations);
    }

    public List<ConversationInfo> getConversations() {
        return cardData;
    }

    /** Each conversation replaces the one with the same user; new ones are added. */
    public void updateConversations(List<ConversationInfo> conversations) {
        for (ConversationInfo info : conversations) {
            Iterator<ConversationInfo> it = cardData.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(it.next().getUid(), info.getUid())) {
                    it.remove();
                }
            }
            cardData.add(info);
        }
        Collections.sort(cardData, (a, b) -> Long.compare(b.getLastModifyTime(), a.getLastModifyTime()));
    }

    /** Drops the conversations with this user. */
    public void removeConversation(String uid) {
        Iterator<ConversationInfo> it = cardData.iterator();
        while (it.hasNext()) {
            if (uid.equals(it.next().getUid())) {
                it.remove();
            }
        }
    }

    /** The say-hi folder shows no unread count once the list is left. */
    public void resetSayHiUnread() {
        for (ConversationInfo info : cardData) {
            if (ChatUtils.SAY_HI_ID.equals(info.getUid())) {
                info.setUnReadCount(0);
            }
        }
    }

    @Override
    public int getItemType() {
        return 23;
    }

    @Override
    public int getHeaderType() {
        return 24;
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public void setCardData(List cardData) {
        this.cardData = cardData;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.J1, parent, false);
        return new ConversationCardHolder(view, onlineStatusMap, showOfficialCard);
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        return getDefaultViewHolder(parent);
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_header_layout, parent, false);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public Integer getCardsLocation() {
        return null;
    }

    @Override
    public void setCardsLocation(int cardsLocation) {
    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {
    }
}
