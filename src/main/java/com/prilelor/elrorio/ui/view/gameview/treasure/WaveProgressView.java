/*
 * Draws a filled wave whose level sits at progress out of max and shifts it sideways each frame so
 * it appears to flow. initAttributes reads attributes and sets up the path and paint, and
 * onMeasure stores the size and counts wave periods. onDraw renders a fresh bitmap through
 * createWaveBitmap, which advances the offset, then schedules the next frame after 10 ms.
 */
package com.prilelor.elrorio.ui.view.gameview.treasure;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.res.PlayerViewStyleable;

public class WaveProgressView extends View {
    private Paint paint;//绘制波浪的笔
    private Path wavePath;//绘制的波浪的路径
    private Bitmap waveBitmap;
    private int viewWidth;//获取波浪所占view宽高
    private int viewHeight;
    private float max;//最大进度
    private float progress;//当前进度
    private int waveCount = 0;//需要计算多少个控制点
    private float waveWidth;//波浪的宽度
    /**
     * This evaluates to 0 because waveWidth is still 0; initAttributes sets it to a quarter of the
     * wave width.
     */
    private float controlOffset = waveWidth / 4;//控制点之间波浪距离
    private float horizontalOffset = 0;//水平方向偏移量
    private float speed;//波浪运动速度
    private float amplitude;//绘制振幅
    private int waveColor;


    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMax(float max) {
        this.max = max;
    }

    /**
     * No invalidate is needed here, because the self-scheduled redraw picks the new value up on
     * the next frame.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }


    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Both gradient ends get the same colour, which gives a solid fill.
     */
    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        setGradientColors(waveColor, waveColor);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        //获取自定义属性值
        initAttributes(context, attrs);
    }

    /**
     * Returns a square bitmap 2*radius wide; the circle is painted transparent, so every pixel
     * stays transparent.
     */
    private Bitmap createCircleBitmap(int radius) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, radius, paint);
        return bitmap;
    }

    /**
     * Adds one period, or two for a partial width, so the path still reaches the right edge after
     * shifting left: 360/90 gives 5, and 400/90 gives 4 + 2 = 6.
     */
    private int computeWaveCount(int width, float waveWidth) {
        int waveCount;
        if (width % waveWidth == 0) {
            waveCount = (int) (width / waveWidth + 1);
        }
        else {
            waveCount = (int) (width / waveWidth + 2);
        }
        return waveCount;
    }

    private Bitmap createWaveBitmap(int viewWidth, int viewHeight) {
        //创建bitmap进行绘制
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(bitmap);

        //绘制前将所有数据重置，避免重叠
        int top = (int) ((max - progress) * viewHeight / max);
        wavePath.reset();
        wavePath.moveTo(-horizontalOffset, top);
        // Each period is a crest amplitude pixels above top and a trough below it, with control
        // points a quarter wave apart. With max 100, progress 50 and height 400, top is 200.
        for (int i = 0; i < waveCount; i++) {
            wavePath.quadTo((i * waveWidth) + controlOffset - horizontalOffset, top - amplitude,
                    (i * waveWidth) + controlOffset * 2 - horizontalOffset, top);
            wavePath.quadTo((i * waveWidth) + controlOffset * 3 - horizontalOffset, top + amplitude,
                    (i * waveWidth) + controlOffset * 4 - horizontalOffset, top);
        }
        // Closing along the bottom edge fills the area under the wave.
        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
        // Wraps the offset within one period: with width 90 and speed 1.5 it returns to 0 after 60
        // frames, where the repeating wave looks unchanged.
        horizontalOffset = (horizontalOffset + speed) % waveWidth;

        canvas.drawBitmap(waveBitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * max and progress are read as integer attributes but stored as floats.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        //初始化默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, PlayerViewStyleable.WaveProgressView);
        max = typedArray.getInt(PlayerViewStyleable.WaveProgressView_max, 100);
        progress = typedArray.getInt(PlayerViewStyleable.WaveProgressView_progress, 50);
        waveWidth = typedArray.getFloat(PlayerViewStyleable.WaveProgressView_waveWidth, 90);
        controlOffset = waveWidth / 4;
        amplitude = typedArray.getFloat(PlayerViewStyleable.WaveProgressView_amplitude, 20);
        speed = typedArray.getFloat(PlayerViewStyleable.WaveProgressView_speed, waveWidth / 60);
        waveColor = typedArray.getColor(PlayerViewStyleable.WaveProgressView_waveColor, Color.parseColor("#FFCDE5FF"));
        typedArray.recycle();

        //初始化绘制波浪的path
        wavePath = new Path();

        //初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //绘制方式（填充）
        paint.setStyle(Paint.Style.FILL);
        setWaveColor(waveColor);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The gradient spans the current view size, which is still 0 when the constructor calls this.
     */
    public void setGradientColors(int startColor, int endColor) {
        LinearGradient linearGradient = new LinearGradient(0, 0, viewWidth, viewHeight,
                startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }


    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = createWaveBitmap(viewWidth, viewHeight);
        canvas.drawBitmap(bitmap, 0, 0, null);
        postInvalidateDelayed(10);
    }

    /**
     * Uses the spec size whatever the mode, and the width and height must be positive because
     * Bitmap.createBitmap rejects zero sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        viewWidth = widthSize;
        viewHeight = heightSize;

        waveBitmap = createCircleBitmap(widthSize / 2);

        //计算控制点个数
        waveCount = computeWaveCount(viewWidth, waveWidth);
    }
}
