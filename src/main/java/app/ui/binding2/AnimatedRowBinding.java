/*
 * Keeps typed references to the views of one row layout. inflate builds the tree from R.layout.N0
 * and hands its root to bind. bind looks up the overlay view and the LottieAnimationView by ID and
 * wraps them together with the root. Callers may also call bind directly on a tree built
 * elsewhere. Both lookups must succeed, or bind throws before any binding object exists.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.norterix.amo.R;

public final class AnimatedRowBinding {
    private final LinearLayout root;
    public final View overlay;
    public final LottieAnimationView animationView;

    private AnimatedRowBinding(LinearLayout root, View overlay, LottieAnimationView animationView) {
        this.root = root;
        this.overlay = overlay;
        this.animationView = animationView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AnimatedRowBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params for the
        // root from parent without adding it, so attaching is left to the step below; parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.N0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnimatedRowBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just tried, so
        // the message after the block names the first missing view in lookup order.
        missingId:
        {
            id = R.id.f2;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.y5;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            return new AnimatedRowBinding((LinearLayout) rootView, overlay, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
