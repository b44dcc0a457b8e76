/*
 * Gives typed access to the icon, the RecyclerView and the label of the list header layout, whose
 * root is a LinearLayout. The one-argument inflate delegates to the three-argument one, which
 * inflates LayoutIds.listHeader and passes the root to bind. bind resolves the three ids in order
 * and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ListHeaderBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  /**
   * headerLabel is bound here as a plain TextView, while SearchPanelBinding binds the same id as
   * RobotoBoldTextView; each layout decides the class for itself.
   */
  @NonNull
  public final TextView label;

  private ListHeaderBinding2(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RecyclerView list, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through addView, after detached inflation; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.listHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run icon, list, label. If headerIcon exists and headerList does not, the message
    // names headerList and headerLabel is never looked up.
    missingId: {
      id = ResourceIds.headerIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.headerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.headerLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails after all three lookups have
      // succeeded.
      return new ListHeaderBinding2((LinearLayout) rootView, icon, list, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
