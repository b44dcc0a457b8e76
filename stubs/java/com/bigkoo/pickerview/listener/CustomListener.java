// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): called with the caller's own layout once it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void onLayout(View v);
}
