// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the positions picked in a list picker (one column, so the second and third are 0).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
