/*
 * Gives typed access to a MentionEditText, a send Button and an action container inside a layout
 * whose root must be a RelativeLayout. Only bind builds it, from an already inflated view,
 * resolving the three children in order.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

import com.prilelor.elrorio.ui.view.common.MentionEditText;

public final class MentionInputBinding {

    public final MentionEditText inputText;

    public final Button sendButton;

    public final RelativeLayout actionLayout;

    private final RelativeLayout root;

    private MentionInputBinding(
            final RelativeLayout root,
            final MentionEditText inputText,
            final Button sendButton,
            final RelativeLayout actionLayout
    ) {
        this.root = root;
        this.inputText = inputText;
        this.sendButton = sendButton;
        this.actionLayout = actionLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MentionInputBinding bind(@NonNull final View root) {
        // Lookups are nested, so only the first absent child is reported. For example, with
        // inputText found and sendButton absent, id holds ResourceIds.sendButton, and actionLayout
        // is never looked up.
        int id = ResourceIds.inputText;
        final MentionEditText inputText = (MentionEditText) ViewBindings.findChildViewById(root, id);
        if (inputText != null) {
            id = ResourceIds.sendButton;
            final Button sendButton = (Button) ViewBindings.findChildViewById(root, id);
            if (sendButton != null) {
                id = ResourceIds.actionLayout;
                final RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                if (actionLayout != null) {
                    // The root is cast to RelativeLayout only after all three children resolved.
                    return new MentionInputBinding((RelativeLayout) root, inputText, sendButton, actionLayout);
                }
            }
        }
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
