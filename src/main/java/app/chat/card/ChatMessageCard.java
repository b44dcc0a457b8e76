/*
 * Keeps the list of chat messages behind one card and picks a row view for each of them. Messages
 * come in through the constructor or addMessages. Neighbouring duplicates are dropped, each
 * message is flagged for whether its time is shown, rows whose id already exists are replaced and
 * the rest are appended, and then the whole list is sorted. The constructor also posts incoming
 * gift messages to the event bus as room gift events. Later changes (send failure, revoke, resend
 * with a server id) find a row by message id and edit it in place, and each row's item type
 * chooses the layout and holder that createViewHolder builds.
 */
package app.chat.card;

import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.ui.ChatDateViewHolder;
import app.event.RoomEvent;
import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.ui.view.card.chatcard.ChatCardCpItem;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.BrilaTia;
import com.prilelor.im.model.base.CustomIMBuilder;
import com.prilelor.im.model.base.CustomImage;
import com.prilelor.im.model.base.ItemImage;
import com.prilelor.im.model.base.MessageStatus;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import app.message.MessageTypes;
import cardholder.PlaceholderViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMessageCard extends BaseCard {

    /**
     * Created from the first parent's context that asks for a holder, then reused by every holder
     * factory in this card.
     */
    private LayoutInflater mInflater;
    /**
     * The live list the card renders: getCardData hands it out as is, and setCardData can swap in
     * a caller's list.
     */
    private List<ChatInfo> cardData = new ArrayList<>();
    /**
     * Time of the last message placed by a non-batch add; it carries over between calls so new
     * messages are compared against earlier ones.
     */
    private Time lastTime = null;

    /**
     * A null list throws at the copy in removeDuplicates. The isBatch flag is passed to
     * addMessages as its isHistory argument.
     */
    public ChatMessageCard(List<ChatInfo> messages, boolean isBatch) {
        cardData.add(new ChatInfo()); // row 0, the header: stamped 0, it stays first when the card sorts
        addMessages(messages, isBatch);
        sendGiftEvents(messages);
    }

    // Types not in the list are accepted as well and fall back to the default holder
    private boolean isKnownType(int type) {
        for (int knownType : MessageTypes.KNOWN_TYPES) {
            if (type == knownType) {
                return true;
            }
        }
        return true;
    }

    private void sendGiftEvents(List<ChatInfo> messages) {
        // Sorts the caller's list in place, so the caller sees the new order as well.
        if (messages.size() > 0) {
            Collections.sort(messages);
            for (ChatInfo message : messages) {
                // Only gifts from other users (type 1) whose local status is not yet 1 get posted.
                if (!message.isSelf() && message.getMessageType() != null && message.getMessageType() == 1 && message.getMsgLocalStatus() != 1) {
                    // Setting the status to 1 before posting means a gift that reaches this method
                    // a second time is not announced again.
                    message.setLocalMsgStatus(1);
                    BrilaTia brilaTia = CustomIMBuilder.Companion.parseGiftMessage(message.getMessageData());
                    // A null effect, frame or decoration falls back to 0 or an empty string before
                    // it is passed to the builder.
                    NtGift gift = NtGift.newBuilder()
                            .setEffect(brilaTia.getGiftEffect() != null ? brilaTia.getGiftEffect() : 0)
                            .setCount(brilaTia.getGiftCount())
                            .setNewUrl(brilaTia.getGiftResUrl())
                            .setIcon(brilaTia.getGiftIconUrl())
                            .setFrame(brilaTia.getFrame() != null ? brilaTia.getFrame() : "")
                            .setFrameDecoration(brilaTia.getFrameDecoration() != null ? brilaTia.getFrameDecoration() : "")
                            .setName(brilaTia.getGiftName())
                            .build();
                    EventBus.getEventBus().sendEvent(RoomEvent.ofGift(
                            gift
                    ));
                }
            }
        }
    }

    /**
     * 合并消息
     *
     * @param recentMessage 新的消息集合
     */
    public void mergeMessages(List<ChatInfo> recentMessage) {
        // A null or empty list leaves cardData untouched.
        if (recentMessage != null && recentMessage.size() > 0) {
            // Works on a copy and swaps it in at the end, so cardData is never half-merged.
            List<ChatInfo> temp = new ArrayList<>();
            temp.addAll(cardData);
            messageLoop:
            for (ChatInfo newItem : recentMessage) {
                for (int i = 0; i < temp.size(); i++) {
                    ChatInfo existingItem = temp.get(i);
                    // Rows with an empty id never match, so they are always appended. A new item
                    // can also match one appended earlier in this same call.
                    if (!TextUtils.isEmpty(newItem.getMsgId())
                            && !TextUtils.isEmpty(existingItem.getMsgId())
                            && newItem.getMsgId().equals(existingItem.getMsgId())) {
                        LogUtils2.logDebug("IMDebug", "Replay item");
                        // Replacement keeps the old position. Example: cardData [H, a, b] merged
                        // with [b', c] gives [H, a, b', c].
                        temp.set(i, newItem);
                        continue messageLoop;
                    }
                }
                temp.add(newItem);
            }
            cardData.clear();
            cardData.addAll(temp);
        }
    }

    // Of two neighbouring messages with the same id, keeps the first one only when its custom data type is 0
    public List<ChatInfo> removeDuplicates(List<ChatInfo> recentMessage) {
        // Works on a copy, so the caller's list is not changed.
        List<ChatInfo> temp = new ArrayList<>(recentMessage);
        for (int i = 0; i < temp.size() - 1; i++) {
            ChatInfo newItem = temp.get(i);
            ChatInfo existingItem = temp.get(i + 1);
            if (!TextUtils.isEmpty(newItem.getMsgId())
                    && !TextUtils.isEmpty(existingItem.getMsgId())
                    && newItem.getMsgId().equals(existingItem.getMsgId())) {
                // When the first item's custom data type is 0, the second item is dropped;
                // otherwise, including null data, the first is dropped.
                if (newItem.getMessageData() != null
                        && newItem.getMessageData().getCustomData() != null
                        && newItem.getMessageData().getCustomData().getType() == 0) {
                    temp.remove(existingItem);
                } else {
                    temp.remove(newItem);
                }
            }
        }
        return temp;
    }

    /**
     * 更新message
     *
     * @param recentMessage 最新消息
     * @param isHistory     是否为历史消息
     */
    public void addMessages(List<ChatInfo> recentMessage, boolean isHistory) {
        // Duplicates are removed before the display time is set, so each kept message gets its
        // flag from its real neighbour.
        recentMessage = removeDuplicates(recentMessage);
        updateDisplayTime(recentMessage, isHistory);
        // After the constructor has added the header, cardData is never empty, so the merge path
        // runs unless setCardData put in an empty list.
        if (cardData.size() > 0) {
            mergeMessages(recentMessage);
        } else {
            cardData.addAll(recentMessage);
        }
        // The order comes from ChatInfo's own comparison, applied to the merged list as a whole.
        Collections.sort(cardData);
    }

    // The time is shown when a message is more than three minutes away from the last remembered time
    public void updateDisplayTime(List<ChatInfo> messages, boolean isBatch) {
        // Walks from the last message to the first. In non-batch mode lastTime then follows each
        // message, so message i is compared with message i+1.
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatInfo message = messages.get(i);
            // The last message of a list with more than one entry, or any message when no time is
            // remembered yet, always shows its time.
            if (lastTime != null && (messages.size() <= 1 || i != messages.size() - 1)) {
                Time time = new Time();
                time.set(message.getTimeStamp() * 1000L);
                // Timestamps are in seconds and scaled to milliseconds. Example, non-batch [100,
                // 200, 500] s starting with no lastTime: 500 is shown; 200 is 300000 ms away, so
                // shown; 100 is 100000 ms away, so hidden.
                if (Math.abs(lastTime.toMillis(true) - message.getTimeStamp() * 1000L) > 180000L) {
                    LogUtils2.logDebug("IMDebug", "Display");
                    message.setDisplayTime(true);
                } else {
                    LogUtils2.logDebug("IMDebug", "Not Display");
                    message.setDisplayTime(false);
                }
            } else {
                message.setDisplayTime(true);
            }
            // Batch adds compare every message against the stored time and leave it unchanged.
            if (!isBatch) {
                lastTime = new Time();
                lastTime.set(message.getTimeStamp() * 1000L);
            }
        }
    }

    /**
     * Returns the live list, so a caller's edits change what the card shows.
     */
    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public Integer getCardsLocation() {
        return 0;
    }

    @Override
    public int getCurrentItemType(Object o, int i) {
        // Position 0 is drawn as the header whatever object sits there.
        if (i == 0) {
            return getHeaderType();
        }
        // Null rows, rows with no type and blocked custom messages all map to -1, which
        // createViewHolder builds with the share layout.
        if (o == null) {
            return -1;
        }
        ChatInfo message = (ChatInfo) o;
        if (message.getMessageType() == null) {
            return -1;
        }
        if (message.getMessageData() != null && message.getMessageData().getCustomData() != null && message.getMessageData().getCustomData().isBlock()) {
            return -1;
        }
        return message.getMessageType();
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        // The inflater is created on first use and then shared with the other holder factories.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // to the row.
        View view = mInflater.inflate(R.layout.item_chat_placeholder, null);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public int getHeaderType() {
        return 100;
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mInflater.inflate(R.layout.item_chat_placeholder, null);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int viewType) {
        // Header type 100 gets the placeholder row; every other type goes through isKnownType
        // before a holder is built.
        if (viewType == getHeaderType()) {
            return getHeaderViewHolder(parent);
        }
        if (isKnownType(viewType)) {
            return createViewHolder(parent, viewType);
        }
        return null;
    }

    public BaseCardItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        BaseCardItemViewHolder viewHolder;
        View view;

        // Each case pairs a message type with its layout and holder. Types -1 and 10 share the
        // share layout.
        switch (viewType) {
            case 6:
                view = mInflater.inflate(R.layout.item_chat_text, null);
                viewHolder = new ChatTextCardHolder(view);
                break;
            case 1000:
                view = mInflater.inflate(R.layout.item_chat_profile, null);
                viewHolder = new ProfileCardHolder(view);
                break;
            case 5:
                view = mInflater.inflate(R.layout.item_chat_image, null);
                viewHolder = new ChatImageViewHolder(view);
                break;
            case 4:
                view = mInflater.inflate(R.layout.item_chat_sound, null);
                viewHolder = new SoundMessageHolder(view);
                break;
            case -1:
                view = mInflater.inflate(R.layout.item_chat_share, null);
                viewHolder = new ShareCardViewHolder(view);
                break;
            case 0:
                view = mInflater.inflate(R.layout.item_chat_system, null);
                viewHolder = new SystemMessageHolder(view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.item_chat_gift, null);
                viewHolder = new GiftCardViewHolder(view);
                break;
            case 10:
                view = mInflater.inflate(R.layout.item_chat_share, null);
                viewHolder = new ShareCardViewHolder(view);
                break;
            case 7:
                view = mInflater.inflate(R.layout.item_chat_party_invite, null);
                viewHolder = new PartyInviteCardViewHolder(view);
                break;
            case 12:
                view = mInflater.inflate(R.layout.item_chat_new_user, null);
                viewHolder = new NewUserCardHolder(view);
                break;
            case 11:
                view = mInflater.inflate(R.layout.item_chat_cp, null);
                viewHolder = new ChatCardCpItem(view);
                // RecyclerView will not recycle this holder, so each type 11 row keeps its own
                // view.
                viewHolder.setIsRecyclable(false);
                break;
            // Any type without a case, including the header type when called directly, gets the
            // date row.
            default:
                view = mInflater.inflate(R.layout.item_chat_date, null);
                viewHolder = new ChatDateViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public boolean isTypeHere(int i) {
        return (i == getHeaderType()) || isKnownType(i);
    }

    /**
     * Removes only the first row with a matching non-empty id. A null id matches nothing.
     */
    public void removeMessage(String unSendMsgId) {
        if (cardData.size() > 0) {
            for (ChatInfo info : cardData) {
                if (!TextUtils.isEmpty(info.getMsgId()) && info.getMsgId().equals(unSendMsgId)) {
                    // The break right after the removal is needed: going on with the for-each over
                    // the changed list would throw ConcurrentModificationException.
                    cardData.remove(info);
                    break;
                }
            }
        }
    }

    public void updateExtra(ChatInfo chatInfo) {
        for (ChatInfo info : cardData) {
            // Copies only the extra field, onto the first row whose non-empty id equals the given
            // one.
            if (!TextUtils.isEmpty(info.getMsgId()) && !TextUtils.isEmpty(chatInfo.getMsgId()) && info.getMsgId().equals(chatInfo.getMsgId())) {
                info.setExtra(chatInfo.getExtra());
                break;
            }
        }
    }

    /**
     * Finds the row still carrying the temporary sending id and moves the sent message's id, extra
     * and message data onto it.
     */
    public void replaceMessage(ChatInfo sentMsg, String sendingMsgId, String localPath) {
        for (ChatInfo info : cardData) {
            if (TextUtils.isEmpty(info.getMsgId()) || TextUtils.isEmpty(sendingMsgId) || !info.getMsgId().equals(sendingMsgId)) {
                continue;
            }
            // From here on the row is found by the id that came back with the sent message, not by
            // sendingMsgId.
            info.setMsgId(sentMsg.getMsgId());
            info.setExtra(sentMsg.getExtra());

            // With a local path, sentMsg's custom data is overwritten with JSON of a single-image
            // CustomImage pointing at that path, before the message data is put on the row.
            if (localPath != null && sentMsg.getMessageData() != null && sentMsg.getMessageData().getCustomData() != null) {
                CustomImage customImage = new CustomImage();
                ItemImage itemImage = new ItemImage();
                itemImage.setUrl(localPath);
                ArrayList<ItemImage> imageInfoArray = new ArrayList<>();
                imageInfoArray.add(itemImage);
                customImage.setImageInfoArray(imageInfoArray);
                Gson gson = new Gson();
                sentMsg.getMessageData().getCustomData().setData(gson.toJson(customImage, CustomImage.class));
            }

            info.setMessageData(sentMsg.getMessageData());
            break;
        }
    }

    /**
     * Matches any non-null id, including an empty one, and marks only the first match as locally
     * revoked.
     */
    public void markRevoked(String revokedMsgId) {
        for (ChatInfo info : cardData) {
            if (info.getMsgId() != null && info.getMsgId().equals(revokedMsgId)) {
                info.setMsgStatus(MessageStatus.INSTANCE.getMSG_STATUS_LOCAL_REVOKED());
                break;
            }
        }
    }

    /**
     * Marks the first row with a matching non-empty id as failed; the row stays in the list.
     */
    public void markSendFailed(String unSendMsgId) {
        if (cardData.size() > 0) {
            for (ChatInfo info : cardData) {
                if (!TextUtils.isEmpty(info.getMsgId()) && info.getMsgId().equals(unSendMsgId)) {
                    info.setMsgStatus(MessageStatus.INSTANCE.getMSG_STATUS_SEND_FAIL());
                    break;
                }
            }
        }
    }

    @Override
    public void setCardData(List list) {
        cardData = list;
    }

    /**
     * The location is fixed by getCardsLocation at 0, so the value passed in is ignored.
     */
    @Override
    public void setCardsLocation(int i) {

    }

    /**
     * Extras are ignored; getExtras always returns an empty array.
     */
    @Override
    public void setExtras(String... strings) {

    }
}
