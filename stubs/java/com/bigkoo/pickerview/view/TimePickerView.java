// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a date and time picker.
// The wheels are the platform's date and time pickers, set to the builder's date and range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        boolean[] type = options.type;
        // Any of the year, month or day flags shows the whole platform date picker, and the
        // seconds flag is never read; the library shows one wheel for each flag that is set.
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(options.context);
            datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
            if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
            if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
            container.addView(datePicker);
        } else {
            datePicker = null;
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(options.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            container.addView(timePicker);
        } else {
            timePicker = null;
        }
    }

    @Override
    protected void onSubmit(View v) {
        returnData();
    }

    /** Reports the picked date and time to the OnTimeSelectListener. */
    public void returnData() {
        Calendar picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        if (datePicker != null) picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        options.timeSelectListener.onTimeSelect(picked.getTime(), null);
    }
}
