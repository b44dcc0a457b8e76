/*
 * Uses the maxLines present at construction as a collapsed line count. It shows an external toggle
 * view when the text reaches that count and hides it otherwise. It checks this once after the
 * first global layout and again on every measure. When the count is 0 and the view is neither
 * expanded nor animating, the height is forced to 0.
 */
package com.norterix.amo.ui.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.norterix.amo.R;

public class ExpandableTextView extends AppCompatTextView {
    /**
     * Captured once in the constructor, so later setMaxLines calls do not change it.
     */
    private final int collapsedLines;
    private boolean expanded;
    private TimeInterpolator expandInterpolator;
    private TimeInterpolator collapseInterpolator;
    private View toggleButton;
    private boolean animating;
    private TextView.BufferType bufferType = TextView.BufferType.NORMAL;

    /**
     * Removes itself first so it runs after a single layout only.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (toggleButton != null) {
                // Uses >=, so text exactly at the count shows the toggle: 3 collapsed lines and 3
                // text lines give VISIBLE.
                toggleButton.setVisibility(getLineCount() >= collapsedLines ? View.VISIBLE : View.GONE);
            }
        }
    };

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet atr, int defStyle) {
        super(context, atr, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(atr, R.styleable.ExpandableTextView, defStyle, 0);
        typedArray.recycle();
        // Must run after super so the XML maxLines has been applied.
        collapsedLines = getMaxLines();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();
        registerLayoutListener();
    }

    /**
     * getLineTop(lineCount) is the bottom of the last line, and the padding is added on top; this
     * needs an existing layout.
     */
    private int getRealTextViewHeight() {
        int textHeight = getLayout().getLineTop(getLineCount());
        int padding = getCompoundPaddingTop() + getCompoundPaddingBottom();
        return textHeight + padding;
    }

    private void registerLayoutListener() {
        // Below 1, the one-time listener is skipped and only onMeasure updates the toggle.
        if (collapsedLines < 1) {
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    @Override
    public int getMaxLines() {
        return super.getMaxLines();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A collapsed count of 0 means the collapsed state shows nothing.
        if (collapsedLines == 0 && !expanded && !animating) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }
        if (toggleButton != null) {

            // Runs before super.onMeasure, so the count comes from the previous layout.
            if (getLineCount() >= collapsedLines) {
                toggleButton.setVisibility(VISIBLE);
            } else {
                toggleButton.setVisibility(GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ExpandListener getOnExpandListener() {
        return null;
    }

    /**
     * While true, the zero-height collapse in onMeasure is skipped.
     */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setAnimationDuration(long duration) {

    }

    public void setCollapseInterpolator(TimeInterpolator interpolator) {
        collapseInterpolator = interpolator;
    }

    public void setExpandInterpolator(TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
    }

    /**
     * Sets both directions to the same interpolator.
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
        collapseInterpolator = interpolator;
    }

    public void setOnExpandListener(ExpandListener onExpandListener) {
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
    }

    /**
     * Only the view's visibility is changed from here; if set after the first layout, onMeasure
     * alone updates it.
     */
    public void setToggleButton(View view) {
        toggleButton = view;
    }

    public interface ExpandListener {
    }
}
