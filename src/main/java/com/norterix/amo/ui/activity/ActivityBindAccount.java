/*
 * Lists which sign-in methods (phone, Google, Facebook, Twitter) are linked to the account and
 * lets the user link or unlink each one or start account deletion. Each onResume fetches the bind
 * info through InvitedJoinPlanApi.postBindInfo, and showBindInfo fills the rows and wires their
 * click listeners. Tapping an unlinked social row starts a sign-in through the ThirdPartyBindLogin
 * view model and shows a progress dialog, while a linked row opens ActivityUnbindAccount.
 * pendingBindType records which flow was started so onActivityResult can route the returned
 * intent, and the view model's result and error LiveData end the flow by hiding the dialog and, on
 * success, reloading.
 */
package com.norterix.amo.ui.activity;

import app.util.StringUtils;
import app.util.ToastUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.facebook.FacebookSdk;
import com.norterix.amo.R;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.login.LogoutHelper;
import com.norterix.amo.model.retrofit.InvitedJoinPlanApi;
import com.prilelor.elrorio.model.bean.ResultBindInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityAccountVerify;
import com.prilelor.elrorio.ui.base.BaseFragmentActivity;
import com.prilelor.elrorio.ui.base.view.DialogHelper;

import androidx.lifecycle.ViewModelProvider;

import app.login.ThirdPartyBindLogin;

public class ActivityBindAccount extends BaseFragmentActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;

    private TextView phoneText;
    private TextView phoneButton;

    private TextView googleText;
    private TextView googleButton;

    private TextView facebookText;
    private TextView facebookButton;

    private TextView twitterButton;
    private TextView twitterText;

    private ThirdPartyBindLogin viewModel;

    /**
     * Null until the first successful load; the row listeners that read it are attached only in
     * showBindInfo after it is set.
     */
    private ResultBindInfo bindInfo;

    /**
     * Codes used here are 1 Facebook, 2 Google, 3 phone and 5 Twitter, matching the type codes
     * passed to ActivityUnbindAccount and the "5" key of thirdBindSwitch.
     */
    private int pendingBindType;

    /**
     * The caller receives the result under request code 35, and the phone extra fills the phone
     * row before the first load.
     */
    public static void start(Activity context, String phoneNumber) {
        Intent intent = new Intent(context, ActivityBindAccount.class);
        intent.putExtra("bind_phone", phoneNumber);
        context.startActivityForResult(intent, 35);
    }

    /**
     * On success the bind info is reloaded so the rows refresh. A failed Google bind signs the
     * Google session out through LogoutHelper with a no-op callback. A non-blank server message is
     * toasted in either case.
     */
    private void handleBindResult(Gson_Result result) {
        if (result.isOk()) {
            loadData();
        } else {
            if (pendingBindType == 2) {
                new LogoutHelper().logoutGoogle(null, this, ActivityBindAccount::doNothing);
            }
        }
        if (!StringUtils.isBlank(result.message)) {
            ToastUtils.showShort(getApplicationContext(), result.message);
        }
        hideProgressDialog();
    }

    private static void doNothing() {

    }

    /**
     * A Twitter flow (type 5) is handed to the view model before the chain below runs, so it can
     * match a branch as well. For example, with type 5, request code 100 and null data,
     * handleTwitterResult runs, and then the null-data branch hides the dialog and shows the U0
     * toast. Request 9002 goes to Google, result 1004 from a child finishes this screen with the
     * same code, and other non-null data goes to Facebook when type 1 is pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The method returns before calling super, so nothing, the base class included, handles
        // results for a closing screen.
        if (isFinishing()) return;
        super.onActivityResult(requestCode, resultCode, data);
        if (pendingBindType == 5){
            viewModel.handleTwitterResult(requestCode, resultCode, data);
        }
        if (requestCode == 9002) {
            viewModel.handleGoogleResult(requestCode, resultCode, data);
        } else if (resultCode == 1004) {
            setResult(1004);
            finish();
        } else if (data == null) {
            hideProgressDialog();
            if (!isFinishing()) {
                ToastUtils.showShort(this, getString(R.string.U0));
            }
        } else if (pendingBindType == 1) {
            viewModel.handleFacebookResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // For each social row, status 0 starts a sign-in to link it, and any other status opens
        // ActivityUnbindAccount with that row's type code. The flag passed there is true when no
        // phone is bound.
        final int vId = v.getId();
        if (vId == R.id.M1) {
            UsageApiImpl.get().reportVn("click_delete_account",
                    null, true);
            showDeleteAccountDialog();
        } else if (vId == R.id.k7) {
            // A blank phone opens ActivityBindPhone; a bound phone opens the unbind screen under
            // type 0 with the R.string.N2 label.
            if (StringUtils.isBlank(bindInfo.phone)) {
                pendingBindType = 3;
                ActivityBindPhone.start(this, "settings_account_bind", null);
            } else {
                ActivityUnbindAccount.launch(this, 0, getString(R.string.N2), false,
                        bindInfo.phone, bindInfo.countryType, null, bindInfo.passwordStatus);
            }
        } else if (vId == R.id.R3) {
            if (bindInfo.googleStatus == 0) {
                clickGp();
            } else {
                ActivityUnbindAccount.launch(this, 2, bindInfo.googleName, StringUtils.isBlank(bindInfo.phone),
                        bindInfo.phone, bindInfo.countryType, bindInfo.warnText, bindInfo.passwordStatus);
            }
        } else if (vId == R.id.V2) {
            if (bindInfo.facebookStatus == 0) {
                clickFb();
            } else {
                ActivityUnbindAccount.launch(this, 1, bindInfo.facebookName, StringUtils.isBlank(bindInfo.phone),
                        bindInfo.phone, bindInfo.countryType, bindInfo.warnText, bindInfo.passwordStatus);
            }
        } else if (vId == R.id.ib) {
            if (bindInfo.twitterStatus == 0) {
                clickTwitter();
            } else {
                ActivityUnbindAccount.launch(this, 5, bindInfo.twitterName, StringUtils.isBlank(bindInfo.phone),
                        bindInfo.phone, bindInfo.countryType, bindInfo.warnText, bindInfo.passwordStatus);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M);

        // The provider is scoped to this activity, so the view model outlives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(ThirdPartyBindLogin.class);

        TextView titleText = (TextView) findViewById(R.id.Xa);
        titleText.setText(getString(R.string.k2));
        findViewById(R.id.G).setOnClickListener(v -> finish());

        phoneText = (TextView) findViewById(R.id.n7);
        phoneButton = (TextView) findViewById(R.id.o7);

        googleText = (TextView) findViewById(R.id.T3);
        googleButton = (TextView) findViewById(R.id.U3);

        facebookText = (TextView) findViewById(R.id.W2);
        facebookButton = (TextView) findViewById(R.id.X2);

        twitterButton = (TextView) findViewById(R.id.kb);
        twitterText = (TextView) findViewById(R.id.jb);

        updatePhoneText(getIntent().getStringExtra("bind_phone"));

        // Only the delete row is wired here; the other rows wait for loaded data.
        findViewById(R.id.M1).setOnClickListener(this);

        // init runs before the observers attach, and both observers are tied to this activity's
        // lifecycle.
        viewModel.init(getApplicationContext());
        initViewModelListener();
    }

    private void initViewModelListener() {
        viewModel.getResult().observe(this, res -> handleBindResult((Gson_Result) res));
        viewModel.getErrorEvents().observe(this, res -> handleBindEvent((String) res));
    }

    /**
     * The prefix picks the handling and is case sensitive, so "facebookCancel" does not match
     * "Facebook" and gets its own branch with a toast. An "Api…" string or an unmatched string
     * does nothing.
     */
    private void handleBindEvent(String res) {
        if (res.startsWith("Facebook")) {
            hideProgressDialog();
        } else if ("facebookCancel".equals(res)) {
            hideProgressDialog();
            if (!isFinishing()) {
                ToastUtils.showShort(this, getString(R.string.U0));
            }
        } else if (res.startsWith("Google")) {
            hideProgressDialog();
            if (!isFinishing()) {
                ToastUtils.showShort(this, getString(R.string.X0));
            }
        } else if (res.startsWith("Twitter")) {
            hideProgressDialog();
            ToastUtils.showShort(getApplicationContext(), res);
        } else if (res.startsWith("Api")) {
        }
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        // Runs from onResume and after each successful bind; a load error only prints a stack
        // trace and leaves the rows as they were.
        InvitedJoinPlanApi.postBindInfo()
                .subscribe(this::showBindInfo, ActivityBindAccount::logLoadError);
    }

    private void showBindInfo(Gson_Result result) {
        if (isFinishing()) return;
        if (!StringUtils.isBlank(result.message)) {
            ToastUtils.showShort(getApplicationContext(), result.message);
        }
        hideProgressDialog();
        // The rows update only when the result is OK with data; a failed first load leaves the row
        // listeners unattached.
        if (result.isOk() && result.data != null) {
            bindInfo = (ResultBindInfo) result.data;
            facebookText.setText(((ResultBindInfo) result.data).facebookStatus == 0 ?
                    getString(R.string.k) : ((ResultBindInfo) result.data).facebookName);
            googleText.setText(((ResultBindInfo) result.data).googleStatus == 0 ?
                    getString(R.string.k) : ((ResultBindInfo) result.data).googleName);
            twitterText.setText(((ResultBindInfo) result.data).twitterStatus == 0 ? getString(R.string.k) : ((ResultBindInfo) result.data).twitterName);
            // A row's button is enabled only for status 1, so status 2 shows the linked name with
            // the button disabled.
            googleButton.setEnabled(((ResultBindInfo) result.data).googleStatus == 1);
            facebookButton.setEnabled(((ResultBindInfo) result.data).facebookStatus == 1);
            // The switch is looked up under the key "5"; a missing or false value leaves the
            // Twitter row in its layout state with no listener, and the null check avoids unboxing
            // null.
            Boolean openTwitterSwitch = ((ResultBindInfo) result.data).thirdBindSwitch.get("5");
            if (openTwitterSwitch != null && openTwitterSwitch) {
                findViewById(R.id.ib).setVisibility(View.VISIBLE);
                twitterButton.setEnabled(((ResultBindInfo) result.data).twitterStatus == 1);
                findViewById(R.id.ib).setOnClickListener(this);
            }
            updatePhoneText(((ResultBindInfo) result.data).phone);

            // These listeners are set after bindInfo is assigned, so onClick can read it without a
            // null check.
            findViewById(R.id.k7).setOnClickListener(this);
            findViewById(R.id.R3).setOnClickListener(this);
            findViewById(R.id.V2).setOnClickListener(this);

        }
    }

    private static void logLoadError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * The dialog is created once and reused; hideProgressDialog only hides it, and onDestroy
     * dismisses it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.R0));
            progressDialog.setIndeterminate(true);
        }
        if (isFinishing()) return;
        progressDialog.show();
    }

    private void clickFb() {
        pendingBindType = 1;
        // While the SDK is uninitialized, the tap starts initialization, toasts, reports a
        // failed-login event and returns without sign-in or dialog, so the user must tap again.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            ToastUtils.showShort(this, getString(StringRes.Y3));
            UsageApiImpl.get().report(this, "event_login_failed", "fb_initializing_bind_account");
            return;
        }
        viewModel.signInWithFacebook(this);
        showProgressDialog();
    }

    private void clickGp() {
        pendingBindType = 2;
        viewModel.signInWithGoogle(this);
        showProgressDialog();
    }
    private void clickTwitter(){
        pendingBindType = 5;
        viewModel.signInWithTwitter(this);
        showProgressDialog();
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.hide();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy releases the dialog's window along with the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A non-blank phone shows grey text with no icon and enables the button; a blank one shows
     * R.string.l in red with the K0 icon at the start and disables the button.
     */
    private void updatePhoneText(String strPhone) {
        if (!StringUtils.isBlank(strPhone)) {
            phoneButton.setEnabled(true);
            phoneText.setText(strPhone);
            phoneText.setTextColor(Color.parseColor("#9b9ca1"));
            phoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            phoneButton.setEnabled(false);
            phoneText.setText(getString(R.string.l));
            phoneText.setTextColor(Color.parseColor("#f54646"));
            phoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.K0, 0, 0, 0);
        }
    }

    /**
     * Inside the inflated view, d1 leads to verification, while y0 and S0 both only dismiss.
     */
    private void showDeleteAccountDialog() {
        if (isFinishing()) return;
        final View view = getLayoutInflater().inflate(ResourceIds2.resIdSmallS1, null);
        Dialog dialog = DialogHelper.createDialog(this, view,
                274, 0);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.q8);
        // A failed show is printed, and the button listeners below are still attached.
        try {
            dialog.show();
        } catch (Exception err) {
            err.printStackTrace();
        }

        view.findViewById(R.id.d1).setOnClickListener(v -> goToVerify(dialog, v));

        view.findViewById(R.id.y0)
                .setOnClickListener(v -> dismissDialog(dialog, v));

        view.findViewById(R.id.S0)
                .setOnClickListener(v -> cancelDialog(dialog, v));
    }

    private static void cancelDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Sends bindInfo to ActivityAccountVerify when loaded, otherwise toasts; the dialog is
     * dismissed either way.
     */
    private void goToVerify(Dialog dialog, View v) {
        if (bindInfo != null) {
            Intent intent = new Intent(this, ActivityAccountVerify.class);
            intent.putExtra("binding_info", bindInfo);
            startActivity(intent);
        } else {
            ToastUtils.showShort(this, "No account information, please check your network. ");
        }
        dialog.dismiss();
    }

}
