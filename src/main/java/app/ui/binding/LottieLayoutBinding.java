/*
 * Binds the two views of the Lottie layout, an animation view and a caption, to typed final
 * fields. inflate builds the tree from ResourceLayouts.lottieLayout, adds it to a parent only on
 * request, and passes the root to bind. bind looks up the animation first and then the caption. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class LottieLayoutBinding {
    @NonNull
    public final TextView caption;

    @NonNull
    public final LottieAnimationView animation;

    private final RelativeLayout rootView;

    private LottieLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animation, @NonNull TextView caption) {
        this.rootView = rootView;
        this.animation = animation;
        this.caption = caption;
    }

    @NonNull
    public static LottieLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(ResourceLayouts.lottieLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            // id holds the id being searched for at each break. If the animation is present but
            // the caption is not, the message names ResourceIds.caption.
            id = ResourceIds.lottieAnimation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = ResourceIds.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even after
            // both lookups have passed.
            return new LottieLayoutBinding((RelativeLayout) rootView, animation, caption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
