/*
 * Base activity that localizes its context before creation and, on each resume, registers itself
 * with the global Quaratro manager unless an intent extra or a subclass turns that off.
 */
package com.prilelor.base.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AppCompatActivity;

import app.quaratro.GlobalQuaratroManager;

import com.prilelor.elrorio.utils.LanguageOverride;
import com.prilelor.elrorio.utils.LocaleContextWrapper;

import io.reactivex.disposables.CompositeDisposable;

import theme.ThemeStyles;

public class ActivityBaseAppCompat extends AppCompatActivity {

    private CompositeDisposable disposables;
    protected boolean closeGlobalTassel = false;

    //切换语言问题
    @Override
    protected void attachBaseContext(Context base) {
        // Builds a context whose resources use the locale chosen by LanguageOverride; its
        // configuration is captured so later overrides keep that locale.
        Context context = LocaleContextWrapper.createLocalizedContext(base, LanguageOverride.getLocale(base));
        final Configuration baseConfig = context.getResources().getConfiguration();
        super.attachBaseContext(new ContextThemeWrapper(context, ThemeStyles.appTheme) {
            @Override
            public void applyOverrideConfiguration(android.content.res.Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(baseConfig);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be exactly "1" to skip registration; a missing extra yields null, and
        // registration stays on.
        setCloseGlobalTassel("1".equals(getIntent().getStringExtra("s_no_flow")));
    }

    @Override
    protected void onDestroy() {
        if (null != disposables) {
            disposables.clear();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so registration repeats each time the activity returns to the
        // foreground.
        if (!closeGlobalTassel)
            GlobalQuaratroManager.Companion.getInstance().register(this);
    }

    public void setCloseGlobalTassel(boolean close) {
        this.closeGlobalTassel = close;
    }

}
