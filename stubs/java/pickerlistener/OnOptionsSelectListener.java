// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: the positions picked in a list picker (one column: the second and third are 0).
package pickerlistener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
