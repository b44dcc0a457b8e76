/*
 * Renders a reward message as clickable styled text, in one of two layouts chosen by the payload's
 * admin flag. bindItem casts the item and calls showRewardMessage, which parses an
 * RmNewHeaderReward and builds a colored, clickable user name and an inline icon loaded from the
 * payload's URL. It then fills one of two localized format strings with these and the minute
 * value. In the admin layout an extra invite icon, decoded once in the constructor, is appended,
 * and tapping it sends a position invite and shows a toast; otherwise the admin's name is added as
 * a second clickable name. The image getters wrap bitmaps in ScaledBitmapDrawable, which draws
 * them shifted down by a dp offset, after resizing them with scaleBitmap.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmNewHeaderReward;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class RewardMessageHolder extends BaseCardItemViewHolder {
    /**
     * Text view, looked up once per holder and reused across binds.
     */
    private TextView textView;
    /**
     * Invite icon bitmap, decoded once when the holder is created and passed to BitmapImageGetter
     * on every admin bind.
     */
    private Bitmap icon;

    public RewardMessageHolder(final View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(ResourceIds.rewardMessageText);
        icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.inviteIcon);

    }

    /**
     * All text is built first and set at the end, so a failure partway leaves cleared text and
     * never half a message.
     */
    public void showRewardMessage(BaseCardAdapter parent, RmMessage item, int position, int type, String... args) {
        // A null item leaves the view's previous text untouched.
        if (item != null) {

            try {

                Context context = itemView.getContext();

                // Any failure while parsing or building the text is printed, and the text is
                // cleared.
                final RmNewHeaderReward headerReward = RmNewHeaderReward.parseFrom(item.getData());

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                SpannableStringBuilder userName = new SpannableStringBuilder();
                // The name is used whole here, with no length cut.
                userName.append(headerReward.getName());
                // Span setup has no separate guard here: a failure reaches the outer catch and
                // clears the whole text.
                userName.setSpan(
                        new LinkTextSpan() {
                            @Override
                            public void onClick(View textView) {
                                // Clicking asks for the rewarded user's info, using the uid
                                // captured in this bind.
                                GameMessageUtils.sendGetUserInfo(headerReward.getUid(), "chat_item");
                                LogUtils2.disableHighlight(textView);
                            }
                        }, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                userName.setSpan(new ForegroundColorSpan(0xFFFFB53C), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                // fromHtml calls UrlImageGetter once for the img tag; the getter ignores the src
                // value and loads the icon from the payload URL.
                Spanned giftIcon = Html.fromHtml("<img src='a'/>", new UrlImageGetter(itemView.getContext(),headerReward.getUrl()), null);

                // The admin flag chooses both the format string and whether the second element is
                // an icon or the admin's name.
                if (headerReward.getIsAdmin()) {

                    String first_charge_reward = context.getString(StringRes.adminRewardFormat);
                    // The admin format gets three values in this order: the user name, the minutes
                    // and the gift icon.
                    spannableStringBuilder.append(
                            SpannableTextUtils.format(first_charge_reward,
                                    userName,
                                    headerReward.getMinute(),
                                    giftIcon));

                    // The invite icon goes through BitmapImageGetter with size 2, so it is drawn
                    // 2dp lower.
                    SpannableStringBuilder admin_name = (SpannableStringBuilder) Html.fromHtml("<img src='a'/>", new BitmapImageGetter(itemView.getContext(), icon,2), null);

                    // Tapping the icon invites the user to a position
                    admin_name.setSpan(
                            new LinkTextSpan() {
                                @Override
                                public void onClick(View textView) {
                                    if (headerReward.getIsAdmin()){
                                        // Sends the invite for the rewarded user's uid, with
                                        // GameMessageUtils.unsetIndex as the position and tagged
                                        // "new_user_chat".
                                        GameMessageUtils.sendInviteToPosition(headerReward.getUid(), GameMessageUtils.unsetIndex, "new_user_chat");
                                        // The toast text is inviteHintFormat with the rewarded
                                        // user's name filled in by String.format.
                                        String hintInvite = String.format(textView.getContext().getString(StringRes.inviteHintFormat), headerReward.getName());
                                        ToastUtils.showShort(textView.getContext(), hintInvite);
                                    }

                                }
                            }, 0, admin_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Two spaces separate the formatted text from the invite icon.
                    spannableStringBuilder.append("  ");
                    spannableStringBuilder.append(admin_name);
                } else {
                    String charge_reward = context.getString(StringRes.rewardFormat);

                    SpannableStringBuilder admin_name = new SpannableStringBuilder();
                    admin_name.append(headerReward.getAdminName());
                    admin_name.setSpan(
                            new LinkTextSpan() {
                                @Override
                                public void onClick(View textView) {
                                    // Clicking requests the admin's info by adminUid, not by the
                                    // rewarded user's uid.
                                    GameMessageUtils.sendGetUserInfo(headerReward.getAdminUid(), "chat_item");
                                    LogUtils2.disableHighlight(textView);
                                }
                            }, 0, admin_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    admin_name.setSpan(new ForegroundColorSpan(0xFFFFB53C), 0, admin_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The non-admin format gets four values in this order: the user name, the
                    // minutes, the admin name and the gift icon.
                    spannableStringBuilder.append(
                            SpannableTextUtils.format(charge_reward,
                                    userName,
                                    headerReward.getMinute(),
                                    admin_name,
                                    giftIcon));
                }

                textView.setText(spannableStringBuilder);

                // Taps on the name and icon spans reach their onClick handlers only with this
                // movement method set.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLongClickable(false);

            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }

        }
    }

    @Override
    public void bindItem(BaseCardAdapter parent, Object item, int position, int type, String[] args) {
        showRewardMessage(parent, (RmMessage) item, position, type, args);
    }

    /**
     * Resizes the bitmap to newWidth by newHeight with a filtered matrix scale; for example, a
     * 36×36 bitmap scaled to 18×18 gives factors of 0.5 and 0.5, and passing the bitmap's own size
     * gives factors of 1.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight){
        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * This is an inner class so the load callback can reach itemView, textView and scaleBitmap.
     */
    public class UrlImageGetter implements Html.ImageGetter {

        Context context;
        String url;

        public UrlImageGetter(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public Drawable getDrawable(String source) {

            // The empty level list reserves an 18dp square at once and shows nothing until the
            // bitmap arrives.
            LevelListDrawable d = new LevelListDrawable();

            final int size = ScreenUtils.dpToPx(itemView.getContext(), 18);

            d.setBounds(0, 0, size, size);
            d.setLevel(1);


            // A null URL leaves the blank 18dp placeholder.
            if (url != null) {


                ImageLoader.loadBitmapIntoTarget(itemView.getContext(), url, new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            // The bitmap is scaled to the same 18dp square as the bounds, and
                            // ScaledBitmapDrawable(1) draws it 1dp lower.
                            ScaledBitmapDrawable drawable = new ScaledBitmapDrawable(1);
                            drawable.setBitmap(scaleBitmap(bitmap, size, size));
                            // The level is already 1, so this child becomes the one drawn.
                            d.addLevel(1, 1, drawable);
                            // Layout and redraw are requested so the view shows the new child
                            // without its text being set again.
                            itemView.requestLayout();
                            textView.invalidate();
                        }
                    }
                });

            }

            return d;
        }
    }

    /**
     * Wraps a bitmap that is already loaded, so the drawable is complete when fromHtml returns.
     */
    public class BitmapImageGetter implements Html.ImageGetter {

        Context context;
        Bitmap bitmap;
        int size;
        public BitmapImageGetter(Context context,  Bitmap bitmap,int size) {
            this.context = context;
            this.bitmap = bitmap;
            this.size = size;
        }

        @Override
        public Drawable getDrawable(String source) {

            LevelListDrawable d = new LevelListDrawable();

            d.setLevel(1);


            // With a null bitmap the level list is returned empty and without bounds.
            if (bitmap != null) {

                ScaledBitmapDrawable drawable = new ScaledBitmapDrawable(size);
                // scaleBitmap is given the bitmap's own width and height, so both scale factors
                // are 1.
                drawable.setBitmap(scaleBitmap(bitmap,bitmap.getWidth(),bitmap.getHeight()));

                d.addLevel(1, 1,drawable);
                // The bounds use the raw pixel width and height, not dp.
                d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

            }

            return d;
        }
    }

    /**
     * A BitmapDrawable whose draw paints a separately stored bitmap at x 0 and at a y offset of
     * size dp converted to pixels.
     */
    public class ScaledBitmapDrawable extends BitmapDrawable {

        private Bitmap bitmap;
        private int size;

        public ScaledBitmapDrawable(int size) {
            this.size = size;
        }

        // Draws the bitmap shifted down by the given number of dp
        @Override
        public void draw(Canvas canvas) {
            // The base drawable's own drawing runs first, and the stored bitmap is drawn after it.
            super.draw(canvas);
            if (bitmap != null) {
                // The offset is computed on each draw from the application context, not from the
                // view's context.
                canvas.drawBitmap(bitmap,
                        0f,
                        ScreenUtils.dpToPx(ElroRioApplication.getApplication(), size),
                        getPaint()
                );
            }
        }

        @Override
        public void setBitmap(Bitmap bitmap) {
            // Only stores the bitmap for draw; no super call is made, so the base drawable's own
            // bitmap is left as it was.
            this.bitmap = bitmap;
        }
    }


}
