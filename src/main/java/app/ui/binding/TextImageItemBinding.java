/*
 * Gives typed access to a title, an icon and a subtitle under a RelativeLayout root. Both inflate
 * overloads build LayoutIds.textImageItem and pass the root to bind, which resolves the three ids
 * in order. bind throws NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class TextImageItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoRegularTextView title;

  /**
   * Bound from iconImage, the same id SearchPanelBinding uses for its clearButton.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RobotoRegularTextView subtitle;

  private TextImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoRegularTextView title, @NonNull ImageView icon,
      @NonNull RobotoRegularTextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because attachment goes through
    // addView.
    View root = inflater.inflate(LayoutIds.textImageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If itemTitle is found but iconImage is not, id is left at iconImage and itemSubtitle is
    // never looked up.
    missingId: {
      id = ResourceIds.itemTitle;
      RobotoRegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.itemSubtitle;
      RobotoRegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // title and subtitle share a type, so swapping them here compiles but binds the wrong views.
      // The root must be a RelativeLayout.
      return new TextImageItemBinding((RelativeLayout) rootView, title, icon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
