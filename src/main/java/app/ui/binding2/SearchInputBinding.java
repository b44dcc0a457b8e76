/*
 * Gives typed access to an ImageView and an EditText inside a RelativeLayout tree the caller
 * already has; there is no inflate method here. The icon is looked up first, then the input. The
 * first ID that is absent is the one reported.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norterix.amo.R;

public final class SearchInputBinding {
    private final RelativeLayout root;
    public final ImageView icon;
    public final EditText input;
    /**
     * This is the same object as root; bind passes rootView for both.
     */
    public final RelativeLayout container;

    private SearchInputBinding(RelativeLayout root, ImageView icon, EditText input, RelativeLayout container) {
        this.root = root;
        this.icon = icon;
        this.input = input;
        this.container = container;
    }

    public static SearchInputBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.o0;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.p2;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after both
            // lookups have passed.
            RelativeLayout container = (RelativeLayout) rootView;
            return new SearchInputBinding(container, icon, input, container);
        }
        // id still holds whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
