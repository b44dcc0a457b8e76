/*
 * Binds the seek-bar row layout, a LinearLayout root with a seek bar and a label text view. If
 * either is missing it throws a NullPointerException naming the first one not found. inflate
 * builds the layout and then runs the same lookups through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SeekBarRowBinding {
  private final LinearLayout rootView;

  public final AppCompatSeekBar seekBar;

  public final RobotoRegularTextView titleText;

  private SeekBarRowBinding(LinearLayout rootView, AppCompatSeekBar seekBar,
      RobotoRegularTextView titleText) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.titleText = titleText;
  }

  public static SeekBarRowBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      // The seekBar lookup runs first, so when both children are missing the message names
      // seekBar.
      id = ResourceIds.seekBar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.seekBarLabel;
      RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SeekBarRowBinding((LinearLayout) rootView, seekBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SeekBarRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens with addView after inflation, so bind gets this layout's root and not the
    // parent.
    View root = inflater.inflate(LayoutIds.seekBarRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
