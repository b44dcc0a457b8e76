/*
 * Base for card row holders that also bind an RmMessage; each subclass supplies its own
 * bindMessage.
 */
package app.cards;

import android.view.View;

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public abstract class BaseMessageHolder extends BaseCardItemViewHolder {

    public BaseMessageHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindMessage(RmMessage item);
}
