/*
 * Binds the label and the SVGA animation view of a small layout to typed final fields. inflate
 * builds ResourceLayouts.svgaTextLayout, adds it to a parent only on request, and passes the root
 * to bind. bind looks up the label first and then the animation. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class SvgaTextLayoutBinding {
    @NonNull
    public final RobotoRegularTextView label;

    @NonNull
    public final SVGAImageView animation;

    private final RelativeLayout rootView;

    private SvgaTextLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RobotoRegularTextView label, @NonNull SVGAImageView animation) {
        this.rootView = rootView;
        this.label = label;
        this.animation = animation;
    }

    @NonNull
    public static SvgaTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(ResourceLayouts.svgaTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SvgaTextLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            // If the label exists but the animation does not, id is ResourceIds.svgaAnimation at
            // the break and the message names that id.
            id = ResourceIds.label;
            RobotoRegularTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.svgaAnimation;
            SVGAImageView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after both
            // views were found.
            return new SvgaTextLayoutBinding((RelativeLayout) rootView, label, animation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
