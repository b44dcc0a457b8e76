package com.prilelor.uikit.util;

import android.widget.TextView;

public class TextViewUtils {
    /** Shows the server's text as it is; null clears the view. */
    public static void setCustomText(TextView view, String content) {
        view.setText(content == null ? "" : content);
    }
}
