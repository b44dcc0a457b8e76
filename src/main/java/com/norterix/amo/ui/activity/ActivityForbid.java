/*
 * Shows a ban notice built from a ResultForbid passed as a serializable extra. The "device" type
 * gets a Device title and hides two views. Every other type shows the time, funId and reason plus
 * an extra action button. Both the appeal button and the action button hand their action string to
 * ActionRouter as both the target and the fallback. start adds FLAG_ACTIVITY_NEW_TASK so it can
 * launch from a context that is not an activity.
 */
package com.norterix.amo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.item.ResultForbid;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.TimeFormatter;
import actionrouter.ActionRouter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ActivityForbid extends BaseActivity {

    /**
     * The same string is passed as the primary action and as the fallback.
     */
    private void onAppealClick(ResultForbid info, View view) {
        String action = info.appealAction;
        ActionRouter.startActivityWithFallback(this, action, action);
    }

    private void onActionClick(ResultForbid info, View view) {
        String action = info.action;
        ActionRouter.startActivityWithFallback(this, action, action);
    }

    public static void start(Context context, ResultForbid info) {
        Intent starter = new Intent(context, ActivityForbid.class);
        starter.putExtra("extra_info_object", info);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n);
        findViewById(R.id.G).setOnClickListener(v -> finish());
        TextView titleTv = (TextView) findViewById(R.id.i1);
        // If the extra is missing, only the back button is wired and the rest of the layout stays
        // as inflated.
        ResultForbid info = (ResultForbid) getIntent().getSerializableExtra("extra_info_object");
        if (info == null) {
            return;
        }
        findViewById(R.id.D).setOnClickListener(v -> onAppealClick(info, v));
        // The constant is compared first, so a null type falls into the account branch.
        if ("device".equals(info.type)) {
            titleTv.setText(String.format(Locale.US, getString(R.string.f3), "Device"));
            findViewById(R.id.j1).setVisibility(View.GONE);
            findViewById(R.id.O0).setVisibility(View.GONE);
        } else {
            titleTv.setText(String.format(Locale.US, getString(R.string.f3), "AmoID"));
            findViewById(R.id.j1).setVisibility(View.VISIBLE);
            findViewById(R.id.O0).setVisibility(View.VISIBLE);
            TextView timeTv = (TextView) findViewById(R.id.Ra);
            TextView ageTv = (TextView) findViewById(R.id.C3);
            TextView accountTv = (TextView) findViewById(R.id.Z7);
            findViewById(R.id.O0).setOnClickListener(v -> onActionClick(info, v));
            // The time is formatted as two-digit day, slash, month, then year and 24-hour time, in
            // US locale.
            timeTv.setText(TimeFormatter.formatDate(info.time, new SimpleDateFormat("dd/MM yyyy HH:mm", Locale.US)));
            ageTv.setText(info.funId);
            accountTv.setText(info.reason);
        }
    }
}
