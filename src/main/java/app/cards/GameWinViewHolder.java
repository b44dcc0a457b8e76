/*
 * Shows a game-win notice whose text has the word "diamonds" replaced by an inline icon, with a
 * second icon appended at the end. Both bitmaps are decoded once in the constructor and reused on
 * every bind. BitmapImageGetter turns a bitmap into the drawable that Html.fromHtml places for an
 * img tag. Tapping the text posts a RoomEvent on the shared event bus. Any exception during
 * binding blanks the text and removes the click listener.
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
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.event.RoomEvent;
import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.net.message.RmGameWinNotice;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class GameWinViewHolder extends BaseCardItemViewHolder{

    private TextView messageView;
    private Bitmap trailingIcon;
    private Bitmap inlineIcon;

    public GameWinViewHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(ResourceIds.gameWinText);
        // Decoding happens once per holder, not per bind. If decoding yields null, the getter
        // below returns an empty drawable instead of failing.
        trailingIcon = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.gameWinTrailingIcon);
        inlineIcon  = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.diamondIcon);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int type, int pos, String... params) {
        bindGameWinNotice(adapter, (RmMessage)item, type, pos, params);
    }

    public void bindGameWinNotice(BaseCardAdapter adapter, RmMessage msg,  int type, int pos, String... params){
        if(msg == null){
            return;
        }

        try{
            RmGameWinNotice rp = RmGameWinNotice.parseFrom(msg.getData());
            // The word "diamonds" is replaced by the inline icon
            String[] texts = rp.getMessage().split("diamonds");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The icon is inserted only when splitting gives exactly two parts. For example, "You
            // won 50 diamonds today" gives ["You won 50 ", " today"]. A message with no match, two
            // matches, or ending in "diamonds" (split drops trailing empty strings) is shown
            // unchanged with no inline icon.
            if(texts != null && texts.length == 2){
                // The src value is ignored by the getter; the tag only makes fromHtml call the
                // getter once and emit a single image span.
                Spanned span = Html.fromHtml("<img src='a'/>", new BitmapImageGetter(itemView.getContext(), inlineIcon), null);
                builder.append(texts[0]);
                builder.append(span);
                builder.append(" ");
                builder.append(texts[1]);
            }else{
                builder.append(rp.getMessage());
            }

            // The trailing icon is appended on every successful bind, whether or not the inline
            // icon was inserted.
            Spanned span = Html.fromHtml("<img src='a'/>", new BitmapImageGetter(itemView.getContext(), trailingIcon), null);
            builder.append(" ");
            builder.append(span);

            messageView.setText(builder);
            // The movement method lets spans in the text react to touch, and long clicks on the
            // text are turned off.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setLongClickable(false);
            messageView.setOnClickListener(view -> {onGameWinClick(rp, view);});
        } catch (Exception e) {
            e.printStackTrace();
            messageView.setText("");
            messageView.setOnClickListener(null);
        }
    }

    private static void onGameWinClick(RmGameWinNotice rm, View v){
        // Both branches send subject code 25; only the subject string differs, depending on the
        // notice's Malacca flag.
        if(rm.getMalacca()) {
            RoomEvent event = RoomEvent.ofSubject(25L, "Malacca_JoinBelraToItem");
            EventBus.getEventBus().sendEvent(event);
        }else{
            RoomEvent event = RoomEvent.ofSubject(25L, "JoinBelraToItem");
            EventBus.getEventBus().sendEvent(event);
        }
    }


    /**
     * Wraps the bitmap as level 1 of a LevelListDrawable and selects that level so it draws. The
     * bounds equal the bitmap's pixel size. With a null bitmap, it returns an empty drawable with
     * zero bounds, so the img tag takes no visible space.
     */
    public class BitmapImageGetter implements Html.ImageGetter {
        Context context;
        Bitmap icon;
        public BitmapImageGetter(Context context, Bitmap icon) {
            this.context = context;
            this.icon = icon;
        }
        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable drawable = new LevelListDrawable();
            if(icon != null) {
                BitmapDrawable bm = new BitmapDrawable(context.getResources(), icon);
                drawable.addLevel(1, 1, bm);
                drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                drawable.setLevel(1);
            }
            return drawable;
        }
    }
}
