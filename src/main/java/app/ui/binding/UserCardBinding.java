/*
 * Binds the twelve child views of a user card, rooted at a LinearLayout, to public final fields:
 * four RobotoMediumTextView labels, three CircleImageView images with one LinearLayout container
 * each, plus a level LinearLayout and a level ImageView. The two inflate overloads build the
 * layout and hand the root to bind. bind looks up each child in a fixed order and either returns a
 * binding with every field set or throws, naming the first id that was absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class UserCardBinding {
  /**
   * Root view, held privately; it is the object bind received, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final RobotoMediumTextView titleView;

  public final CircleImageView avatarView;

  public final LinearLayout avatarContainer;

  public final RobotoMediumTextView subtitleView;

  public final CircleImageView thumbView;

  public final LinearLayout thumbContainer;

  public final RobotoMediumTextView nameView;

  public final CircleImageView badgeView;

  public final LinearLayout badgeContainer;

  /**
   * Filled from the view with id ResourceIds.footer, not from an id named footerText.
   */
  public final RobotoMediumTextView footerText;

  public final LinearLayout levelContainer;

  public final ImageView levelIcon;

  /**
   * Arguments are matched by position; the four RobotoMediumTextView and three CircleImageView
   * parameters can be swapped without a compile error, which would put views in the wrong fields.
   */
  private UserCardBinding(LinearLayout rootView, RobotoMediumTextView titleView,
      CircleImageView avatarView, LinearLayout avatarContainer, RobotoMediumTextView subtitleView,
      CircleImageView thumbView, LinearLayout thumbContainer, RobotoMediumTextView nameView,
      CircleImageView badgeView, LinearLayout badgeContainer, RobotoMediumTextView footerText,
      LinearLayout levelContainer, ImageView levelIcon) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.avatarContainer = avatarContainer;
    this.subtitleView = subtitleView;
    this.thumbView = thumbView;
    this.thumbContainer = thumbContainer;
    this.nameView = nameView;
    this.badgeView = badgeView;
    this.badgeContainer = badgeContainer;
    this.footerText = footerText;
    this.levelContainer = levelContainer;
    this.levelIcon = levelIcon;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is left detached.
   */
  public static UserCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; addView below does so only when attachToParent is
    // true, and it throws when parent is null.
    View root = inflater.inflate(ResourceIds2.userCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserCardBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and reaches the exception, with id
    // holding the identifier that failed.
    missingId: {
      // The lookup order decides which id is reported when several are absent; for example, if
      // cardTitle and cardAvatar are both missing, the message names cardTitle.
      id = ResourceIds.cardTitle;
      RobotoMediumTextView titleView = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.cardAvatar;
      CircleImageView avatarView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.cardAvatarContainer;
      LinearLayout avatarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitle;
      RobotoMediumTextView subtitleView = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.levelContainer;
      LinearLayout levelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = ResourceIds.levelIcon;
      ImageView levelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = ResourceIds.thumb;
      CircleImageView thumbView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      id = ResourceIds.thumbContainer;
      LinearLayout thumbContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbContainer == null) {
        break missingId;
      }

      // ResourceIds.name must be a RobotoMediumTextView in this layout; another binding reads the
      // same constant as a RobotoRegularTextView, and this works because each lookup searches only
      // under its own root.
      id = ResourceIds.name;
      RobotoMediumTextView nameView = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ResourceIds.badge;
      CircleImageView badgeView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds.badgeContainer;
      LinearLayout badgeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      // This footer lookup fills footerText.
      id = ResourceIds.footer;
      RobotoMediumTextView footerText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view exception.
      return new UserCardBinding((LinearLayout) rootView, titleView, avatarView, avatarContainer,
          subtitleView, thumbView, thumbContainer, nameView, badgeView, badgeContainer, footerText,
          levelContainer, levelIcon);
    }
    // id is the last identifier tried, the one whose lookup returned null; getResourceName throws
    // Resources.NotFoundException if these resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
