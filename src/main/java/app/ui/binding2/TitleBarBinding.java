package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.amo.R;

/**
 * Has no inflate, so it only binds an existing view, such as the one the list screens find under
 * R.id.x2.
 */
public final class TitleBarBinding {
    private final LinearLayout root;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    private TitleBarBinding(LinearLayout root, TextView titleView, ImageView iconView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Stops at the first missing child. id keeps that child's ID for the message, and the root
     * must be a LinearLayout.
     */
    public static TitleBarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.u2;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.v2;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.z2;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new TitleBarBinding((LinearLayout) rootView, titleView, iconView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
