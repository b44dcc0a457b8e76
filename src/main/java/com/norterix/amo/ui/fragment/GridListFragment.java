/*
 * Shows room search results in a two-column grid and switches between the grid, a loading view and
 * an empty view as the adapter reports its progress through the LoadListener callbacks.
 * filterByKeyword starts a search through the adapter, and onEmpty or onLoadFinished later settle
 * which view is visible. The root view is inflated only once and then kept, so the adapter and
 * view fields stay the same across later onCreateView calls.
 */
package com.norterix.amo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norterix.amo.R;
import com.norterix.amo.ui.adatper.RoomSearchAdapter;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

public class GridListFragment extends Fragment implements RoomSearchAdapter.LoadListener {
    private Activity activity;
    private Context context;
    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private RoomSearchAdapter gridAdapter;
    private View loadingView;
    private View emptyView;

    public static GridListFragment newInstance() {
        GridListFragment fragment = new GridListFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    private void initRecyclerView() {
        // Runs only after the root view has been inflated, so every findViewById below searches
        // that view.
        if (rootView != null) {
            recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.p5);
            recyclerView.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);

            gridAdapter = new RoomSearchAdapter(this);
            recyclerView.swapAdapter(gridAdapter, false);

            loadingView = rootView.findViewById(R.id.I6);
            emptyView = rootView.findViewById(R.id.C5);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so the adapter and its data are not rebuilt when the
        // view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.C0, container, false);
            initRecyclerView();
        }
        return rootView;
    }

    public void filterByKeyword(String keyword) {
        // Before onCreateView the adapter is still null, so a search requested that early is
        // dropped without any effect.
        if (gridAdapter != null) {
            // While a search runs, the grid stays hidden and the view held in emptyView is shown
            // until a load callback replaces it.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            gridAdapter.searchRooms(keyword);
        }
    }

    @Override
    public void onEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(int total) {
        // For example, total 12 shows the grid, while total 0 hides it and shows loadingView; both
        // paths hide emptyView.
        if (total > 0) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        emptyView.setVisibility(View.GONE);
    }
}
