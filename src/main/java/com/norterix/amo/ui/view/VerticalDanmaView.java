/*
 * Shows a list of comments as bubbles that rise from the bottom of the view and fade out near the
 * top, starting one new bubble every 2200 ms. setItems or appendItems fill the list and start a
 * Handler loop. Each tick inflates a bubble for the next comment, adds it right-aligned and runs
 * its rise and fade animation, which removes the view when done. nextIndex, totalCount and running
 * are shared between the public controls and the loop. An optional callback passed to setItems
 * runs once as the list nears its end.
 */
package com.norterix.amo.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageLoader;
import com.norterix.amo.R;
import com.norterix.amo.model.item.ItemPostComment;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述:从下到上弹幕
 */

public class VerticalDanmaView extends RelativeLayout {

    /**
     * Holds one bubble's view and a vertical offset computed when the bubble is created.
     */
    public static class DanmaItem {
        public View view;
        public int yOffset;
    }

    /**
     * The reschedule runs after showNextItem, so the clear done at the end of the list does not
     * stop the loop; it keeps ticking every 2200 ms, which lets items appended later still be
     * shown.
     */
    class DanmaHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            advanceDanma(VerticalDanmaView.this);
            sendEmptyMessageDelayed(0, 2200);
        }
    }

    /**
     * nextIndex is the next comment to show, and totalCount mirrors items.size() after each fill.
     */
    private int nextIndex;
    private int totalCount;
    /**
     * Set true when playback starts and false only by reset; stop leaves it true so resume can
     * restart the loop.
     */
    private boolean running;

    private Runnable onFinishedRunnable;
    private DanmaHandler handler = new DanmaHandler();
    private List<ItemPostComment> items = new ArrayList<>();

    public VerticalDanmaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDanmaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static void advanceDanma(VerticalDanmaView view) {
        view.showNextItem();
    }

    private void showNextItem() {
        if (nextIndex >= totalCount) {
            handler.removeCallbacksAndMessages(null);
        }
        else {
            if (onFinishedRunnable != null) {
                // Fires just before the third-from-last item shows, e.g. before index 7 of 10.
                // Lists of fewer than three items trigger it before the first item shows.
                if (nextIndex == Math.max(totalCount - 3, 0)) {
                    onFinishedRunnable.run();
                }
            }

            DanmaItem item = new DanmaItem();
            ItemPostComment vr = items.get(nextIndex++);
            // Inflated without a parent; addItemView supplies the layout params when it adds the
            // view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.c1, null);
            TextView textView = view.findViewById(R.id.Oa);
            ImageView ivIcon = view.findViewById(R.id.C4);

            // The avatar is loaded only when the comment has a user; otherwise the icon keeps the
            // layout's default.
            if (null != vr.apiCommentUser)
                ImageLoader.loadImage(this.getContext(), vr.apiCommentUser.uIco, ivIcon);
            item.view = view;
            textView.setText(vr.comment);
            item.yOffset = getMeasuredHeight() - ScreenUtils.dpToPx(26f);
            addItemView(item);
        }
    }

    private void addItemView(final DanmaItem item) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bubbles are aligned to the right edge; their vertical position comes entirely from the
        // translationY animation.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(item.view, layoutParams);

        animateItem(item);
    }

    private void animateItem(final DanmaItem item) {
        // Moves linearly over 6000 ms from the bottom padding edge to 26 dp above the top. With a
        // new bubble every 2200 ms, up to three are on screen at once.
        Animator translateAnimator = ObjectAnimator.ofFloat(item.view, "translationY",
                getMeasuredHeight() - getPaddingBottom(), -ScreenUtils.dpToPx(26f)).setDuration(6000);
        translateAnimator.setInterpolator(new LinearInterpolator());
        // The keyframes 1, 1, 1, 0 are evenly spaced over 1500 ms starting at 3000 ms, so the
        // bubble stays opaque until about 4000 ms and fades out by 4500 ms.
        Animator alphaAnimator = ObjectAnimator.ofFloat(item.view, "alpha", 1, 1, 1, 0).setDuration(1500);
        alphaAnimator.setStartDelay(3000);
        alphaAnimator.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translateAnimator, alphaAnimator);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                item.view.clearAnimation();
                // Each bubble removes itself when its animation set ends, so finished bubbles
                // don't pile up as children.
                removeView(item.view);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void appendItems(List newDanmaItems) {
        // Playback starts only when the list was empty; otherwise the running loop reaches the
        // appended items on its own.
        boolean beforeStart = (items.size() == 0);

        items.addAll(newDanmaItems);
        totalCount = items.size();

        if (beforeStart) {
            running = true;
            nextIndex = 0;
            // Clears any pending tick before the immediate one so two loops never run at once.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void reset() {
        // Also removes every bubble still on screen, unlike stop and setItems.
        onFinishedRunnable = null;
        nextIndex = 0;
        items.clear();
        running = false;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    /**
     * Pauses at the current nextIndex; bubbles already on screen finish their animations.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public int getDanmaItemCount() {
        return items.size();
    }

    /**
     * Restarts ticking from the current nextIndex, but only if playback was started and the list
     * is not empty.
     */
    public void resume() {
        if (items.size() > 0) {
            if (running) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Replaces the list and callback and restarts from the first item. Bubbles still on screen
     * keep animating, and an empty list leaves the loop stopped without changing running.
     */
    public void setItems(List newDanmaItems, Runnable onFinished) {
        onFinishedRunnable = onFinished;

        nextIndex = 0;
        items.clear();
        handler.removeCallbacksAndMessages(null);

        items.addAll(newDanmaItems);
        totalCount = items.size();

        if (totalCount > 0) {
            running = true;
            handler.sendEmptyMessage(0);
        }
    }
}
