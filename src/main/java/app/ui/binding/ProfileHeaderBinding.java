/*
 * Binds the twenty-five child views of a profile header, rooted at a RelativeLayout, to public
 * final fields: text views, CircleImageView images, plain ImageViews, a PAGView and several
 * LinearLayout and RelativeLayout containers. inflate builds the layout and passes the root to
 * bind, which looks up each id under the root in a fixed order. bind either returns a binding with
 * every field set or throws, naming the first id it did not find. Some field names differ from
 * their resource names, so check bind to see which id fills which field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.NenoRobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import org.libpag.PAGView;

public final class ProfileHeaderBinding {
  /**
   * Root view, held privately; it is the object bind received, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout avatarFrame;

  public final ImageView bioIcon;

  public final LinearLayout bioContainer;

  public final ImageView coverView;

  public final NenoRobotoBoldTextView verifiedView;

  public final ImageView verifiedIcon;

  public final RobotoBoldTextView levelView;

  public final CircleImageView avatarView;

  public final RobotoRegularTextView followingView;

  public final LinearLayout statsContainer;

  /**
   * Filled from the view with id ResourceIds.name.
   */
  public final RobotoRegularTextView bioText;

  public final LinearLayout footerContainer;

  public final RobotoRegularTextView followersView;

  /**
   * Filled from ResourceIds.footerText, whereas countText is filled from ResourceIds.footer, so
   * the two ids must not be swapped when editing.
   */
  public final RobotoRegularTextView footerText;

  public final RobotoBoldTextView nameView;

  public final ImageView genderIcon;

  /**
   * bind only finds and casts this PAGView; it loads no file and starts no playback.
   */
  public final PAGView effectView;

  public final CircleImageView badgeView;

  public final LinearLayout coverContainer;

  public final CircleImageView ringView;

  public final CircleImageView frameView;

  public final RobotoRegularTextView titleView;

  /**
   * Filled from the view with id ResourceIds.footer.
   */
  public final RobotoRegularTextView countText;

  public final RobotoRegularTextView likesView;

  public final LinearLayout infoContainer;

  /**
   * Arguments are matched by position, and several share a type, such as the seven
   * RobotoRegularTextView parameters, so swapping two of them in the call in bind still compiles
   * but puts views in the wrong fields.
   */
  private ProfileHeaderBinding(RelativeLayout rootView, RelativeLayout avatarFrame,
      ImageView bioIcon, LinearLayout bioContainer, ImageView coverView,
      NenoRobotoBoldTextView verifiedView, ImageView verifiedIcon, RobotoBoldTextView levelView,
      CircleImageView avatarView, RobotoRegularTextView followingView, LinearLayout statsContainer,
      RobotoRegularTextView bioText, LinearLayout footerContainer,
      RobotoRegularTextView followersView, RobotoRegularTextView footerText,
      RobotoBoldTextView nameView, ImageView genderIcon, PAGView effectView,
      CircleImageView badgeView, LinearLayout coverContainer, CircleImageView ringView,
      CircleImageView frameView, RobotoRegularTextView titleView, RobotoRegularTextView countText,
      RobotoRegularTextView likesView, LinearLayout infoContainer) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.bioIcon = bioIcon;
    this.bioContainer = bioContainer;
    this.coverView = coverView;
    this.verifiedView = verifiedView;
    this.verifiedIcon = verifiedIcon;
    this.levelView = levelView;
    this.avatarView = avatarView;
    this.followingView = followingView;
    this.statsContainer = statsContainer;
    this.bioText = bioText;
    this.footerContainer = footerContainer;
    this.followersView = followersView;
    this.footerText = footerText;
    this.nameView = nameView;
    this.genderIcon = genderIcon;
    this.effectView = effectView;
    this.badgeView = badgeView;
    this.coverContainer = coverContainer;
    this.ringView = ringView;
    this.frameView = frameView;
    this.titleView = titleView;
    this.countText = countText;
    this.likesView = likesView;
    this.infoContainer = infoContainer;
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, and addView attaches it only on request; with
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds2.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileHeaderBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Leaving this labelled block by break skips the return and reaches the exception, with id set
    // to the identifier that failed.
    missingId: {
      // The order of lookups decides which id is reported when several are absent; for example, if
      // both profileTitle and cover are missing, the message names profileTitle, because the
      // search stops at the first null.
      id = ResourceIds.profileTitle;
      RobotoRegularTextView titleView = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.cover;
      ImageView coverView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = ResourceIds.coverContainer;
      LinearLayout coverContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = ResourceIds.infoContainer;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ResourceIds.profileName;
      RobotoBoldTextView nameView = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ResourceIds.level;
      RobotoBoldTextView levelView = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = ResourceIds.followers;
      RobotoRegularTextView followersView = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (followersView == null) {
        break missingId;
      }

      id = ResourceIds.following;
      RobotoRegularTextView followingView = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (followingView == null) {
        break missingId;
      }

      id = ResourceIds.likes;
      RobotoRegularTextView likesView = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (likesView == null) {
        break missingId;
      }

      id = ResourceIds.genderIcon;
      ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = ResourceIds.profileAvatar;
      // The view under this id must be a CircleImageView or a subclass; any other ImageView throws
      // ClassCastException, not the missing-view exception.
      CircleImageView avatarView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.avatarFrame;
      RelativeLayout avatarFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = ResourceIds.statsContainer;
      LinearLayout statsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = ResourceIds.verified;
      NenoRobotoBoldTextView verifiedView = (NenoRobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (verifiedView == null) {
        break missingId;
      }

      id = ResourceIds.verifiedIcon;
      ImageView verifiedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = ResourceIds.bioContainer;
      LinearLayout bioContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = ResourceIds.bioIcon;
      ImageView bioIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bioIcon == null) {
        break missingId;
      }

      id = ResourceIds.effect;
      // The PAGView type comes from org.libpag, so the layout must declare a PAGView or subclass
      // under this id for the cast to pass.
      PAGView effectView = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = ResourceIds.frame;
      CircleImageView frameView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      // This is the lookup that fills bioText, even though the id is ResourceIds.name.
      id = ResourceIds.name;
      RobotoRegularTextView bioText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = ResourceIds.ring;
      CircleImageView ringView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      // ResourceIds.footer fills countText; footerText is looked up separately further down.
      id = ResourceIds.footer;
      RobotoRegularTextView countText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.profileBadge;
      CircleImageView badgeView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      RobotoRegularTextView footerText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.footerContainer;
      LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // The root cast comes after all twenty-five lookups, so a root that is not a RelativeLayout
      // fails here with ClassCastException. The argument order must match the constructor's
      // parameter order, not the lookup order above.
      return new ProfileHeaderBinding((RelativeLayout) rootView, avatarFrame, bioIcon,
          bioContainer, coverView, verifiedView, verifiedIcon, levelView, avatarView, followingView,
          statsContainer, bioText, footerContainer, followersView, footerText, nameView, genderIcon,
          effectView, badgeView, coverContainer, ringView, frameView, titleView, countText,
          likesView, infoContainer);
    }
    // The lookup that broke out left its identifier in id, and that identifier is turned into a
    // resource name for the message; an id these resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
