/*
 * Binds the frame text-image layout, a title text view and an icon under a FrameLayout root,
 * either from a root the caller already has or from a fresh inflation. bind looks up the title and
 * then the icon, returns a binding only if both exist, and otherwise throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FrameTextImageBinding {
  private final FrameLayout rootView;

  public final RobotoRegularTextView titleText;

  public final ImageView iconImage;

  private FrameTextImageBinding(FrameLayout rootView, RobotoRegularTextView titleText,
      ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  public static FrameTextImageBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      // If this lookup fails, id still holds frameTitle and the icon is never checked, so the
      // message names only the title.
      id = ResourceIds.frameTitle;
      RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.frameIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a root that is not a
      // FrameLayout but has both children fails with ClassCastException.
      return new FrameTextImageBinding((FrameLayout) rootView, titleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FrameTextImageBinding inflateWithoutParent(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameTextImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.frameTextImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRootView() {
    return rootView;
  }
}
