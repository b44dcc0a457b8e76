// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): an item of a list picker, shown by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
