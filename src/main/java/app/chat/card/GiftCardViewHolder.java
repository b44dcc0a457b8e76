/*
 * Binds a gift chat message: the ChatInfo's message data is parsed into a gift, whose icon URL is
 * loaded into the image view. Its name and count are joined as the text, so name Rose and count 3
 * give "Rose x3".
 */
package app.chat.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.amo.R;
import com.prilelor.im.model.base.BrilaTia;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.CustomIMBuilder;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * Chat card of a gift message: the gift's icon, then its name and how many were sent ("Rose x3").
 */
public class GiftCardViewHolder extends BaseCardItemViewHolder {
    private final ImageView giftIcon;
    private final TextView giftText;

    public GiftCardViewHolder(View itemView) {
        super(itemView);
        giftIcon = itemView.findViewById(R.id.gift_icon);
        giftText = itemView.findViewById(R.id.gift_text);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
        ChatInfo info = (ChatInfo) item;
        // With no message data, or data that does not parse into a gift, bind returns early, and
        // the views keep whatever they showed before.
        if (info.getMessageData() == null) {
            return;
        }
        BrilaTia gift = CustomIMBuilder.Companion.parseGiftMessage(info.getMessageData());
        if (gift == null) {
            return;
        }
        ImageLoader.loadImage(itemView.getContext(), gift.getGiftIconUrl(), giftIcon);
        // The count is appended as it is, with no check, so a count of 0 shows as "x0".
        giftText.setText(gift.getGiftName() + " x" + gift.getGiftCount());
    }
}
