/*
 * Sizes an image view from the screen rather than from its parent. The width is the cached screen
 * width minus the sideMargin attribute converted by ScreenUtils.dpToPx. The height is that width
 * divided by aspectRatio. For example, if the screen width is 1080 and the margin converts to 48,
 * the width is 1032 and the height is 344.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norterix.amo.R;
import com.prilelor.elrorio.utils.ScreenUtils;

public class AspectRatioImageView extends AppCompatImageView {
    private float aspectRatio;
    /**
     * Read as a plain integer and treated as dp during measurement.
     */
    private int sideMargin;

    public AspectRatioImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    /**
     * Shared by both constructors.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.AspectRatioImageView);
        this.sideMargin = obtainStyledAttributes.getInt(R.styleable.AspectRatioImageView_sideMargin, 0);
        // A missing attribute gives a ratio of 3.0, which is the divisor for the height.
        this.aspectRatio = obtainStyledAttributes.getFloat(R.styleable.AspectRatioImageView_aspectRatio, 3.0f);
        obtainStyledAttributes.recycle();
    }

    /**
     * Ignores the parent's specs entirely, so wrap_content or match_parent have no effect.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cachedScreenWidth = ScreenUtils.getCachedScreenWidth() - ScreenUtils.dpToPx(this.sideMargin);
        // The cast truncates: a 1000 width at ratio 3.0 gives 333.
        int height = (int) (((float) cachedScreenWidth) / this.aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(cachedScreenWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
