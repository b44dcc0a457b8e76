// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: the options of a date and time picker.
// Text size, line spacing, labels and cycling are looks of the library's wheels, which the
// stand-in (the platform's date and time pickers) does not draw; they are accepted and not used.
package pickerbuilder;

import android.content.Context;

import java.util.Calendar;

import pickerlistener.CustomListener;
import pickerlistener.OnTimeSelectListener;
import pickerview.TimePickerView;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean dialog;
    public boolean cancelable = true;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar start;
    public Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.dialog = isDialog;
        return this;
    }

    /** Which of year, month, day, hours, minutes, seconds to pick. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setTextSize(int size) { return this; }

    public TimePickerBuilder setLineSpacing(float multiplier) { return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }

    public TimePickerBuilder setCyclic(boolean cyclic) { return this; }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.start = startDate;
        this.end = endDate;
        return this;
    }

    public TimePickerBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
