/*
 * Binds the live-room layout: twenty-six child views, plus one included sub-layout wrapped in its
 * own LoadingFooterBinding, all under a RelativeLayout root. bind walks the ids in a fixed order
 * and stops at the first with no matching view, throwing an exception that names it. Otherwise it
 * passes every reference to the private constructor, so each field of a returned binding is
 * non-null. The included layout is the one child not cast to a widget: its root is found like any
 * other child and then handed to LoadingFooterBinding.bind, whose result is stored. inflate
 * attaches through addView after inflating, and getRootView returns the bound root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class LiveRoomBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout headerLayout;

  public final RobotoRegularTextView titleText;

  public final ImageView avatarImage;

  public final ImageView badgeImage;

  public final RelativeLayout frameLayout1;

  public final ImageView iconImage;

  public final RobotoRegularTextView subtitleText;

  public final RelativeLayout rowLayout1;

  public final RobotoRegularTextView countText;

  public final RelativeLayout rowLayout2;

  public final ImageView badgeIcon;

  public final RelativeLayout rowLayout3;

  public final ImageView coverImage;

  public final SVGAImageView svgaView;

  public final ImageView overlayImage;

  public final RelativeLayout rowLayout4;

  /**
   * Holds the binding of the included layout rather than a view; that layout's children are
   * reached through it.
   */
  public final LoadingFooterBinding includedBinding;

  /**
   * Bound from the contentContainer id, which FormScreenBinding casts to NestedScrollView; the
   * LinearLayout cast is valid only for this layout.
   */
  public final LinearLayout linearLayout1;

  public final ImageView imageView1;

  public final RelativeLayout rowLayout5;

  public final RelativeLayout rowLayout6;

  public final RoundRectImageView roundImage;

  public final RelativeLayout rowLayout7;

  public final RobotoRegularTextView textView3;

  public final RelativeLayout rowLayout8;

  public final RobotoRegularTextView textView4;

  public final LinearLayout linearLayout2;

  /**
   * Parameter order must match the argument order in bind one to one. Several parameters share a
   * type, so swapping two of them still compiles but stores the wrong views.
   */
  private LiveRoomBinding(RelativeLayout rootView, RelativeLayout headerLayout,
      RobotoRegularTextView titleText, ImageView avatarImage, ImageView badgeImage,
      RelativeLayout frameLayout1, ImageView iconImage, RobotoRegularTextView subtitleText,
      RelativeLayout rowLayout1, RobotoRegularTextView countText, RelativeLayout rowLayout2,
      ImageView badgeIcon, RelativeLayout rowLayout3, ImageView coverImage, SVGAImageView svgaView,
      ImageView overlayImage, RelativeLayout rowLayout4, LoadingFooterBinding includedBinding,
      LinearLayout linearLayout1, ImageView imageView1, RelativeLayout rowLayout5,
      RelativeLayout rowLayout6, RoundRectImageView roundImage, RelativeLayout rowLayout7,
      RobotoRegularTextView textView3, RelativeLayout rowLayout8, RobotoRegularTextView textView4,
      LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.frameLayout1 = frameLayout1;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.rowLayout1 = rowLayout1;
    this.countText = countText;
    this.rowLayout2 = rowLayout2;
    this.badgeIcon = badgeIcon;
    this.rowLayout3 = rowLayout3;
    this.coverImage = coverImage;
    this.svgaView = svgaView;
    this.overlayImage = overlayImage;
    this.rowLayout4 = rowLayout4;
    this.includedBinding = includedBinding;
    this.linearLayout1 = linearLayout1;
    this.imageView1 = imageView1;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.roundImage = roundImage;
    this.rowLayout7 = rowLayout7;
    this.textView3 = textView3;
    this.rowLayout8 = rowLayout8;
    this.textView4 = textView4;
    this.linearLayout2 = linearLayout2;
  }

  /**
   * Each lookup searches the whole subtree below the root, so a child nested inside headerLayout
   * or coverLayout is found the same way as a direct child.
   */
  public static LiveRoomBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      id = ResourceIds.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerTitle;
      RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.headerAvatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.roomFrame;
      RelativeLayout frameLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.roomIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.roomSubtitle;
      RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.roomRow1;
      RelativeLayout rowLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.roomCount;
      RobotoRegularTextView countText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.roomRow2;
      RelativeLayout rowLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.roomBadgeIcon;
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The coverLayout id fills rowLayout3; field names do not follow the ids here, so match a
      // field to its view by the id used in its lookup.
      id = ResourceIds.coverLayout;
      RelativeLayout rowLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.coverImage;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout holds any class other than
      // SVGAImageView or a subclass under coverSvga.
      id = ResourceIds.coverSvga;
      SVGAImageView svgaView = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // overlayIcon is shared with FormScreenBinding's actionIcon2; each binding resolves it only
      // within its own root.
      id = ResourceIds.overlayIcon;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = ResourceIds.roomRow4;
      RelativeLayout rowLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.loadingFooter;
      // Fetched as a plain View because it is the root of an included layout, which is wrapped
      // below instead of cast.
      View includedRootView1 = ViewBindings.findChildViewById(rootView, id);
      if (includedRootView1 == null) {
        break missingId;
      }

      // This call lies outside the missing-id path: anything LoadingFooterBinding.bind throws
      // propagates unchanged, and the label's report is skipped. It also runs before
      // contentContainer is checked, so a failure in the included layout surfaces ahead of any
      // later missing view.
      LoadingFooterBinding includedBinding = LoadingFooterBinding.bind(includedRootView1);

      id = ResourceIds.contentContainer;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.roomImage;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.roomRow5;
      RelativeLayout rowLayout5 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = ResourceIds.roundImageLayout;
      RelativeLayout rowLayout6 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      id = ResourceIds.roundImage;
      RoundRectImageView roundImage = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      id = ResourceIds.roomRow7;
      RelativeLayout rowLayout7 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = ResourceIds.roomText3;
      RobotoRegularTextView textView3 = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.roomRow8;
      RelativeLayout rowLayout8 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      id = ResourceIds.roomText4;
      RobotoRegularTextView textView4 = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed and the included binding has been
      // built.
      return new LiveRoomBinding((RelativeLayout) rootView, headerLayout, titleText, avatarImage, badgeImage, frameLayout1, iconImage, subtitleText, rowLayout1, countText, rowLayout2, badgeIcon, rowLayout3, coverImage, svgaView, overlayImage, rowLayout4, includedBinding, linearLayout1, imageView1, rowLayout5, rowLayout6, roundImage, rowLayout7, textView3, rowLayout8, textView4, linearLayout2);
    }
    // id holds the id of the step that broke out. For example, if everything through roomRow4 is
    // found but loadingFooter is not, the message names loadingFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LiveRoomBinding inflateWithoutParent(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LiveRoomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets this layout's own root. When attachToParent
    // is true, addView adds it afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(LayoutIds.liveRoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootView() {
    return rootView;
  }
}
