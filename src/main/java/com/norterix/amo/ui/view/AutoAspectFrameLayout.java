/*
 * Lets a FrameLayout size one side from the other using an integer width:height ratio. The
 * constructor parses an aspectRatio string of the form "w:h", using 1 for any part that is missing
 * or unparsable. It then applies the parts and the autoAspect mode through setters that each
 * request layout. onMeasure derives the width from the height in mode 1 and the height from the
 * width in mode 2. It makes this change only when the driving spec is not UNSPECIFIED.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norterix.amo.R;

public class AutoAspectFrameLayout extends FrameLayout {
    /**
     * 0 leaves the specs untouched, 1 is driven by height and 2 by width.
     */
    private int autoAspectMode;
    private int aspectHeight;
    private int aspectWidth;

    public AutoAspectFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The parts are used as numerator and denominator in integer division during measurement.
     */
    public void setAspect(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
        requestLayout();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int aspectMode = this.autoAspectMode;
        // An AT_MOST height becomes EXACTLY at its full size. Example: height 600 at 16:9 gives 16
        // * 600 / 9 = 1066, truncated from 1066.67.
        if (aspectMode == 1 && heightMode != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((this.aspectWidth * heightSize) / this.aspectHeight, MeasureSpec.EXACTLY);
        } else if (aspectMode == 2 && widthMode != MeasureSpec.UNSPECIFIED) {
            // Example: width 1080 at 16:9 gives 9 * 1080 / 16 = 607, truncated from 607.5.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((this.aspectHeight * widthSize) / this.aspectWidth, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }
        // In mode 0, or when the driving spec is UNSPECIFIED, the original specs pass through
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoAspect(int mode) {
        this.autoAspectMode = mode;
        requestLayout();
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // These defaults hold until the attributes are parsed below.
        this.autoAspectMode = 0;
        this.aspectWidth = 1;
        this.aspectHeight = 1;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.AutoAspectFrameLayout, 0, 0);
        int autoAspect = obtainStyledAttributes.getInt(R.styleable.AutoAspectFrameLayout_autoAspect, 0);
        String string = obtainStyledAttributes.getString(R.styleable.AutoAspectFrameLayout_aspectRatio);
        // Both parts default to 1, so a missing attribute gives 1:1.
        Integer widthPart = Integer.valueOf(1);
        int heightPart = 1;
        if (string != null) {
            // Expected format is "width:height"
            String[] split = string.split(":");
            // Each part is parsed on its own: "16" alone throws on split[1] and yields 16:1, while
            // "abc:9" yields 1:9.
            try {
                widthPart = Integer.valueOf(split[0]);
            } catch (Exception unused) {
            }
            try {
                heightPart = Integer.valueOf(split[1]);
            } catch (Exception unused2) {
            }
        }
        obtainStyledAttributes.recycle();
        // setAspect and setAutoAspect each call requestLayout.
        setAspect(widthPart.intValue(), heightPart);
        setAutoAspect(autoAspect);
    }
}
