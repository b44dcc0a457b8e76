package com.prilelor.elrorio.ui.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

/**
 * Captures a view that is not on screen (a share card) at the bound activity's width, stamps the
 * number set with setNumber in its bottom corner, and saves the picture to the gallery.
 */
public class PictureSaver {
    private Activity activity;
    private String number = "";

    public void bind(Activity activity) {
        this.activity = activity;
    }

    /** label goes before number, e.g. ("", "NO.12345"). */
    public void setNumber(String label, String number) {
        this.number = (label == null ? "" : label) + (number == null ? "" : number);
    }

    public void saveShot(Activity host, View view) {
        Activity target = activity != null ? activity : host;
        int width = target.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1),
                Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (!TextUtils.isEmpty(number)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * target.getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(number, bitmap.getWidth() - paint.getTextSize(), bitmap.getHeight() - paint.getTextSize(), paint);
        }
        WhatsappShareHelper.saveBitmapToGallery(target, bitmap, System.currentTimeMillis() + ".jpg");
    }
}
