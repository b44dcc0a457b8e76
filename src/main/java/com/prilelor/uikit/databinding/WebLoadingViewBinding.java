/*
 * Binds the views of the web_loading_view layout into final fields: image views, text views, a
 * seek bar, a CustomProgressBar, an SVGAImageView and several nested layouts. inflate inflates the
 * layout, attaches it to the parent only when attachToParent is true, and passes the root to bind.
 * bind resolves each child by id in a fixed order and builds the binding through the private
 * constructor, which sets every field once. If any child is absent, bind throws instead, naming
 * the first id it could not find.
 */
package com.prilelor.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.R;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.textview.RobotoRegularTextView;
import com.prilelor.uikit.view.progressbar.CustomProgressBar;

public final class WebLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView failTips;

  @NonNull
  public final ImageView loadingBackBtn;

  @NonNull
  public final ImageView loadingCloseBtn;

  @NonNull
  public final AppCompatSeekBar loadingExpGame;

  @NonNull
  public final CustomProgressBar loadingExpWeb;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final SVGAImageView loadingIconSvga;

  @NonNull
  public final RobotoRegularTextView loadingText;

  /**
   * rootLayout is not looked up by id: bind sets it to the root view itself, so this field and
   * getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout webFailedLayout;

  @NonNull
  public final RelativeLayout webLoadingBar;

  @NonNull
  public final LinearLayout webLoadingLayout;

  @NonNull
  public final TextView webRefresh;

  private WebLoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView failTips, @NonNull ImageView loadingBackBtn,
      @NonNull ImageView loadingCloseBtn, @NonNull AppCompatSeekBar loadingExpGame,
      @NonNull CustomProgressBar loadingExpWeb, @NonNull ImageView loadingIcon,
      @NonNull SVGAImageView loadingIconSvga, @NonNull RobotoRegularTextView loadingText,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout webFailedLayout,
      @NonNull RelativeLayout webLoadingBar, @NonNull LinearLayout webLoadingLayout,
      @NonNull TextView webRefresh) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.failTips = failTips;
    this.loadingBackBtn = loadingBackBtn;
    this.loadingCloseBtn = loadingCloseBtn;
    this.loadingExpGame = loadingExpGame;
    this.loadingExpWeb = loadingExpWeb;
    this.loadingIcon = loadingIcon;
    this.loadingIconSvga = loadingIconSvga;
    this.loadingText = loadingText;
    this.rootLayout = rootLayout;
    this.webFailedLayout = webFailedLayout;
    this.webLoadingBar = webLoadingBar;
    this.webLoadingLayout = webLoadingLayout;
    this.webRefresh = webRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching when
    // attachToParent is true, and the result of bind is returned either way.
    View root = inflater.inflate(R.layout.web_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so a null result breaks
    // out with id naming exactly that view and later views are never searched. For example, if
    // back_img is found but failTips is not, the block exits with id set to R.id.failTips, and the
    // message ends with that resource's name.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.failTips;
      TextView failTips = ViewBindings.findChildViewById(rootView, id);
      if (failTips == null) {
        break missingId;
      }

      id = R.id.loading_back_btn;
      ImageView loadingBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackBtn == null) {
        break missingId;
      }

      id = R.id.loading_close_btn;
      ImageView loadingCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingCloseBtn == null) {
        break missingId;
      }

      id = R.id.loading_exp_game;
      AppCompatSeekBar loadingExpGame = ViewBindings.findChildViewById(rootView, id);
      if (loadingExpGame == null) {
        break missingId;
      }

      id = R.id.loading_exp_web;
      // findChildViewById takes its return type from this variable. A view of another class under
      // this id therefore fails with ClassCastException at this assignment rather than yielding
      // null.
      CustomProgressBar loadingExpWeb = ViewBindings.findChildViewById(rootView, id);
      if (loadingExpWeb == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_icon_svga;
      SVGAImageView loadingIconSvga = ViewBindings.findChildViewById(rootView, id);
      if (loadingIconSvga == null) {
        break missingId;
      }

      id = R.id.loading_text;
      RobotoRegularTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root needs no lookup and no null check. It is cast directly, and the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.webFailedLayout;
      LinearLayout webFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (webFailedLayout == null) {
        break missingId;
      }

      id = R.id.webLoadingBar;
      RelativeLayout webLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingBar == null) {
        break missingId;
      }

      id = R.id.webLoadingLayout;
      LinearLayout webLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingLayout == null) {
        break missingId;
      }

      id = R.id.webRefresh;
      TextView webRefresh = ViewBindings.findChildViewById(rootView, id);
      if (webRefresh == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded. The root is passed twice: once
      // as rootView for getRoot and once as the rootLayout field.
      return new WebLoadingViewBinding((RelativeLayout) rootView, backImg, failTips, loadingBackBtn,
          loadingCloseBtn, loadingExpGame, loadingExpWeb, loadingIcon, loadingIconSvga, loadingText,
          rootLayout, webFailedLayout, webLoadingBar, webLoadingLayout, webRefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // failure is raised as a NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
