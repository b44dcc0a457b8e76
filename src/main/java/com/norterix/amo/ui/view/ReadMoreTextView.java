package com.norterix.amo.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A post's text, cut to a few lines while collapsed. A tap on cut text expands it (and tells the
 * callback); any other tap is a click on the content.
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;

    public interface ContentClickListener {
        void onContentClick();
    }

    public interface ExpandCallback {
        void onExpandChanged(boolean expanded);
    }

    private boolean collapse = true;
    private ContentClickListener contentClick;
    private ExpandCallback callback;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (collapse && isCut()) {
                setCollapse(false);
                if (callback != null) {
                    callback.onExpandChanged(true);
                }
            } else if (contentClick != null) {
                contentClick.onContentClick();
            }
        });
        refresh();
    }

    /** Whether the collapsed text hides some of its lines. */
    private boolean isCut() {
        Layout layout = getLayout();
        return layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
        refresh();
    }

    public void setContentClick(ContentClickListener listener) {
        contentClick = listener;
    }

    public void setCallback(ExpandCallback callback) {
        this.callback = callback;
    }

    /** Applies the collapsed or expanded state to the current text. */
    public void refresh() {
        setMaxLines(collapse ? COLLAPSED_LINES : Integer.MAX_VALUE);
        setEllipsize(collapse ? TextUtils.TruncateAt.END : null);
    }
}
