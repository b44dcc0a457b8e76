/*
 * Shows a text field under a header and footer, with a live character counter, and manages the
 * soft keyboard around the field's focus. init sets the counter for zero characters, hooks up the
 * text watcher and the focus listener, and then requests focus. Each text change reformats the
 * counter with the current length. Gaining focus schedules the keyboard for half a second later,
 * and losing focus hides it at once.
 */
package app.quadelio;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.utils.LogUtils2;

import java.util.Locale;

public class LimitedTextInputView extends RelativeLayout {

    private View rootView;
    private View headerView;
    private View footerView;

    private EditText inputField;
    private TextView countText;

    public LimitedTextInputView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, ResourceIds2.limitedTextInput, this);
        headerView = rootView.findViewById(ResourceIds.inputHeader);
        footerView = rootView.findViewById(ResourceIds.inputFooter);

        countText = (TextView) rootView.findViewById(ResourceIds.inputCount);
        // Locale.US keeps the digits Western whatever the device locale; the format string gets
        // the count as its only argument.
        String content = String.format(Locale.US, context.getString(StringRes.inputCountFormat), 0);
        countText.setText(content);

        inputField = (EditText) rootView.findViewById(ResourceIds.inputEdit);
        // Both listeners are attached before requestFocus, so if that call gives the field focus,
        // onFocusChanged sees it.
        inputField.addTextChangedListener(textWatcher);
        inputField.setOnFocusChangeListener(this::onFocusChanged);
        inputField.requestFocus();
    }

    private void showKeyboardLater(View view) {
        // Focus is checked again when the delayed task runs, so if the field lost focus during the
        // 500 ms wait, no keyboard is shown.
        if (view.hasFocus()) {
            showKeyboard(view);
        }
    }

    // Shows the keyboard shortly after the field gains focus, hides it when focus is lost.
    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // A Handler built with no argument uses the current thread's Looper, so the delayed
            // task runs on the UI thread that delivered the focus change.
            Handler handler = new Handler();
            handler.postDelayed(() -> showKeyboardLater(view), 500);
        } else {
            hideKeyboard(view);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Logs the whole current text at verbose level on every change.
            LogUtils2.logVerbose("S : " + s + "  start : " + start + "  before : " + before + "  count : " + count);

            if (s != null) {
                // length() counts UTF-16 chars, so an emoji stored as a surrogate pair raises the
                // counter by 2.
                String newContent = String.format(Locale.US, getContext().getString(StringRes.inputCountFormat), s.length());
                countText.setText(newContent);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A hide is requested only while the input method reports an active view. It uses the
            // token of the application window the view is attached to. Any exception is printed
            // and the method returns normally.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without an explicit user request. Failures are printed,
     * not thrown.
     */
    public void showKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
