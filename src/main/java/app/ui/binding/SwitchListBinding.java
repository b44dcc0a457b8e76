/*
 * Gives typed access to the six child views of the switch list layout (an icon, a Switch, two bold
 * text views, a RecyclerView and a nested RelativeLayout) under a RelativeLayout root. inflate
 * builds LayoutIds.switchList, attaches it to parent only when asked, and delegates to bind. bind
 * resolves each id in order and either constructs the instance or throws NullPointerException with
 * the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.uikit.textview.RobotoBoldTextView;

public final class SwitchListBinding {
  /**
   * Set from the root after bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * android.widget.Switch is required. SwitchCompat does not extend Switch, so a layout using it
   * for this id would throw ClassCastException at the lookup.
   */
  @NonNull
  public final Switch toggle;

  @NonNull
  public final RobotoBoldTextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RobotoBoldTextView subtitle;

  @NonNull
  public final RelativeLayout container;

  private SwitchListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull Switch toggle, @NonNull RobotoBoldTextView title, @NonNull RecyclerView list,
      @NonNull RobotoBoldTextView subtitle, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggle = toggle;
    this.title = title;
    this.list = list;
    this.subtitle = subtitle;
    this.container = container;
  }

  @NonNull
  public static SwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because attachment goes through addView
    // rather than the inflater.
    View root = inflater.inflate(LayoutIds.switchList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run icon, toggle, title, list, subtitle, container. If switchListRecycler is
    // missing, id is left at that value and the last two are never looked up.
    missingId: {
      id = ResourceIds.switchListIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.switchListToggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.switchListTitle;
      RobotoBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.switchListRecycler;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.switchListSubtitle;
      RobotoBoldTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.switchListContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // title and subtitle are both RobotoBoldTextView, so swapping them here still compiles but
      // binds the wrong views. The root must be a RelativeLayout.
      return new SwitchListBinding((RelativeLayout) rootView, icon, toggle, title, list, subtitle,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
