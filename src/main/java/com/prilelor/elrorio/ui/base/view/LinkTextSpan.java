/*
 * Defines an abstract clickable text span that draws in the paint's link color with the underline
 * removed, leaving onClick to subclasses.
 */
package com.prilelor.elrorio.ui.base.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class LinkTextSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false); //去除超链接的下划线
    }

}
