/*
 * Lists a user's vehicles in a four-column grid. start passes the user id as an extra; onCreate
 * reads it, builds the views with an empty adapter, then fetches the vehicles and fills the
 * adapter when the response arrives.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.user.UserApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;

import java.util.Collection;
import java.util.List;

import app.ui.adapter.VehicleAdapter;

public class ActivityVehicles extends BaseActivity {

    public static final String EXTRA_USER_ID = "userId";

    private String mUid;
    private VehicleAdapter mAdapterVehicles;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ActivityVehicles.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_vehicles);

        // Null when the screen is opened without the extra; the value is passed to the request
        // unchanged.
        mUid = getIntent().getStringExtra(EXTRA_USER_ID);
        initView();
        loadData();
    }

    private void initView() {

        findViewById(ResourceIds.back).setOnClickListener(v -> finish());
        TextView tvCenter = findViewById(ResourceIds.title);
        tvCenter.setText("Vehicle");

        RecyclerView recyclerView = findViewById(ResourceIds.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(mAdapterVehicles = new VehicleAdapter());
    }

    /**
     * The response is ignored if the screen is finishing or the list is null or empty, so the grid
     * stays empty; request errors are only printed.
     */
    private void loadData() {
        UserApiImpl.getAllVehicle(mUid).subscribe(resultInfo -> {

            if (isFinishing()) {
                return;
            }

            if (resultInfo != null && !CollectionUtils.isEmpty((Collection) resultInfo.data)) {
                mAdapterVehicles.setData((List) resultInfo.data);
            }
        }, e -> e.printStackTrace());
    }
}
