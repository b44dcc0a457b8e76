/*
 * Wraps an existing RelativeLayout tree and keeps its ImageView at R.id.o0 and its EditText at
 * R.id.p2. It has no inflate method, so the caller supplies the tree. The root and container
 * fields end up holding the same rootView.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norterix.amo.R;

public final class InputRowBinding {
    private final RelativeLayout root;
    public final ImageView icon;
    public final EditText input;
    public final RelativeLayout container;

    private InputRowBinding(RelativeLayout root, ImageView icon, EditText input, RelativeLayout container) {
        this.root = root;
        this.icon = icon;
        this.input = input;
        this.container = container;
    }

    public static InputRowBinding bind(View rootView) {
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

            // The root is reused rather than looked up. It is passed to the constructor twice,
            // once as root and once as container.
            RelativeLayout container = (RelativeLayout) rootView;
            return new InputRowBinding(container, icon, input, container);
        }
        // Reached only through a break, with id naming the icon or input ID, whichever was missing
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
