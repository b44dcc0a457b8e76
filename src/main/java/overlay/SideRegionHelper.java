/*
 * Describes, for a parent view and a child view inside it, the strip between one child edge and
 * the matching parent edge, either as a rectangle from getRegion or painted onto a canvas by
 * drawRegion. Both switch on a Direction and use the same bounds: the child's layout edges and the
 * parent's measured width and height. VERTICAL and HORIZONTAL pick one side at call time, top or
 * left when the child leaves a gap there, bottom or right otherwise. The views should be measured
 * and laid out before either method is called.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import td.Direction;

/**
 * Computes and paints the areas of the parent view that lie outside the child view.
 */
final class SideRegionHelper {

    /**
     * A single instance reused by every getRegion call, so a returned rect is overwritten by the
     * next call and callers must copy it to keep it.
     */
    private final Rect rect;
    private final View parentView;
    private final View childView;

    SideRegionHelper(final View mparentView, final View mchildView) {
        parentView = mparentView;
        childView = mchildView;
        rect = new Rect();
    }

    /**
     * Spans the full parent width; a child whose bottom reaches the parent's measured height
     * leaves a zero-height strip.
     */
    private void drawBottomArea(final Canvas canvas, final Paint paint) {
        canvas.drawRect(
            0,
            childView.getBottom(),
            parentView.getMeasuredWidth(),
            parentView.getMeasuredHeight(),
            paint
        );
    }

    // Paints the left area if the child leaves space there, otherwise the right area.
    private void drawHorizontalSide(final Canvas canvas, final Paint paint) {
        final boolean leftIsOpposite;
        // A child at left 0 or less falls to the right strip; if it also reaches the parent's
        // right edge, that strip has zero width.
        if (childView.getLeft() > 0) {
            leftIsOpposite = true;
        } else {
            leftIsOpposite = false;
        }
        if (leftIsOpposite) {
            drawLeftArea(canvas, paint);
        } else {
            drawRightArea(canvas, paint);
        }
    }

    private void drawLeftArea(final Canvas canvas, final Paint paint) {
        canvas.drawRect(0, 0, childView.getLeft(), parentView.getMeasuredHeight(), paint);
    }

    private void drawRightArea(final Canvas canvas, final Paint paint) {
        canvas.drawRect(
            childView.getRight(),
            0,
            parentView.getMeasuredWidth(),
            parentView.getMeasuredHeight(),
            paint
        );
    }

    private void drawTopArea(final Canvas canvas, final Paint paint) {
        canvas.drawRect(0, 0, parentView.getMeasuredWidth(), childView.getTop(), paint);
    }

    // Paints the top area if the child leaves space there, otherwise the bottom area.
    private void drawVerticalSide(final Canvas canvas, final Paint paint) {
        final boolean TopIsOpposite;
        // A child at top 0 or less falls to the bottom strip even when it fills the parent's full
        // height.
        if (childView.getTop() > 0) {
            TopIsOpposite = true;
        } else {
            TopIsOpposite = false;
        }
        if (TopIsOpposite) {
            drawTopArea(canvas, paint);
        } else {
            drawBottomArea(canvas, paint);
        }
    }

    /**
     * Example: in a 1080 by 1920 parent, a child with top 200 gives VERTICAL (0, 0, 1080, 200),
     * and a child spanning left 0 to right 800 gives HORIZONTAL (800, 0, 1080, 1920).
     */
    Rect getRegion(final Direction direction) {
        switch (direction) {
            case LEFT: {
                rect.set(0, 0, childView.getLeft(), parentView.getMeasuredHeight());
                break;
            }
            case RIGHT: {
                rect.set(
                    childView.getRight(),
                    0,
                    parentView.getMeasuredWidth(),
                    parentView.getMeasuredHeight()
                );
                break;
            }
            case TOP: {
                rect.set(0, 0, parentView.getMeasuredWidth(), childView.getTop());
                break;
            }
            case BOTTOM: {
                rect.set(
                    0,
                    childView.getBottom(),
                    parentView.getMeasuredWidth(),
                    parentView.getMeasuredHeight()
                );
                break;
            }
            case VERTICAL: {
                // Same choice as drawVerticalSide, so the returned rect matches what drawRegion
                // paints for the same direction.
                final boolean top_is_opposite;
                if (childView.getTop() > 0) {
                    top_is_opposite = true;
                } else {
                    top_is_opposite = false;
                }
                if (top_is_opposite) {
                    rect.set(0, 0, parentView.getMeasuredWidth(), childView.getTop());
                } else {
                    rect.set(
                        0,
                        childView.getBottom(),
                        parentView.getMeasuredWidth(),
                        parentView.getMeasuredHeight()
                    );
                }
                break;
            }
            case HORIZONTAL: {
                final boolean leftIsOpposite;
                if (childView.getLeft() > 0) {
                    leftIsOpposite = true;
                } else {
                    leftIsOpposite = false;
                }
                if (leftIsOpposite) {
                    rect.set(0, 0, childView.getLeft(), parentView.getMeasuredHeight());
                } else {
                    rect.set(
                        childView.getRight(),
                        0,
                        parentView.getMeasuredWidth(),
                        parentView.getMeasuredHeight()
                    );
                }
                break;
            }
            // For any other value the shared rect is not reset and still holds the previous call's
            // bounds.
            default: {
                break;
            }
        }
        return rect;
    }

    void drawRegion(final Canvas canvas, final Direction direction, final Paint paint) {
        switch (direction) {
            case LEFT: {
                drawLeftArea(canvas, paint);
                break;
            }
            case RIGHT: {
                drawRightArea(canvas, paint);
                break;
            }
            case TOP: {
                drawTopArea(canvas, paint);
                break;
            }
            case BOTTOM: {
                drawBottomArea(canvas, paint);
                break;
            }
            case VERTICAL: {
                drawVerticalSide(canvas, paint);
                break;
            }
            case HORIZONTAL: {
                drawHorizontalSide(canvas, paint);
                break;
            }
            // Any other value paints nothing.
            default:
        }
    }
}
