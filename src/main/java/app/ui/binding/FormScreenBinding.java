/*
 * Gives typed access to the views of the form-screen layout. inflate builds that layout's view
 * tree and passes its root to bind, which finds sixteen required children beneath it and hands
 * them, with the root, to the private constructor. An instance is built only when every lookup
 * succeeds, so no public field of a returned binding is null. Lookups run in a fixed order, and
 * the first missing child ends the search with an exception that names it. Nothing changes after
 * construction; the instance only holds the references it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding {
  /**
   * bind casts the root it receives to RelativeLayout only after all lookups pass, so a root of
   * another type fails there with ClassCastException rather than through the missing-id report.
   */
  private final RelativeLayout rootView;

  public final RobotoRegularTextView titleText;

  public final ImageView iconImage;

  public final LinearLayout formLayout;

  public final EditText inputField1;

  public final RobotoRegularTextView labelText1;

  public final RobotoRegularTextView labelText2;

  public final RobotoRegularTextView labelText3;

  public final ImageView actionIcon1;

  public final EditText inputField2;

  public final RobotoRegularTextView labelText4;

  public final EditText inputField3;

  public final RobotoRegularTextView labelText5;

  public final ImageView actionIcon2;

  /**
   * Found under the contentContainer id, which LiveRoomBinding casts to LinearLayout instead; each
   * layout decides the view class behind an id, so this cast holds only for the form-screen
   * layout.
   */
  public final NestedScrollView scrollContainer;

  public final LinearLayout footerLayout;

  public final RobotoRegularTextView footerText;

  private FormScreenBinding(RelativeLayout rootView, RobotoRegularTextView titleText,
      ImageView iconImage, LinearLayout formLayout, EditText inputField1,
      RobotoRegularTextView labelText1, RobotoRegularTextView labelText2,
      RobotoRegularTextView labelText3, ImageView actionIcon1, EditText inputField2,
      RobotoRegularTextView labelText4, EditText inputField3, RobotoRegularTextView labelText5,
      ImageView actionIcon2, NestedScrollView scrollContainer, LinearLayout footerLayout,
      RobotoRegularTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.formLayout = formLayout;
    this.inputField1 = inputField1;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.actionIcon1 = actionIcon1;
    this.inputField2 = inputField2;
    this.labelText4 = labelText4;
    this.inputField3 = inputField3;
    this.labelText5 = labelText5;
    this.actionIcon2 = actionIcon2;
    this.scrollContainer = scrollContainer;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  /**
   * Each step stores its id before the lookup, so on a null result the variable still names that
   * child. For example, if formTitle and formIcon are found but formLayout is not, the message
   * ends with formLayout's resource name in package:type/entry form. A child of the wrong class
   * fails its cast with ClassCastException instead.
   */
  public static FormScreenBinding bind(View rootView) {
    int id;
    // A missing child breaks out so its id can be reported.
    missingId: {
      id = ResourceIds.formTitle;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so a bare view fails here on the first id.
      RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.formIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.formLayout;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ResourceIds.inputField1;
      EditText inputField1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = ResourceIds.inputLabel1;
      RobotoRegularTextView labelText1 = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = ResourceIds.inputLabel2;
      RobotoRegularTextView labelText2 = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = ResourceIds.inputLabel3;
      RobotoRegularTextView labelText3 = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = ResourceIds.inputAction1;
      ImageView actionIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon1 == null) {
        break missingId;
      }

      id = ResourceIds.inputField2;
      EditText inputField2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = ResourceIds.inputLabel4;
      RobotoRegularTextView labelText4 = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = ResourceIds.inputField3;
      EditText inputField3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField3 == null) {
        break missingId;
      }

      id = ResourceIds.inputLabel5;
      RobotoRegularTextView labelText5 = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      // overlayIcon is the same id LiveRoomBinding reads into overlayImage; here it fills
      // actionIcon2.
      id = ResourceIds.overlayIcon;
      ImageView actionIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon2 == null) {
        break missingId;
      }

      id = ResourceIds.contentContainer;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      RobotoRegularTextView footerText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return a view.
      return new FormScreenBinding((RelativeLayout) rootView, titleText, iconImage, formLayout,
          inputField1, labelText1, labelText2, labelText3, actionIcon1, inputField2, labelText4,
          inputField3, labelText5, actionIcon2, scrollContainer, footerLayout, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  public static FormScreenBinding inflateWithoutParent(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // Attachment happens afterwards with addView, which lets bind receive this layout's own root
    // instead of the parent that inflate returns when it attaches. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootView() {
    return rootView;
  }
}
