/*
 * Gives typed access to two Switch views and four row and icon pairs of the switch rows layout,
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up ten ids in a fixed
 * order. bind constructs the instance only when every lookup returns a view; otherwise it throws
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class SwitchRowsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from primarySwitch and looked up first, so a missing primary switch is reported before
   * any row.
   */
  @NonNull
  public final Switch primarySwitch;

  /**
   * Each row field is bound right before its icon: rowOne, then rowOneIcon, and so on for rows two
   * to four.
   */
  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final Switch secondarySwitch;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final ImageView iconFour;

  private SwitchRowsBinding(@NonNull LinearLayout rootView, @NonNull Switch primarySwitch,
      @NonNull RelativeLayout rowOne, @NonNull ImageView iconOne,
      @NonNull Switch secondarySwitch, @NonNull RelativeLayout rowTwo,
      @NonNull ImageView iconTwo, @NonNull RelativeLayout rowThree,
      @NonNull ImageView iconThree, @NonNull RelativeLayout rowFour,
      @NonNull ImageView iconFour) {
    this.rootView = rootView;
    this.primarySwitch = primarySwitch;
    this.rowOne = rowOne;
    this.iconOne = iconOne;
    this.secondarySwitch = secondarySwitch;
    this.rowTwo = rowTwo;
    this.iconTwo = iconTwo;
    this.rowThree = rowThree;
    this.iconThree = iconThree;
    this.rowFour = rowFour;
    this.iconFour = iconFour;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after detached inflation; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.switchRows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always names the lookup in progress. For example, if rowThree is missing, the first six
    // lookups succeed, the message names rowThree, and rowThreeIcon, rowFour and rowFourIcon are
    // never looked up.
    missingId: {
      id = ResourceIds.primarySwitch;
      // Must be android.widget.Switch or a subclass, or the generic lookup throws
      // ClassCastException at this assignment.
      Switch primarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (primarySwitch == null) {
        break missingId;
      }

      id = ResourceIds.rowOne;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = ResourceIds.rowOneIcon;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ResourceIds.secondarySwitch;
      Switch secondarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondarySwitch == null) {
        break missingId;
      }

      id = ResourceIds.rowTwo;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = ResourceIds.rowTwoIcon;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ResourceIds.rowThree;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = ResourceIds.rowThreeIcon;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ResourceIds.rowFour;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = ResourceIds.rowFourIcon;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      // The four RelativeLayout rows and the four ImageView icons each share a type, so
      // misordering them here compiles but pairs rows with the wrong icons.
      return new SwitchRowsBinding((LinearLayout) rootView, primarySwitch, rowOne, iconOne,
          secondarySwitch, rowTwo, iconTwo, rowThree, iconThree, rowFour, iconFour);
    }
    // Reached only on a break; the id's resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
