/*
 * Binds a list layout, a LinearLayout root holding an ImageView and a LoadMoreRecyclerView, to
 * typed final fields. inflate builds the layout and hands its root to bind, and bind can also wrap
 * a root inflated elsewhere; bind throws if either child is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class LoadMoreListBinding3 {
  /**
   * Root of the layout, kept privately; bind passes the same object in again as container.
   */
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final ImageView imageView;

  public final LoadMoreRecyclerView recyclerView;

  private LoadMoreListBinding3(LinearLayout rootView, LinearLayout container, ImageView imageView,
      LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  public static LoadMoreListBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params and attaching happens
    // below; with attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds2.loadMoreList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadMoreListBinding3 bind(View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.listIcon;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Nothing is looked up for container because it is the root itself, so a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new LoadMoreListBinding3((LinearLayout) rootView, container, imageView, recyclerView);
    }
    // id still holds the identifier whose lookup returned null, because each step sets id before
    // it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
