/*
 * start stores the asset id in the intent, and onCreate reads it back (0 when it is absent) to
 * create the history fragment. The fragment goes into a container built in code, not inflated from
 * a layout.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.prilelor.elrorio.ui.base.BaseActivity;

import app.beans.WalletHistoryFragment;

/**
 * History of one asset of the wallet (0 from the recharge tab, 1 withdraw, 2 exchange): hosts
 * WalletHistoryFragment for that asset.
 */
public class ActivityWalletHistory extends BaseActivity {

    /**
     * The one key shared by start and onCreate; both must use it for the id to arrive.
     */
    private static final String EXTRA_ASSET_ID = "extra_asset_id";

    public static void start(Activity activity, int assetId) {
        Intent intent = new Intent(activity, ActivityWalletHistory.class);
        intent.putExtra(EXTRA_ASSET_ID, assetId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fragment transaction adds into a container by id, so the view built in code needs a
        // generated id.
        container.setId(View.generateViewId());
        setContentView(container);
        // Runs only on first creation: after the activity is recreated, the fragment manager
        // restores the fragment, and adding another would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), WalletHistoryFragment.newInstance(getIntent().getIntExtra(EXTRA_ASSET_ID, 0)))
                    .commit();
        }
    }
}
