/*
 * Provides an ImageView that, while drawRoundImg is true, clips each draw to a rounded rectangle
 * covering the whole view before the image is painted. The corner radius defaults to 8 dp and can
 * be overridden by the radius XML attribute. setDrawRoundImg turns clipping off so the plain
 * rectangle is drawn.
 */
package com.prilelor.elrorio.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.res.PlayerViewStyleable;

import com.prilelor.elrorio.utils.ScreenUtils;

public class RoundRectImageView extends ImageView {
    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Read on every onDraw and not followed by an invalidate, so a change shows on the next
     * redraw.
     */
    public boolean drawRoundImg = true;

    public void setDrawRoundImg(boolean drawRoundImg){
        this.drawRoundImg = drawRoundImg;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        radius = ScreenUtils.dpToPx(getContext(), 8.0F);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, PlayerViewStyleable.RoundRectImageView);
            // The attribute is read as whole pixels, so the 8 dp default is truncated to int when
            // passed as the fallback.
            radius = typedArray.getDimensionPixelSize(PlayerViewStyleable.RoundRectImageView_radius, (int) radius);
            typedArray.recycle();
        }
    }

    private float radius;
    private RectF rectF = new RectF();
    private Path clipPath = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        if(drawRoundImg) {
            // Reset on every draw so the path holds only the current size's rectangle instead of
            // piling up shapes from earlier frames.
            clipPath.reset();
            int w = getWidth();
            int h = getHeight();
            // 初始化矩形范围

            rectF.set(0, 0, w, h);

            // 添加圆角路径
            clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);

            // 裁剪画布
            canvas.clipPath(clipPath);
        }

        // 调用父类的onDraw方法
        super.onDraw(canvas);

    }
}
