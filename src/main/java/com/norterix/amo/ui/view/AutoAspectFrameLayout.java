package com.norterix.amo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norterix.amo.R;

/**
 * In modes 1 and 2, one incoming side is taken as fixed and the other is derived from
 * aspectWidth:aspectHeight. Any other mode passes the specs through.
 */
public class AutoAspectFrameLayout extends FrameLayout {
    private int autoAspectMode;
    private int aspectHeight;
    private int aspectWidth;

    public AutoAspectFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void setAspect(int i, int i2) {
        this.aspectWidth = i;
        this.aspectHeight = i2;
        requestLayout();
    }

    protected void onMeasure(int i, int i2) {
        int mode = MeasureSpec.getMode(i);
        int mode2 = MeasureSpec.getMode(i2);
        int size = MeasureSpec.getSize(i);
        int size2 = MeasureSpec.getSize(i2);
        int i3 = this.autoAspectMode;
        // Height leads here. Example: 16:9 at height 900 gives width 1600. Requires a nonzero
        // aspectHeight.
        if (i3 == 1 && mode2 != 0) {
            i2 = MeasureSpec.makeMeasureSpec(size2, 1073741824);
            i = MeasureSpec.makeMeasureSpec((this.aspectWidth * size2) / this.aspectHeight, 1073741824);
        } else if (i3 == 2 && mode != 0) {
            i2 = MeasureSpec.makeMeasureSpec((this.aspectHeight * size) / this.aspectWidth, 1073741824);
            i = MeasureSpec.makeMeasureSpec(size, 1073741824);
        }
        super.onMeasure(i, i2);
    }

    public void setAutoAspect(int i) {
        this.autoAspectMode = i;
        requestLayout();
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.autoAspectMode = 0;
        this.aspectWidth = 1;
        this.aspectHeight = 1;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.AutoAspectFrameLayout, 0, 0);
        int i2 = obtainStyledAttributes.getInt(R.styleable.AutoAspectFrameLayout_autoAspect, 0);
        String string = obtainStyledAttributes.getString(R.styleable.AutoAspectFrameLayout_aspectRatio);
        Integer valueOf = Integer.valueOf(1);
        int i3 = 1;
        // Each part is parsed on its own, and a failed part keeps its default of 1. So "4" gives
        // 4:1 and "abc:3" gives 1:3.
        if (string != null) {
            // Expected format is "width:height"
            String[] split = string.split(":");
            try {
                valueOf = Integer.valueOf(split[0]);
            } catch (Exception unused) {
            }
            try {
                i3 = Integer.valueOf(split[1]);
            } catch (Exception unused2) {
            }
        }
        obtainStyledAttributes.recycle();
        setAspect(valueOf.intValue(), i3);
        setAutoAspect(i2);
    }
}
