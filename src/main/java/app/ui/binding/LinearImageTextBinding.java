/*
 * Binds four children of the linear image-text layout under a LinearLayout root: a start icon, a
 * title, an end icon and an action icon. inflate creates the layout and passes its root to bind.
 * bind looks the children up in that order and builds the binding only when all four are present;
 * otherwise it reports the first missing one by resource name in a NullPointerException.
 * getRootView returns the same root that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class LinearImageTextBinding {
  private final LinearLayout rootView;

  public final ImageView startIcon;

  public final RobotoRegularTextView titleText;

  public final ImageView endIcon;

  public final ImageView actionIcon;

  private LinearImageTextBinding(LinearLayout rootView, ImageView startIcon,
      RobotoRegularTextView titleText, ImageView endIcon, ImageView actionIcon) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.titleText = titleText;
    this.endIcon = endIcon;
    this.actionIcon = actionIcon;
  }

  public static LinearImageTextBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      // Order decides the error message: with startIcon present and rowTitle missing, the
      // exception names rowTitle even if endIcon and actionIcon are missing too.
      id = ResourceIds.startIcon;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = ResourceIds.rowTitle;
      RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.endIcon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = ResourceIds.actionIcon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      return new LinearImageTextBinding((LinearLayout) rootView, startIcon, titleText, endIcon, actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LinearImageTextBinding inflateWithoutParent(
      LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent and no layout
    // parameters made by a container.
    return inflate(inflater, null, false);
  }

  public static LinearImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.linearImageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }
}
