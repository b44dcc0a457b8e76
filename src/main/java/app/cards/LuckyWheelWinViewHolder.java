/*
 * Renders a lucky wheel win notice as one line that mixes localized strings, the winner's name,
 * the amounts and two inline icons, and makes the line tappable to post a join-wheel event. The
 * two icon bitmaps are decoded once per holder. On each bind they are turned into inline drawables
 * by passing a single img tag and an HtmlImageGetter to Html.fromHtml.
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

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import app.event.RoomEvent;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.net.message.RmLuckyWheelWinNotice;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class LuckyWheelWinViewHolder extends BaseCardItemViewHolder {
    private TextView messageView;
    private Bitmap leftIconBitmap;
    private Bitmap rightIconBitmap;

    /**
     * Decodes both icon bitmaps once here, so each bind only wraps them and does not decode again.
     */
    public LuckyWheelWinViewHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(ResourceIds.lucky_message);
        leftIconBitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.ic_lucky_wheel_blue);
        rightIconBitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.ic_diamond);
    }


    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int size, String[] payloads) {
        RmMessage m = (RmMessage) item;
        bindWinNotice(adapter, m, position, size, payloads);
    }

    /**
     * A null message returns early and keeps the previous text. A parse or formatting failure
     * clears the text, but the old click listener stays.
     */
    public void bindWinNotice(BaseCardAdapter adapter, RmMessage m, int position, int size, String... payloads) {
        if (m == null) {
            return;
        }
        RmLuckyWheelWinNotice wheelWin;
        try {
            wheelWin = RmLuckyWheelWinNotice.parseFrom(m.getData());
            SpannableStringBuilder msg = new SpannableStringBuilder();
            // A count above 1 shows the total money after diamond_won and formats
            // lucky_win_message with the count; for example, 3 is passed as "3". A single win
            // shows the reward name and money, followed by lucky_call_pk.
            if (wheelWin.getCount() > 1) {
                msg.append(itemView.getContext().getString(StringRes.lucky_win) + " " + wheelWin.getFromUser().getName() + " " + itemView.getContext().getString(StringRes.diamond_won) + wheelWin.getTotalMoney());
            } else {
                msg.append(itemView.getContext().getString(StringRes.lucky_win) + " " + wheelWin.getFromUser().getName() + " " + itemView.getContext().getString(StringRes.dollars_won) + " " + wheelWin.getRewardName() + "(" + wheelWin.getMoney());
            }
            // The img source "a" is never read, because the getter always returns the bitmap it
            // was built with. Here that is the diamond icon placed after the amount.
            Spanned rightSpan = Html.fromHtml("<img src='a'/>", new HtmlImageGetter(itemView.getContext(), rightIconBitmap), null);

            msg.append(rightSpan);
            if (wheelWin.getCount() > 1) {
                msg.append(String.format(itemView.getContext().getString(StringRes.lucky_win_message), wheelWin.getCount() + ""));
            } else {
                msg.append(itemView.getContext().getString(StringRes.lucky_call_pk));
            }
            Spanned leftSpan = Html.fromHtml("<img src='a'/>", new HtmlImageGetter(itemView.getContext(), leftIconBitmap), null);
            msg.append(" ").append(leftSpan);
            messageView.setText(msg);
            // LinkMovementMethod lets the TextView dispatch taps to clickable spans. The whole
            // line's tap is handled by the click listener below.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setLongClickable(false);
            messageView.setOnClickListener(v -> {
                joinWheel(v);
            });
        } catch (Exception e) {
            e.printStackTrace();
            messageView.setText("");
        }
    }

    private static void joinWheel(View v) {
        // Posts a subject event with id 26 and the name "JoinWheelItem" on the shared event bus.
        EventBus.getEventBus().sendEvent(RoomEvent.ofSubject(26L, "JoinWheelItem"));
    }

    /**
     * Ignores the source string and wraps its bitmap in a LevelListDrawable set to level 1, with
     * bounds equal to the bitmap's pixel size, such as 0,0,48,48 for a 48x48 icon. A null bitmap
     * yields an empty drawable with no bounds.
     */
    public class HtmlImageGetter implements Html.ImageGetter {
        Context context;
        Bitmap bitmap;

        public HtmlImageGetter(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable d = new LevelListDrawable();
            if (bitmap != null) {
                d.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                int width = bitmap.getWidth();
                d.setBounds(0, 0, width, bitmap.getHeight());
                d.setLevel(1);
            }
            return d;
        }
    }
}
