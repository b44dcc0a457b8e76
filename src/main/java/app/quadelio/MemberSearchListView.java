/*
 * Shows a searchable, paged list of users to invite, where the adapter does both the paging and
 * the search. The constructor stores the group size, dialog owner and back listener before calling
 * init, because init reads them to build the adapter and wire the back button. Search edits are
 * debounced through a Handler: each edit cancels the pending search and schedules a new one, while
 * clearing the field resets the search at once.
 */
package app.quadelio;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.DialogUtil;

import app.ui.adapter.InviteUserAdapter;

public class MemberSearchListView extends LinearLayout {

    private View rootView;
    private LoadMoreRecyclerView listView;
    private EditText searchField;

    private InviteUserAdapter adapter;

    private DialogUtil callback;
    /**
     * Optional; when it is null, the back button gets no listener at all.
     */
    private View.OnClickListener clickListener;
    /**
     * Passed unchanged to the adapter's constructor.
     */
    private int groupSize;

    public MemberSearchListView(Context context, int size, DialogUtil callback, View.OnClickListener listener) {
        super(context);
        this.callback = callback;
        this.groupSize = size;
        this.clickListener = listener;
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, ResourceIds2.memberSearchList, this);

        if (clickListener != null) {
            View backBtn = (View) rootView.findViewById(ResourceIds.back);
            backBtn.setOnClickListener(clickListener);
        }

        listView = (LoadMoreRecyclerView) rootView.findViewById(ResourceIds.recyclerList);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setBeforeLoad(15);

        adapter = new InviteUserAdapter(groupSize);
        listView.swapAdapter(adapter, false);
        // The adapter is also the load-more listener, so it fetches further pages when the list
        // asks.
        listView.setLoadMoreListener(adapter);
        listView.requestFocus();

        searchField = (EditText) rootView.findViewById(ResourceIds.searchInput);
        searchField.addTextChangedListener(searchWatcher);
    }

    // Debounces the search: the query runs 500 ms after the last edit, an empty text searches at once.
    private TextWatcher searchWatcher = new TextWatcher() {
        // Created with the watcher, on the thread that builds the view, so the posted search runs
        // on that thread.
        private Handler handler = new Handler();
        private Runnable searchRunnable = new Runnable() {
            @Override
            public void run() {
                // Reads the field when it runs rather than when it was scheduled, so the query is
                // the text after the last edit.
                if (adapter != null && searchField.getText() != null) {
                    if (!TextUtils.isEmpty(searchField.getText().toString())) {
                        adapter.search(searchField.getText().toString());
                    } else {
                        adapter.search("");
                    }
                }
            }
        };

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (adapter != null) {
                // Cancelling first keeps at most one search pending. Typing "abc" quickly posts
                // three times, but only the last post survives, and it runs 500 ms after the "c".
                handler.removeCallbacks(searchRunnable);
                if (!TextUtils.isEmpty(s.toString())) {
                    handler.postDelayed(searchRunnable, 500);
                } else {
                    // Clearing runs the empty search at once; the cancel above has already dropped
                    // any pending query, so no older text runs afterwards.
                    adapter.search("");
                }
            }
        }
    };

}
