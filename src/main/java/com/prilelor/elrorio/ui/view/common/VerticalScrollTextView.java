/*
 * Shows one entry at a time from a list, sliding each new line in vertically. Exchange entries get
 * an icon loaded through Glide, and win-history entries are built with coloured amounts and icons;
 * when both lists hold items, only exchange entries are shown. A Handler built in setTextStillTime
 * drives the cycle, so it must run before startScrolling. setAnimTime installs the view factory,
 * so it must run before any text is shown.
 */
package com.prilelor.elrorio.ui.view.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.res.DrawableIds;

import com.prilelor.elrorio.model.bean.ItemTeenHistory;
import com.prilelor.elrorio.model.collectioncard.ExchangeInfo;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private float textSize = 15.0f;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private int maxLines = 1;
    /**
     * Starts at -1 because each tick increments before reading, so the first tick shows element 0.
     */
    private int index = -1;
    private ArrayList exchangeList = new ArrayList();
    private ArrayList teenList = new ArrayList();
    /**
     * Null until setTextStillTime runs, and startScrolling uses it without a check.
     */
    private Handler handler;
    private Context context;

    /**
     * These values are read only in makeView, and setFactory creates both child views at once, so
     * call this before setAnimTime.
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public interface OnItemClickListener {
    }

    private void onItemClicked(View v) {
        int max = Math.max(teenList.size(), exchangeList.size());
    }

    /**
     * Loads the icon as a 12dp square, so the line appears only when loading finishes, and nothing
     * happens for a destroyed activity. Content is split on the word icon: "Tom icon won" gives
     * "Tom " and " won", the icon span covers the space at index 3, and " won" follows. Only the
     * first two pieces are used, and content that starts with the marker gets no icon.
     */
    private void setText(final ExchangeInfo winningChat) {
        int iconSize = ScreenUtils.dpToPx(context, 12.0f);
        if (context != null && (!(context instanceof Activity) || !LogUtils2.isActivityDestroyed((Activity)context))) {
            com.bumptech.glide.Glide.with(context).asBitmap().load(winningChat.getIcon()).override(iconSize, iconSize).diskCacheStrategy(DiskCacheStrategy.DATA).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                    String content = winningChat.getContent();
                    String[] split = content.split("icon");
                    if (split != null && split.length > 0) {
                        SpannableStringBuilder builderAbove = new SpannableStringBuilder();
                        builderAbove.append(split[0]);
                        if (content.indexOf("icon") > 0) {
                            builderAbove.setSpan(new IconSpan(context, resource), builderAbove.length() - 1, builderAbove.length(), 1);
                        }
                        if (split.length > 1) {
                            builderAbove.append(split[1]);
                        }
                        setText(builderAbove);
                    }
                }
            });
        }
    }

    /**
     * Message 2 posts a tick with no delay, so each call made without an earlier stopScrolling
     * adds another self-reposting tick chain.
     */
    public void startScrolling() {
        handler.sendEmptyMessage(2);
    }

    /**
     * Removing every pending message ends the tick chain; index is kept, so a restart continues
     * with the next entry.
     */
    public void stopScrolling() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public View makeView() {
        TextView textView = new RobotoRegularTextView(this.context);
        textView.setGravity(Gravity.LEFT);
        textView.setMaxLines(this.maxLines);
        textView.setPadding(this.padding, this.padding, this.padding, this.padding);
        textView.setTextColor(this.textColor);
        textView.setTextSize(this.textSize);
        textView.setClickable(true);
        textView.setOnClickListener(v -> onItemClicked(v));
        return textView;
    }

    /**
     * Registers the factory, then uses animTime both as the duration in milliseconds and as the
     * slide distance in pixels: with 500, the new line rises 500px over 500ms while the old one
     * moves 500px up.
     */
    public void setAnimTime(long animTime) {
        setFactory(this);
        Animation rollIn = new TranslateAnimation(0.0f, 0.0f, (float) animTime, 0.0f);
        rollIn.setDuration(animTime);
        rollIn.setInterpolator(new AccelerateInterpolator());
        Animation rollOut = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-animTime));
        rollOut.setDuration(animTime);
        rollOut.setInterpolator(new AccelerateInterpolator());
        setInAnimation(rollIn);
        setOutAnimation(rollOut);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * Resetting index makes the next tick show the first entry.
     */
    public void setTeenTextList(List<ItemTeenHistory> infoLists) {
        this.teenList.clear();
        this.teenList.addAll(infoLists);
        index = -1;
    }


    public void setTextList(List<ExchangeInfo> infoLists) {
        this.exchangeList.clear();
        this.exchangeList.addAll(infoLists);
        index = -1;
    }


    /**
     * Message 0 shows the next entry and reposts itself after time milliseconds, 1 cancels pending
     * ticks, and 2 starts the chain.
     */
    public void setTextStillTime(final long time) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Modulo wraps the index, so three entries show 0, 1, 2, 0 and so on; the
                        // tick reposts even when both lists are empty.
                        if (exchangeList.size() > 0) {
                            index++;
                            setText((ExchangeInfo)exchangeList.get(index % exchangeList.size()));
                        } else if (teenList.size() > 0) {
                            index++;
                            setText((ItemTeenHistory) teenList.get(index % teenList.size()));
                        }
                        handler.sendEmptyMessageDelayed(0, time);
                        return;
                    case 1:
                        handler.removeMessages(0);
                        return;
                    case 2:
                        handler.sendEmptyMessageDelayed(0, 0);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    /**
     * Builds "name win amount", an icon, then "at time, Join it and win bonus" and a second icon,
     * with both amounts in purple. A name over 10 characters keeps its first 10 plus an ellipsis.
     * Each icon covers the second of two appended spaces. bonus must be non-null, because its
     * length places the colour span.
     */
    private void setText(ItemTeenHistory winningChat) {
        if (context != null && (!(context instanceof Activity) || !LogUtils2.isActivityDestroyed((Activity)context))) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String userName = ""+winningChat.userName;
            if (userName.length() > 10) {
                userName = userName.substring(0, 10) + "···";//username is too long, intercept part.
            }

            builder.append(userName).append(" win ").append(String.valueOf(winningChat.winMoney));
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#A200FF")), builder.length() - String.valueOf(winningChat.winMoney).length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("  ");
            builder.setSpan(new IconSpan(context,
                    BitmapFactory.decodeResource(getResources(), DrawableIds.amountIcon)), builder.length() - 1, builder.length(), 1);
            builder.append(" at ").append(winningChat.time).append(", Join it and win ").append(winningChat.bonus);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#A200FF")), builder.length() - winningChat.bonus.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("  ");
            builder.setSpan(new IconSpan(context,
                BitmapFactory.decodeResource(getResources(), DrawableIds.amountIcon)), builder.length() - 1, builder.length(), 1);
            setText(builder);
        }
    }

    /**
     * Writes into the hidden child and swaps it in with the animations; LinkMovementMethod lets
     * clickable spans respond to taps.
     */
    @Override
    public void setText(CharSequence charSequence) {
        TextView textView = (TextView) getNextView();
        textView.setText(charSequence);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        showNext();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }
}
