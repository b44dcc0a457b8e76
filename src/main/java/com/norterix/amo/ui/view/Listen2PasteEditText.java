/*
 * onTextContextMenuItem first lets the base class carry out the menu action. Then, for paste or
 * paste-as-plain-text, it reads the clipboard's first item as text and hands it to the listener
 * set by setClipCallback.
 */
package com.norterix.amo.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that tells its ClipListener what the user pasted into it.
 */
public class Listen2PasteEditText extends AppCompatEditText {

    private ClipListener clipListener;

    public Listen2PasteEditText(Context context) {
        super(context);
    }

    public Listen2PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipCallback(ClipListener listener) {
        this.clipListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // This runs first, so the pasted text is already in the field when the listener hears it;
        // the base result is returned unchanged.
        boolean handled = super.onTextContextMenuItem(id);
        if ((id == android.R.id.paste || id == android.R.id.pasteAsPlainText) && clipListener != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            // The text is null when the clipboard service, the clip or its items are missing; the
            // listener is still called, with null.
            CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(getContext());
            clipListener.onPaste(text);
        }
        return handled;
    }

    public interface ClipListener {
        void onPaste(CharSequence text);
    }
}
