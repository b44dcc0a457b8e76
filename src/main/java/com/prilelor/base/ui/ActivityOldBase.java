/*
 * Provides a base for plain Activity screens that applies the app language, connects to the
 * app-wide model and forwards UI work to a delegate. onCreate gets the model and a delegate from
 * AppBase, restores state when recreated, then calls onModelInitialized at once by a posted task
 * or later through onInitialized. Every touch event is also recorded by TouchEventMonitor. Unlike
 * the other bases, it keeps no Rx subscriptions.
 */
package com.prilelor.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.prilelor.base.AppBase;
import com.prilelor.base.model.IModule;
import com.prilelor.base.model.ModelBase;
import com.prilelor.base.model.ModelObserver;
import app.util.AppUtils;
import com.prilelor.elrorio.utils.LocaleContextWrapper;
import com.prilelor.base.util.LogUtils.Logger;
import com.prilelor.elrorio.ui.common.tracker.ActivityTracker;
import common.input.analytics.touch.TouchEventMonitor;

public abstract class ActivityOldBase extends Activity implements BaseView, ModelObserver {
  protected ActivityDelegate delegate;
  protected ModelBase model;
  protected AppBase app;
  protected boolean destroyed;

  @Override
  protected void attachBaseContext(Context newBase) {
    // The wrap happens before super, so every resource lookup uses the language AppUtils returns.
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase, AppUtils.getLanguage(newBase)));
  }

  public IModule getModule(int name) {
    // Not null-guarded, so it is valid only after onCreate has set model.
    return model.getModule(name);
  }

  public final View findViewWithId(int id){
    return delegate == null ? null : delegate.findViewWithId(id);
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

    // The window's decor view gets no background.
    _window.getDecorView().setBackground(null);

    app = (AppBase) getApplicationContext();
    model = app.getModel();
    delegate = app.createDelegate(this, this);
    if (savedInstanceState != null) {
      // Runs only when savedInstanceState is non-null, that is, on recreation.
      restoreState(1);
    }
    // Already initialized: the post runs onModelInitialized after onCreate returns. Otherwise the
    // activity attaches and the model later calls onInitialized.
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
    super.onDestroy();
    // Order matters: the model stops calling back, then the delegate is released and nulled, so
    // the delegate-forwarding methods become no-ops.
    model.detach(this);
    delegate.release();
    delegate = null;
    // Backs the isDestroyed override.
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
    // Paired with detach in onPause.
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

  public final View getContentView(){
    if (delegate == null) return null;
    return delegate.getContentView();
  }

  public void restoreState(int phase) {
    if (delegate == null) return;
    delegate.restoreState(phase);
  }

  public boolean interceptBackPress() {
    // Subclasses return true to consume the back press.
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The event is recorded before normal dispatch, so every touch reaching this window is seen,
    // even one a view consumes.
    TouchEventMonitor.record(event);
    return super.dispatchTouchEvent(event);
  }
}
