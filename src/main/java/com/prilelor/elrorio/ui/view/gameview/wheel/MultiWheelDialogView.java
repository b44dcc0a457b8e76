/*
 * Draws a wheel of equal sectors, one per RoomGamePlayerInfo, coloured by the player's area value
 * and marked with the player's avatar, and spins it so a chosen player's sector ends at the top.
 * loadAreas or removeArea fill the areas list and count, start asynchronous avatar loads into
 * bitmapCache keyed by uid text, and request redraws. onDraw then lays the sectors out clockwise
 * from the top using count. spinToArea animates the view's own rotation property and tells the
 * OnAreaSelectedListener when the spin ends. onMeasure sets center and radius, which drawing and
 * touch handling both read, so it must run before them.
 */
package com.prilelor.elrorio.ui.view.gameview.wheel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.prilelor.elrorio.net.message.RoomGamePlayerInfo;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RotateCircleTransformation;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class MultiWheelDialogView extends View {

    private static final String TAG = "MultiWheelDialogView";

    /**
     * Player entries in drawing order; loadAreas stores them reversed from the caller's order, and
     * getAreaList and getAreas hand out this same list.
     */
    public List areas = new ArrayList();

    /**
     * Sector count kept as a float so 360 / count keeps fractions; it is set to at least 1, so an
     * empty wheel still draws one full circle.
     */
    public float count = 1;
    private Context context;

    /**
     * Indexed by each player's area value in onDraw, not by sector position, so players sharing an
     * area share a colour.
     */
    private int[] colors = {Color.parseColor("#FFDA8E"), Color.parseColor("#99DFFD"),
            Color.parseColor("#B093FF")
            , Color.parseColor("#FE98FD"), Color.parseColor("#D8FFAB"),
            Color.parseColor("#FA8DAB")
            , Color.parseColor("#CF59DE"), Color.parseColor("#FDB2D0"),
            Color.parseColor("#9B5BDC")
            , Color.parseColor("#F98460")};

    /**
     * Circular avatar bitmaps keyed by the uid as a string; entries arrive asynchronously, and
     * onDraw skips players whose key is absent.
     */
    private Map bitmapCache = new LinkedHashMap();

    private Paint pointerPaint;

    // 每个扇形的绘制参数
    private RectF bounds;
    private Paint arcPaint;
    /**
     * Angles in degrees of the sector being drawn, written by onDraw and read by drawAvatar for
     * that sector.
     */
    private float startAngle;
    private float sweepAngle;

    private Paint textPaint;
    /**
     * COMPLEX_UNIT_PX returns the value unchanged, so this is 48 pixels at any screen density.
     */
    private float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 48, getResources().getDisplayMetrics());
    private OnAreaSelectedListener listener;
    private ObjectAnimator rotationAnimator;
    private int targetAngle;
    private int center;
    private int radius;
    /**
     * Spin length in seconds; spinToArea multiplies it by 1000.
     */
    private int rotateDuration = 6;
    /**
     * Whole turns made before the wheel settles on the target sector.
     */
    private int turnCircle = 20;
    private List sectorStarts = new ArrayList();
    private int selectedIndex;

    public MultiWheelDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiWheelDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initPaints();
    }

    /**
     * Places the avatar on the current sector's bisector at three quarters of the radius, in a
     * square whose half-side is dpToPx of 20, so the image is twice that wide.
     */
    private void drawAvatar(Canvas canvas, Bitmap avatar) {
        if (avatar == null) {
            return;
        }

        int imageWidth = ScreenUtils.dpToPx(context, 20);
        int imageHeight = ScreenUtils.dpToPx(context, 20);

        // Canvas angles run clockwise from the positive x axis, so 270 degrees points straight up.
        float angle = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);

        int distance = radius * 3 / 4;
        float x = (float) (this.center + distance * Math.cos(angle));
        float y = (float) (this.center + distance * Math.sin(angle));

        RectF iconRect = new RectF(x - imageWidth, y - imageHeight, x + imageWidth, y + imageHeight);
        canvas.drawBitmap(avatar, null, iconRect, null);
    }

    private void initPaints() {
        // 初始化指针
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.parseColor("#FF4500"));

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
    }

    /**
     * Removes the first entry with the given uid, recomputes count, reloads every remaining
     * avatar, and snaps the rotation back to zero so the next draw starts from the unrotated
     * layout.
     */
    public void removeArea(final RoomGamePlayerInfo area) {
        for (RoomGamePlayerInfo item : (List<RoomGamePlayerInfo>) areas) {
            if (item.getUid().equals(area.getUid())) {
                // The break ends the for-each loop straight after the list is changed, so
                // iteration does not continue over the modified list.
                areas.remove(item);
                break;
            }
        }

        bitmapCache.remove("" + area.getUid());

        LogUtils2.logDebug("AreaIdDebug", "Remove AreaId : " + area.getUid());
        count = areas.size() > 0 ? (float) areas.size() : 1.0f;

        for (int i = 0; i < areas.size(); i++) {
            final int position = i;
            final RoomGamePlayerInfo item = (RoomGamePlayerInfo) areas.get(i);
            ImageLoader.loadTransformedBitmapInto(context, item.getAvatar(), new RotateCircleTransformation(context, 0), new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onResourceReady((Bitmap) resource, transition);
                }

                public void onResourceReady(Bitmap bitmap, Transition transition) {
                    LogUtils2.logDebug("AreaIdDebug", "AreaId : " + item.getUid());
                    bitmapCache.put("" + item.getUid(), bitmap);
                    // Only the load for the last position redraws; avatars cached after that wait
                    // for a later redraw.
                    if (position == areas.size() - 1) {
                        invalidate();
                    }
                }
            });
        }

        // A zero-length animator from 0 to 0 sets the rotation property to 0 at once.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 0);
        rotationAnimator.setDuration(0);
        rotationAnimator.start();

        invalidate();
    }

    /**
     * Finds the sector holding the player with the given uid; nothing happens when none matches.
     */
    public void spinToArea(final RoomGamePlayerInfo area) {
        int position = -1;
        for (int i = 0; i < areas.size(); i++) {
            LogUtils2.logDebug("WheelGameDebug", "area.getUid() : " + area.getUid());
            LogUtils2.logDebug("WheelGameDebug", "mAreas.get(i).getUid() : " + ((RoomGamePlayerInfo) areas.get(i)).getUid());
            if (area.getUid().equals(((RoomGamePlayerInfo) areas.get(i)).getUid())) {
                position = i;
                break;
            }
        }

        LogUtils2.logDebug("WheelGameDebug", "position : " + position);

        if (position < 0) {
            return;
        }

        // Sector i is centred at 270 + i * 360 / count, so turning clockwise by 360 / count *
        // (count - i) adds whole turns and brings it to the top. With 4 sectors and position 1: 90
        // * 3 = 270, and 270 + 90 + 270 = 630, which is 270 again.
        targetAngle = (int) (360 / count * (float) (count - position));

        // Each spin starts from rotation 0 and adds turnCircle whole turns before the target.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360f * turnCircle + targetAngle);
        rotationAnimator.setDuration(rotateDuration * 1000);
        rotationAnimator.setRepeatCount(0);
        rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnimator.setAutoCancel(true);
        rotationAnimator.start();

        rotationAnimator.addListener(new Animator.AnimatorListener() {
            // An Animator also calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // cancelled spin from reporting a selection.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null && !cancelled) {
                    listener.onAreaSelected(area);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * Replaces the entries with a reversed copy of the given list, so the caller's first entry
     * becomes the last sector, then drops all cached avatars and starts one load per entry.
     */
    public void loadAreas(List areas) {
        this.areas.clear();
        this.areas.addAll(areas);

        Collections.reverse(this.areas);

        int sweepAngle = 360 / (this.areas.size() > 0 ? this.areas.size() : 1);

        bitmapCache.clear();

        count = this.areas.size() > 0 ? (float) this.areas.size() : 1.0f;

        for (int i = 0; i < this.areas.size(); i++) {
            final RoomGamePlayerInfo area = (RoomGamePlayerInfo) this.areas.get(i);
            ImageLoader.loadTransformedBitmapInto(context, area.getAvatar(), new RotateCircleTransformation(context, 0), new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onResourceReady((Bitmap) resource, transition);
                }

                public void onResourceReady(Bitmap bitmap, Transition transition) {
                    bitmapCache.put("" + area.getUid(), bitmap);
                    invalidate();
                }
            });
        }

        // The view is redrawn at once, and again as each avatar arrives.
        invalidate();
    }

    public int getAreaCount() {
        return (int) count;
    }

    public List<RoomGamePlayerInfo> getAreaList() {
        return areas;
    }

    public List<RoomGamePlayerInfo> getAreas() {
        return areas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Float division, so 7 players give about 51.43 degrees each and the sectors close the
        // circle without rounding loss.
        sweepAngle = 360 / count;

        // Centres the first sector on 270 degrees, the top; with 4 sectors it spans 225 to 315.
        startAngle = 270 - sweepAngle / 2;

        Log.d("AngleDebug", "mCount : " + count + " SweepAngle : " + sweepAngle + " startAngle : " + startAngle);

        // 绘制扇形
        bounds = new RectF(getPaddingLeft(), getPaddingLeft(), center * 2 - getPaddingLeft(), center * 2 - getPaddingLeft());

        // Runs count times even if the list is shorter; such sectors use the first palette colour
        // and get no avatar.
        for (int i = 0; i < count; i++) {
            int area = 0;
            if (areas.size() > i) {
                area = ((RoomGamePlayerInfo) areas.get(i)).getArea();
            }

            arcPaint.setColor(colors[area]);
            canvas.drawArc(bounds, startAngle, sweepAngle, true, arcPaint);

            if (areas.size() > i) {
                RoomGamePlayerInfo item = (RoomGamePlayerInfo) areas.get(i);
                // An avatar is drawn only once its bitmap is cached.
                if (bitmapCache.containsKey("" + item.getUid())) {
                    Bitmap avatar = (Bitmap) bitmapCache.get("" + item.getUid());
                    if (avatar != null) {
                        drawAvatar(canvas, avatar);
                    }
                }
            }

            if (sectorStarts.size() > i) {
                sectorStarts.add(i, startAngle);
                Log.d(TAG, "onDraw: " + sectorStarts.get(i) + "     " + i);
            }
            startAngle = startAngle + sweepAngle;
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller offered size whatever the measure mode, so the view is square; radius
        // subtracts the left padding on both sides.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        center = size / 2;
        radius = (size - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if( event.getAction() == MotionEvent.ACTION_DOWN){

            // 计算触摸坐标点距离圆心的角度
            final float x = event.getX() - center;
            final float y = event.getY() - center;

            float angle = 0;
            // atan returns only -90 to 90 degrees, so 180 is added for the left half and 360 for
            // the upper right quarter, giving a clockwise angle from 0 to 360 like canvas arcs.
            // For x = -10, y = 10, atan gives -45 and the angle is 135.
            if( (x<0 && y>0) || (x<0 && y<0)){
                angle = 180;
            }else if(x>0 && y<0){
                angle = 360;
            }
            angle += (float) Math.toDegrees(Math.atan(y / x));

            // 计算触摸坐标点距离圆心的长度,如果小于半径则表示触摸到圆内
            final int len = (int) Math.sqrt(x * x + y * y);
            // Touches outside the circle leave selectedIndex unchanged, but the event is still
            // consumed.
            if( len < radius){
                selectedIndex = -Arrays.binarySearch(sectorStarts.toArray(), (int) angle)-1;
                selectedIndex = Math.abs(selectedIndex);
            }
            // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Zero is ignored, leaving the previous duration in place.
     */
    public void setRotateDuration(int duration) {
        if (duration == 0) {
            return;
        }
        rotateDuration = duration;
    }

    /**
     * Zero is ignored, leaving the previous number of turns in place.
     */
    public void setTurnCircle(int turnCircle) {
        if (turnCircle == 0) {
            return;
        }
        this.turnCircle = turnCircle;
    }

    /**
     * Swaps in the given list object itself; count and the avatar cache are left as they were, and
     * no redraw is requested.
     */
    public void setValues(List<RoomGamePlayerInfo> areas) {
        this.areas = areas;
    }

    /**
     * Called when a spin finishes without being cancelled, with the player passed to spinToArea.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(RoomGamePlayerInfo area);
    }
}
