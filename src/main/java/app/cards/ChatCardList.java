/*
 * Supplies the chat list card: it holds the message list and maps each row's message type number
 * to a layout and a view holder. The list starts with one header message, and getCurrentItemType
 * reports the header type for position 0 and the message's own type number everywhere else.
 * getViewHolderByType sends the header type to getHeaderViewHolder and types listed in
 * CodeTables.codes to createViewHolder, and returns null for the rest; isTypeHere applies the same
 * test without building anything. A single LayoutInflater, made on first use from a parent's
 * context, is shared by the methods that build holders.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ResourceIds2;

import app.codes.CodeTables;

import cardholder.PlaceholderViewHolder;

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatCardList extends BaseCard {
    /**
     * Value reported by getCardsLocation; nothing in this class changes it after construction.
     */
    private int cardsLocation= 1;
    /**
     * Created lazily from the context of the first parent passed to createViewHolder,
     * getHeaderViewHolder or getDefaultViewHolder, then reused for every later inflation.
     */
    private LayoutInflater inflater;
    /**
     * Backing list returned by getCardData; the constructor seeds it with the header message so
     * that index 0 lines up with the header row reported by getCurrentItemType.
     */
    List cardData =new ArrayList<>();

    public ChatCardList() {
        // Builds the EMPTY_HEADER message placed at index 0; its channel id comes from the current
        // room's IM channel when UserManager2 has a current room.
        RmMessage wrappedMsg = RmMessage.newBuilder()
                .setChannelId(UserManager2.getInstance().getCurrentRoom()!=null?UserManager2.getInstance().getCurrentRoom().getImChannel():"")
                .setType(RmMessageType.EMPTY_HEADER).build();
        cardData.add(wrappedMsg);
    }

    /**
     * Maps a message type number to its layout and holder, inflating with attachToRoot false so
     * the row comes back unattached for the list to add. Several types share one layout but get
     * different holders: 6 and 7 both use systemMessageItem, 145, 146 and 147 use
     * noticeBannerItem, 149, 153 and 154 use pkNoticeItem, and 118 and 136 use luckyBoxItem. For
     * example, 133 gives a DiceItemViewHolder on diceItem and 140 a GiftMessageViewHolder on
     * giftMessageItem2.
     */
    public BaseCardItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        BaseCardItemViewHolder holder;
        View rootView;
        switch (viewType) {
            case 0:
                rootView = inflater.inflate(ResourceIds2.textMessageItem, parent, false);
                holder = new TextMessageViewHolder(rootView);
                break;
            case 1:
                rootView = inflater.inflate(ResourceIds2.giftMessageItem, parent, false);
                holder = new GiftMessageHolder(rootView);
                break;
            case 2:
                rootView = inflater.inflate(ResourceIds2.chatMessageItem, parent, false);
                holder = new ChatMessageViewHolder(rootView);
                break;
            case 3:
                rootView = inflater.inflate(ResourceIds2.imageMessageItem, parent, false);
                holder = new ImageMessageViewHolder(rootView);
                break;
            case 4:
                rootView = inflater.inflate(ResourceIds2.welcomeMessageItem, parent, false);
                holder = new WelcomeMessageViewHolder(rootView);
                break;
            case 5:
                rootView = inflater.inflate(ResourceIds2.gameWinItem, parent, false);
                holder = new GameWinViewHolder(rootView);
                break;
            case 6:
                rootView = inflater.inflate(ResourceIds2.systemMessageItem, parent, false);
                holder = new SystemMessageViewHolder(rootView);
                break;
            case 7:
                rootView = inflater.inflate(ResourceIds2.systemMessageItem, parent, false);
                holder = new SystemMessageHolder(rootView);
                break;
            case 8:
                rootView = inflater.inflate(ResourceIds2.chatMessageItem2, parent, false);
                holder = new ChatMessageViewHolder2(rootView);
                break;
            case 9:
                rootView = inflater.inflate(ResourceIds2.rewardPointItem, parent, false);
                holder = new RewardPointViewHolder(rootView);
                break;
            case 10:
                rootView = inflater.inflate(ResourceIds2.systemNoticeItem, parent, false);
                holder = new SystemNoticeViewHolder(rootView);
                break;
            case 12:
                rootView = inflater.inflate(ResourceIds2.partyActivityItem, parent, false);
                holder = new PartyActivityViewHolder(rootView);
                break;
            case 13:
                rootView = inflater.inflate(ResourceIds2.treasureMessageItem, parent, false);
                holder = new TreasureMessageHolder(rootView);
                break;
            case 103:
                rootView = inflater.inflate(ResourceIds2.groupUpdateItem, parent, false);
                holder = new GroupUpdateViewHolder(rootView);
                break;
            case 118:
                rootView = inflater.inflate(ResourceIds2.luckyBoxItem, parent, false);
                holder = new LuckyBoxHolder(rootView);
                break;
            case 127:
                rootView = inflater.inflate(ResourceIds2.gameWinItem2, parent, false);
                holder = new GameWinViewHolder2(rootView);
                break;
            case 128:
                rootView = inflater.inflate(ResourceIds2.luckyNumberItem, parent, false);
                holder = new LuckyNumberViewHolder(rootView);
                break;
            case 130:
                rootView = inflater.inflate(ResourceIds2.h5ActivityItem, parent, false);
                holder = new H5ActivityViewHolder(rootView);
                break;
            case 131:
                rootView = inflater.inflate(ResourceIds2.rewardMessageItem, parent, false);
                holder = new RewardMessageHolder(rootView);
                break;
            case 132:
                rootView = inflater.inflate(ResourceIds2.textBubbleItem, parent, false);
                holder = new TextBubbleViewHolder(rootView);
                break;
            case 133:
                rootView = inflater.inflate(ResourceIds2.diceItem, parent, false);
                holder = new DiceItemViewHolder(rootView);
                break;
            case 134:
                rootView = inflater.inflate(ResourceIds2.specialAttentionInviteItem, parent, false);
                holder = new SpecialAttentionInviteViewHolder(rootView);
                break;
            case 135:
                rootView = inflater.inflate(ResourceIds2.specialAttentionUserItem, parent, false);
                holder = new SpecialAttentionUserViewHolder(rootView);
                break;
            case 136:
                rootView = inflater.inflate(ResourceIds2.luckyBoxItem, parent, false);
                holder = new LuckyBoxViewHolder(rootView);
                break;
            case 137:
                rootView = inflater.inflate(ResourceIds2.giftItem, parent, false);
                holder = new GiftViewHolder(rootView);
                break;
            case 138:
                rootView = inflater.inflate(ResourceIds2.relationTextItem, parent, false);
                holder = new RelationTextViewHolder(rootView);
                break;
            case 139:
                rootView = inflater.inflate(ResourceIds2.guideItem, parent, false);
                holder = new GuideViewHolder(rootView);
                break;
            case 140:
                rootView = inflater.inflate(ResourceIds2.giftMessageItem2, parent, false);
                holder = new GiftMessageViewHolder(rootView);
                break;
            case 141:
                rootView = inflater.inflate(ResourceIds2.gameNoticeItem, parent, false);
                holder = new GameNoticeViewHolder(rootView);
                break;
            case 145:
                rootView = inflater.inflate(ResourceIds2.noticeBannerItem, parent, false);
                holder = new GameNoticeViewHolder2(rootView);
                break;
            case 146:
                rootView = inflater.inflate(ResourceIds2.noticeBannerItem, parent, false);
                holder = new GameNoticeHolder(rootView);
                break;
            case 147:
                rootView = inflater.inflate(ResourceIds2.noticeBannerItem, parent, false);
                holder = new WheelBoxRewardViewHolder(rootView);
                break;
            case 149:
                rootView = inflater.inflate(ResourceIds2.pkNoticeItem, parent, false);
                holder = new PkNoticeViewHolder(rootView);
                break;
            case 151:
                rootView = inflater.inflate(ResourceIds2.luckyGiftItem, parent, false);
                holder = new LuckyGiftViewHolder(rootView);
                break;
            case 153:
                rootView = inflater.inflate(ResourceIds2.pkNoticeItem, parent, false);
                holder = new PkNewNoticeViewHolder(rootView);
                break;
            case 154:
                rootView = inflater.inflate(ResourceIds2.pkNoticeItem, parent, false);
                holder = new PkScreenViewHolder(rootView);
                break;
            case 156:
                rootView = inflater.inflate(ResourceIds2.cinemaMessageItem, parent, false);
                holder = new CinemaMessageViewHolder(rootView);
                break;
            // Reached for any number without a case above, such as 11, so this method always
            // returns a holder, here a PlaceholderViewHolder on placeholderItem.
            default:
                rootView = inflater.inflate(ResourceIds2.placeholderItem, parent, false);
                holder = new PlaceholderViewHolder(rootView);
        }
        return holder;
    }

    /**
     * Reports no extras for this card.
     */
    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {

    }

    /**
     * Returns the list field itself, so callers that add messages to it change what this card
     * shows.
     */
    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public void setCardData(List cardData) {

    }

    /**
     * Position 0 maps to the header type whatever the item is; every other item is cast to
     * RmMessage and its type's enum number becomes the view type, e.g. a message whose type number
     * is 140 yields 140.
     */
    @Override
    public int getCurrentItemType(Object item, int position) {
        // return header type here
        if (position == 0) {
            return getHeaderType();
        }
        return ((RmMessage) item).getType().getNumber();
    }

    @Override
    public Integer getCardsLocation() {
        return cardsLocation;
    }

    @Override
    public void setCardsLocation(int cardsLocation) {

    }

    /**
     * Reports -1, the same value getHeaderType returns.
     */
    @Override
    public int getItemType() {
        return -1;
    }

    /**
     * Builds the header row from the placeholder layout; this serves view type -1, which
     * getCurrentItemType assigns to position 0.
     */
    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View rootView =  inflater.inflate(ResourceIds2.placeholderItem, parent, false);
        return new PlaceholderViewHolder(rootView);
    }

    /**
     * Returns null, so no generic item holder comes from this card.
     */
    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getHeaderType() {
        return -1;
    }

    /**
     * The header check comes first, so -1 never reaches createViewHolder. A type absent from
     * CodeTables.codes returns null here even though createViewHolder on its own would map it to a
     * placeholder.
     */
    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int itemType) {
        if (itemType == getHeaderType()) {
            return getHeaderViewHolder(parent);
        }
        if (isKnownType(itemType)) {
            return createViewHolder(parent, itemType);
        }
        return null;
    }

    /**
     * Linear scan of CodeTables.codes; a type counts as known only if it appears in that table,
     * regardless of which cases createViewHolder handles.
     */
    private boolean isKnownType(int itemType) {
        for (int type: CodeTables.codes) {
            if (itemType == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Inflates defaultItem with no parent view, so no parent supplies layout params for the
        // root.
        View rootView =  inflater.inflate( ResourceIds2.defaultItem, null);
        return new PlaceholderViewHolder(rootView);
    }

    /**
     * Uses the same test as getViewHolderByType; since both header and known types always produce
     * a holder, this is true exactly when that method returns non-null.
     */
    @Override
    public boolean isTypeHere(int itemType) {
        return itemType == getHeaderType() || isKnownType(itemType);
    }

}
