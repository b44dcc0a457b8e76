/*
 * Shows a text field under a header and footer, with a live character counter in its own format,
 * and handles the soft keyboard as focus changes. init writes the counter for zero characters,
 * attaches the watcher and the focus listener, and then asks for focus. Every edit rewrites the
 * counter from the text length. Gaining focus shows the keyboard after a 500 ms delay, and losing
 * focus hides it right away.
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

public class LimitedTextInputViewAlt extends RelativeLayout {

    private View rootView;
    private View headerView;
    private View footerView;

    private EditText inputField;
    private TextView countText;

    public LimitedTextInputViewAlt(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, ResourceIds2.limitedTextInputAlt, this);
        headerView = rootView.findViewById(ResourceIds.inputHeader);
        footerView = rootView.findViewById(ResourceIds.inputFooter);

        countText = (TextView) rootView.findViewById(ResourceIds.inputCount);
        // Formatted with Locale.US, so the digits stay Western on any device; the length is the
        // format's only argument.
        String content = String.format(Locale.US, context.getString(StringRes.inputCountFormatAlt), 0);
        countText.setText(content);

        inputField = (EditText) rootView.findViewById(ResourceIds.inputEdit);
        // The listeners go on before requestFocus, so a focus gain caused by that call reaches
        // onFocusChanged.
        inputField.addTextChangedListener(textWatcher);
        inputField.setOnFocusChangeListener(this::onFocusChanged);
        inputField.requestFocus();
    }

    private void showKeyboardLater(View view) {
        // Rechecks focus at run time, so no keyboard appears if focus moved away during the delay.
        if (view.hasFocus()) {
            showKeyboard(view);
        }
    }

    // Shows the keyboard shortly after the field gains focus, hides it when focus is lost.
    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // A Handler built with no argument uses the current thread's Looper, so the task is
            // posted back to the UI thread.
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
            // Logs the full text at verbose level on each change.
            LogUtils2.logVerbose("S : " + s + "  start : " + start + "  before : " + before + "  count : " + count);

            if (s != null) {
                // length() counts UTF-16 chars, so a surrogate-pair emoji counts as 2.
                String newContent = String.format(Locale.US, getContext().getString(StringRes.inputCountFormatAlt), s.length());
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
            // A hide is requested only when the input method reports an active view, using the
            // view's application window token. Exceptions are printed and not rethrown.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks for the keyboard for this view, without forcing it. Errors are printed and swallowed.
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
