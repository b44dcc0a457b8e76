/*
 * Binds three required children of the given view and fails with the resource name of the first
 * one it cannot find. The view passed in is kept as root without a type check. Each lookup stores
 * its id before searching, so one throw after the block can report whichever lookup failed.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.amo.R;

/**
 * The empty-state bar the list bindings hold (RecyclerListBinding's headerBar): a state view, an
 * image and a title inside the bound view.
 */
public final class GameView {
    private final View root;
    public final View emptyState;
    public final ImageView emptyImage;
    public final TextView title;

    private GameView(View root, View emptyState, ImageView emptyImage, TextView title) {
        this.root = root;
        this.emptyState = emptyState;
        this.emptyImage = emptyImage;
        this.title = title;
    }

    public View getRoot() {
        return root;
    }

    public static GameView bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this labelled block while id still holds the id it
        // searched for, so the single throw after the block names the missing view.
        missingId:
        {
            id = R.id.empty_state;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.empty_image;
            // The cast is checked here, so a child of another type under empty_image throws
            // ClassCastException rather than being reported as missing.
            ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }
            id = R.id.empty_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed.
            return new GameView(rootView, emptyState, emptyImage, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
