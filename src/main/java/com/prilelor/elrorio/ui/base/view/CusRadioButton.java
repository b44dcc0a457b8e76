/*
 * Shows a radio button that either centers its left compound drawable with its text or, when
 * showDot is true, paints a small red dot beside the text. onDraw chooses the mode from showDot,
 * and getXY caches the dot position on first use.
 */
package com.prilelor.elrorio.ui.base.view;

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

    private Paint dotPaint = new Paint();
    /**
     * A dotX below zero marks the position as not yet computed; once set, it is reused even if the
     * text or width changes.
     */
    private float dotX = -1, dotY = -1, dotRadius;
    private boolean showDot;

    public CusRadioButton(Context context) {
        super(context);
    }

    public CusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void getXY() {
        if (showDot && dotX < 0) {
            int width = getWidth();
            if (width <= 0) {
                width = getMeasuredWidth();
            }
            float textWidth = getPaint().measureText(getText().toString());
            // Place the dot just right of the centered text
            dotX = width - (width - textWidth) / 2 + ScreenUtils.dpToPx(getContext(), 2);
            dotY = ScreenUtils.dpToPx(getContext(), 6);
            dotRadius = ScreenUtils.dpToPx(getContext(), 3);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showDot) {
            Drawable drawable = getCompoundDrawables()[0];
            if (drawable != null) {
                int left = 0;
                // Only exact CENTER gravity moves the drawable: a width of 300, a drawable of 40
                // and text of 100 give left 80, which centers drawable and text as one block.
                if (getGravity() == Gravity.CENTER) {
                    float textWidth = getPaint().measureText(getText().toString());
                    left = (int) (getWidth() - drawable.getIntrinsicWidth() - textWidth) / 2;
                }
                drawable.setBounds(left, 0, left + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        // Bounds are set before super draws the drawable, and the dot is drawn after super so it
        // sits above the text.
        super.onDraw(canvas);
        if (showDot) {
            if (dotX < 0) {
                getXY();
            }
            dotPaint.setColor(Color.RED);
            dotPaint.setStrokeJoin(Paint.Join.ROUND);
            dotPaint.setStrokeCap(Paint.Cap.ROUND);
            dotPaint.setStrokeWidth(1);
            canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
