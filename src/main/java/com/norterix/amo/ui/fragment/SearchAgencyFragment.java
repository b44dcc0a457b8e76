/*
 * Shows agency search results in a two-column LoadMoreRecyclerView backed by SearchRoomAdapter,
 * which does the loading and calls back onLoadFinished or onLoadFailed. search sets the keyword on
 * the adapter and shows the loading view, and scrolling to the end asks the adapter for the next
 * page.
 */
package com.norterix.amo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norterix.amo.R;
import com.norterix.amo.ui.adatper.SearchRoomAdapter;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

public class SearchAgencyFragment extends Fragment implements SearchRoomAdapter.OnRoomsLoadListener {
    private Context context;
    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private SearchRoomAdapter adapter;
    private View emptyView;
    private View loadingView;

    private void initViews() {
        // Nothing to bind until onCreateView has inflated the root view.
        if (rootView == null) {
            return;
        }

        recyclerView = rootView.findViewById(R.id.list_view);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchRoomAdapter(this);
        recyclerView.swapAdapter(adapter, false);
        recyclerView.setLoadMoreListener(() -> SearchAgencyFragment.this.loadMore());
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingView = rootView.findViewById(R.id.loading_view);
        // Both state views start hidden; only search and the load callbacks show them.
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 加载更多，下一页
     */
    private void loadMore() {
        if (adapter != null) {
            adapter.loadNextPage();
        }
    }

    public void search(String text) {
        // Before onCreateView the adapter is null and the search is ignored.
        if (adapter != null) {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The list stays hidden until onLoadFinished reports at least one result.
            adapter.setKeyword(text);
        }
    }

    public static SearchAgencyFragment newInstance() {
        Bundle args = new Bundle();

        SearchAgencyFragment fragment = new SearchAgencyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadFailed() {
        // A failed load shows the empty view in place of the list and drops the loading view.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so views and adapter are built only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_agency, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onLoadFinished(int count) {
        // Zero results show the empty view; any positive count shows the list.
        if (count > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }

}
