/*
 * Draws a segmented track over an AppCompatSeekBar. After super.onDraw, onDraw steps a position
 * from 0 toward 1 by 1/segmentCount and paints a rounded bar at each step: progressColor below the
 * current fraction, backgroundColor at or above it. Bars within one step of the current fraction
 * are painted transparent, leaving a gap around the current position where whatever super.onDraw
 * drew shows through. Colors, bar width and segment count come from XML attributes read once in
 * initAttributes.
 */
package com.norterix.amo.ui.view.musicbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.norterix.amo.R;
import com.prilelor.elrorio.utils.ScreenUtils;

public class MusicSeekBar extends AppCompatSeekBar {

    private Paint paint;
    private int progressColor = 0xffb18706;
    private int backgroundColor = 0xff000000;


    private int endMoreTime = 500;


    /**
     * 分段计数
     */
    private float segmentCount = 100;
    /**
     * Half-width of a bar. The bar at position 0 is the exception: it starts at x so it does not
     * extend left past the padding.
     */
    private int barWidth = ScreenUtils.dpToPx(getContext(),0.5f);
    private int barHeight = ScreenUtils.dpToPx(getContext(),1.67f);

    private long realDuration;

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.a0);
            progressColor = typedArray.getColor(R.styleable.a0_b0, 0xffb18706);
            backgroundColor = typedArray.getColor(R.styleable.a0_c0, 0xff000000);
            barWidth = typedArray.getDimensionPixelOffset(R.styleable.a0_e0,ScreenUtils.dpToPx(getContext(),0.5f));
            segmentCount = typedArray.getFloat(R.styleable.a0_d0,100.0f);
            typedArray.recycle();
        }

        // The single Paint that onDraw reuses, changing only its color per bar.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 获取进度条的刻度--0～1
     */
    private float getScale() {
        final int progressCount = getMax();
        float scale = 0;
        // Progress as a fraction of max. A max of zero or less gives 0 instead of dividing by
        // zero.
        if (progressCount > 0) {
            scale = getProgress() / (float) progressCount;
        }
        return scale;
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Vertical center of the padded height, halved in int before becoming a float.
        float y = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float radius = ScreenUtils.dpToPx(getContext(),0.5f);
        float scale = 0;
        float x = 0;
        while (scale < 1) {

            x = (getWidth() - getPaddingLeft() - getPaddingRight()) * scale + getPaddingLeft();
            if (getScale() > scale) {
                paint.setColor(progressColor);
            } else {
                paint.setColor(backgroundColor);
            }
            // Example: segmentCount 100 and progress 50 of max 100 give a fraction of 0.5. Bars at
            // about 0.49, 0.50 and 0.51 are within 0.01 of it and become transparent. This check
            // must come after the color choice above so that it overrides it.
            if(Math.abs(getScale()-scale) < 1 / segmentCount){
                paint.setColor(Color.TRANSPARENT);
            }
            // The first bar (scale 0) begins exactly at the left padding edge instead of reaching
            // barWidth to its left. Every bar extends barHeight above and below the center line.
            RectF rectF = new RectF(scale!=0?x-barWidth:x,y-barHeight,x+barWidth,y+barHeight);
            canvas.drawRoundRect(rectF,radius, radius,paint);
            scale += 1 / segmentCount;
        }

    }

    public void setEndMoreTime(int endMoreTime) {
        this.endMoreTime = endMoreTime;
    }

    public void setRealDuration(long realDuration){
        this.realDuration = realDuration;
        // Requests a redraw so the next onDraw reflects the change.
        invalidate();
    }
}
