/*
 * One TextView per string is stacked vertically, and selected holds at most one chosen index. A
 * tap works out the new index (the tapped label, or -1 if it was already selected). refresh then
 * repaints every label, and the listener hears first about a label that lost selection and then
 * about the tapped one. setLabels rebuilds all labels and resets the selection without telling the
 * listener.
 */
package com.prilelor.uikit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of tappable text labels of which one at a time is selected; a tap selects a label, a
 * second tap clears it. The listener hears every change.
 */
public class LabelView extends LinearLayout {

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<TextView> labels = new ArrayList<>();
    private OnLabelSelectChangeListener listener;
    /**
     * -1 means none selected; otherwise an index into labels.
     */
    private int selected = -1;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLabels(List<String> texts) {
        removeAllViews();
        labels.clear();
        // Reset because the old index may not exist in the new list; the listener is not called.
        selected = -1;
        for (int i = 0; i < texts.size(); i++) {
            // Copied per pass, so each click lambda keeps its own position and text.
            final int position = i;
            final String text = texts.get(i);
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 8dp rounded to pixels; at density 3 that is 24px on each side.
            int pad = Math.round(8 * getResources().getDisplayMetrics().density);
            label.setPadding(pad, pad, pad, pad);
            // Tapping the selected label passes -1 to clear it; tapping any other passes its own
            // position.
            label.setOnClickListener(v -> select(position == selected ? -1 : position, position, text));
            labels.add(label);
            addView(label);
        }
        refresh();
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    /** Positions of the selected labels (none or one). */
    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>();
        if (selected >= 0) {
            list.add(selected);
        }
        return list;
    }

    private void select(int newSelected, int tapped, String text) {
        int previous = selected;
        selected = newSelected;
        refresh();
        if (listener != null) {
            // Going from label 2 to label 5 first reports label 2 as deselected, with its text as
            // data; tapping the selected label itself skips this, and only the next call reports
            // false.
            if (previous >= 0 && previous != tapped) {
                TextView old = labels.get(previous);
                listener.onLabelSelectChange(old, old.getText().toString(), false, previous);
            }
            // isSelect is true when this tap selected the label and false when it cleared it.
            listener.onLabelSelectChange(labels.get(tapped), text, newSelected == tapped, tapped);
        }
    }

    private void refresh() {
        for (int i = 0; i < labels.size(); i++) {
            // The selected state lets state-list drawables react, while the color is set directly:
            // #FF5925 for the chosen label, dark gray for the rest.
            labels.get(i).setSelected(i == selected);
            labels.get(i).setTextColor(i == selected ? Color.parseColor("#FF5925") : Color.DKGRAY);
        }
    }
}
