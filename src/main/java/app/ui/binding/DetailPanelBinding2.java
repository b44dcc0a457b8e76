/*
 * Gives typed access to the fifteen child views of the detail panel layout, whose root is a
 * RelativeLayout. inflate builds the tree from LayoutIds.detailPanel without attaching it, adds it
 * to parent only on request, and then calls bind. bind resolves the ids one by one in the order
 * the fields are declared. It constructs the instance only when every lookup succeeds; otherwise
 * it throws and names the first id it could not find. SearchPanelBinding looks up the same
 * panelLabel, panelTitle, panelImage and panelFooter constants, so renaming one of those ids
 * affects both classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class DetailPanelBinding2 {
  /**
   * Assigned from the cast root in bind; the instance keeps it for its lifetime.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names do not follow the id names: subtitle comes from panelLabel, avatar from panelImage
   * and footer from panelFooter. Check the id used in bind before renaming either side.
   */
  @NonNull
  public final RobotoRegularTextView subtitle;

  @NonNull
  public final RobotoBoldTextView title;

  @NonNull
  public final RobotoRegularTextView caption;

  @NonNull
  public final RobotoRegularTextView detail;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RobotoRegularTextView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayoutCompat tabBar;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RobotoMediumTextView count;

  @NonNull
  public final RobotoMediumTextView total;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RobotoBoldTextView actionLabel;

  private DetailPanelBinding2(@NonNull RelativeLayout rootView,
      @NonNull RobotoRegularTextView subtitle, @NonNull RobotoBoldTextView title,
      @NonNull RobotoRegularTextView caption, @NonNull RobotoRegularTextView detail,
      @NonNull ImageView avatar, @NonNull RobotoRegularTextView badge, @NonNull ImageView icon,
      @NonNull LinearLayoutCompat tabBar, @NonNull ImageView flag,
      @NonNull RobotoMediumTextView count, @NonNull RobotoMediumTextView total,
      @NonNull LinearLayout footer, @NonNull ImageView thumbnail,
      @NonNull RelativeLayout container, @NonNull RobotoBoldTextView actionLabel) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.caption = caption;
    this.detail = detail;
    this.avatar = avatar;
    this.badge = badge;
    this.icon = icon;
    this.tabBar = tabBar;
    this.flag = flag;
    this.count = count;
    this.total = total;
    this.footer = footer;
    this.thumbnail = thumbnail;
    this.container = container;
    this.actionLabel = actionLabel;
  }

  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView, so the root gets layout params from parent
    // but is added only once. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.detailPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress, so the exception names the first missing view in lookup
    // order. For example, if only detailFlag (the ninth lookup) is absent, the first eight
    // succeed, id is left at ResourceIds.detailFlag, and the last six are never tried.
    missingId: {
      id = ResourceIds.panelLabel;
      RobotoRegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.panelTitle;
      RobotoBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.detailCaption;
      RobotoRegularTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      RobotoRegularTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ResourceIds.panelImage;
      // findChildViewById is generic, so a view found under this id that is not an ImageView
      // raises ClassCastException here instead of the missing-view exception.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.detailBadge;
      RobotoRegularTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.detailIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.detailTabBar;
      // LinearLayoutCompat extends ViewGroup, not LinearLayout, so the layout must declare the
      // androidx class for this id or the assignment throws ClassCastException.
      LinearLayoutCompat tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = ResourceIds.detailFlag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = ResourceIds.detailCount;
      RobotoMediumTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = ResourceIds.detailTotal;
      RobotoMediumTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = ResourceIds.panelFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ResourceIds.detailThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.detailContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.detailActionLabel;
      RobotoBoldTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The arguments must follow the constructor's parameter
      // order. caption and detail, and count and total, share a type, so swapping either pair
      // still compiles but binds the wrong views.
      return new DetailPanelBinding2((RelativeLayout) rootView, subtitle, title, caption, detail,
          avatar, badge, icon, tabBar, flag, count, total, footer, thumbnail, container,
          actionLabel);
    }
    // Only the break path reaches here; the resource name of the last id tried goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
