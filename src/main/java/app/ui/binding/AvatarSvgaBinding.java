/*
 * Gives typed access to the four child views of the avatar layout so callers never look them up by
 * id themselves. Both inflate overloads build the view tree from LayoutIds.avatarSvga and pass its
 * root to bind. bind can also be called on its own for a root that was inflated elsewhere. bind
 * looks up each child id in a fixed order and calls the private constructor only when all four are
 * found. Every field is final, so an instance points at the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class AvatarSvgaBinding {
  /**
   * Set from the root passed to bind after it is cast to LinearLayout, and handed back unchanged
   * by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SVGAImageView giftAnimation;

  @NonNull
  public final RobotoRegularTextView name;

  @NonNull
  public final RobotoRegularTextView description;

  private AvatarSvgaBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SVGAImageView giftAnimation, @NonNull RobotoRegularTextView name,
      @NonNull RobotoRegularTextView description) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftAnimation = giftAnimation;
    this.name = name;
    this.description = description;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment happens through addView below. parent
    // is still passed so the inflater can build the root's layout params from it. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.avatarSvga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSvgaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id currently being looked up, and each break leaves the block with that
    // value. For example, if avatarImage is found and giftAnimation is not, id equals
    // ResourceIds.giftAnimation at the throw, and the last two ids are never looked up.
    missingId: {
      id = ResourceIds.avatarImage;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.giftAnimation;
      SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = ResourceIds.avatarName;
      RobotoRegularTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.avatarDescription;
      RobotoRegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even when
      // all four children exist.
      return new AvatarSvgaBinding((LinearLayout) rootView, avatar, giftAnimation, name,
          description);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
