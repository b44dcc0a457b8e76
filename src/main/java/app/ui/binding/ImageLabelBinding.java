/*
 * Inflates or wraps an image-and-label layout and keeps typed references to its image, its text
 * view and its RelativeLayout root, which getRoot returns. inflate creates the view detached,
 * optionally adds it to parent, then defers to bind. bind finds the image and then the label under
 * the root, and throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImageLabelBinding {
    private final RelativeLayout rootView;

    public final ImageView labelImage;

    public final RobotoRegularTextView labelText;

    private ImageLabelBinding(RelativeLayout rootView, ImageView labelImage, RobotoRegularTextView labelText) {
        this.rootView = rootView;
        this.labelImage = labelImage;
        this.labelText = labelText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ImageLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation guarantees that bind receives the new layout rather than parent.
        // attachToParent set to true requires a non-null parent.
        View view = inflater.inflate(LayoutIds.imageLabel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageLabelBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.labelImage;
            ImageView labelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (labelImage == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            RobotoRegularTextView labelText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root that is not a
            // RelativeLayout but has both children fails here with ClassCastException.
            return new ImageLabelBinding((RelativeLayout) rootView, labelImage, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
