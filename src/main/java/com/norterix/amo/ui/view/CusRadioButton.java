/*
 * Extends a radio button's drawing. While its selected field is true, it draws a red dot just
 * right of the centred text, computing the position once and caching it. Otherwise it shifts the
 * left compound drawable so the drawable and the text sit centred together.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.prilelor.elrorio.utils.ScreenUtils;

public class CusRadioButton extends AppCompatRadioButton {
    private float circleRadius;
    /**
     * A value of -1 marks the position as not yet computed; once set, it is never recomputed.
     */
    private float circleX = -1.0f;
    private float circleY = -1.0f;
    private boolean selected;
    private Paint ringPaint = new Paint();

    public CusRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public CusRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Runs only while selected and uncomputed, and falls back to the measured width before the
     * first layout.
     */
    public void getXY() {
        if (this.selected && this.circleX < 0.0f) {
            int width = getWidth();
            if (width <= 0) {
                width = getMeasuredWidth();
            }
            float measureText = getPaint().measureText(getText().toString());
            // This is the right edge of the centred text: width 200 with text 80 gives 200 - 60 =
            // 140, and the dot sits 2dp past it at 6dp down with a 3dp radius.
            float textRight = ((float) width) - ((((float) width) - measureText) / 2.0f);
            this.circleX = textRight + ScreenUtils.dpToPx(2.0f);
            this.circleY = ScreenUtils.dpToPx(6.0f);
            this.circleRadius = ScreenUtils.dpToPx(3.0f);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int drawableLeft = 0;
        if (this.selected) {
            if (this.circleX < 0.0f) {
                getXY();
            }
            this.ringPaint.setColor(Color.RED);
            this.ringPaint.setStrokeJoin(Paint.Join.ROUND);
            this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
            this.ringPaint.setStrokeWidth(1.0f);
            canvas.drawCircle(this.circleX, this.circleY, this.circleRadius, this.ringPaint);
            // Returning here skips the drawable adjustment below.
            return;
        }
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            if (getGravity() == Gravity.CENTER) {
                // Example: width 300, drawable 40 and text 100 give (300 - 40 - 100) / 2 = 80.
                drawableLeft = ((int) (((float) getWidth()) - ((float) drawable.getIntrinsicWidth()) - getPaint().measureText(getText().toString()))) / 2;
            }
            // super.onDraw has already drawn, so these bounds take effect on the next draw.
            drawable.setBounds(drawableLeft, 0, drawable.getIntrinsicWidth() + drawableLeft, drawable.getIntrinsicHeight());
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
