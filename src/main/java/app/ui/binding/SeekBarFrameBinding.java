/*
 * Binds the seek-bar frame layout's five children under a RelativeLayout root: a left icon, a
 * progress container, a right icon, a seek bar and a title. inflate builds the layout and passes
 * its root to bind, which looks the children up in that order. bind throws a NullPointerException
 * naming the first child missing and builds the binding only when all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SeekBarFrameBinding {
  private final RelativeLayout rootView;

  public final ImageView leftIcon;

  public final FrameLayout progressContainer;

  public final ImageView rightIcon;

  /**
   * Bound from the seekBar id, the same id SeekBarRowBinding reads into its seekBar field.
   */
  public final AppCompatSeekBar volumeSeekBar;

  public final RobotoRegularTextView titleText;

  private SeekBarFrameBinding(RelativeLayout rootView, ImageView leftIcon,
      FrameLayout progressContainer, ImageView rightIcon, AppCompatSeekBar volumeSeekBar,
      RobotoRegularTextView titleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.progressContainer = progressContainer;
    this.rightIcon = rightIcon;
    this.volumeSeekBar = volumeSeekBar;
    this.titleText = titleText;
  }

  public static SeekBarFrameBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      id = ResourceIds.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.progressContainer;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ResourceIds.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The cast needs an AppCompatSeekBar or a subclass of it; a plain platform SeekBar under
      // this id fails with ClassCastException.
      id = ResourceIds.seekBar;
      AppCompatSeekBar volumeSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = ResourceIds.seekBarTitle;
      RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SeekBarFrameBinding((RelativeLayout) rootView, leftIcon, progressContainer, rightIcon, volumeSeekBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SeekBarFrameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent works only with attachToParent false; with true, addView on null throws
    // NullPointerException. When a parent is given it supplies layout parameters at inflation, and
    // attachment happens afterwards with addView.
    View root = inflater.inflate(LayoutIds.seekBarFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
