package com.norterix.amo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.prilelor.elrorio.ui.base.view.RoundRectImageView;

/**
 * The amo screens' name for {@link RoundRectImageView}.
 */
public class RoundImageView extends RoundRectImageView {

    public RoundImageView(Context context) {
        super(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
