/*
 * Binds the two-text row layout, a title, a subtitle and a divider under a RelativeLayout root.
 * bind finds them in that order and builds the binding only when all three exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first one missing. getRootView
 * hands back the bound root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding {
  private final RelativeLayout rootView;

  public final RobotoRegularTextView titleText;

  public final RobotoRegularTextView subtitleText;

  public final View divider;

  private TwoTextRowBinding(RelativeLayout rootView, RobotoRegularTextView titleText,
      RobotoRegularTextView subtitleText, View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  public static TwoTextRowBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      id = ResourceIds.twoTextTitle;
      RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.twoTextSubtitle;
      RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.twoTextDivider;
      // Taken as a plain View, so any view class under twoTextDivider is accepted; only its
      // absence fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new TwoTextRowBinding((RelativeLayout) rootView, titleText, subtitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TwoTextRowBinding inflateWithoutParent(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as the parent's last child before bind runs. A
   * missing child then throws while the root stays attached.
   */
  public static TwoTextRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.twoTextRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootView() {
    return rootView;
  }
}
