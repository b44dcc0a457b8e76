/*
 * A card for relation notices inside a BaseCardAdapter. getCurrentItemType maps each Relation's
 * message type to one of three row types, and getViewHolderByType inflates the matching layout.
 * The header and any type without a layout get an empty placeholder row. The card answers for the
 * types 31 to 34, keeps no location and no extras, and its rows grow through addRelations.
 */
package app.relation.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.amo.R;
import com.norterix.amo.model.relation.Relation;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import cardholder.PlaceholderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Card of the relation notices, one row per Relation. The row follows the message type, with the
 * subtypes of the relation chat message: 1 an invite, 2 a relation formed between two users, any
 * other a notice with its text and button.
 */
public class RelationCard extends BaseCard {
    private static final int TYPE_INVITE = 31;
    private static final int TYPE_CONTACT = 32;
    private static final int TYPE_NOTICE = 33;
    private static final int TYPE_HEADER = 34;

    /**
     * The constructor and addRelations copy the given relations into this list, while setCardData
     * keeps the given list itself.
     */
    private List<Relation> cardData = new ArrayList<>();

    public RelationCard(List<Relation> relations) {
        cardData.addAll(relations);
    }

    public void addRelations(List<Relation> relations) {
        cardData.addAll(relations);
    }

    @Override
    public int getCurrentItemType(Object data, int position) {
        // Message type 1 gives 31 (invite), 2 gives 32 (contact), and any other value, such as 0
        // or 5, gives 33 (notice).
        switch (((Relation) data).getMessageType()) {
            case 1:
                return TYPE_INVITE;
            case 2:
                return TYPE_CONTACT;
            default:
                return TYPE_NOTICE;
        }
    }

    @Override
    public boolean isTypeHere(int type) {
        // The range 31 to 34 covers the three row types and the header, so the adapter sends all
        // four here.
        return type >= TYPE_INVITE && type <= TYPE_HEADER;
    }

    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case TYPE_INVITE:
                return new RelationInviteHolder(inflater.inflate(R.layout.relation_invite_item, parent, false));
            case TYPE_CONTACT:
                return new RelationContactHolder(inflater.inflate(R.layout.relation_contact_item, parent, false));
            case TYPE_NOTICE:
                return new RelationTimeHolder(inflater.inflate(R.layout.relation_time_item, parent, false));
            default:
                // TYPE_HEADER and any other type get the placeholder row.
                return getDefaultViewHolder(parent);
        }
    }

    @Override
    public int getItemType() {
        // The plain item type is the notice row, matching getItemViewHolder.
        return TYPE_NOTICE;
    }

    @Override
    public int getHeaderType() {
        return TYPE_HEADER;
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
        return getViewHolderByType(parent, TYPE_NOTICE);
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        // The header uses the same placeholder view as unknown types.
        return getDefaultViewHolder(parent);
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_header_layout, parent, false);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public Integer getCardsLocation() {
        // setCardsLocation ignores its argument, so the location is always null.
        return null;
    }

    @Override
    public void setCardsLocation(int cardsLocation) {
    }

    @Override
    public String[] getExtras() {
        // setExtras ignores what it is given, so the extras are always empty.
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {
    }
}
