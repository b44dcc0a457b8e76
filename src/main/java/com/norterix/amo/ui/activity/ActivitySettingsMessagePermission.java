/*
 * Shows a three-way message permission choice, stored as "0" (anyone), "1" (following) and "2"
 * (mutual follow). On creation the radio buttons are first set from the locally cached value and
 * then corrected by the server config, which also rewrites that cache. Confirming reports a usage
 * event, sends the chosen code to the server and, only when the server replies, caches it and
 * closes the screen.
 */
package com.norterix.amo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.chatlimit.config.ConfigApiImpl;
import com.norterix.amo.model.retrofit.chatlimit.config.ConfigResult;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ActivitySettingsMessagePermission extends BaseActivity implements View.OnClickListener {
    private RadioButton anyoneButton, followingButton, mutualFollowButton ;

    private void loadPermission() {
        // The cached value defaults to "0", so a missing value or anything other than "1" or "2"
        // selects the anyone button.
        if ("1".equals(PrefsHelper.getSettingsMessageConfig(getApplicationContext() , "0"))){
            followingButton.setChecked(true);
        }else if ("2".equals(PrefsHelper.getSettingsMessageConfig(getApplicationContext() , "0"))){
            mutualFollowButton.setChecked(true) ;
        }else {
            anyoneButton.setChecked(true);
        }
        // The server call runs after the cached state is shown, so its result overrides the
        // buttons and the cache when it arrives; errors are ignored and leave the cached state on
        // screen.
        ConfigApiImpl.get().getConfig(UserManager.getInstance(getApplicationContext()).getToken()).subscribe(new Observer<Gson_Result<ConfigResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result<ConfigResult> mGson_result) {
                // Following is checked before mutual follow, so if the server reports both limits
                // the result is "1"; null data falls through to "0".
                if (mGson_result.data != null && mGson_result.data.getFollowingUserLimit()){
                    followingButton.setChecked(true);
                    PrefsHelper.setSettingsMessageConfig(getApplicationContext() , "1");
                }else if (mGson_result.data != null && mGson_result.data.isEachOtherFollowingUserLimit()){
                    mutualFollowButton.setChecked(true);
                    PrefsHelper.setSettingsMessageConfig(getApplicationContext() , "2");
                }else {
                    anyoneButton.setChecked(true);
                    PrefsHelper.setSettingsMessageConfig(getApplicationContext() , "0");
                }
                //清除缓存的receive
                ChatUtils.getInstance().clearReceiveMap();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void savePermission() {
        // Mutual follow is tested first, then following. For example, with only the following
        // button checked the code is 1 and the cached string is "1".
        final int i = mutualFollowButton.isChecked()?2:(followingButton.isChecked()?1:0);
        final String value = i + "" ;
        ConfigApiImpl.get().updateConfig(UserManager.getInstance(getApplicationContext()).getToken() , i).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result mGson_result) {
                // The cache is written only after the server reply, so a failed save leaves the
                // previous choice stored and the screen open.
                PrefsHelper.setSettingsMessageConfig(getApplicationContext() , value);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf shows the text "null" when the throwable has no message.
                Toast.makeText(getApplicationContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.G) {
            finish();

        } else if (i == R.id.O6) {
            HashMap<String, String> map = new HashMap<>();
            map.put("event", "im_open_settings");
            // The status sent is the cached value read before savePermission runs, i.e. the
            // setting as it was before this confirm.
            map.put("status", PrefsHelper.getSettingsMessageConfig(getApplicationContext() , "0"));
            UsageApiImpl.get().report(ActivitySettingsMessagePermission.this, "event_im", new Gson().toJson(map));

            savePermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N);
        ((TextView)findViewById(R.id.Xa)).setText(getString(R.string.p2));
        findViewById(R.id.O6).setOnClickListener(this);
        findViewById(R.id.G).setVisibility(View.VISIBLE);
        findViewById(R.id.G).setOnClickListener(this);
        anyoneButton = (RadioButton)findViewById(R.id.J2) ;
        followingButton = (RadioButton)findViewById(R.id.m3) ;
        mutualFollowButton = (RadioButton)findViewById(R.id.j2) ;
        // Must run after the three buttons are looked up, since both the cached and the server
        // result check them.
        loadPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
