/*
 * Binds the eight child views of a message row, rooted at a RelativeLayout, to public final fields
 * so callers need no further findViewById calls. inflate builds the layout and passes its root to
 * bind, and bind can also wrap a root inflated elsewhere. Every child is required, so bind either
 * returns a binding whose child fields are all non-null or throws.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class MessageItemBinding {
  /**
   * Root view, held privately; it is the object bind received, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView arrowView;

  public final RelativeLayout actionContainer;

  public final RobotoRegularTextView descriptionView;

  public final RobotoBoldTextView valueView;

  public final ImageView iconView;

  public final ImageView badgeView;

  public final RobotoBoldTextView titleView;

  public final RobotoBoldTextView subtitleView;

  /**
   * Only bind calls this, after checking that every child argument is non-null.
   */
  private MessageItemBinding(RelativeLayout rootView, ImageView arrowView,
      RelativeLayout actionContainer, RobotoRegularTextView descriptionView,
      RobotoBoldTextView valueView, ImageView iconView, ImageView badgeView,
      RobotoBoldTextView titleView, RobotoBoldTextView subtitleView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.actionContainer = actionContainer;
    this.descriptionView = descriptionView;
    this.valueView = valueView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without attaching, so
    // the manual addView is the only attach; a null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(ResourceIds2.messageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageItemBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labelled block skips the return and reaches the exception below, so the
    // code after the block runs only on a failed lookup.
    missingId: {
      id = ResourceIds.description;
      // The cast applies to whatever view carries this id, so a view of another class under this
      // id throws ClassCastException rather than the missing-view exception.
      RobotoRegularTextView descriptionView = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ResourceIds.messageTitle;
      RobotoBoldTextView titleView = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.messageSubtitle;
      RobotoBoldTextView subtitleView = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.arrow;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = ResourceIds.value;
      RobotoBoldTextView valueView = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ResourceIds.messageBadge;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds.actionContainer;
      RelativeLayout actionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new MessageItemBinding((RelativeLayout) rootView, arrowView, actionContainer,
          descriptionView, valueView, iconView, badgeView, titleView, subtitleView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id
    // these resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
