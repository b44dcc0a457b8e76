/*
 * Holds typed references to the views of the animation player layout. inflate expands that layout
 * and hands the root to bind. bind looks up five required children by id and builds the holder
 * only when every one is found. Callers then reach the two AnimView players, the TextureView, the
 * ProgressBar and the inner RelativeLayout through public final fields, which cannot be reassigned
 * after construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilelor.uikit.animplayer.AnimView;


public final class AnimPlayerBinding {
    @NonNull private final RelativeLayout root;
    @NonNull public final RelativeLayout container;
    @NonNull public final AnimView primaryAnim;
    @NonNull public final AnimView secondaryAnim;
    @NonNull public final TextureView texture;
    @NonNull public final ProgressBar progress;

    private AnimPlayerBinding(@NonNull RelativeLayout root,
            @NonNull AnimView primaryAnim, @NonNull AnimView secondaryAnim,
            @NonNull ProgressBar progress, @NonNull TextureView texture,
            @NonNull RelativeLayout container) {
        this.root = root;
        this.primaryAnim = primaryAnim;
        this.secondaryAnim = secondaryAnim;
        this.progress = progress;
        this.texture = texture;
        this.container = container;
    }

    @NonNull
    public static AnimPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout parameters for the root.
        // Attaching is deferred with false and done by hand below, so when attachToParent is true
        // the parent must not be null.
        View root = inflater.inflate(app.res.ResourceIds2.resIdAnimPlayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimPlayerBinding bind(@NonNull View rootView) {
        // id always holds the last resource id tried, so when a lookup fails the code after the
        // block can name that exact view. For example, if both AnimViews are found but the
        // ProgressBar is not, id equals resIdLoading when the break is taken.
        int id;
        // Each null result breaks out of this labelled block straight to the exception; only a
        // full pass through all five lookups reaches the return.
        bind_missing: {
            id = app.res.ResourceIds.resIdPrimaryAnim;
            // The cast runs before the null check, so a view that exists under this id but has
            // another class throws ClassCastException instead of the missing-view error.
            AnimView primaryAnim = (AnimView) ViewBindings.findChildViewById(rootView, id);
            if (primaryAnim == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdSecondaryAnim;
            AnimView secondaryAnim = (AnimView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryAnim == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdLoading;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdTexture;
            TextureView texture = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (texture == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdAnimContainer;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break bind_missing;
            }
            // The root is cast to RelativeLayout, so binding a view of another type fails with
            // ClassCastException.
            return new AnimPlayerBinding((RelativeLayout) rootView, primaryAnim, secondaryAnim, progress, texture, container);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
