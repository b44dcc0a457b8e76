/*
 * Shows a card greeting a user who has just entered the room. The card is built from a
 * tracker-chat message: an icon, the user's name as a tappable coloured link, a fixed greeting
 * string, and a trailing icon that sends an invite to take a position. The bubble behind the text
 * comes from one of two URLs, chosen by screen density. A white placeholder is shown while the
 * image loads. The bubble view's tag records which URL the holder was last bound to, and every
 * async callback compares against that tag before touching the background, so loads finishing
 * after the holder was recycled are dropped. The nested image getter and padded drawable draw the
 * two icons with a small vertical offset.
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
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import res.R;

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmTrackerChat;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 新用户进房打招呼
 */
public class GiftViewHolder extends BaseCardItemViewHolder {

    private View bubbleView;
    private TextView contentText;
    /**
     * Both icons are decoded once per holder. iconRight opens the line and is drawn 2dp higher.
     * iconLeft closes the line as the invite button and is drawn 2dp lower.
     */
    private Bitmap iconLeft;
    private Bitmap iconRight;

    public GiftViewHolder(View itemView) {
        super(itemView);
        bubbleView = itemView.findViewById(R.id.bubble_view);
        contentText = itemView.findViewById(R.id.greeting_content_text);
        iconLeft = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.trackericon_left);
        iconRight = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.trackericon_right);
    }

    @Override
    public void bindItem(BaseCardAdapter baseCardAdapter, Object item, int count, int type, String[] stats) {
        bindMessage(baseCardAdapter, (RmMessage) item, count, type, stats);
    }

    /**
     * A null item is ignored. Any parse or bind failure is printed and swallowed, and the text
     * is cleared so it does not keep what the previous bind left in it.
     */
    public void bindMessage(BaseCardAdapter baseCardAdapter, RmMessage item, int count, int type, String... stats) {
        if (item != null) {
            try {
                final RmTrackerChat trackerChat = RmTrackerChat.parseFrom(item.getData());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The size argument is a vertical offset in dp, and -2 lifts this leading icon
                // 2dp.
                builder.append(Html.fromHtml("<img src='a'/>", new BubbleImageGetter(itemView.getContext(), iconRight, -2), null));
                builder.append("  ");
                SpannableStringBuilder userString = new SpannableStringBuilder();
                userString.append(trackerChat.getName());
                // Tapping the name asks for that user's info, then clears the touch highlight on
                // the view.
                userString.setSpan(new LinkTextSpan() {
                    @Override
                    public void onClick(View view) {
                        GameMessageUtils.sendGetUserInfo(trackerChat.getUid(), "chat_item");
                        LogUtils2.disableHighlight(view);
                    }
                }, 0, userString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 0xFFFFB53C is an opaque ARGB colour, applied over the whole name, the same range
                // as the link span.
                userString.setSpan(new ForegroundColorSpan(0xFFFFB53C), 0, userString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(userString);
                builder.append(" ");
                builder.append(itemView.getContext().getString(R.string.new_user_enter_room));
                builder.append("  ");
                // The cast relies on fromHtml returning a SpannableStringBuilder. If it ever
                // returned another Spanned type, the ClassCastException would land in the catch
                // below and the text would be cleared.
                SpannableStringBuilder string = (SpannableStringBuilder) Html.fromHtml("<img src='a'/>", new BubbleImageGetter(itemView.getContext(), iconLeft, 2), null);
                // The link span covers the whole image span, so tapping the trailing icon invites
                // the user, passing GameMessageUtils.unsetIndex as the position, and shows a toast
                // with the user's name formatted into the inviting string.
                string.setSpan(new LinkTextSpan() {
                    @Override
                    public void onClick(View view) {
                        GameMessageUtils.sendInviteToPosition(trackerChat.getUid(), GameMessageUtils.unsetIndex, "new_user_tracker_chat");
                        ToastUtils.showShort(view.getContext(), String.format(view.getContext().getString(R.string.inviting_to_mic), trackerChat.getName()));
                    }
                }, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(string);
                contentText.setText(builder);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setLongClickable(false);

                String bgUrl;
                // Example: at 480 dpi the first URL is used; at exactly 320 dpi or below, the
                // second one is. An empty chosen URL falls through to the plain white bubble, even
                // if the other URL is set.
                if (itemView.getContext().getResources().getDisplayMetrics().densityDpi > 320) {
                    bgUrl = trackerChat.getBgUrl();
                } else {
                    bgUrl = trackerChat.getBgUrl2();
                }
                if (!TextUtils.isEmpty(bgUrl)) {
                    LogUtils2.logDebug("BubbleDebug", "Bubble : " + bgUrl);
                    // The white background goes on first, so the bubble never shows a previous
                    // user's image while the new one loads. The tag then records which URL this
                    // bind expects.
                    bubbleView.setBackgroundResource(R.drawable.white8_bg);
                    bubbleView.setTag(bgUrl);
                    final String url = bgUrl;
                    // A final copy is needed because the anonymous target's callbacks capture the
                    // URL to compare against the tag later.
                    ImageLoader.loadOriginalInto(itemView.getContext(), url, new SimpleTarget() {
                        private void setBackgroundDrawable(Drawable drawable) {
                            // A stale decode, whose holder has since been rebound to a different
                            // URL or to the plain tag, finds a mismatch here and leaves the
                            // background alone.
                            if (url.equals(getBubbleView(GiftViewHolder.this).getTag())) {
                                getBubbleView(GiftViewHolder.this).setBackground(drawable);
                            }
                        }

                        // An error is applied only if the holder still expects this URL, and then
                        // restores the white placeholder.
                        private void showFallback(Throwable throwable) {
                            if (url.equals(getBubbleView(GiftViewHolder.this).getTag())) {
                                getBubbleView(GiftViewHolder.this).setBackgroundResource(R.drawable.white8_bg);
                            }
                        }

                        public void onFileReady(File file, Transition transition) {
                            // Only apply the bubble if this view is still bound to the same url
                            if (getBubbleView(GiftViewHolder.this).getTag() != null && getBubbleView(GiftViewHolder.this).getTag().equals(url)) {
                                // The file is decoded on the io scheduler and the result is
                                // applied on the main thread. Any exception from loadDrawable
                                // reaches showFallback through the error callback.
                                Observable.fromCallable(() -> loadDrawable(file))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(drawable -> setBackgroundDrawable(drawable), error -> showFallback(error));
                            }
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onFileReady((File) resource, transition);
                        }

                        // Decodes the cached file with the application context, so it does not
                        // depend on the holder's context. A missing file is rethrown unchecked,
                        // which the stream turns into the fallback path. The stream is closed in
                        // every case, and a close failure is rethrown in the same way.
                        private static Drawable loadDrawable(File file) {
                            FileInputStream is = null;
                            try {
                                is = new FileInputStream(file);
                                return ImageLoader.bitmapToDrawable(BitmapFactory.decodeStream(is), ElroRioApplication.getApplication());
                            } catch (FileNotFoundException e) {
                                throw new RuntimeException(e);
                            } finally {
                                if (null != is)
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                            }
                        }
                    });
                } else {
                    // The tag is set to a string that is not a URL, so any load still pending from
                    // an earlier bind fails its tag comparison and cannot overwrite the plain
                    // bubble.
                    bubbleView.setTag("TrackerNormalItem");
                    bubbleView.setBackgroundResource(R.drawable.white8_bg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                contentText.setText("");
            }
        }
    }

    /**
     * Gives the anonymous image target a way to reach the holder's bubble view.
     */
    static View getBubbleView(GiftViewHolder holder) {
        return holder.bubbleView;
    }

    /**
     * Scales by the separate ratios of target width and height over source width and height, with
     * bitmap filtering. Example: a 40x20 bitmap with target 80x20 gets factors 2.0 and 1.0. The
     * only caller passes the icon's own size, so both factors are 1.
     */
    public Bitmap scaleBitmap(Bitmap iconSmall, int width, int height) {
        final int sourceWidth = iconSmall.getWidth();
        final int sourceHeight = iconSmall.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / sourceWidth, (float) height / sourceHeight);
        return Bitmap.createBitmap(iconSmall, 0, 0, sourceWidth, sourceHeight, matrix, true);
    }

    /**
     * Builds an inline icon for fromHtml. The bitmap is wrapped in a PaddedBitmapDrawable that
     * carries a dp vertical offset, and the drawable is sized to the icon's pixel dimensions. The
     * level is set first and the child added after, which re-selects it. A null icon gives an
     * empty drawable with no bounds set.
     */
    public class BubbleImageGetter implements Html.ImageGetter {
        Context context;
        Bitmap icon;
        int size;

        public BubbleImageGetter(Context context, Bitmap icon, int size) {
            this.context = context;
            this.icon = icon;
            this.size = size;
        }

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable d = new LevelListDrawable();
            d.setLevel(1);

            if (icon != null) {
                PaddedBitmapDrawable paddedBitmapDrawable = new PaddedBitmapDrawable(size);
                Bitmap bitmap = scaleBitmap(icon, icon.getWidth(), icon.getHeight());
                paddedBitmapDrawable.setBitmap(bitmap);
                d.addLevel(1, 1, paddedBitmapDrawable);
                d.setBounds(0, 0, icon.getWidth(), icon.getHeight());
            }
            return d;
        }
    }

    /**
     * Draws its own stored bitmap rather than one held by BitmapDrawable, because it is built with
     * the no-bitmap constructor. Its padding is a signed dp offset that moves the bitmap down when
     * positive and up when negative. Drawing is not clipped to the bounds, so the shifted bitmap
     * can spill past the span by that many pixels.
     */
    public class PaddedBitmapDrawable extends BitmapDrawable {

        private int padding;
        private Bitmap bitmap;

        public PaddedBitmapDrawable(int padding) {
            this.padding = padding;
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                // Shift the bitmap vertically by the padding given in dp
                canvas.drawBitmap(bitmap, 0, ScreenUtils.dpToPx(ElroRioApplication.getApplication(), padding), getPaint());
            }
        }

        @Override
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
