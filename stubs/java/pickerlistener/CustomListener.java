// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: called with the caller's own layout once it is inflated, to wire its buttons.
package pickerlistener;

import android.view.View;

public interface CustomListener {
    void onLayout(View v);
}
