/*
 * Gives typed access to a view tree the caller already has, whose root is a RelativeLayout; there
 * is no inflate method. bind looks up an ImageView, a RobotoRegularTextView, an EditText and a
 * LinearLayout by ID in that order. It stops at the first ID that is absent and throws naming it.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norterix.amo.R;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class ComposeBarBinding {
    private final RelativeLayout root;
    public final ImageView icon;
    public final RobotoRegularTextView label;
    public final EditText input;
    public final LinearLayout actions;
    /**
     * This is the same RelativeLayout object as root, because bind passes rootView for both.
     */
    public final RelativeLayout container;

    private ComposeBarBinding(RelativeLayout root, ImageView icon, RobotoRegularTextView label, EditText input, LinearLayout actions, RelativeLayout container) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.input = input;
        this.actions = actions;
        this.container = container;
    }

    public static ComposeBarBinding bind(View rootView) {
        int id;
        // Any break below leaves id set to the ID just tried, and the code after this block uses
        // it for its message.
        missingId:
        {
            id = R.id.o0;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.z0;
            RobotoRegularTextView label = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.p2;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.p9;
            LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            // No lookup is needed for the container because it is the root itself; a root of any
            // other type fails this cast with ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;
            return new ComposeBarBinding((RelativeLayout) rootView, icon, label, input, actions, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
