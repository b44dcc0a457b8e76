/*
 * getSize and draw share one centring rule: the icon's middle sits halfway between the font's
 * ascent and descent, measured from the baseline. getSize grows the line's metrics so the icon
 * fits, and draw shifts the canvas to that same spot. Both read the drawable's bounds, so changing
 * the rule in one method without the other misplaces the icon.
 */
package com.prilelor.elrorio.ui.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A small picture in a line of text, centred on the text's height rather than sitting on its
 * baseline.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // Ascent is negative, so ascent -40 and descent 10 give a center of -15, which is
            // fifteen pixels above the baseline.
            int center = (pfm.descent + pfm.ascent) / 2;
            int half = d.getBounds().height() / 2;
            fm.ascent = Math.min(pfm.ascent, center - half);
            fm.descent = Math.max(pfm.descent, center + half);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
