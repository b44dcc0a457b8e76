/*
 * Renders a treasure message as a clickable, colored user name, a localized prefix, an inline
 * reward icon and a localized suffix. bindItem casts the item to RmMessage and calls
 * showTreasureMessage, which parses an RmTreasureMessage and builds the text.
 * RewardIconImageGetter returns an empty 24dp placeholder at once, fills it when the image loader
 * delivers the reward icon, and then sets the text again.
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

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmTreasureMessage;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class TreasureMessageHolder extends BaseCardItemViewHolder {
    /**
     * Text view, found once per holder and reused on every bind.
     */
    private TextView textView;

    public TreasureMessageHolder(final View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(ResourceIds.chatMessageText);
    }

    @Override
    public void bindItem(BaseCardAdapter parent, Object item, int position, int type, String[] args) {
        // A non-RmMessage item throws ClassCastException here, outside showTreasureMessage's try
        // block.
        showTreasureMessage(parent, (RmMessage) item, position, type, args);
    }

    /**
     * The text is assembled in one builder and set only at the end, so a failure partway clears
     * the view and never leaves half a message.
     */
    public void showTreasureMessage(BaseCardAdapter parent, RmMessage item, int position, int type, String... args) {
        // A null item or a parse failure throws inside this try. It is printed, and the text is
        // cleared.
        try {

            final RmTreasureMessage rmTreasureMessage = RmTreasureMessage.parseFrom(item.getData());

            String name = rmTreasureMessage.getUser().getName();

            SpannableStringBuilder userName = new SpannableStringBuilder();

            // Long names are cut to 13 characters
            if (name.length() > 13) {
                // For example, a 20-character name becomes its first 13 characters plus "...", 16
                // characters in all.
                userName.append(name, 0, 13);
                userName.append("...");
            } else {
                userName.append(name, 0, name.length());
            }

            // Span setup is guarded on its own, so a styling failure still leaves the plain name
            // in the message.
            try {
                userName.setSpan(
                        new LinkTextSpan() {
                            @Override
                            public void onClick(View textView) {
                                // Clicking requests info for the uid captured in this bind, tagged
                                // "chat_item".
                                GameMessageUtils.sendGetUserInfo(rmTreasureMessage.getUser().getUid(), "chat_item");
                                LogUtils2.disableHighlight(textView);
                            }
                        }, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                userName.setSpan(new ForegroundColorSpan(0xFFFFB53C), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SpannableStringBuilder spa = new SpannableStringBuilder();

            spa.append(userName);
            // The prefix gets a space on each side so it stays apart from the name and the icon.
            spa.append(" " + itemView.getContext().getString(StringRes.treasurePrefix) + " ");


            // The getter ignores the src value; the icon comes from the payload's reward icon URL.
            spa.append(Html.fromHtml("<img src='a'/>", new RewardIconImageGetter(itemView.getContext(),rmTreasureMessage.getRewardIcon()), null));

            // The suffix gets a leading space only.
            spa.append(" " + itemView.getContext().getString(StringRes.treasureSuffix));

            textView.setText(spa);

            // Taps on the name span reach its onClick only with this movement method set.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
            textView.setText("");
        }
    }

    /**
     * This is an inner class so the load callback can reach itemView and textView.
     */
    public class RewardIconImageGetter implements Html.ImageGetter {

        Context context;
        String url;

        public RewardIconImageGetter(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public Drawable getDrawable(String source) {

            // There is no child for level 1 yet, so nothing is drawn while the bounds hold a 24dp
            // slot in the line.
            LevelListDrawable d = new LevelListDrawable();

            final int size = ScreenUtils.dpToPx(itemView.getContext(), 24);

            d.setBounds(0, 0, size, size);
            d.setLevel(1);


            // A null URL leaves a blank 24dp gap.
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
