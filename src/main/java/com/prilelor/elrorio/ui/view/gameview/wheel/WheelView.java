/*
 * Draws a prize wheel with one sector per Wheel item in two alternating colours, each with its
 * name written along the rim and its icon near the middle, and spins it to a chosen result.
 * addWheels must come first: it appends items, sizes the sectorStarts array that onDraw fills and
 * touch handling searches, and starts icon loads that store bitmaps in bitmapCache by id and
 * redraw. spinToResult animates the view's rotation property and, when the animation ends, passes
 * the matched Wheel and a copy of the result list to the OnSpinResultListener. center and radius
 * come from onMeasure.
 */
package com.prilelor.elrorio.ui.view.gameview.wheel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.prilelor.elrorio.model.game.wheel.Wheel;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RotateTransformation;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class WheelView extends View {

    private Paint arcPaint;
    private Paint textPaint;

    /**
     * Alternated by sector index.
     */
    private int[] colors = new int[]{Color.parseColor("#fff5a0"), Color.parseColor("#fefece")};

    private Map bitmapCache = new LinkedHashMap();

    /**
     * Wheel items in sector order; addWheels only appends to this list.
     */
    private List wheels = new ArrayList();

    /**
     * Copy of the list given to the latest spinToResult, handed back to the listener.
     */
    private List results = new ArrayList();

    private RectF boundsRect = new RectF();
    /**
     * Refers to boundsRect once drawing starts; drawLabel builds its text paths on it.
     */
    private RectF arcBounds;

    /**
     * Integer degrees of the sector being drawn, set by onDraw before drawLabel and drawIcon read
     * them.
     */
    private int startAngle;
    private int sweepAngle;

    private ObjectAnimator rotationAnimator;
    private int targetAngle;
    private Context context;
    private OnSpinResultListener listener;
    private int center;
    private int radius;
    /**
     * Start angle of each sector, filled by onDraw and binary searched on touch; onDraw draws
     * nothing while it is null, before addWheels runs.
     */
    private int[] sectorStarts;
    private int selectedIndex;

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap, using ARGB_8888 unless the
     * drawable reports itself opaque, when RGB_565 without alpha suffices.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void drawIcon(Canvas canvas, Bitmap icon) {
        if (icon == null) {
            return;
        }
        // Half-sizes come from the bitmap's own pixels: a 120 px wide icon gives 120 / 2 / 3 = 20,
        // passed to dpToPx, and the rectangle spans that value on each side of the centre.
        int iconWidth = ScreenUtils.dpToPx(context, (int)(icon.getWidth()/2/3));
        int iconHeight = ScreenUtils.dpToPx(context, (int)(icon.getHeight()/2/3));

        float angle = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);

        // Icons sit halfway out along the sector's bisector.
        int distance = radius / 2;
        float x = (float) (this.center + distance * Math.cos(angle));
        float y = (float) (this.center + distance * Math.sin(angle));

        RectF iconRect = new RectF(x - iconWidth, y - iconHeight, x + iconWidth, y + iconHeight);
        canvas.drawBitmap(icon, null, iconRect, null);
    }

    private void drawLabel(Canvas canvas, String result) {
        Path path = new Path();
        path.addArc(arcBounds, startAngle, sweepAngle);
        float textWidth = textPaint.measureText(result);
        // Centres the text along the arc: half of one sector's arc length 2πr / n minus half the
        // text width. With radius 300 and 6 items the half arc is about 157, so a 100 px label
        // starts at 107.
        int offset = (int) (radius * 2 * Math.PI / wheels.size() / 2 - textWidth / 2);

        // 360 / size divides as integers before multiplying by π; times radius / 180 this is the
        // sector's arc length, and four fifths of it is the widest one-line label. For 6 items and
        // radius 300: 60π * 300 / 180 ≈ 314, so labels wider than 251 are split.
        double circleDeg = 360 / wheels.size() * Math.PI;
        int moreLength = (int) (circleDeg * radius / 180) * 4 / 5;

        if (textWidth > moreLength) {
            // Splits at the middle character and centres each half separately.
            int index = result.length() / 2;
            String label1 = result.substring(0, index);
            String label2 = result.substring(index, result.length());

            float textWidth1 = textPaint.measureText(label1);
            float textWidth2 = textPaint.measureText(label2);

            int offset1 = (int) (radius * 2 * Math.PI / wheels.size() / 2 - textWidth1 / 2);
            int offset2 = (int) (radius * 2 * Math.PI / wheels.size() / 2 - textWidth2 / 2);

            // ascent is negative and descent positive, so for usual fonts span is negative and
            // subtracting it puts the second line further toward the centre.
            int span = (int) ((textPaint.ascent() + textPaint.descent()) * 1.5);

            // On this clockwise arc a positive vertical offset moves text toward the centre, so
            // labels sit radius / 6 inside the rim.
            canvas.drawTextOnPath(label1, path, offset1, radius / 6, textPaint);
            canvas.drawTextOnPath(label2, path, offset2, radius / 6 - span, textPaint);
        } else {
            canvas.drawTextOnPath(result, path, offset, radius / 6, textPaint);
        }
    }

    private void initPaints(Context context) {
        this.context = context;
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFCA00CD);
        textPaint.setTextSize(ScreenUtils.spToPx(context, 10));
    }

    /**
     * Appends the items and reallocates sectorStarts for the new total; each icon load arrives
     * asynchronously and redraws.
     */
    public void addWheels(List wheels) {
        if (wheels == null) {
            return;
        }

        this.wheels.addAll(wheels);

        sectorStarts = new int[this.wheels.size()];
        // The step angle comes from the list passed in, and each icon is loaded with that step
        // times (i + 3) given to RotateTransformation, the same + 3 offset spinToResult applies.
        int sweepAngle = 360 / wheels.size();
        for (int i = 0; i < wheels.size(); i++) {
            final Wheel wheel = (Wheel) wheels.get(i);
            ImageLoader.loadImageWithTransformInto(context, wheel.getIconUrl(), new RotateTransformation(context, sweepAngle * (i + 3)), new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onResourceReady((Drawable) resource, transition);
                }

                public void onResourceReady(Drawable resource, Transition transition) {
                    // Converted once so onDraw can draw the cached bitmap directly.
                    Bitmap bitmap = drawableToBitmap(resource);
                    bitmapCache.put("" + wheel.getId(), bitmap);
                    invalidate();
                }
            });
        }
    }

    public void spinToResult(String resultId, List results) {
        this.results.clear();
        this.results.addAll(results);

        // When no wheel matches, position stays 0 and the last wheel checked is reported
        Wheel wheel = null;
        int position = 0;
        for (int i = 0; i < wheels.size(); i++) {
            wheel = (Wheel) wheels.get(i);
            if (wheel.getId().equals(resultId)) {
                // Shifts the matched index by 3 and wraps it once into 1..size; with 6 items,
                // index 1 gives 4 and index 4 gives 7 - 6 = 1.
                position = i + 3;
                if (position > wheels.size()) {
                    position -= wheels.size();
                }
                break;
            }
        }

        // With 6 items and position 4 this is 60 * 2 = 120 degrees; a position equal to the size
        // gives 0.
        targetAngle = 360 / wheels.size() * (wheels.size() - position);

        // Five full turns plus the target over 3.5 seconds, slowing toward the end; each spin
        // restarts from rotation 0.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360 * 5 + targetAngle);
        rotationAnimator.setDuration(3500);
        rotationAnimator.setRepeatCount(0);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setAutoCancel(true);
        rotationAnimator.start();

        // The anonymous listener can read only an effectively final local, and wheel is reassigned
        // in the loop.
        final Wheel selectedResult = wheel;

        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onSpinResult(selectedResult, WheelView.this.results);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wheels.size() == 0 || sectorStarts == null) {
            return;
        }
        // Integer degrees, so 7 items give 51 each and the sectors cover 357 degrees in all.
        sweepAngle = 360 / wheels.size();

        // An even step starts the first sector at the step angle, an odd one at half of it: 6
        // items start at 60, 7 at 25.
        startAngle = sweepAngle % 2 == 0 ? sweepAngle : sweepAngle / 2;

        boundsRect.set(getPaddingLeft(), getPaddingLeft(), center * 2 - getPaddingLeft(), center * 2 - getPaddingLeft());
        arcBounds = boundsRect;

        for (int i = 0; i < wheels.size(); i++) {
            Wheel wheel = (Wheel) wheels.get(i);
            // Even indices take the first colour, odd ones the second.
            arcPaint.setColor(colors[i % colors.length]);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint);

            drawLabel(canvas, wheel.getName());

            Bitmap icon = (Bitmap) bitmapCache.get("" + wheel.getId());
            drawIcon(canvas, icon);

            // Starts grow by one step each pass, so the array stays ascending for the binary
            // search, though values can pass 360.
            sectorStarts[i] = startAngle;
            startAngle = startAngle + sweepAngle;
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Square view from the smaller offered size; radius subtracts the left padding on both
        // sides.
        int size = Math.min(width, height);
        center = size / 2;
        radius = (size - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // 计算触摸坐标点距离圆心的角度
            final float x = event.getX() - center;
            final float y = event.getY() - center;

            float angle = 0;
            // Adds 180 for the left half and 360 for the upper right quarter so the atan result
            // becomes a clockwise angle from 0 to 360.
            if ((x < 0 && y > 0) || (x < 0 && y < 0)) {
                angle = 180;
            } else if (x > 0 && y < 0) {
                angle = 360;
            }
            angle += (float) Math.toDegrees(Math.atan(y / x));

            // 计算触摸坐标点距离圆心的长度,如果小于半径则表示触摸到圆内
            final int len = (int) Math.sqrt(x * x + y * y);
            if (len < radius) {
                if (sectorStarts != null) {
                    // A miss returns -(insertion point) - 1, so this gives the index of the first
                    // sector start above the touch angle.
                    selectedIndex = -Arrays.binarySearch(sectorStarts, (int) angle) - 1;
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setListener(OnSpinResultListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the spin animation ends, with the matched Wheel and the copied result list.
     */
    public interface OnSpinResultListener {
        void onSpinResult(Wheel wheel, List results);
    }
}
