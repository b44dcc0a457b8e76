/*
 * Sets the bundled Roboto-Medium face on an AppCompat text view in every constructor, taking it by
 * font-file name from the shared TypeFaceUtils.
 */
package com.prilelor.uikit.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilelor.uikit.util.TypeFaceUtils;

/**
 * A TextView in Roboto-Medium, whether made in code or from XML.
 */
public class RobotoMediumTextView extends AppCompatTextView {

    public RobotoMediumTextView(Context context) {
        // Null attributes route through the two-argument constructor, which applies the font.
        this(context, null);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after super, so it replaces whatever typeface the inflated attributes set.
        setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This path does not pass through the others, so the font is set here too.
        setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
    }
}
