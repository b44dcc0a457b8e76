/*
 * Shows a linked sign-in account (phone, or third-party type 1, 2 or 5) and drives the flows that
 * change it. Extras from launch decide the title, icon and labels, and an optional warning dialog
 * closes the screen. Phone accounts go through code verification and then rebinding. Third-party
 * accounts are verified through request code 102, confirmed in a dialog and then unbound with the
 * returned validateToken. Result code 1004 from any started screen is passed back to the caller.
 */
package com.norterix.amo.ui.activity;

import app.res.StringRes;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.InvitedJoinPlanApi;
import com.norterix.amo.ui.view.DialogHelper;
import com.prilelor.elrorio.ui.base.BaseActivity;

public class ActivityUnbindAccount extends BaseActivity {

    /**
     * Starts the screen for request code 34, so the caller can tell its result apart. Result 1004
     * is set when a child screen reports 1004.
     */
    public static void launch(Activity activity, int type, String accountName,
                              boolean needBindPhone,
                              String partnerId,
                              String token,
                              String warningInfo,
                              int passwordStatus) {
        Intent i = new Intent(activity, ActivityUnbindAccount.class);
        i.putExtra("type", type);
        i.putExtra("title_name", accountName);
        i.putExtra("need_bind_phone", needBindPhone);
        i.putExtra("warn_info", warningInfo);
        i.putExtra("password_status", passwordStatus);
        i.putExtra("extra_verify_phone_number", partnerId);
        i.putExtra("extra_verify_country_code", token);
        activity.startActivityForResult(i, 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Q);

        TextView titleView = findViewById(R.id.Xa);
        findViewById(R.id.G).setOnClickListener(v -> finish());
        Intent i = getIntent();

        boolean needBindPhone = i.getBooleanExtra("need_bind_phone", false);
        // Also kept in a field because the confirm dialog, the unbind request and onActivityResult
        // all branch on it.
        accountType = i.getIntExtra("type", 0);

        final ImageView accountImageView = findViewById(R.id.C4);
        final TextView accountNameView = findViewById(R.id.i1);
        final TextView unbindOrVerifyView = findViewById(R.id.b2);
        warningView = findViewById(R.id.Kb);

        // Type 0 shows the phone number and makes the D0 row visible. Types 1, 2 and 5 get their
        // own title and icon. Any other non-zero type keeps the layout's title and icon, but still
        // shows the title_name extra.
        if (accountType == 0) {
            // phone number.
            titleView.setText("Phone");
            accountImageView.setImageResource(R.drawable.w);
            accountNameView.setText(i.getStringExtra("extra_verify_phone_number"));
            unbindOrVerifyView.setText(getString(R.string.N2));
            findViewById(R.id.D0).setVisibility(View.VISIBLE);
            unbindOrVerifyView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.A, 0, 0, 0);
        } else {
            findViewById(R.id.D0).setVisibility(View.GONE);

            if (accountType == 1) {
                titleView.setText("Facebook");
                accountImageView.setImageResource(R.drawable.x);
            } else if (accountType == 2) {
                titleView.setText("Google");
                accountImageView.setImageResource(R.drawable.y);
            } else if (accountType == 5) {
                titleView.setText("Twitter");
                accountImageView.setImageResource(R.drawable.z);
            }

            accountNameView.setText(i.getStringExtra("title_name"));
            unbindOrVerifyView.setText(getString(R.string.O2));

            unbindOrVerifyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        final String phoneNumber = i.getStringExtra("extra_verify_phone_number");
        final String countryCode = i.getStringExtra("extra_verify_country_code");
        final int passwordStatus = i.getIntExtra("password_status", 0);
        TextView pswStatusView = findViewById(R.id.X9);
        // Only status 2 changes the label; other values keep the layout text.
        if (passwordStatus == 2) {
            pswStatusView.setText(StringRes.M);
        }

        pswStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.T0, 0, 0, 0);

        // The password status is handed on as the type argument of the set-password flow.
        findViewById(R.id.D0).setOnClickListener(v -> goVerifyCode(passwordStatus, v));

        findViewById(R.id.c2).setOnClickListener(v -> onPhoneVerifyClick(needBindPhone, phoneNumber, countryCode, v));

        String warningInfo = i.getStringExtra("warn_info");
        if (!StringUtils.isBlank(warningInfo)) {
            // The only button of the warning dialog finishes the screen, so a non-blank warning
            // blocks any other action here.
            showWarningDialog(warningInfo);
        }
    }

    private void showWarningDialog(String warningInfo) {
        DialogHelper.showDialog(this, warningInfo, getString(StringRes.f5),
                (dialog, which) -> {
                    finish();
                    dialog.dismiss();
                });
    }

    /**
     * Assigned in onCreate and shown later, when a third-party verification succeeds.
     */
    private TextView warningView;
    private int accountType;

    private void onPhoneVerifyClick(boolean needBindPhone, String phoneNumber, String countryCode, View view) {
        // When a phone must be bound first, no verification starts; the dialog instead leads to
        // the bind-phone screen.
        if (needBindPhone) {
            showConfirmDialog(1, getString(R.string.P2), null);
            return;
        }
        if (accountType == 0) {
            // The request codes 101 and 102 let onActivityResult tell phone verification from
            // third-party verification.
            ActivityBindPhoneVerifyCode.start(this, phoneNumber, countryCode, 0, 101);
        } else {
            ActivityBindPhoneVerifyCode.start(this, phoneNumber, countryCode, 2, 102);
        }
    }

    // action 1 sends the user to bind a phone, any other action unbinds the third-party account
    private void showConfirmDialog(int action, String message, String token) {
        DialogHelper.showTwoButtonDialog(this, message,
                getString(StringRes.f5), getString(StringRes.I),
                (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            // Action 1 passes a null token, which is never used on that path.
                            // Other actions use the validateToken from verification.
                            if (action == 1) {
                                ActivityBindPhone.start(this, "unbind_need", null);
                                finish();
                            } else {
                                unbindThirdAccount(accountType, token);
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                });
    }

    private void goVerifyCode(int type, View view) {
        ActivityLoginPhoneVerifyCode.openSetPassword(this, UserManager.getInstance(this).getResetPswToken(), 2, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful phone verification (result 33) moves on to rebinding the phone and closes
        // this screen.
        if (requestCode == 101
                && resultCode == 33) {
            ActivityBindPhone.start(this, "rebind_phone", getString(R.string.Q2));
            finish();
        } else if (requestCode == 102
                && resultCode == 33) {
            // Third-party unbinding needs the validateToken from verification; without it nothing
            // happens.
            if (data == null || StringUtils.isBlank(data.getStringExtra("validateToken"))) return;
            warningView.setVisibility(View.VISIBLE);
            String accountTipInfo;
            if (accountType == 1) {
                accountTipInfo = String.format(getString(R.string.R2), "Facebook");
            } else if (accountType == 2) {
                accountTipInfo = String.format(getString(R.string.R2), "Google");
            } else if (accountType == 5) {
                accountTipInfo = String.format(getString(R.string.R2), "Twitter");
            } else {
                // An unknown account type fills the message with an empty name.
                accountTipInfo = String.format(getString(R.string.R2), "");
            }
            showConfirmDialog(9,
                    accountTipInfo,
                    data.getStringExtra("validateToken"));
        } else if (resultCode == 1004) {
            setResult(1004);
            finish();
        }
    }

    private void unbindThirdAccount(int type, String validateToken) {
        InvitedJoinPlanApi.postThirdUnbound(type, validateToken)
                .subscribe(result ->
                        onUnbindResult(result), throwable -> {
                    onUnbindError(throwable);
                    // The error message is shown only while the screen is still open and the
                    // message is non-blank.
                    if (!isFinishing() && !StringUtils.isBlank(throwable.getMessage())) {
                        ToastUtils.showShort(getApplicationContext(), throwable.getMessage());
                    }
                });
    }

    private void onUnbindResult(Gson_Result<Object> result) {
        // A reply after the screen began finishing is ignored.
        if (isFinishing()) {
            return;
        }
        if (!StringUtils.isBlank(result.message))
            ToastUtils.showShort(getApplicationContext(), result.message);
        // The server message is shown either way, but the screen closes only on success.
        if (result.isOk()) {
            finish();
        }
    }

    private static void onUnbindError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
