/*
 * Gives typed access to the eleven child views of the search panel layout, whose root is a
 * RelativeLayout. inflate builds the tree from LayoutIds.searchPanel, attaches it to parent only
 * on request, and hands the root to bind. bind looks up each id in sequence and throws
 * NullPointerException naming the first id that is absent. Several ids are shared with other
 * bindings: panelLabel, panelTitle, panelImage and panelFooter with DetailPanelBinding2, iconImage
 * with TextImageItemBinding, and headerLabel with ListHeaderBinding2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class SearchPanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the ids they come from: label is bound from panelLabel, icon from
   * panelImage, clearButton from iconImage and emptyTitle from headerLabel.
   */
  @NonNull
  public final RobotoRegularTextView label;

  @NonNull
  public final RobotoBoldTextView title;

  @NonNull
  public final RobotoRegularTextView subtitle;

  @NonNull
  public final RobotoRegularTextView caption;

  @NonNull
  public final ImageView icon;

  /**
   * Bound from searchInput. Any EditText subclass in the layout satisfies this type.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RobotoBoldTextView emptyTitle;

  private SearchPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoRegularTextView label, @NonNull RobotoBoldTextView title,
      @NonNull RobotoRegularTextView subtitle, @NonNull RobotoRegularTextView caption,
      @NonNull ImageView icon, @NonNull EditText searchInput, @NonNull ImageView clearButton,
      @NonNull RelativeLayout toolbar, @NonNull LinearLayout footer,
      @NonNull RecyclerView list, @NonNull RobotoBoldTextView emptyTitle) {
    this.rootView = rootView;
    this.label = label;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.icon = icon;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.toolbar = toolbar;
    this.footer = footer;
    this.list = list;
    this.emptyTitle = emptyTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.searchPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each lookup, so a break reports the first missing view in order.
    // For example, if panelTitle is missing, only panelLabel has been looked up, and the message
    // names panelTitle.
    missingId: {
      id = ResourceIds.panelLabel;
      RobotoRegularTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.panelTitle;
      RobotoBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.searchSubtitle;
      RobotoRegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.searchCaption;
      RobotoRegularTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.panelImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.searchInput;
      // findChildViewById is generic, so a non-EditText view under this id throws
      // ClassCastException here rather than taking the break path.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ResourceIds.searchToolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.panelFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ResourceIds.searchList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.headerLabel;
      // This id is declared here as RobotoBoldTextView; the view in this layout must be that class
      // or a subclass.
      RobotoBoldTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. label, subtitle and caption share a type, so reordering
      // those arguments compiles but binds the wrong views.
      return new SearchPanelBinding((RelativeLayout) rootView, label, title, subtitle, caption,
          icon, searchInput, clearButton, toolbar, footer, list, emptyTitle);
    }
    // The message carries the full resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
