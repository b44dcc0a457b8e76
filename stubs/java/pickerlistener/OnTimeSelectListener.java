// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: the date and time picked.
package pickerlistener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
