/*
 * Shows a locked-account screen whose help text is the URL in AppConfig.lockedHelpUrl, drawn
 * underlined like a link. Tapping it opens that URL with ACTION_VIEW, but only when the value is
 * not blank. The back button finishes the activity.
 */
package com.norterix.amo.ui.activity;

import app.util.StringUtils;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norterix.amo.R;
import com.prilelor.elrorio.ui.base.BaseActivity;

public class ActivityLocked extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r);
        ((TextView) findViewById(R.id.Xa)).setText(getString(R.string.j));
        findViewById(R.id.G).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView servicesTv = (TextView) findViewById(R.id.o5);
        servicesTv.setText(AppConfig.lockedHelpUrl);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing; the
        // next line turns it back on.
        servicesTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        servicesTv.getPaint().setAntiAlias(true);
        servicesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank URL makes the tap do nothing instead of firing a view intent with empty
                // data.
                if (!StringUtils.isBlank(AppConfig.lockedHelpUrl)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content = Uri.parse(AppConfig.lockedHelpUrl);
                    intent.setData(content);
                    startActivity(intent);
                }
            }
        });
    }

}
