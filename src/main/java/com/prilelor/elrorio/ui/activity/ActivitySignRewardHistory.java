/*
 * Shows the user's sign-in reward history in a vertical list. onCreate inflates the layout, then
 * initView wires the back button and attaches a SignRecordAdapter to the RecyclerView. loadData
 * then requests the reward records and hands them to that adapter. initView must run first,
 * because loadData's callback writes into mAdapterSignReward.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.ui.adapter.SignRecordAdapter;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultSignReward;
import com.prilelor.elrorio.model.common.DailyTaskApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;

public class ActivitySignRewardHistory extends BaseActivity {

    private SignRecordAdapter mAdapterSignReward;

    /**
     * Launches the screen from any context with no extras; a context that is not an Activity may
     * need a new-task flag, which is not added here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivitySignRewardHistory.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_sign_reward_history);

        initView();
        loadData();
    }

    private void initView() {
        findViewById(ResourceIds.back).setOnClickListener(v -> {
            finish();
        });


        mAdapterSignReward = new SignRecordAdapter();
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.rv_sign_reward);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapterSignReward);
    }

    private void loadData() {
        DailyTaskApiImpl.getSignRewardList()
                .subscribe(result -> {
                    // Results that arrive after finishing has begun are dropped. A null result,
                    // data or record list leaves the list empty. The footer view changes only when
                    // the footer text is non-empty, and errors are only logged.
                    if (isFinishing()) {
                        return;
                    }
                    if (result != null && result.data != null && result.data.recordList != null) {
                        mAdapterSignReward.setData(result.data.recordList);
                        if (!TextUtils.isEmpty(result.data.footer)) {
                            TextView footer = (TextView) findViewById(ResourceIds.tv_footer);
                            footer.setText(result.data.footer);
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }
}
