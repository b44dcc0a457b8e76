/*
 * Custom view that draws a two-handle range selector in a strip of fixed height and reports the
 * selected span as fractions. Four drawables are drawn each frame into four rectangles that
 * onMeasure lays out once across the full width. onTouchEvent moves the left or right handle
 * rectangle with the finger and clamps it so the handles stay inside the track and never cross. It
 * then drags the middle region and the thin strip along with them. The fractions in range are
 * recomputed only when the finger lifts, so getRange reflects the last completed drag.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norterix.amo.R;
import com.prilelor.elrorio.utils.ScreenUtils;

public class TrimmerView extends View {

    /**
     * Width of the thin strip at index 1, which always sits right after the left handle's right
     * edge.
     */
    private static final int HANDLE_WIDTH = ScreenUtils.dpToPx(4f);


    /**
     * Both values are fractions of the track between rangeStartX and rangeEndX, from 0 at the far
     * left to 1 at the far right.
     */
    public class RangeValue {
        public float minPercent;
        public float maxPercent;

        @Override
        public String toString() {
            return "{ minPercent:" + minPercent + ", maxPercent:" + maxPercent + " }";
        }
    }

    public interface RangeChangedListener {
    }

    // 两边游标的宽度
    private int handleWidth;

    /**
     * Parallel to handleRects, and drawables are drawn by index order, so each rectangle decides
     * where the drawable at the same index appears.
     */
    private Drawable[] handleDrawables;

    private Rect[] handleRects;
    // 当前处理的游标，-1表示没有游标被拖动
    private int activeHandle = -1;
    // 上次处理事件时的触摸点X坐标
    private float touchDownX;

    private RangeValue range;

    /**
     * Inner limits of the track: rangeStartX is where the left handle's right edge sits at its
     * leftmost, and rangeEndX is where the right handle's left edge sits at its rightmost.
     */
    private int rangeStartX;
    private int rangeEndX;

    public TrimmerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initHandles();
    }

    private void initHandles() {
        handleDrawables = new Drawable[4];
        handleRects = new Rect[4];

        // 0: 两游标之间的区域, 1: 左游标右侧的细条, 2: 左游标, 3: 右游标
        int[] handleRes = {R.drawable.N0, R.drawable.O0, R.drawable.P0, R.drawable.Q0};

        for (int i = 0; i < handleDrawables.length; ++i) {
            handleDrawables[i] = ContextCompat.getDrawable(getContext(), handleRes[i]);
            handleRects[i] = new Rect(0, 0, 0, 0);
        }

        // The range starts out as the whole track, matching the initial handle layout.
        range = new RangeValue();
        range.minPercent = 0.0f;
        range.maxPercent = 1.0f;
    }

    /**
     * Returns the live object, not a copy, so the caller sees values change after each drag ends.
     */
    public RangeValue getRange() {
        return range;
    }

    public void setOnRangeChangedListener(RangeChangedListener listener) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The middle region is drawn first and the handles last, so the handles paint over it.
        for (int i = 0; i < handleDrawables.length; ++i) {
            handleDrawables[i].setBounds(handleRects[i]);
            handleDrawables[i].draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to one fifth of the cached screen width minus twice that dimension,
        // while the width follows the parent's spec.
        int widthSize = getContext().getResources().getDimensionPixelSize(R.dimen.a) * 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((ScreenUtils.getCachedScreenWidth() - widthSize) / 5 / (1.f)), MeasureSpec.EXACTLY));
        // Layout runs only on the first measure, while handleWidth is still 0, so later measure
        // passes keep the dragged positions.
        if (handleWidth == 0) {
            handleWidth = getContext().getResources().getDimensionPixelSize(R.dimen.b);
            // With no padding, handleWidth 20 and width 300 this gives rangeStartX 20 and
            // rangeEndX 280, the left handle at 0–20, the right handle at 280–300 and the middle
            // region at 20–280.
            rangeStartX = getPaddingLeft() + handleWidth;
            rangeEndX = getMeasuredWidth() - getPaddingRight() - handleWidth;

            handleRects[2].left = rangeStartX - handleWidth;
            handleRects[2].top = 0;
            handleRects[2].right = handleRects[2].left + handleWidth;
            handleRects[2].bottom = getMeasuredHeight();

            handleRects[3].left = rangeEndX;
            handleRects[3].top = 0;
            handleRects[3].right = handleRects[3].left + handleWidth;
            handleRects[3].bottom = getMeasuredHeight();

            handleRects[0].left = handleRects[2].right;
            handleRects[0].top = 0;
            handleRects[0].right = handleRects[3].left;
            handleRects[0].bottom = getMeasuredHeight();


            handleRects[1].left = handleRects[2].right;
            handleRects[1].top = handleRects[2].top;
            handleRects[1].right = handleRects[1].left + HANDLE_WIDTH;
            handleRects[1].bottom = handleRects[2].bottom;
        }
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouchedHandle = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates are used so the drag delta is measured in screen space.
                touchDownX = event.getRawX();
                activeHandle = findTouchedHandle(event);
                // Returning false on ACTION_DOWN outside both handles means this view gets no
                // further events for that gesture.
                isTouchedHandle = activeHandle >= 0;
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                if (activeHandle >= 0) {
                    isTouchedHandle = true;
                    float new_touchX = event.getRawX();
                    // touchDownX is not updated when the delta truncates to 0, so sub-pixel moves
                    // build up until they reach a whole pixel.
                    int distanceX = (int) (new_touchX - touchDownX);
                    if (distanceX == 0) {
                        break;
                    }

                    handleRects[activeHandle].left += distanceX;

                    if (activeHandle == 2) {
                        // Keeps the left handle from passing the track start and from overlapping
                        // the right handle.
                        if (handleRects[2].left < rangeStartX - handleWidth) {
                            handleRects[2].left = rangeStartX - handleWidth;
                        } else if (handleRects[2].left + handleWidth > handleRects[3].left) {
                            handleRects[2].left = handleRects[3].left - handleWidth;
                        }
                    } else if (activeHandle == 3) {
                        // Keeps the right handle from passing the track end and from overlapping
                        // the left handle.
                        if (handleRects[3].left > rangeEndX) {
                            handleRects[3].left = rangeEndX;
                        } else if (handleRects[3].left < handleRects[2].left + handleWidth) {
                            handleRects[3].left = handleRects[2].left + handleWidth;
                        }
                    }

                    // Only left was moved and clamped, so right is rebuilt to keep the handle
                    // width.
                    handleRects[activeHandle].right = handleRects[activeHandle].left + handleWidth;

                    // The middle region and thin strip follow the handles after every move.
                    handleRects[0].left = handleRects[2].right;
                    handleRects[0].right = handleRects[3].left;

                    handleRects[1].left = handleRects[2].right;
                    handleRects[1].right = handleRects[1].left + HANDLE_WIDTH;

                    touchDownX = new_touchX;

                    invalidate();
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                if (activeHandle >= 0) {
                    isTouchedHandle = true;
                    // With rangeStartX 20 and rangeEndX 280, a left handle right edge at 85 gives
                    // (85 − 20) / 260 = 0.25, and a right handle left edge at 215 gives 195 / 260
                    // = 0.75.
                    range.minPercent = (handleRects[2].right- rangeStartX)* 1.f/(rangeEndX- rangeStartX);
                    range.maxPercent = (handleRects[3].left- rangeStartX)* 1.f/(rangeEndX- rangeStartX);
                }
                break;
            }
        }

        return isTouchedHandle;
    }

    private int findTouchedHandle(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        for (int i = 0; i < handleDrawables.length; ++i) {
            // Only the two handles, indices 2 and 3, can be grabbed; index 2 is tested first, so
            // it wins where the hit areas overlap.
            if (i!=0&&i!=1){
                if (isPointInHandle(x, y, handleRects[i])) {
                    return i;
                }
            }
        }

        return -1;
    }

    private boolean isPointInHandle(int x, int y, Rect rect) {
        // The hit area extends 16 dp past each side of the handle horizontally but not vertically,
        // making the thin handles easier to grab.
        final int HANDLE_GAP = ScreenUtils.dpToPx(16f);
        return (rect.top <= y && y <= rect.bottom && rect.left - HANDLE_GAP <= x && rect.right + HANDLE_GAP >= x);
    }

}
