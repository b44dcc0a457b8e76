/*
 * Builds a privacy settings screen with a comment-prohibition switch, a video-download switch and
 * links to message permission and block list screens. The comment switch starts from a cached
 * preference and a server check. A click flips it at once, sends the change, and puts it back if
 * the request fails. The commentForbidden flag and the preference flip only when the server
 * answers "true". The download switch reports a usage event and posts key "1" with on or off. Its
 * response is never read, so the switch shows the value sent.
 */
package com.norterix.amo.ui.activity;

import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultSettingsForbit;
import com.norterix.amo.model.retrofit.CommentApi;
import com.norterix.amo.model.retrofit.PostActionApi;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.AppUi;
import com.prilelor.elrorio.ui.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ActivitySettingsPrivacy extends BaseActivity implements View.OnClickListener {

    private ImageView commentSwitch;
    private ImageView downloadVideoSwitch;
    /**
     * Mirrors the comment switch, but is updated separately from the view's selected state and
     * flipped on each confirmed server update.
     */
    private boolean commentForbidden;

    private void loadProhibitCommentState() {
        PostActionApi.getProhibitCommentCheck()
                .subscribe(result ->
                        applyForbitState(result), throwable -> throwable.printStackTrace());
    }

    private void applyForbitState(Gson_Result<ResultSettingsForbit> result) {
        // A null, failed or empty response leaves both switches as they are.
        if (result == null || !result.isOk() || result.data == null) return;
        if (result.data.forbitComment) {
            commentForbidden = true;
            commentSwitch.setSelected(true);
        } else {
            commentForbidden = false;
            commentSwitch.setSelected(false);
        }
        downloadVideoSwitch.setSelected(result.data.forbitDownloadVideo);
    }

    /**
     * The value sent is "2" to turn prohibition on and "1" to turn it off, matching the click
     * handler.
     */
    private void updateProhibitComment(String forbit) {
        PostActionApi.getProhibitCommentUpdate(forbit)
                .subscribe(result ->
                        onUpdateProhibitCommentResult(result), throwable -> {
                    throwable.printStackTrace();
                    // Restores the switch to its state before the click: sending "2" came from an
                    // unselected switch, so it becomes unselected again; sending "1" re-selects
                    // it.
                    commentSwitch.setSelected("1".equals(forbit));
                });
    }

    private void onUpdateProhibitCommentResult(Gson_Result<String> result) {
        if (result == null) return;
        if (result.isOk()) {
            // Only a literal "true" body counts as applied; then the flag flips and is saved, so
            // each confirmed click toggles it once.
            if (!StringUtils.isBlank(result.data)
                    && result.data.equals("true")) {
                commentForbidden = !commentForbidden;
                PrefsHelper.setProhibitCommentSwitch(ActivitySettingsPrivacy.this, commentForbidden);
            }
        } else {
            // A non-ok reply is handed to needLogin and the flag and preference stay unchanged.
            result.needLogin();
        }
    }

    /**
     * Every callback is empty, so neither success nor failure changes the switch, which the caller
     * has already set.
     */
    private void saveForbitConfig(String forbitKey, boolean optOn, String token) {
        CommentApi.postForbitConfig(forbitKey, optOn, token)
                .subscribe(new Observer<Gson_Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Gson_Result result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setupListeners() {
        // The server check is started before the cached value is applied below. Whichever of the
        // two runs later decides the shown state.
        loadProhibitCommentState();
        if (PrefsHelper.isProhibitCommentSwitch(this, false)) {
            commentForbidden = true;
            commentSwitch.setSelected(true);
        } else {
            commentForbidden = false;
            commentSwitch.setSelected(false);
        }

        commentSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click without a logged-in user does nothing, so the switch does not change.
                if (!AppUi.requireLogin(ActivitySettingsPrivacy.this, "settings")) return;
                if (!commentSwitch.isSelected()) {
                    updateProhibitComment("2");
                    // The switch is flipped optimistically before any reply; updateProhibitComment
                    // reverts it on error.
                    commentSwitch.setSelected(true);
                } else {
                    updateProhibitComment("1");
                    commentSwitch.setSelected(false);
                }
            }
        });

        downloadVideoSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUi.requireLogin(ActivitySettingsPrivacy.this, "settings")) return;
                if (!downloadVideoSwitch.isSelected()) {
                    UsageApiImplFun.get().report(getApplicationContext(),
                            "event_settings_save_video", "on");
                    saveForbitConfig("1", true,
                            UserManager.getInstance(getApplicationContext()).getToken());
                    downloadVideoSwitch.setSelected(true);
                } else {
                    UsageApiImplFun.get().report(getApplicationContext(),
                            "event_settings_save_video", "off");
                    saveForbitConfig("1", false,
                            UserManager.getInstance(getApplicationContext()).getToken());
                    downloadVideoSwitch.setSelected(false);
                }
            }
        });
    }

    private void initView() {
        commentSwitch = findViewById(R.id.Aa);
        downloadVideoSwitch = findViewById(R.id.Da);
        findViewById(R.id.a0).setOnClickListener(this);
        findViewById(R.id.P7).setOnClickListener(this);
        setupListeners();
        ((TextView) findViewById(R.id.Xa)).setText(getString(R.string.r2));
        findViewById(R.id.G).setOnClickListener(this);
        findViewById(R.id.V5).setOnClickListener(this);
    }

    /**
     * Counts taps on the P7 view; reset after each diagnostic toast.
     */
    private int tapCount;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.V5) {
            startActivity(new Intent(ActivitySettingsPrivacy.this, ActivitySettingsMessagePermission.class));
        } else if (i == R.id.P7) {
            tapCount++;
            // The eleventh tap shows screen width, height and density, then the count starts again
            // from zero.
            if (tapCount > 10) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                ToastUtils.showShort(getApplicationContext(), "" + dm.widthPixels + " * " + dm.heightPixels + "\ndensity:" + dm.density);
                tapCount = 0;
            }
        } else if (i == R.id.a0) {
            // The block list opens only for a logged-in user.
            if (!AppUi.requireLogin(ActivitySettingsPrivacy.this, "settings")) return;
            startActivity(new Intent(ActivitySettingsPrivacy.this, ActivityBlockList.class));
        } else if (i == R.id.G) {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.O);
        initView();
    }
}
