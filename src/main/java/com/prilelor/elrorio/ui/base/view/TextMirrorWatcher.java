/*
 * A text watcher that copies the full text of one field into another whenever a change is
 * reported.
 */
package com.prilelor.elrorio.ui.base.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class TextMirrorWatcher implements TextWatcher {
    final EditText target;
    final EditText source;

    TextMirrorWatcher(EditText target, EditText source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        TextView view = target;
        if (view != null && source != null) {
            // Replaces the whole target text on each change rather than applying only the changed
            // range. Nothing happens if either field is null.
            view.setText(source.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
