// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a one-column list picker.
// The wheel is the platform's number picker showing the items' texts.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private int count;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        container.addView(wheel);
    }

    /**
     * Only the one-list form of setPicker is given here; the library also takes second- and
     * third-level lists that fill linked columns.
     */
    public void setPicker(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        count = texts.length;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        wheel.setDisplayedValues(count > 0 ? texts : null);
    }

    /** The name BillingCountryChoose uses for setPicker. */
    public void setItems(List<T> items) {
        setPicker(items);
    }

    @Override
    protected void onSubmit(View v) {
        if (count > 0) options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }
}
