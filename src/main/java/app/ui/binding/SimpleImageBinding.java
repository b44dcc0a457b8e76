/*
 * Wraps a RelativeLayout root that holds one required image view, found under the rightIcon id.
 * The binding is built through bind, either on an existing root or on a freshly inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SimpleImageBinding {
  private final RelativeLayout rootView;

  public final ImageView imageView;

  private SimpleImageBinding(RelativeLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  public static SimpleImageBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      // rightIcon is also an id in the seek-bar frame layout; the lookup is confined to this root,
      // so only this layout's view can match.
      id = ResourceIds.rightIcon;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) break missingId;
      return new SimpleImageBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SimpleImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.simpleImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
