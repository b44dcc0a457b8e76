// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: a date and time picker in a dialog.
// The dialog shows the caller's layout (handed to its CustomListener) above the platform's date and time
// pickers set to the builder's date and range; returnData reports the picked date.
package pickerview;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

import pickerbuilder.TimePickerBuilder;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) options.customListener.onLayout(custom);
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        boolean[] type = options.type;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(options.context);
            datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
            if (options.start != null) datePicker.setMinDate(options.start.getTimeInMillis());
            if (options.end != null) datePicker.setMaxDate(options.end.getTimeInMillis());
            content.addView(datePicker);
        } else {
            datePicker = null;
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(options.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            content.addView(timePicker);
        } else {
            timePicker = null;
        }
        dialog = new Dialog(options.context);
        dialog.setContentView(content);
        dialog.setCancelable(options.cancelable);
    }

    public Dialog getDialog() { return dialog; }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    /** Reports the picked date and time to the OnTimeSelectListener. */
    public void returnData() {
        Calendar picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        if (datePicker != null) picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        options.listener.onTimeSelect(picked.getTime(), null);
    }
}
