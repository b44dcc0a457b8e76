/*
 * Shows a chat bubble whose text, color and tap action come from an RmImageTextChat, with a
 * background image loaded from a URL chosen by screen density. The URL is stored as the text
 * view's tag before loading begins. The loaded file is decoded on an IO thread and applied on the
 * main thread only if the tag still matches, so a rebound row does not receive another message's
 * background. Until then, and whenever decoding fails, the default bubble drawable is shown.
 */
package app.cards;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.net.message.RmImageTextChat;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.ActionRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TextBubbleViewHolder extends BaseCardItemViewHolder {

    private TextView messageView;

    public TextBubbleViewHolder(View itemView) {
        super(itemView);
        messageView = (TextView) itemView.findViewById(ResourceIds.messageText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int itemType, int itemPosition, String[] extras) {
        bindChat(adapter, (RmMessage) item, itemType, itemPosition, extras);
    }

    public void bindChat(BaseCardAdapter adapter, RmMessage item, int itemType, int itemPosition, String... extras) {
        RmImageTextChat chat = GameMessageUtils.parseRmImageTextChat(item);
        messageView.setText(chat.getMessage());
        messageView.setTextColor(chat.getTextColor());
        int densityDpi = itemView.getContext().getResources().getDisplayMetrics().densityDpi;
        String backgroundUrl;
        // Screens above 320 dpi use the first URL, others the second: 480 dpi picks
        // getBackgroundUrl, while exactly 320 dpi picks getBackgroundUrl2.
        if (densityDpi > 320) {
            backgroundUrl = chat.getBackgroundUrl();
        } else {
            backgroundUrl = chat.getBackgroundUrl2();
        }
        if (!TextUtils.isEmpty(backgroundUrl)) {
            LogUtils2.logDebug("BubbleDebug", "Bubble : " + backgroundUrl);
            // The default background shows while loading, and the tag records which URL this bind
            // expects.
            messageView.setBackgroundResource(DrawableIds.chatBubbleBackground);
            messageView.setTag(backgroundUrl);
            String expectedTag = backgroundUrl; // used for lambda var capture
            ImageLoader.loadOriginalInto(itemView.getContext(), backgroundUrl, new SimpleTarget() {
                private void showFallback(Throwable throwable) {
                    getMessageView(TextBubbleViewHolder.this).setBackgroundResource(DrawableIds.chatBubbleBackground);
                }

                private void showDrawable(Drawable drawable) {
                    if (drawable != null) {
                        getMessageView(TextBubbleViewHolder.this).setBackground(drawable);
                    } else {
                        getMessageView(TextBubbleViewHolder.this).setBackgroundResource(DrawableIds.chatBubbleBackground);
                    }
                }

                // The tag is checked twice: before decoding, to skip work for a row already
                // rebound, and after decoding, because the row may have been rebound while the IO
                // work ran.
                public void onFileReady(File file, Transition transition) {
                    if (getMessageView(TextBubbleViewHolder.this).getTag() != null && getMessageView(TextBubbleViewHolder.this).getTag().equals(expectedTag)) {
                        Observable.fromCallable(() ->{
                            try {
                                // A missing file yields null, which showDrawable turns into the
                                // default background; other exceptions reach the error callback
                                // and its fallback.
                                FileInputStream fis = new FileInputStream(file);
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                Drawable drawable = ImageLoader.bitmapToDrawable(bitmap, ElroRioApplication.getApplication());
                                fis.close();
                                return drawable;
                            } catch (FileNotFoundException e) {
                                // do fallback
                                return null;
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(drawable -> {
                                    if (expectedTag.equals(getMessageView(TextBubbleViewHolder.this).getTag())) {
                                        showDrawable(drawable);
                                    }
                                }, error -> {
                                    if (expectedTag.equals(getMessageView(TextBubbleViewHolder.this).getTag())) {
                                        showFallback(error);
                                    }
                                });
                    } else {
                        // old view showing, cancel
                        return;
                    }
                }

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    // The loaded resource is treated as a File.
                    onFileReady((File) resource, transition);
                }
            });
        } else {
            // A fixed tag replaces any earlier URL, so loads still pending from a previous bind
            // fail their tag check.
            messageView.setTag("NormalItem");
            messageView.setBackgroundResource(DrawableIds.chatBubbleBackground);
        }

        itemView.setOnClickListener((View view) -> onBubbleClick(chat, view));

    }

    /**
     * Static accessor the anonymous load target uses to reach this holder's text view.
     */
    static TextView getMessageView(TextBubbleViewHolder holder) {
        return holder.messageView;
    }

    /**
     * Opens the chat's Android action, passing its default action as the fallback; any exception
     * is printed and the tap ignored.
     */
    private static void onBubbleClick(RmImageTextChat chat, View view) {

        try {
            ActionRouter.startActivityWithFallback(view.getContext(), chat.getAction().getAndroid().getAction(), chat.getAction().getAndroid().getDefaultAction());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
