/*
 * Lets the user switch the app between English and one other language, the one stored by
 * PrefsHelper.getSelectLanguage. onCreate labels the second radio button from that stored code and
 * checks the button that matches the current app language. The submit view calls onSubmitUpdate,
 * which saves a changed choice, restarts ActivityMainPage with its stack cleared when something
 * changed, and closes this screen. If no button is checked, a toast is shown instead.
 */
package com.norterix.amo.ui.activity;

import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norterix.amo.R;
import com.prilelor.elrorio.ui.base.BaseActivity;

public class ActivityChangeAppLanguage extends BaseActivity implements View.OnClickListener {

    private RadioButton englishButton;

    private RadioButton otherLanguageButton;

    /**
     * Returns false only when neither button is checked. Example: app language "en", selected
     * language "hi", second button checked: the app language becomes "hi" and the main page is
     * restarted. With the second button checked while the app language is already not "en",
     * nothing is saved and the screen just closes; the same happens when the selected language is
     * itself "en".
     */
    private boolean onSubmitUpdate() {
        String currentLanguage = "en";
        String selectedAppLanguage = PrefsHelper.getSelectAppLanguage(this, currentLanguage);
        boolean refreshEnabled = false;
        if (this.englishButton.isChecked()) {
            if (!"en".equals(selectedAppLanguage)) {
                refreshEnabled = true;
                PrefsHelper.setSelectAppLanguage(this, "en");
            }
        } else if (this.otherLanguageButton.isChecked()) {
            if ("en".equals(selectedAppLanguage)) {
                String otherLanguage = PrefsHelper.getSelectLanguage(getApplicationContext(), currentLanguage);
                if (!"en".equals(otherLanguage)) {
                    PrefsHelper.setSelectAppLanguage(this, otherLanguage);
                    refreshEnabled = true;
                }
            }
        } else {
            return false;
        }

        // The login-page flag comes from start(). It matters only when a change was saved, in
        // which case PrefsHelper.enabled is set before the restart.
        boolean isLoginPage = this.getIntent().getBooleanExtra("isLoginPage", false);
        if (refreshEnabled) {
            if (isLoginPage) PrefsHelper.enabled = true;
            AppUtils.startActivityClearTop(getApplicationContext(), ActivityMainPage.class);
        }
        this.finish();
        return true;
    }

    public static void start(Context context, boolean isLoginPage) {
        Intent intent = new Intent(context, ActivityChangeAppLanguage.class);
        // NEW_TASK lets start() be called with a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isLoginPage", isLoginPage);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.G) {
            finish();
        } else if (id == R.id.O6) {
            if (!onSubmitUpdate()) {
                ToastUtils.showShort(getApplicationContext(), getString(R.string.A0));
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.f);
        TextView tv = (TextView) findViewById(R.id.Xa);
        tv.setText(getString(R.string.x0));
        findViewById(R.id.O6).setOnClickListener(this);
        findViewById(R.id.G).setVisibility(View.VISIBLE);
        findViewById(R.id.G).setOnClickListener(this);

        englishButton = findViewById(R.id.E2);
        otherLanguageButton = findViewById(R.id.b7);

        String language = PrefsHelper.getSelectLanguage(this, "en");
        String otherLanguageText;
        // The comparisons are case-sensitive and use exactly the codes below. Any other code,
        // including the default "en", leaves the second button with empty text.
        if ("hi".equals(language)) {
            otherLanguageText = getString(R.string.D0);
        } else if ("MR".equals(language)) {
            otherLanguageText = getString(R.string.G0);
        }else if ("GJ".equals(language)) {
            otherLanguageText = getString(R.string.C0);
        } else if ("MJ".equals(language)) {
            otherLanguageText = getString(R.string.H0);
        } else if ("PZ".equals(language)) {
            otherLanguageText = getString(R.string.I0);
        } else if ("TG".equals(language)) {
            otherLanguageText = getString(R.string.K0);
        } else if ("TM".equals(language)) {
            otherLanguageText = getString(R.string.J0);
        } else if ("UD".equals(language)) {
            otherLanguageText = getString(R.string.M0);
        } else if ("KN".equals(language)) {
            otherLanguageText = getString(R.string.E0);
        } else if ("MY".equals(language)) {
            otherLanguageText = getString(R.string.F0);
        } else if ("tr".equals(language)) {
            otherLanguageText = getString(R.string.L0);
        } else {
            otherLanguageText = "";
        }
        otherLanguageButton.setText(otherLanguageText);

        // One button is always checked on open; English is chosen only when the stored app
        // language is exactly "en".
        if ("en".equals(PrefsHelper.getSelectAppLanguage(this.getApplicationContext(), "en"))) {
            englishButton.setChecked(true);
        } else {
            otherLanguageButton.setChecked(true);
        }
    }
}
