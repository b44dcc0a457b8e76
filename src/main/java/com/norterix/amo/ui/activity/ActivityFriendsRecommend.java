/*
 * Fetches one list of recommended contacts into a RecyclerView that has a single header row, then
 * hides a view once the stream completes. Exposure reporting follows the same plan as the follow
 * list: a delayed report of the rows visible after the data arrives, then, each time scrolling
 * stops, a report of only the rows past lastExposedPosition. Adapter positions count the header,
 * so reportAIDataExposure shifts them back to data indices. It fills the shared AIDataHelper
 * instance and sends its JSON through FollowFragment.requestReportAIDataNew.
 */
package com.norterix.amo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FormatUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.item.entity.ItemContacts;
import com.norterix.amo.model.item.entity.PostSessionItem;
import com.norterix.amo.model.item.entity.ResultRecommendFollowList;
import com.norterix.amo.model.item.entity.SessionItem;
import com.norterix.amo.model.retrofit.ContactsFollowApi;
import com.norterix.amo.ui.adatper.FriendRecommendAdapter;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.ui.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class ActivityFriendsRecommend extends BaseActivity implements View.OnClickListener {

    private FriendRecommendAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds an adapter position, header included, not a data index.
     */
    private int lastExposedPosition;//最后展示的item位置

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActivityFriendsRecommend.class);
        activity.startActivity(intent);
    }


    /**
     * The 500 ms delay lets the RecyclerView lay out the new rows before
     * findLastVisibleItemPosition is read.
     */
    public void firstReportExposure() {
        new Handler().postDelayed(this::reportVisibleItems, 500);
    }

    private void reportVisibleItems() {
        if (layoutManager != null) {
            lastExposedPosition = layoutManager.findLastVisibleItemPosition();
            reportAIDataExposure(0, lastExposedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.G) {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);
        findViewById(R.id.G).setOnClickListener(this);
        ((TextView) findViewById(R.id.Xa)).setText(R.string.e);
        RecyclerView mRecyclerView = findViewById(R.id.p5);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FriendRecommendAdapter(this, false, false);
        final View header = getLayoutInflater().inflate(R.layout.G0, null);
        adapter.addHeader(header);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only positions past the baseline are reported. With a baseline of 5 and a last
                // visible position of 9, positions 6 to 9 are reported and 9 becomes the baseline.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastPosition > lastExposedPosition) {
                        reportAIDataExposure(lastExposedPosition + 1, lastPosition);
                        lastExposedPosition = lastPosition;
                    }
                }
            }
        });

        requestRecommend();
    }

    private void requestRecommend() {
        // onError is empty, and RxJava does not call onComplete after onError, so the N7 view
        // stays visible when the request fails.
        ContactsFollowApi.getContactRecommend().subscribe(new Observer<ResultRecommendFollowList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultRecommendFollowList bean) {
                // The response can arrive after the user has left; any late result is dropped.
                if (isFinishing()) {
                    return;
                }

                if (bean != null) {
                    if (!CollectionUtils.isEmpty(bean.list)) {
                        adapter.setData(bean.list);
                        // The pull report uses the first contact's session id, and exposure
                        // reporting is scheduled only when data was actually set.
                        FollowFragment.reportAIDataPullPost(bean.list.get(0).sessionId, 54);
                        firstReportExposure();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    findViewById(R.id.N7).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Converts adapter positions to data indices by subtracting the header count, except that a
     * start of 0 stays 0. With one header and positions 0 to 5 visible, data indices 0 to 4 are
     * reported; a later 6 to 9 becomes 5 to 8. Spans that end past the data are dropped.
     */
    private void reportAIDataExposure(int start, int end) {
        if (isFinishing()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<ItemContacts> data = adapter.getData();
        int headerCount = adapter.getHeaderCount();
        start = start == 0 ? 0 : start - headerCount;
        end = end - headerCount;
        int size = data.size();
        if (start > end || end >= size) {
            return;
        }

        List<SessionItem> sessionItems = new ArrayList<>();

        while (start <= end) {
            PostSessionItem item = new PostSessionItem();
            ItemContacts contacts = data.get(start);
            item.sessionId = contacts.sessionId;
            item.postUid = String.valueOf(contacts.funid);
            item.postId = String.valueOf(contacts.funid);
            item.roomId = contacts.roomId;
            item.time = FormatUtils.formatDate(contacts.exposureTime, FormatUtils.dateTimeFormat);
            // One-based: data index 0 is reported as position 1.
            item.position = start + 1;//从1开始
            sessionItems.add(item);
            start++;
        }
        // Mutates the shared helper's data on every call: display event, first item's session id,
        // list type 54, empty postUid. The items are then stored under type "2" before the JSON is
        // built.
        AIDataHelper helper = AIDataHelper.getInstance();
        AIDataHelper.DataItem dataItem = helper.data;
        dataItem.eventType = UsageApi.AI_EVENT_DISPLAY;
        dataItem.sessionId = sessionItems.get(0).sessionId;
        dataItem.playPostFromListType = 54;
        dataItem.postUid = "";
        helper.setType2Data(String.valueOf(2), sessionItems);

        FollowFragment.requestReportAIDataNew(this, helper.getJsonStr());
    }
}
