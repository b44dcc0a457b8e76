/*
 * Paints an overlay colour over the whole canvas with a transparent circle cut out of it. The
 * circle's centre and radius come from XML in pixels. In RTL or Arabic layouts, holeX is mirrored
 * against the cached screen width. onDraw draws into an offscreen layer so the clearing circle
 * erases only the overlay it just painted.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.norterix.amo.R;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;

public class BackgroundView extends View {
    /**
     * All hole values are pixel offsets, which are truncated dimensions.
     */
    private int holeRadius;
    private int holeX;
    private int holeY;
    /**
     * A single paint is shared, and its xfermode is reset at the end of each draw.
     */
    private Paint paint;
    private int overlayColor;

    public BackgroundView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        readAttributes(context, attributeSet);
    }

    public BackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        readAttributes(context, attributeSet);
    }

    /**
     * With no attributes, every hole value and the colour stay 0.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BackgroundView);
            this.holeX = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BackgroundView_holeX, 0);
            this.holeY = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BackgroundView_holeY, 0);
            this.holeRadius = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BackgroundView_holeRadius, 0);
            // This default is used when overlayColor is not set.
            this.overlayColor = obtainStyledAttributes.getColor(R.styleable.BackgroundView_overlayColor, -872415232);
            if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                // Mirrors against the screen width, not the view width: with a width of 1080, a
                // holeX of 100 becomes 980.
                this.holeX = ScreenUtils.getCachedScreenWidth() - this.holeX;
            }
            obtainStyledAttributes.recycle();
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float right = (float) width;
        float bottom = (float) height;
        // The layer isolates the overlay, so CLEAR punches through it alone rather than through
        // pixels already drawn beneath in the same target.
        int saveCount = canvas.saveLayer(0.0f, 0.0f, right, bottom, null, Canvas.ALL_SAVE_FLAG);
        this.paint.setColor(this.overlayColor);
        canvas.drawRect(0.0f, 0.0f, right, bottom, this.paint);
        // Punch a transparent circular hole into the overlay
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle((float) this.holeX, (float) this.holeY, (float) this.holeRadius, this.paint);
        // Without this reset, the next drawRect would also clear instead of painting.
        this.paint.setXfermode(null);
        // Composites the layer, with its hole, back onto the canvas.
        canvas.restoreToCount(saveCount);
    }
}
