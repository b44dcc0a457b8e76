/*
 * Defines an abstract clickable text span, leaving onClick to subclasses, that draws in the
 * paint's link color without an underline, and in fake bold when the constructor flag is set.
 */
package com.prilelor.elrorio.ui.base.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class BoldLinkSpan extends ClickableSpan {

    private boolean bold;

    public BoldLinkSpan(boolean isBold) {
        bold = isBold;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false); //去除超链接的下划线
        if (bold) {
            ds.setFakeBoldText(true);
        } else {
            ds.setFakeBoldText(false);
        }

    }

}
