/*
 * Shows a four-column grid of frames for one user. The caller passes a user id and a head image
 * URL as intent extras, and onCreate reads them. It then builds the grid with an adapter that
 * holds the URL, and fetches the frame list once to hand it to that adapter.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.R;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.user.UserApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;

import app.ui.adapter.HonorFrameAdapter;

public class ActivityFrames extends BaseActivity {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_HEAD_URL = "extra_head_url";
    private String mUid;
    private HonorFrameAdapter mAdapterFrames;
    private String mHeadUrl;

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView)findViewById(R.id.title)).setText("Frame");
        RecyclerView mRvFrameList = this.findViewById(R.id.recycler_view);
        mRvFrameList.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is built here with mHeadUrl, so onCreate must read the extra before calling
        // initView, and loadData must run after this line because its callback uses
        // mAdapterFrames.
        mRvFrameList.setAdapter(mAdapterFrames = new HonorFrameAdapter(mHeadUrl));
    }

    private void loadData() {
        UserApiImpl.getAllFrame(mUid)
                .subscribe(result -> {
                    // The response can arrive after the activity has begun finishing; views are
                    // left alone then.
                    if(isFinishing()) return;
                    // A null result or an empty list leaves the adapter as it was, so the grid
                    // keeps its empty state rather than being cleared.
                    if(result != null && !CollectionUtils.isEmpty(result.data)) {
                        mAdapterFrames.setData(result.data);
                    }
                }, ex -> ex.printStackTrace());
    }

    public static void start(Context context, String uid, String headUrl) {
        Intent intent = new Intent(context, ActivityFrames.class);
        intent.putExtra(EXTRA_USER_ID, uid);
        intent.putExtra(EXTRA_HEAD_URL, headUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        mUid = getIntent().getStringExtra(EXTRA_USER_ID);
        mHeadUrl = getIntent().getStringExtra(EXTRA_HEAD_URL);
        initView();
        loadData();
    }

}
