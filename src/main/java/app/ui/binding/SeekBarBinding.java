/*
 * Binds a layout whose LinearLayout root contains one SeekBar, found by Id.resIdSeekBar. inflate
 * builds the layout, and bind either returns the pair or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import res.Id;
import res.Layout;
import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding {
    private final LinearLayout rootView;
    public final SeekBar seekBar;

    private SeekBarBinding(LinearLayout rootView, SeekBar seekBar) {
        this.rootView = rootView;
        this.seekBar = seekBar;
    }

    public static SeekBarBinding bind(View view) {
        int viewId = Id.resIdSeekBar;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            // Both casts must hold: the root must be a LinearLayout, unlike the RelativeLayout
            // roots of the other bindings, and the child must be a SeekBar.
            return new SeekBarBinding((LinearLayout) view, (SeekBar) child);
        }
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static SeekBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.resIdSeekBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
