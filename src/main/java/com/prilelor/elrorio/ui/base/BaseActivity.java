/*
 * Wraps each screen's base context in the chosen language and the app theme, and tracks Rx
 * disposables that are cleared on destroy. Every resume attaches a floating overlay. Unless the
 * launching intent carried the no-flow extra, the resume also registers with the global quaratro
 * manager. Except on room and payment screens, it binds the float view too, and the matching pause
 * detaches these. It also reacts to share results with request code 5 and can lay a loading view
 * over the content view.
 */
package com.prilelor.elrorio.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.res.StringRes;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.common.DailyTaskApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityCustomPrivileges;
import com.prilelor.elrorio.ui.activity.ActivityRoomEffectSettings;
import com.prilelor.elrorio.ui.activity.ActivityRoomList;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.activity.EmptyWebView;
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivity;
import com.prilelor.elrorio.ui.activity.MusicChooseActivity;
import com.prilelor.elrorio.ui.activity.RechargeWebView;
import com.prilelor.elrorio.ui.activity.ReportRoomActivity;
import com.prilelor.elrorio.ui.view.NativeLoadingView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LanguageOverride;
import com.prilelor.elrorio.utils.LocaleContextWrapper;
import com.prilelor.elrorio.utils.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.quaratro.GlobalQuaratroManager;
import app.floatview.FloatViewManager;
import floatingwindow.FloatingWindowOverlay;

import themes.StyleIds;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for app screens. It applies the language override and clears disposables on destroy. It
 * attaches the party overlay, global quaratro and the float view on resume and detaches them on
 * pause.
 */
public class BaseActivity extends RxAppCompatActivity {
    /**
     * Created lazily by addDisposable, so it stays null until the first add and onDestroy must
     * check for null.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Created on the first resume and reused by later resumes and pauses.
     */
    private FloatingWindowOverlay mRoomPartyNotification;

    private View mCommonLoadingView;
    /**
     * When true, onResume skips registering with GlobalQuaratroManager.
     */
    protected boolean mCloseGlobalTassel = false;

    public static boolean sLiveGroupB;

    /**
     * Intent extra key; only the value "1" turns off the registration in onResume.
     */
    public static final String EXT_S_NO_FLOW = "s_no_flow";

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = LocaleContextWrapper.createLocalizedContext(newBase,
            LanguageOverride.getLanguage(newBase));
        // Taken once from the localized context, so later overrides are reset to this locale.
        final Configuration baseConfiguration = context.getResources().getConfiguration();
        // Copying the localized configuration into any override passed in keeps the language
        // override from being replaced when an override configuration is applied later.
        super.attachBaseContext(new ContextThemeWrapper(context, StyleIds.app_theme) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(baseConfiguration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    protected void hideCommonLoading() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Nothing to remove if the loading view was never shown or the content view is absent.
        if (mCommonLoadingView != null && viewGroup != null) {
            viewGroup.removeView(mCommonLoadingView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Web view screens return after the superclass call and skip the share handling.
        if (this instanceof ActivityWebViewNormal) {
            return;
        }

        // Request code 5 is handled as a share result: OK shows a success toast and posts the
        // share task, and any other result code shows the failure toast.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (!isFinishing()) {
                    ToastUtils.showShort(this.getApplicationContext(), "Share Success");
                }

                // The observer's callbacks are empty, so the post's result and errors are ignored,
                // and its disposable is not added to mCompositeDisposable.
                DailyTaskApiImpl.postTaskShare(GeneralPreference.getToken(this))
                    .subscribe(new Observer<Gson_Result<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Gson_Result<Object> value) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            } else {
                if (!isFinishing()) {
                    Toast.makeText(getApplicationContext(), getString(StringRes.share_failed), Toast.LENGTH_SHORT)
                        .show();
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which leaves registration enabled.
        setCloseGlobalTassel("1".equals(getIntent().getStringExtra(EXT_S_NO_FLOW)));
    }

    @Override
    protected void onDestroy() {
        // Disposes every tracked subscription before the activity goes away.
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

        // Screens of these types keep the float view attached while paused; this list differs from
        // the one in onResume, so check both when changing either.
        if (!(this instanceof ElroRioRoomActivity)
            && !(this instanceof MusicChooseActivity)
            && !(this instanceof ReportRoomActivity)
            && !(this instanceof ActivityRoomList)
            && !(this instanceof EmptyWebView)
            && !(this instanceof RechargeWebView)
        ) {
            FloatViewManager.getInstance().detach();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRoomPartyNotification == null) {
            mRoomPartyNotification = new FloatingWindowOverlay();
        }
        // The same overlay is attached again on each resume after being detached on pause.
        mRoomPartyNotification.attach(this);
        if (!mCloseGlobalTassel) {
            GlobalQuaratroManager.Companion.getInstance().register(this);
        }

        if (!(this instanceof BaseElroRioRoomActivity)
            && !(this instanceof MusicChooseActivity)
            && !(this instanceof ReportRoomActivity)
            && !(this instanceof ActivityRoomList)
            && !(this instanceof ActivityRoomEffectSettings)
            && !(this instanceof EmptyWebView)
            && !(this instanceof RechargeWebView)
            && !(this instanceof ActivityCustomPrivileges)
        ) {
            FloatViewManager.getInstance().bindActivity(this);
        }
    }

    /**
     * Takes effect at the next onResume, since only that method reads the flag.
     */
    public void setCloseGlobalTassel(boolean mCloseGlobalTassel) {
        this.mCloseGlobalTassel = mCloseGlobalTassel;
    }

    protected void showCommonLoading() {
        if (mCommonLoadingView == null) {
            // Built on first use and reused by later show and hide calls.
            mCommonLoadingView = new NativeLoadingView(this);
        }
        ViewGroup viewGroup = findViewById(android.R.id.content);
        if (viewGroup != null) {
            // Removing first avoids adding a view that already has a parent, which Android
            // rejects, and puts the loading view back on top of the content.
            viewGroup.removeView(mCommonLoadingView);
            viewGroup.addView(mCommonLoadingView);
        }
    }

}
