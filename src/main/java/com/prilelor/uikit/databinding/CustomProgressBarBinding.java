/*
 * Binds the views of the custom_progress_bar layout into final fields. inflate inflates that
 * layout, adds it to the parent only when asked, and hands the root to bind. bind finds the seek
 * bar and the text view by id and stores them, together with the root, through the private
 * constructor.
 */
package com.prilelor.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.R;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class CustomProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar processExp;

  @NonNull
  public final RobotoRegularTextView progressNum;

  private CustomProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar processExp, @NonNull RobotoRegularTextView progressNum) {
    this.rootView = rootView;
    this.processExp = processExp;
    this.progressNum = progressNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params from it. Attaching stays
    // false here and is done by addView below, so both inflate overloads end in bind.
    View root = inflater.inflate(R.layout.custom_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // In this labeled block, each lookup that returns null breaks out to the throw below. Only
    // when both views are found does control reach the return.
    missingId: {
      id = R.id.process_exp;
      AppCompatSeekBar processExp = ViewBindings.findChildViewById(rootView, id);
      if (processExp == null) {
        break missingId;
      }

      id = R.id.progress_num;
      RobotoRegularTextView progressNum = ViewBindings.findChildViewById(rootView, id);
      if (progressNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CustomProgressBarBinding((LinearLayout) rootView, processExp, progressNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
