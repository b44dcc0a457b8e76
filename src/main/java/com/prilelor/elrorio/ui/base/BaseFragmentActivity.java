/*
 * Fragment-activity counterpart of the base screen. It applies the language override to the base
 * context without a theme wrapper and clears tracked disposables on destroy. On resume it attaches
 * a floating overlay and registers with GlobalQuaratroManager unless the no-flow extra is "1", and
 * on pause it detaches the overlay. It never binds the float view by itself; subclasses call
 * showFloatView and hideFloatView.
 */
package com.prilelor.elrorio.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.prilelor.elrorio.utils.LanguageOverride;
import com.prilelor.elrorio.utils.LocaleContextWrapper;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import app.quaratro.GlobalQuaratroManager;
import app.floatview.FloatViewManager;
import floatingwindow.FloatingWindowOverlay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragmentActivity extends RxFragmentActivity {
    private CompositeDisposable mCompositeDisposable;

    private FloatingWindowOverlay mRoomPartyNotification;

    /**
     * Set in onCreate from the extra key declared in BaseActivity and read on each onResume.
     */
    protected boolean mCloseGlobalTassel = false;

    protected void addDisposable(Disposable disposable) {
        // Built on the first add, so onDestroy must check for null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Only the locale is applied here, with no theme wrapper or override copying.
        super.attachBaseContext(
            LocaleContextWrapper.createLocalizedContext(newBase, LanguageOverride.getLanguage(newBase)));
    }

    protected void hideFloatView() {
        // Detaches the shared float view; subclasses decide when.
        FloatViewManager.getInstance().detach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCloseGlobalTassel("1".equals(getIntent().getStringExtra(BaseActivity.EXT_S_NO_FLOW)));
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRoomPartyNotification != null) {
            mRoomPartyNotification.detach();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay is made once per instance and reattached on every resume.
        if (mRoomPartyNotification == null) {
            mRoomPartyNotification = new FloatingWindowOverlay();
        }
        mRoomPartyNotification.attach(this);

        if (!mCloseGlobalTassel) {
            GlobalQuaratroManager.Companion.getInstance().register(this);
        }
    }

    public void setCloseGlobalTassel(boolean mCloseGlobalTassel) {
        this.mCloseGlobalTassel = mCloseGlobalTassel;
    }

    protected void showFloatView() {
        // Binds the shared float view to this activity on demand.
        FloatViewManager.getInstance().bindActivity(this);
    }

}
