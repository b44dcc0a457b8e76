// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: a one-column list picker in a dialog.
// A title bar (cancel, title, submit) over the platform's number wheel showing the items' texts.
// Submit reports the picked position and closes; cancel closes. The two buttons carry the ids the
// app knows them by (btnCancel, btnSubmit), as the library's merged resources would give them.
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import builder.ListDialogBuilder;
import picker.PickerItem;

public class ListDialog {
    private final Dialog dialog;
    private final LinearLayout container;
    private final NumberPicker wheel;

    public ListDialog(ListDialogBuilder<?> options) {
        Context context = options.context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBackgroundColor);
        TextView cancel = button(context, options.cancelText, options.cancelColor, options.buttonTextSize, "btnCancel");
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, options.submitText, options.submitColor, options.buttonTextSize, "btnSubmit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        container.addView(bar);
        container.addView(wheel);
        dialog = new Dialog(context);
        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(options.outsideCancelable);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (wheel.getMaxValue() >= 0 && wheel.getDisplayedValues() != null) {
                options.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            }
            dialog.dismiss();
        });
        wheel.setMaxValue(0);
    }

    private static TextView button(Context context, String text, int color, int size, String idName) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad / 2, pad, pad / 2);
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id != 0) b.setId(id);
        return b;
    }

    public void setItems(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof PickerItem ? ((PickerItem) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length > 0 ? texts : null);
    }

    public View findViewById(int id) { return container.findViewById(id); }

    public Dialog getDialog() { return dialog; }

    public ViewGroup getDialogContainer() { return container; }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }
}
