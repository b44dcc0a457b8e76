/*
 * Renders a gift chat message as one line of styled text in the card's text view. bindItem casts
 * the item to RmMessage and hands it to showGiftMessage, which parses the payload into an
 * RmGiftMessage and joins the sender name, a localized verb, the receiver name, an inline gift
 * icon and a count. Both names are shortened, colored and made clickable to request that user's
 * info. The icon comes from GiftIconImageGetter, which returns an empty 24dp placeholder at once,
 * fills it when the image loader delivers the bitmap, and then sets the text again.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.RmGiftMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class GiftMessageHolder extends BaseCardItemViewHolder {
    /**
     * Message text view, looked up once per holder and reused on every bind.
     */
    private TextView textView;

    public GiftMessageHolder(final View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(ResourceIds.chatMessageText);
    }

    @Override
    public void bindItem(BaseCardAdapter parent, Object item, int position, int type, String[] args) {
        // An item that is not an RmMessage throws ClassCastException here, before
        // showGiftMessage's try block can catch it.
        showGiftMessage(parent, (RmMessage) item, position, type, args);
    }

    /**
     * All pieces go into one builder that is set on the view only at the end, so the view never
     * shows half a message.
     */
    public void showGiftMessage(BaseCardAdapter parent, RmMessage item, int position, int type, String... args) {
        // A null item or a parse failure throws inside this try. It is printed, and the text is
        // cleared.
        try {

            final RmGiftMessage rmGiftMessage = RmGiftMessage.parseFrom(item.getData());
            String name = rmGiftMessage.getFromUser().getName();

            SpannableStringBuilder userName = new SpannableStringBuilder();

            // Long names are cut to 13 characters
            if (name.length() > 13) {
                // For example, a 20-character name keeps characters 0 to 12 and gains "...",
                // giving 16 characters, while a name of exactly 13 stays whole.
                userName.append(name, 0, 13);
                userName.append("...");
            } else {
                userName.append(name, 0, name.length());
            }

            // Span setup is guarded on its own, so a styling failure still leaves the plain name
            // in the message while the rest of the text is built.
            try {
                userName.setSpan(
                        new LinkTextSpan() {
                            @Override
                            public void onClick(View textView) {
                                // Clicking sends a user-info request for the sender's uid, tagged
                                // "chat_item"; the uid comes from the message parsed in this bind.
                                GameMessageUtils.sendGetUserInfo(rmGiftMessage.getFromUser().getUid(), "chat_item");
                                LogUtils2.disableHighlight(textView);
                            }
                        }, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                userName.setSpan(new ForegroundColorSpan(0xFFFE8B59), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SpannableStringBuilder spa = new SpannableStringBuilder();

            spa.append(userName);
            // The localized verb gets a space on each side so it does not touch either name.
            spa.append(" " + itemView.getContext().getString(StringRes.giftSentTo) + " ");

            String toName = rmGiftMessage.getToUser().getName();
            SpannableStringBuilder toUserName = new SpannableStringBuilder();

            // This is the same 13-character cut as the sender; for example, a 15-character
            // receiver name becomes its first 13 characters plus "...".
            if (toName.length() > 13) {
                toUserName.append(toName, 0, 13);
                toUserName.append("...");
            } else {
                toUserName.append(toName, 0, toName.length());
            }

            try {
                toUserName.setSpan(
                        new LinkTextSpan() {
                            @Override
                            public void onClick(View textView) {
                                GameMessageUtils.sendGetUserInfo(rmGiftMessage.getToUser().getUid(), "chat_item");
                                LogUtils2.disableHighlight(textView);
                            }
                        }, 0, toUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                toUserName.setSpan(new ForegroundColorSpan(0xFFFE8B59), 0, toUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            spa.append(toUserName);
            spa.append(" ");


            // fromHtml calls the getter once for the img tag and returns a span holding its
            // drawable; the getter ignores the src value and loads the gift's icon URL instead.
            spa.append(Html.fromHtml("<img src='a'/>", new GiftIconImageGetter(itemView.getContext(),rmGiftMessage.getNtGiftGive().getIcon()), null));

            // For example, a count of 3 appends " x 3" after the icon.
            spa.append(" x " + rmGiftMessage.getNtGiftGive().getCount());

            textView.setText(spa);

            // Taps on the name spans reach their onClick handlers only with this movement method
            // set.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
            textView.setText("");
        }
    }

    /**
     * This is an inner class so the load callback can reach the holder's itemView and textView
     * when the image arrives.
     */
    public class GiftIconImageGetter implements Html.ImageGetter {

        Context context;
        String url;

        public GiftIconImageGetter(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public Drawable getDrawable(String source) {

            // The level list has no child for level 1 yet, so it draws nothing until the loaded
            // bitmap is added; the bounds set now reserve a 24dp square in the line.
            LevelListDrawable d = new LevelListDrawable();

            final int size = ScreenUtils.dpToPx(itemView.getContext(), 24);

            d.setBounds(0, 0, size, size);
            d.setLevel(1);


            // With a null URL the empty placeholder stays, which leaves a blank 24dp gap.
            if (url != null) {


                ImageLoader.loadBitmapIntoTarget(itemView.getContext(), url, new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                            // The level is already 1, so the bitmap added for the range 1..1
                            // becomes the drawn child.
                            d.addLevel(1, 1, bitmapDrawable);
                            // Setting the text again makes the view lay out the loaded icon
                            CharSequence charSequence = textView.getText();
                            if (!TextUtils.isEmpty(charSequence)) {
                                textView.setText(charSequence);
                            }
                        }
                    }
                });

            }

            return d;
        }
    }

}
