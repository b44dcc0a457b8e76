/*
 * Shows a system message as its text followed by an inline icon, and makes a tap on the text view
 * post an event. bindItem casts the item to RmMessage and calls showSystemMessage, which parses an
 * RmSystemMessage and appends a space and an image span. SystemImageGetter builds that span's
 * drawable from the icon decoded once in the constructor. Each bind sets a click listener that
 * sends a RoomEvent through the shared event bus.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import app.event.RoomEvent;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmSystemMessage;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class SystemMessageHolder extends BaseCardItemViewHolder {
    private TextView textView;
    /**
     * Icon decoded from resources once per holder and reused on every bind.
     */
    private Bitmap icon;

    public SystemMessageHolder(final View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(ResourceIds.systemMessageText);
        icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.systemMessageIcon);
    }

    @Override
    public void bindItem(BaseCardAdapter parent, Object item, int position, int type, String[] args) {
        showSystemMessage(parent, (RmMessage) item, position, type, args);
    }

    public void showSystemMessage(BaseCardAdapter parent, RmMessage item, int position, int type, String... args) {
        // A null item leaves the view unchanged.
        if (item != null) {

            try {

                RmSystemMessage systemMessage = RmSystemMessage.parseFrom(item.getData());

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The message text is used as given, with no length cut or styling.
                spannableStringBuilder.append(systemMessage.getMessage());

                Spanned spanText = Html.fromHtml("<img src='a'/>",new SystemImageGetter(itemView.getContext(),icon),null);


                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(spanText);

                textView.setText(spannableStringBuilder);

                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLongClickable(false);
                // Each bind replaces any earlier listener, and the listener covers the whole text
                // view, not just the icon.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWheelChance(v);
                    }
                });

            } catch (Exception e) {
                // A failure here is only printed; the text is not cleared, so the view keeps
                // whatever it showed before.
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts a RoomEvent built from subject id 26 and the name "GetWheelChanceItem".
     */
    private static void openWheelChance(View v) {
        EventBus.getEventBus().sendEvent(RoomEvent.ofSubject(26L, "GetWheelChanceItem"));
    }


    public class SystemImageGetter implements Html.ImageGetter {
        Bitmap icon;
        Context context;

        public SystemImageGetter(Context context,Bitmap icon) {
            this.context = context;
            this.icon = icon;
        }

        @Override
        public Drawable getDrawable(String source) {
            // With a null icon an empty level list without bounds is returned, so no image shows.
            LevelListDrawable d = new LevelListDrawable();

            if (icon != null) {
                d.addLevel(1, 1, new BitmapDrawable(context.getResources(),icon));
                // The bounds are the bitmap's pixel size, not dp.
                d.setBounds(0, 0,  icon.getWidth(),  icon.getHeight());
                d.setLevel(1);

                // Setting the text again makes the view lay out the drawable
                CharSequence charSequence = textView.getText();
                if (!TextUtils.isEmpty(charSequence)) {
                    textView.setText(charSequence);
                }
            }

            return d;
        }
    }
}
