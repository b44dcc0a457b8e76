/*
 * Binds the seventeen child views of a settings screen, rooted at a LinearLayout, to public final
 * fields: seven Switch widgets, seven LinearLayout containers, an ImageView, a plain View and a
 * RobotoMediumTextView. The two inflate overloads build the layout and pass the root to bind,
 * which checks each child in a fixed order and throws on the first one that is absent. bind only
 * finds views; it neither reads nor sets any switch state, so callers must set up their state and
 * listeners themselves. getRoot hands the root back to the caller.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.prilelor.uikit.textview.RobotoMediumTextView;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SettingsBinding {
  private final LinearLayout rootView;

  /**
   * Filled from the view with id ResourceIds.header.
   */
  public final ImageView avatarView;

  public final Switch notifySwitch;

  public final Switch vibrateSwitch;

  public final LinearLayout soundContainer;

  public final Switch soundSwitch;

  public final LinearLayout previewContainer;

  public final LinearLayout privacyContainer;

  public final Switch privacySwitch;

  public final LinearLayout readContainer;

  public final Switch readSwitch;

  public final RobotoMediumTextView logoutText;

  public final Switch onlineSwitch;

  public final LinearLayout onlineContainer;

  public final Switch autoDownloadSwitch;

  public final LinearLayout sectionContainer;

  public final LinearLayout rowContainer;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  public final View divider;

  private SettingsBinding(LinearLayout rootView, ImageView avatarView, Switch notifySwitch,
      Switch vibrateSwitch, LinearLayout soundContainer, Switch soundSwitch,
      LinearLayout previewContainer, LinearLayout privacyContainer, Switch privacySwitch,
      LinearLayout readContainer, Switch readSwitch, RobotoMediumTextView logoutText,
      Switch onlineSwitch, LinearLayout onlineContainer, Switch autoDownloadSwitch,
      LinearLayout sectionContainer, LinearLayout rowContainer, View divider) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.notifySwitch = notifySwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.soundContainer = soundContainer;
    this.soundSwitch = soundSwitch;
    this.previewContainer = previewContainer;
    this.privacyContainer = privacyContainer;
    this.privacySwitch = privacySwitch;
    this.readContainer = readContainer;
    this.readSwitch = readSwitch;
    this.logoutText = logoutText;
    this.onlineSwitch = onlineSwitch;
    this.onlineContainer = onlineContainer;
    this.autoDownloadSwitch = autoDownloadSwitch;
    this.sectionContainer = sectionContainer;
    this.rowContainer = rowContainer;
    this.divider = divider;
  }

  /**
   * Returns the LinearLayout that bind received.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching the root; addView below does it on
    // request, and it throws when parent is null.
    View root = inflater.inflate(ResourceIds2.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // exception with id set to the identifier that failed.
    missingId: {
      // In this layout the header id must be an ImageView; the lookup searches only under
      // rootView, so the same constant can refer to another class in a different layout.
      id = ResourceIds.header;
      ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.sectionContainer;
      LinearLayout sectionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = ResourceIds.notifySwitch;
      // The view must be android.widget.Switch or a subclass; any other toggle under this id
      // throws ClassCastException.
      Switch notifySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = ResourceIds.rowContainer;
      LinearLayout rowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      // No cast is needed here because the field is a plain View, so only the null check can fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.vibrateSwitch;
      Switch vibrateSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = ResourceIds.soundContainer;
      LinearLayout soundContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (soundContainer == null) {
        break missingId;
      }

      id = ResourceIds.soundSwitch;
      Switch soundSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = ResourceIds.previewContainer;
      LinearLayout previewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = ResourceIds.privacyContainer;
      LinearLayout privacyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = ResourceIds.privacySwitch;
      Switch privacySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = ResourceIds.readContainer;
      LinearLayout readContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (readContainer == null) {
        break missingId;
      }

      id = ResourceIds.readSwitch;
      Switch readSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (readSwitch == null) {
        break missingId;
      }

      id = ResourceIds.onlineSwitch;
      Switch onlineSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onlineSwitch == null) {
        break missingId;
      }

      id = ResourceIds.onlineContainer;
      LinearLayout onlineContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (onlineContainer == null) {
        break missingId;
      }

      id = ResourceIds.autoDownloadSwitch;
      Switch autoDownloadSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (autoDownloadSwitch == null) {
        break missingId;
      }

      id = ResourceIds.logoutText;
      RobotoMediumTextView logoutText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      // The root cast comes after all seventeen lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException. The arguments follow the constructor's parameter
      // order, and the seven Switch parameters can be swapped without a compile error.
      return new SettingsBinding((LinearLayout) rootView, avatarView, notifySwitch, vibrateSwitch,
          soundContainer, soundSwitch, previewContainer, privacyContainer, privacySwitch,
          readContainer, readSwitch, logoutText, onlineSwitch, onlineContainer, autoDownloadSwitch,
          sectionContainer, rowContainer, divider);
    }
    // The message names the identifier left in id by the lookup that broke out; an id these
    // resources do not know makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
