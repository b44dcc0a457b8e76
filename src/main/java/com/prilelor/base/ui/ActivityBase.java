/*
 * Provides an RxAppCompatActivity base that applies the app language, connects to the app-wide
 * model and forwards UI work to a delegate. onCreate gets the model and a delegate from AppBase.
 * It then calls onModelInitialized, posted on the delegate's handler if the model is already
 * ready, or later through onInitialized after attach. Most UI calls go to the delegate and return
 * nothing after onDestroy has released it. Rx subscriptions collected by addDisposable are cleared
 * on destroy.
 */
package com.prilelor.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.prilelor.base.AppBase;
import com.prilelor.base.R;
import com.prilelor.base.model.IModule;
import com.prilelor.base.model.ModelBase;
import com.prilelor.base.model.ModelObserver;
import app.util.AppUtils;
import com.prilelor.elrorio.utils.LocaleContextWrapper;
import com.prilelor.base.util.LogUtils.Logger;
import com.prilelor.elrorio.ui.common.tracker.ActivityTracker;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class ActivityBase extends RxAppCompatActivity implements BaseView, ModelObserver {
  protected ActivityDelegate delegate;
  protected ModelBase model;
  protected AppBase app;
  protected boolean destroyed;
  public io.reactivex.disposables.CompositeDisposable disposables;
  /**
   * Static, so one value is shared across all activities. Nothing in this class reads or writes
   * these flags.
   */
  public static boolean sIsVisible = false;
  public static boolean sIsLoading = false;

  /**
   * Creates the CompositeDisposable on first use. onDestroy clears it, which disposes everything
   * added so far.
   */
  protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
    if (null == disposables) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(disposable);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // The context is wrapped before super, so resources resolve in the language AppUtils reports
    // for the given context.
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase, AppUtils.getLanguage(newBase)));
  }

  /**
   * Has no null check and relies on onCreate having set model.
   */
  public IModule getModule(int name) {
    return model.getModule(name);
  }

  public void setLoadingVisible(boolean _isloading) {
    // Each delegate guard turns calls made after onDestroy, when delegate is null, into no-ops or
    // null results.
    if (delegate == null) return;
    delegate.setLoadingVisible(_isloading);
  }

  public void restoreState(int phase) {
    if (delegate == null) return;
    delegate.restoreState(phase);
  }

  public final void setContentLayout(int layoutResId) {
    if (delegate == null) return;
    delegate.setContentLayout(layoutResId);
  }

  public final View getContentView(){
    if (delegate == null) return null;
    return delegate.getContentView();
  }

  /** @see ModelBase#getModule(int) */
  @Override
  public ModelBase getModel() {
    return model;
  }

  @Override
  public void hidePopup(int what) {
    if (delegate == null) return;
    delegate.hidePopup(what);
  }

  public void onModelInitialized() {
    Logger.debug("ActivityBase onModelInitialized ...");
  }

  @Override
  public boolean isDestroyed() {
    return destroyed;
  }

  public Handler getHandler() {
    if (delegate == null) return null;
    return delegate.getHandler();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    Logger.debug(
        "ActivityBase onActivityResult requestCode:"
            + requestCode
            + ", resultCode:"
            + resultCode
            + ", intent:"
            + data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    if (!interceptBackPress()) super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window _window = getWindow();
    // A color resource is used as the window background drawable.
    _window.getDecorView().setBackground(ContextCompat.getDrawable(this, R.color.colorWhite));

    app = (AppBase) getApplicationContext();
    model = app.getModel();
    delegate = app.createDelegate(this, this);
    if (savedInstanceState != null) {
      // Runs only when the activity is being recreated from saved state.
      restoreState(1);
    }


    // Posting delays onModelInitialized until after onCreate, including a subclass's onCreate, has
    // returned. If the model is not ready, the activity attaches and waits for onInitialized.
    if (model.hasInitialized()) {
      getHandler()
          .post(
              new Runnable() {
                @Override
                public void run() {
                  onModelInitialized();
                }
              });
    } else {
      model.attach(this);
    }
  }

  @Override
  protected void onDestroy() {
    // Subscriptions are cleared first, so none of them fire during the rest of the teardown.
    if(disposables != null){
      disposables.clear();
    }

    super.onDestroy();
    // Detaching stops further model callbacks. Nulling delegate after release activates the null
    // guards above.
    model.detach(this);
    delegate.release();
    delegate = null;
    // Read by the isDestroyed override, which replaces the platform's own answer.
    destroyed = true;
  }

  @Override
  public void onInitialized() {
    onModelInitialized();
  }

  @Override
  protected void onPause() {
    super.onPause();
    ActivityTracker.getInstance().detach();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    if (delegate == null) return;
    delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with detach in onPause, so the tracker only holds this activity while it is resumed.
    ActivityTracker.getInstance().attach(this);
  }

  @Override
  public void onTime() {
    Logger.error("ActivityBase onTime the derived class should overide this func");
  }

  @Override
  public View setupUiForState(int state) {
    return delegate == null ? null : delegate.setupUiForState(state);
  }

  @Override
  public void showPopup(int what, String title, String message, boolean cancelable) {
    if (delegate == null) return;
    delegate.showPopup(what, title, message, cancelable);
  }

  public final View findViewWithId(int id){
    return delegate == null ? null : delegate.findViewWithId(id);
  }

  public void askPermissions(String[] permissions, PermissionCallback callback) {
    if (delegate == null) return;
    delegate.askPermissions(permissions, callback);
  }

  public void askRequiredPermissions(PermissionCallback callback) {
    if (delegate == null) return;
    delegate.askRequiredPermissions(callback);
  }

  /**
   * Subclasses return true to consume the back press; then the default back handling does not run.
   */
  public boolean interceptBackPress() {
    return false;
  }
}
