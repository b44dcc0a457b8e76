/*
 * Lets the user pick one report reason from a string-array resource and submit it as a report on a
 * room or on a user in that room. The room id, report type and user id come from intent extras in
 * onCreate and are captured by the submit listener. The inner adapter owns the selection index.
 * Rows change it and redraw, and the submit listener reads it to look up the chosen reason in the
 * same array the rows display. After sending, the activity shows a toast and finishes.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.ResourceArrays;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ToastUtils;

public class ReportRoomActivity extends BaseActivity {

    private String[] mDatas;
    private static final String ROOM_TYPE = "room";
    private static final String PERSON_TYPE = "person";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String roomId;
        setContentView(ResourceIds2.activityReportRoom);
        roomId = getIntent().getStringExtra("room_id");
        String reportType = getIntent().getStringExtra("report_type");
        String uid = getIntent().getStringExtra("uid");

        // The same array instance is handed to the adapter, so an index read from the adapter maps
        // to the exact reason text shown in that row.
        mDatas = getResources().getStringArray(ResourceArrays.reportReasons);

        final RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.reportList);
        final ReportRoomListAdapter reportRoomListAdapter = new ReportRoomListAdapter(mDatas);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // With no adapter set yet, swapping behaves like setting one; passing true also recycles
        // any existing item views.
        recyclerView.swapAdapter(reportRoomListAdapter, true);

        findViewById(ResourceIds.submitButton).setOnClickListener(v -> {
            // The index stays at -1 until a row is tapped, so taps on submit before any selection
            // do nothing and the screen stays open.
            if (reportRoomListAdapter != null && reportRoomListAdapter.getSelectedIndex() >= 0) {
                // Only the exact value "room" sends a room report; any other report type goes down
                // the user path and also passes the uid extra.
                if (reportType.equals(ROOM_TYPE)) {
                    // Reads the selection again at click time, so the reason sent is whichever row
                    // was selected last.
                    GameMessageUtils.sendReportRoom(roomId, mDatas[reportRoomListAdapter.getSelectedIndex()]);
                } else {
                    GameMessageUtils.sendReportRoomUser(roomId, mDatas[reportRoomListAdapter.getSelectedIndex()], uid);
                }
                ToastUtils.showShort(this, getString(StringRes.reportSubmitted));
                finish();
            }
        });
        findViewById(ResourceIds.backButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class ReportRoomListAdapter extends RecyclerView.Adapter<ReportRoomListAdapter.Holder> {

        private LayoutInflater mInflater;
        private String[] mDatas;
        /**
         * -1 means no row is selected; any other value is a position into mDatas.
         */
        private int selectedIndex = -1;

        public ReportRoomListAdapter(String[] data) {
            mDatas = data;
        }

        @Override
        public int getItemCount() {
            // A null array yields an empty list instead of failing.
            return mDatas != null ? mDatas.length : 0;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int pos) {
            holder.title.setText(mDatas[pos]);
            // Every bind sets the checkbox state explicitly, because recycled holders keep the
            // checked state of the row they showed before.
            if (selectedIndex == pos) {
                holder.box.setChecked(true);
            } else {
                holder.box.setChecked(false);
            }
            // The position captured at bind time becomes the selection. Redrawing the whole list
            // then unchecks the old row: after tapping row 2 and then row 0, selectedIndex is 0
            // and row 2 rebinds unchecked.
            holder.itemView.setOnClickListener(v -> {
                selectedIndex = pos;
                notifyDataSetChanged();
            });
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is created once from the first parent's context and reused for every
            // later row.
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }
            View v = mInflater.inflate(ResourceIds2.itemReportRoom, null);
            return new Holder(v);
        }

        public class Holder extends RecyclerView.ViewHolder {
            private TextView title;
            private CheckBox box;

            public Holder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(ResourceIds.itemTitle);
                box = itemView.findViewById(ResourceIds.itemCheckBox);
                // selection is handled by the row click listener
                box.setClickable(false);
            }
        }
    }
}
