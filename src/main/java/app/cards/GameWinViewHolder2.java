/*
 * Renders a game-win notice as one line of styled text in a card list and opens the related game
 * when the line is tapped. bindMessage decodes the notice from the message's bytes and builds the
 * line from its text. If the text holds exactly one "H5GAMEKEY" marker, the reward icon from the
 * notice's URL is spliced in where the marker was. A fixed gold icon always ends the line. The two
 * inner ImageGetter classes supply those inline images, and the URL one fills its drawable in
 * later, once the loader delivers the bitmap.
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
import res.R;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.net.message.RmH5GameWinNotice;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 游戏中大奖 文本消息
 */
public class GameWinViewHolder2 extends BaseCardItemViewHolder {

    private TextView messageText;
    /**
     * Decoded once per holder and reused on every bind as the trailing icon, so rebinding never
     * decodes the resource again.
     */
    private Bitmap defaultIcon;

    public GameWinViewHolder2(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.h5_game_message_text);
        defaultIcon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.gold_reward_img);
    }

    @Override
    public void bindItem(BaseCardAdapter baseCardAdapter, Object item, int count, int type, String[] stats) {
        bindMessage(baseCardAdapter, (RmMessage) item, count, type, stats);
    }

    /**
     * A null item leaves the view untouched. A parse or bind failure is printed, and the text and
     * click listener are both cleared, so a recycled holder does not keep the previous notice's
     * content or its tap action.
     */
    public void bindMessage(BaseCardAdapter baseCardAdapter, RmMessage item, int count, int type, String... stats) {
        if (item != null) {
            try {
                // This only switches to right-to-left text. When the check is false, nothing here
                // sets any other direction.
                if (GeneralPreference.isLayoutRtlOrArabic(itemView.getContext())) {
                    messageText.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
                final RmH5GameWinNotice notice = RmH5GameWinNotice.parseFrom(item.getData());
                final String ac = notice.getMessage();
                // Example: "You won H5GAMEKEY coins" splits into ["You won ", " coins"], so the
                // reward icon goes between them. With no marker, or with two, the length is not 2
                // and the whole message is shown unchanged. A message ending in the marker also
                // splits to a single element, because split drops trailing empty strings, so it is
                // shown whole as well.
                final String[] messages = ac.split("H5GAMEKEY");
                Spanned string;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (messages != null && messages.length == 2) {
                    // The one-tag HTML makes fromHtml call the getter once and wrap the returned
                    // drawable in an image span. The "a" source is ignored by both getters.
                    string = Html.fromHtml("<img src='a'/>",
                            new GameWinViewHolder2.UrlImageGetter(this.itemView.getContext(), notice.getRewardIcon()), null);
                    builder.append(messages[0]);
                    builder.append(string);
                    builder.append(" ");
                    builder.append(messages[1]);
                } else {
                    builder.append(notice.getMessage());
                }
                // This runs in both branches, so every line ends with a space and the default
                // icon, whether or not the reward icon was spliced in.
                Spanned beep = Html.fromHtml("<img src='a'/>", new GameWinViewHolder2.BitmapImageGetter(this.itemView.getContext(), defaultIcon), null);
                builder.append(" ");
                builder.append(beep);
                messageText.setText(builder);
                messageText.setMovementMethod(LinkMovementMethod.getInstance());
                messageText.setLongClickable(false);
                // The listener captures this bind's notice, so a tap opens the game of the notice
                // currently shown.
                messageText.setOnClickListener((v) -> onGameWinClick(notice, v));
            } catch (Exception e) {
                e.printStackTrace();
                messageText.setText("");
                messageText.setOnClickListener(null);
            }
        }
    }

    /**
     * Wraps an already decoded bitmap as the level-1 child and sizes the drawable to the bitmap's
     * pixel width and height. With a null bitmap it returns an empty drawable with zero bounds, so
     * the span takes no space.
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
            LevelListDrawable d = new LevelListDrawable();
            if (icon != null) {
                Drawable empty = new BitmapDrawable(context.getResources(), icon);
                d.addLevel(1, 1, empty);
                d.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                d.setLevel(1);
            }
            return d;
        }
    }

    public class UrlImageGetter implements Html.ImageGetter {
        Context context;
        String iconUrl;

        public UrlImageGetter(Context context, String iconUrl) {
            this.context = context;
            this.iconUrl = iconUrl;
        }

        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable d = new LevelListDrawable();
            // The bounds are fixed at a 24dp square before any image exists, so the span reserves
            // its space right away and the text does not reflow when the bitmap arrives. A null
            // URL leaves an empty 24dp gap.
            int len = ScreenUtils.dpToPx(itemView.getContext(), 24f);
            d.setBounds(0, 0, len, len);
            d.setLevel(1);
            if (iconUrl != null) {
                ImageLoader.loadBitmapIntoTarget(itemView.getContext(), iconUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onResourceReady((Bitmap) resource, transition);
                    }

                    public void onResourceReady(Bitmap resource, Transition transition) {
                        if (resource != null) {
                            Drawable emptyWrapper = new BitmapDrawable(context.getResources(), resource);
                            // Adding a child to a LevelListDrawable re-selects the child for the
                            // current level, which was already set to 1, so the bitmap shows at
                            // once. The layout request and invalidate then make the TextView
                            // redraw the span.
                            d.addLevel(1, 1, emptyWrapper);
                            itemView.requestLayout();
                            messageText.invalidate();
                        }
                    }
                });
            }
            return d;
        }
    }

    /**
     * Sends the notice's new game id with the "gametext" tag as a room event on the shared bus. No
     * view state is used, which is why the method can be static.
     */
    private static void onGameWinClick(RmH5GameWinNotice notice, View v) {
        //进中大奖，点击展开游戏
        EventBus.getEventBus().sendEvent(RoomEvent.ofMessage(notice.getNewGameId(), "gametext"));
    }
}
