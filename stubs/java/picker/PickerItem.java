// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: an item of a list picker, shown by its text.
package picker;

public interface PickerItem {
    String getPickerViewText();
}
