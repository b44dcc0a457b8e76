// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the frame of a picker.
// The caller's layout (handed to its CustomListener) or a title bar of cancel, title and submit
// (the buttons carry the ids the app knows them by, btnCancel and btnSubmit, as the library's merged
// resources give them), over the picker's wheels. Shown in a dialog, or else at the bottom of the
// activity's content over a dimmed layer; cancel closes, submit reports the pick and closes.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout container;
    private final Dialog dialog;
    private final FrameLayout overlay;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(options.bgColor);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
            container.addView(custom);
            if (options.customListener != null) options.customListener.onLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(options.titleBgColor);
            TextView cancel = text(context, options.cancelText, options.cancelColor, options.buttonTextSize, "btnCancel");
            TextView title = text(context, options.titleText, options.titleColor, options.titleSize, "tvTitle");
            title.setGravity(Gravity.CENTER);
            TextView submit = text(context, options.submitText, options.submitColor, options.buttonTextSize, "btnSubmit");
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            bar.addView(submit);
            container.addView(bar);
            cancel.setOnClickListener(v -> dismiss());
            submit.setOnClickListener(v -> {
                onSubmit(v);
                dismiss();
            });
        }
        if (options.dialog) {
            dialog = new Dialog(context);
            dialog.setContentView(container);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            overlay = null;
        } else {
            dialog = null;
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0x60000000);
            overlay.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            overlay.setOnClickListener(v -> {
                if (options.outSideCancelable) dismiss();
            });
            container.setClickable(true);
        }
    }

    private static TextView text(Context context, String text, int color, int size, String idName) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id != 0) t.setId(id);
        return t;
    }

    /** The submit button was tapped: report the pick. */
    protected abstract void onSubmit(View v);

    public Dialog getDialog() { return dialog; }

    public ViewGroup getDialogContainerLayout() { return container; }

    public View findViewById(int id) { return container.findViewById(id); }

    /**
     * Shows the picker at once, with no in-animation, where the library can animate the panel in.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (overlay.getParent() == null) {
            ViewGroup root = ((Activity) options.context).findViewById(android.R.id.content);
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the overlay at once, whereas the library can first play an out-animation and remove
     * the view when it ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
