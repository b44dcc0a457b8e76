/*
 * Sets a bundled Roboto face on an AppCompat text view from each constructor, taking the Typeface
 * from the shared TypeFaceUtils lookup by font-file name.
 */
package com.prilelor.uikit.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilelor.uikit.util.TypeFaceUtils;

/**
 * A TextView in Roboto-BoldItalic, whether made in code or from XML.
 */
public class RobotoBoldItalicTextView extends AppCompatTextView {

    public RobotoBoldItalicTextView(Context context) {
        // Delegates with null attributes, so the font is applied once, in the two-argument
        // constructor.
        this(context, null);
    }

    public RobotoBoldItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so it replaces any typeface that the XML attributes applied during
        // inflation.
        setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-BoldItalic.ttf"));
    }

    public RobotoBoldItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A style-based constructor is not reached through the one-argument path, so it sets the
        // font itself.
        setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-BoldItalic.ttf"));
    }
}
