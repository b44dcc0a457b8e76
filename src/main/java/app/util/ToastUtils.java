/*
 * Shows text toasts through one shared Toast built on AppBase.getInstance(). Later calls reuse it
 * and change only its text. Before each show, the toast's view is pointed at a SafeWindowContext,
 * and any exception from building or showing the toast is printed and dropped.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.prilelor.base.AppBase;

import java.lang.reflect.Field;

public abstract class ToastUtils {
    /**
     * Created on the first show and never cleared, so later calls keep the duration of that first
     * call.
     */
    private static Toast toast;

    // On API 25 the toast's view gets a context whose window manager ignores BadTokenExceptions.
    private static void injectContext(View view, Context context){
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Field viewContext = View.class.getDeclaredField("mContext");
                viewContext.setAccessible(true);
                viewContext.set(view,context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void showLongResId(Context context, int id) {
        String text = context.getResources().getText(id).toString();
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortResId(Context context, int id) {
        String text = context.getResources().getText(id).toString();
        showShort(context, text);
    }

    public static void showShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int showTime) {
        try {
            if (toast == null) {
                toast = Toast.makeText(AppBase.getInstance(), text, showTime);
            } else {
                // From API 30 the current toast is cancelled before its text changes; on older
                // versions the text is swapped on the existing toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    toast.cancel();
                toast.setText(text);
            }
            // The caller's context is used only here, for its application context; the toast
            // itself was built on AppBase's instance.
            injectContext(toast.getView(), new SafeWindowContext(context.getApplicationContext()));
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, String text) {
        showShort(context, text);
    }
}
