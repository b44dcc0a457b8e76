// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served), imported under the package names below: the options of a one-column list picker.
package builder;

import android.content.Context;

import dialogs.ListDialog;
import pickerlistener.OnOptionsSelectListener;

public class ListDialogBuilder<T> {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public String titleText = "";
    public int buttonTextSize = 17;
    public int titleSize = 18;
    public boolean outsideCancelable = true;
    public int submitColor = 0xff057dff;
    public int cancelColor = 0xff057dff;
    public int titleBackgroundColor = 0xfff5f5f5;
    public int titleColor = 0xff000000;

    public ListDialogBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ListDialogBuilder<T> setCancelText(String text) { cancelText = text; return this; }

    public ListDialogBuilder<T> setSubmitText(String text) { submitText = text; return this; }

    public ListDialogBuilder<T> setTitleText(String text) { titleText = text; return this; }

    public ListDialogBuilder<T> setButtonTextSize(int size) { buttonTextSize = size; return this; }

    public ListDialogBuilder<T> setTitleSize(int size) { titleSize = size; return this; }

    public ListDialogBuilder<T> setOutsideCancelable(boolean cancelable) { outsideCancelable = cancelable; return this; }

    public ListDialogBuilder<T> setSubmitColor(int color) { submitColor = color; return this; }

    public ListDialogBuilder<T> setCancelColor(int color) { cancelColor = color; return this; }

    public ListDialogBuilder<T> setTitleBackgroundColor(int color) { titleBackgroundColor = color; return this; }

    public ListDialogBuilder<T> setTitleColor(int color) { titleColor = color; return this; }

    /** The stand-in always shows the picker in a dialog. */
    public ListDialogBuilder<T> setDialogMode(boolean dialogMode) { return this; }

    public ListDialog build() {
        return new ListDialog(this);
    }
}
