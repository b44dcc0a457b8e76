/*
 * Centers its content by shifting the canvas sideways before the normal text drawing, and shifts
 * it left instead of right in RTL or Arabic layouts.
 */
package com.prilelor.elrorio.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public class DrawableCenterTextView extends RobotoRegularTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 of the relative drawables is the start drawable, which is on the right side in
        // RTL.
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        Drawable drawableLeft = drawables[0];
        canvas.save();
        // With a start drawable, the shift uses a fixed 76dp content width instead of the measured
        // text.
        if (drawableLeft != null) {
            if (GeneralPreference.isLayoutRtlOrArabic(getContext())) {
                canvas.translate((-getWidth() + ScreenUtils.dpToPx(getContext(), 76)) / 2, 0);
            } else {
                canvas.translate((getWidth() - ScreenUtils.dpToPx(getContext(), 76)) / 2, 0);
            }
        } else {
            // The text is trimmed so edge spaces do not count; a width of 300 and text of 100
            // shift by 100 pixels.
            int textWidth = (int) getPaint().measureText(getText().toString().trim());
            if (GeneralPreference.isLayoutRtlOrArabic(getContext())) {
                canvas.translate((-getWidth() + textWidth) / 2, 0);
            } else {
                canvas.translate((getWidth() - textWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
