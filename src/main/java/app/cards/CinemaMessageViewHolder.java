/*
 * Shows a cinema public-screen notice in a chat card. bindItem casts the adapter's item to
 * RmMessage and passes it to bindCinemaMessage. That method parses the payload bytes as
 * RmCinemaPublicScreenMessage and loads its icon URL into the image view, with a placeholder
 * drawable shown until it arrives. It then fills one of two string resources with the user name,
 * choosing the resource by the message type.
 */
package app.cards;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.elrorio.net.message.RmCinemaPublicScreenMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class CinemaMessageViewHolder extends BaseCardItemViewHolder{


    private ImageView icon;
    private TextView messageText;

    public CinemaMessageViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(ResourceIds.cinemaIcon);
        messageText = itemView.findViewById(ResourceIds.messageText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int type, int pos, String... params) {
        // The item must be an RmMessage; any other object throws ClassCastException here.
        bindCinemaMessage(adapter, (RmMessage)item, type, pos, params);
    }


    public void bindCinemaMessage(BaseCardAdapter adapter, RmMessage msg, int type, int pos, String... params){
        // A null message returns without touching the views, so they keep whatever they showed
        // before.
        if(msg != null){
            try{
                Context context = itemView.getContext();
                RmCinemaPublicScreenMessage rm= RmCinemaPublicScreenMessage.parseFrom(msg.getData());
                ImageLoader.loadPlaceholderUrl(itemView.getContext(), rm.getIcon(), DrawableIds.cinemaIconPlaceholder, icon);

                // Escaping stops markup in a user name from being read by Html.fromHtml below, so
                // a name such as "<b>x" appears literally.
                String userName = Html.escapeHtml(rm.getUserName());
                // Only types 1 and 0 set text; any other type leaves the previous text in place.
                if (rm.getType() == 1) {
                    messageText.setText(Html.fromHtml(String.format(context.getString(StringRes.cinemaMessageTypeOne), userName)));
                } else if(rm.getType() == 0){
                    messageText.setText(Html.fromHtml(String.format(context.getString(StringRes.cinemaMessageTypeZero), userName)));
                }

            } catch (InvalidProtocolBufferException e) {
                // Unlike the other cards, a malformed payload is rethrown unchecked instead of
                // clearing the view.
                throw new RuntimeException(e);
            }

        }
    }

}
