/*
 * Binds a title bar layout: a RelativeLayout root with a medium-weight title and two icons.
 * inflate builds the layout and hands it to bind. bind checks the title, then the first icon, then
 * the second, and throws naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilelor.uikit.textview.RobotoMediumTextView;

import res.Id;
import res.Layout;
import androidx.viewbinding.ViewBindings;

public final class TitleIconBinding {
    private final RelativeLayout rootView;
    public final RobotoMediumTextView titleView;
    /**
     * firstIcon and secondIcon are both plain ImageViews, told apart only by Id.resIdFirstIcon and
     * Id.resIdSecondIcon.
     */
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    private TitleIconBinding(
        RelativeLayout rootView,
        RobotoMediumTextView titleView,
        ImageView firstIcon,
        ImageView secondIcon
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    public static TitleIconBinding bind(View view) {
        int viewId = Id.resIdTitleView;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            RobotoMediumTextView titleView = (RobotoMediumTextView) child;
            viewId = Id.resIdFirstIcon;
            child = ViewBindings.findChildViewById(view, viewId);
            if (child != null) {
                ImageView firstIcon = (ImageView) child;
                viewId = Id.resIdSecondIcon;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child != null) {
                    // Reached only when all three lookups succeed; the root cast needs a
                    // RelativeLayout.
                    return new TitleIconBinding((RelativeLayout) view, titleView, firstIcon, (ImageView) child);
                }
            }
        }
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TitleIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach stays false so the title bar root is returned; with attachToParent true, the
        // parent must be non-null for addView.
        View root = inflater.inflate(Layout.resIdTitleIcon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
