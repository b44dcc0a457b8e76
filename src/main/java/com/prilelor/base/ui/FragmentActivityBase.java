/*
 * Provides a FragmentActivity base that applies the app language, connects to the app-wide model
 * and forwards UI work to a delegate. onCreate gets the model and a delegate from AppBase,
 * restores state when recreated, then calls onModelInitialized at once by a posted task or later
 * through onInitialized. Rx subscriptions from addDisposable are cleared on destroy. The delegate
 * is then released, and forwarding calls such as refreshUi or showPopup become no-ops.
 */
package com.prilelor.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.prilelor.base.AppBase;
import com.prilelor.base.model.IModule;
import com.prilelor.base.model.ModelBase;
import com.prilelor.base.model.ModelObserver;
import app.util.AppUtils;
import com.prilelor.elrorio.utils.LocaleContextWrapper;
import com.prilelor.base.util.LogUtils.Logger;
import com.prilelor.elrorio.ui.common.tracker.ActivityTracker;

public abstract class FragmentActivityBase extends FragmentActivity
    implements BaseView, ModelObserver {
  protected ActivityDelegate delegate;
  protected ModelBase model;
  protected AppBase app;
  protected boolean destroyed;
  public io.reactivex.disposables.CompositeDisposable disposables;

  /**
   * Creates the CompositeDisposable on first use. Clearing it in onDestroy disposes each
   * subscription added.
   */
  protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
    if (null == disposables) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(disposable);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // The base context is wrapped before super, so resources load in the language AppUtils
    // reports.
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase, AppUtils.getLanguage(newBase)));
  }

  public IModule getModule(int name) {
    // Has no null check and depends on model being set in onCreate.
    return model.getModule(name);
  }

  public final View findViewWithId(int id){
    return delegate == null ? null : delegate.findViewWithId(id);
  }

  public void setLoadingVisible(boolean _isloading) {
    if (delegate == null) return;
    delegate.setLoadingVisible(_isloading);
  }

  /**
   * Final here, so subclasses cannot change how restoration reaches the delegate.
   */
  public final void restoreState(int phase) {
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

  public void askPermissions(String[] permissions, PermissionCallback callback) {
    // Does nothing after onDestroy, so no permission request is started and the callback is never
    // called.
    if (delegate == null) {
      return;
    }

    delegate.askPermissions(permissions, callback);
  }

  public void askRequiredPermissions(PermissionCallback callback) {
    if (delegate == null) return;
    delegate.askRequiredPermissions(callback);
  }

  @Override
  public void hidePopup(int what) {
    if (delegate == null) return;
    delegate.hidePopup(what);
  }

  public void onModelInitialized() {
    Logger.debug("FragmentActivityBase onModelInitialized ...");
  }

  @Override
  public boolean isDestroyed() {
    return destroyed;
  }

  public Handler getHandler() {
    if (delegate == null) return null;
    return delegate.getHandler();
  }

  /**
   * Asks the delegate to refresh its views. Does nothing once the delegate is released.
   */
  public final void refreshUi() {
    if (delegate == null) return;
    delegate.refresh();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    Logger.debug(
        "FragmentActivityBase onActivityResult requestCode:"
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
    // The window's decor view is left without a background.
    _window.getDecorView().setBackground(null);

    app = (AppBase) getApplicationContext();
    model = app.getModel();
    delegate = app.createDelegate(this, this);
    if (savedInstanceState != null) {
      // Runs only when the activity is recreated from saved state.
      restoreState(1);
    }
    // The posted task runs after onCreate, including a subclass's onCreate, has finished.
    // Otherwise the model calls onInitialized once it is ready.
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
    if (disposables != null) {
      // Subscriptions are disposed before teardown, so none can call back into a destroyed
      // activity.
      disposables.clear();
    }

    super.onDestroy();
    model.detach(this);
    delegate.release();
    // After this, every delegate-forwarding method returns early or returns null.
    delegate = null;
    // Read by isDestroyed, which overrides the platform's version.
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
    // Paired with detach in onPause, so the tracker holds this activity only while it is resumed.
    ActivityTracker.getInstance().attach(this);
  }

  @Override
  public void onTime() {
    Logger.error("FragmentActivityBase onTime the derived class should overide this func");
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

  public boolean interceptBackPress() {
    // Subclasses return true to stop the default back handling.
    return false;
  }
}
