/*
 * Shows a family's rooms in a two-column grid and reloads them on pull-to-refresh. The family id
 * arrives through the fragment arguments, is read in onCreate, and gates every load in loadData.
 * The first load starts when the view is built. A swipe stores a callback that stops the spinner,
 * and that stored callback is then invoked whenever a later load delivers a list or fails.
 */
package app.beans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.ui.adapter.FamilyRoomAdapter;

import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;

import java.util.List;

public class FamilyRoomListFragment extends BaseFragment {

    private FamilyRoomAdapter adapter;
    private String familyId;
    /**
     * Set by refreshRooms and kept after use, so it also runs for loads started later, not only
     * for the one that set it; the next refreshRooms call replaces it.
     */
    private RefreshCallback refreshCallback;

    /**
     * Stores the id under "FAMILY_FID", the same key onCreate reads back.
     */
    public static FamilyRoomListFragment newInstance(String fid) {
        Bundle bundle = new Bundle();
        bundle.putString("FAMILY_FID", fid);
        FamilyRoomListFragment frg = new FamilyRoomListFragment();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * While the id is null or empty nothing is requested and no refresh callback runs.
     */
    private void loadData() {
        if (TextUtils.isEmpty(familyId)) {
            return;
        }

        FamilyLiveApiImpl.getFamilyRoomList(familyId)
                .subscribe(new ConsumerBase() {
                               @Override
                               public void handleResult(Object o) {
                                   handleList((List) o);
                               }

                               private void handleList(List list) {
                                   // A reply that arrives after the fragment was removed is
                                   // dropped, because the adapter belongs to a view that may be
                                   // gone.
                                   if (!isAdded()) {
                                       return;
                                   }
                                   // The refresh callback runs only for a non-null list. A null
                                   // list leaves any spinner running.
                                   if (list != null) {
                                       if (refreshCallback != null) {
                                           refreshCallback.freshFinish();
                                       }
                                       adapter.setData(list);
                                   }
                               }

                           }, throwable -> {
                               // A failed load still ends the refresh so the spinner is turned
                               // off, but the grid keeps whatever rows it already had.
                               logError(throwable);
                               if (refreshCallback != null) {
                                   refreshCallback.freshFinish();
                               }
                           }
                );
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static void stopRefreshing(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Wraps the swipe layout in a callback that turns its spinner off once loadData reports that
     * the load has ended.
     */
    private void refreshFamilyRooms(SwipeRefreshLayout refreshLayout) {
        refreshRooms(() -> {
            stopRefreshing(refreshLayout);
        });
    }

    public void refreshRooms(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here rather than in onCreateView, so familyId is already set before the first
        // loadData call made there.
        familyId = getArguments().getString("FAMILY_FID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view, grid and adapter are built on each call, so a recreated view starts empty
        // until the load below fills it.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds2.fragmentFamilyRoomList, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FamilyRoomAdapter();
        recyclerView.setAdapter(adapter);

        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light));
        // Pull-to-refresh goes through refreshRooms, which replaces refreshCallback with one bound
        // to this layout.
        refreshLayout.setOnRefreshListener(() -> {
            refreshFamilyRooms(refreshLayout);
        });

        // Initial load. refreshCallback is still unset here unless refreshRooms was called
        // earlier, so normally no spinner is touched.
        loadData();

        return view;
    }

    /**
     * Implemented by callers of refreshRooms. freshFinish is called when a load ends with a
     * non-null list or with an error.
     */
    public interface RefreshCallback {
        void freshFinish();
    }

}
