/*
 * Draws a segmented track on top of the standard ProgressBar drawing. After super.onDraw, onDraw
 * steps a position from 0 toward 1 in increments of 1/segmentCount and paints one small rounded
 * bar at each position. A bar gets progressColor when it lies below getScale() and backgroundColor
 * otherwise. Colors, bar width and segment count are read once from XML in initAttributes;
 * setRealDuration stores a value and triggers a redraw.
 */
package com.norterix.amo.ui.view.musicbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norterix.amo.R;
import com.prilelor.elrorio.utils.ScreenUtils;

public class MusicProgressBar extends ProgressBar {

    private Paint paint;
    private int progressColor = 0xffffe000;
    private int backgroundColor = 0x00000000;


    private int endMoreTime = 500;


    /**
     * 分段计数
     */
    private float segmentCount = 100;
    /**
     * Half of each bar's horizontal extent: a bar spans from x minus barWidth to x plus barWidth.
     * An XML attribute overrides it when attributes are present.
     */
    private int barWidth = ScreenUtils.dpToPx(getContext(),0.5f);
    /**
     * How far each bar reaches above the vertical center line.
     */
    private int barHeight = ScreenUtils.dpToPx(getContext(),1.67f);

    private long realDuration;

    public MusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MusicProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.a0);
            progressColor = typedArray.getColor(R.styleable.a0_b0, 0xffffe000);
            backgroundColor = typedArray.getColor(R.styleable.a0_c0, 0x00000000);
            barWidth = typedArray.getDimensionPixelOffset(R.styleable.a0_e0,ScreenUtils.dpToPx(getContext(),0.5f));
            segmentCount = typedArray.getFloat(R.styleable.a0_d0,100.0f);
            typedArray.recycle();
        }

        // onDraw reuses this single Paint and only changes its color per bar, so it must exist
        // before the first draw.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 获取进度条的刻度--0～1
     */
    private float getScale() {
        final int progressCount = getMax();
        float scale = 0;
        // Progress as a fraction of max. A max of zero or less yields 0 instead of dividing by
        // zero.
        if (progressCount > 0) {
            scale = getProgress() / (float) progressCount;
        }
        return scale;
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Vertical center of the padded height. The halving is done in int, so an odd height
        // rounds down before it becomes a float.
        float y = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float radius = ScreenUtils.dpToPx(getContext(),0.5f);
        float scale = 0;
        float x = 0;
        // Example: with segmentCount 100 and progress 30 of max 100, scale steps through 0, 0.01,
        // 0.02 and so on. Roughly the first 30 bars get progressColor and the rest
        // backgroundColor; float accumulation decides the bar that lands near 0.3.
        while (scale < 1) {

            // Maps the fraction onto the horizontal space between the left and right padding.
            x = (getWidth() - getPaddingLeft() - getPaddingRight()) * scale + getPaddingLeft();
            if (getScale() > scale) {
                paint.setColor(progressColor);
            } else {
                paint.setColor(backgroundColor);
            }
            RectF rectF = new RectF(x-barWidth,y-barHeight,x+barWidth,y+5);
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
