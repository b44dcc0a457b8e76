/*
 * Static helpers that build and show AndroidX AlertDialogs with one or two buttons, optionally
 * with a title, and keep the button labels in the case they were given. The plain variants
 * delegate to the cancelable ones with cancelable set to true. Every variant does nothing at all
 * when the activity is null or finishing.
 */
package com.norterix.amo.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public abstract class DialogHelper {
    /**
     * Same as showCancelableDialog with cancelable true, so back press or an outside tap dismisses
     * it.
     */
    public static void showDialog(Activity activity, String title, String buttonText,
                                  DialogInterface.OnClickListener listener) {
        showCancelableDialog(activity, title, buttonText, listener, true);
    }

    public static void showCancelableDialog(Activity activity, String title, String buttonText,
                                            DialogInterface.OnClickListener listener, boolean cancelable) {
        // Showing a dialog on a finishing activity can fail to attach its window, so the call is
        // skipped and no dialog appears.
        if (activity != null && !activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(title).setPositiveButton(buttonText, listener).show();

            // Applied after show() because the Builder call already returned the shown dialog; the
            // flag still takes effect for later back presses and outside taps.
            dialog.setCancelable(cancelable);

            // getButton only returns a button once the dialog is shown, which is why this follows
            // show(); setAllCaps(false) stops the theme from upper-casing the label.
            final TextView positiveButton = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setAllCaps(false);
        }
    }

    public static void showTwoButtonDialog(Activity activity, String title, String textLeft, String textRight,
                                           DialogInterface.OnClickListener listener) {
        // Delegates with cancelable true.
        showCancelableTwoButtonDialog(activity, title, textLeft, textRight, listener, true);
    }

    public static void showCancelableTwoButtonDialog(Activity activity, String title, String textLeft, String textRight,
                                                     DialogInterface.OnClickListener listener, boolean cancelable) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(title);
            // The same listener serves both buttons; it tells them apart by the which argument,
            // BUTTON_POSITIVE for textLeft and BUTTON_NEGATIVE for textRight.
            builder.setPositiveButton(textLeft, listener);
            builder.setNegativeButton(textRight, listener);
            AlertDialog dialog = builder.show();

            dialog.setCancelable(cancelable);

            final TextView negativeButton = (TextView) dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            final TextView positiveButton = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            negativeButton.setAllCaps(false);
            positiveButton.setAllCaps(false);
        }
    }

    public static void showTitledTwoButtonDialog(Activity activity, String title, String message, String textLeft, String textRight,
                                                 DialogInterface.OnClickListener listener, boolean cancelable) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Unlike the other variants, title goes in the dialog title and message in the body,
            // instead of title being used as the message.
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(textLeft, listener);
            builder.setNegativeButton(textRight, listener);
            AlertDialog dialog = builder.show();

            dialog.setCancelable(cancelable);

            final TextView negativeButton = (TextView) dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            final TextView positiveButton = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            negativeButton.setAllCaps(false);
            positiveButton.setAllCaps(false);
        }
    }
}
