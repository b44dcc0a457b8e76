/*
 * The two-argument constructor sets the number-password input type and a four-character length
 * filter; the one-argument constructor delegates to it, so both get them.
 */
package com.prilelor.elrorio.ui.view.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for the four-digit PIN: digits only, hidden as typed.
 */
public class PasswordInput extends AppCompatEditText {

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set from XML attributes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }
}
