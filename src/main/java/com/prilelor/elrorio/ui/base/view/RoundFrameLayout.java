package com.prilelor.elrorio.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.res.PlayerViewStyleable;

/**
 * Frame layout with custom rounded corners which works with Canvas only.
 */
public class RoundFrameLayout extends FrameLayout {
    private Path clipPath;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Determines if the corners should be rounded considering padding values.
     */
    private boolean ignorePadding;

    public RoundFrameLayout(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundFrameLayout(@NonNull Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(context, attributeSet);
    }

    /**
     * Used to update the outlined path of this view to be round.
     */
    private void updateClipPath() {
        // There is no clip before first layout (size 0) or when every radius is 0, so dispatchDraw
        // skips clipping. onSizeChanged rebuilds the path once a real size exists.
        if (getWidth() == 0 || getHeight() == 0 || (topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0)) {
            clipPath = null;
            return;
        }

        // addRoundRect takes x/y pairs clockwise from top-left: TL, TR, BR, BL. This differs from
        // setCornerRadii's parameter order, which puts bottom-left before bottom-right.
        float[] outerRadii = {
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };

        clipPath = new Path();
        if (ignorePadding) {
            // Insets the clip by the padding; width 100 with 10px side padding clips x from 10 to
            // 90.
            clipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()), outerRadii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), outerRadii, Path.Direction.CW);
        }
    }

    /**
     * Reads the corner radii from the XML attributes and applies them.
     *
     * @param context      Context to get the theme.
     * @param attributeSet AttributeSet Specified in XML.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        final TypedArray a = context.obtainStyledAttributes(attributeSet, PlayerViewStyleable.RoundFrameLayout);
        int default_radius = a.getDimensionPixelSize(PlayerViewStyleable.RoundFrameLayout_radius, 0);
        int top_left_radius = a.getDimensionPixelSize(PlayerViewStyleable.RoundFrameLayout_topLeftRadius, 0);
        int top_right_radius = a.getDimensionPixelSize(PlayerViewStyleable.RoundFrameLayout_topRightRadius, 0);
        int bottom_left_radius = a.getDimensionPixelSize(PlayerViewStyleable.RoundFrameLayout_bottomLeftRadius, 0);
        int bottom_right_radius = a.getDimensionPixelSize(PlayerViewStyleable.RoundFrameLayout_bottomRightRadius, 0);

        // A corner left at 0 falls back to the shared radius, so one corner cannot be kept square
        // while radius is set. Radius 8 with topLeft unset gives topLeft 8.
        setCornerRadii(top_left_radius > 0 ? top_left_radius : default_radius, top_right_radius > 0 ? top_right_radius : default_radius, bottom_left_radius > 0 ? bottom_left_radius : default_radius, bottom_right_radius > 0 ? bottom_right_radius : default_radius);
        a.recycle();
    }

    /**
     * Sets corner radiuses in pixels.
     *
     * @param topLeftRadius     Radius of top-left corner.
     * @param topRightRadius    Radius of top-right corner.
     * @param bottomLeftRadius  Radius of bottom-left corner.
     * @param bottomRightRadius Radius of bottom-right corner.
     */
    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        updateClipPath();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipPath != null) {
            // Clips only the children. This view's own background is drawn before dispatchDraw and
            // stays unclipped.
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
    }

    /**
     * The path is rebuilt only here, in setCornerRadii and on size change. Changing padding alone
     * leaves the old clip in place.
     */
    public void setIgnorePadding(boolean ignorePadding) {
        this.ignorePadding = ignorePadding;
        updateClipPath();
    }
}
