/*
 * Gives typed access to a ProgressBar and a message TextView in a layout whose root must be a
 * RelativeLayout. ListPageBinding builds one through bind for its included footer view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

public final class LoadingFooterBinding {

    public final ProgressBar progressBar;

    public final TextView messageText;

    private final RelativeLayout root;

    private LoadingFooterBinding(
            final RelativeLayout root,
            final ProgressBar progressBar,
            final TextView messageText
    ) {
        this.root = root;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingFooterBinding bind(@NonNull final View root) {
        // If the progress bar resolves but the message does not, id holds ResourceIds.messageText,
        // and the exception names that resource.
        int id = ResourceIds.progressBar;
        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
        if (progressBar != null) {
            id = ResourceIds.messageText;
            final TextView messageText = (TextView) ViewBindings.findChildViewById(root, id);
            if (messageText != null) {
                // The root cast happens last, so a root that is not a RelativeLayout but has both
                // children throws ClassCastException here.
                return new LoadingFooterBinding((RelativeLayout) root, progressBar, messageText);
            }
        }
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
