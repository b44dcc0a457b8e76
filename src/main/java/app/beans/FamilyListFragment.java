/*
 * Shows a paged list of online members for the family id passed in the arguments, loading 15
 * entries per request from FamilyLiveApiImpl. newInstance stores the id, onCreate reads it back,
 * and onCreateView builds the list and the pull-to-refresh layout before loading the current page.
 * Scrolling near the end calls onLoadMore, which moves to the next page only if the last response
 * said more data exists. A pull-to-refresh goes through setRefreshCallback, which resets to page 1
 * and reloads. The result consumer replaces the list on page 1 or appends to it, and calls the
 * stored callback so the spinner stops.
 */
package app.beans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.adapter.FamilyOnlineAdapter;

import com.prilelor.elrorio.model.bean.ItemFamilyOnline;
import com.prilelor.elrorio.model.bean.ResultFamilyList;
import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;

public class FamilyListFragment extends BaseFragment implements LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * One-based page number that the response handler reads when the response arrives: page 1
     * replaces the adapter contents and any higher page appends to them.
     */
    private int page = 1;
    /**
     * Taken from each non-null response and cleared by onLoadMore before the next page is
     * requested, so repeated scroll events while a request is in flight do not ask for the same
     * page twice.
     */
    private boolean more;
    private String familyId;
    private FamilyOnlineAdapter adapter;
    private RefreshCallback refreshCallback;

    public interface RefreshCallback {
        void freshFinish();
    }

    private class FamilyListFragment_ConsumerBase extends ConsumerBase<ResultFamilyList<ItemFamilyOnline>> {
        /**
         * Ignores responses that arrive after the fragment is detached, and null results, so the
         * adapter is never touched without a host.
         */
        public void handleResult(ResultFamilyList<ItemFamilyOnline> result) {
            if (isAdded()) {
                if (result != null) {
                    // The callback fires on every non-null result, not only after a
                    // pull-to-refresh, because it stays stored once set.
                    if (refreshCallback != null) {
                        refreshCallback.freshFinish();
                    }
                    more = result.more;
                    if (page == 1) {
                        adapter.setData(result.result);
                    } else {
                        adapter.appendData(result.result);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or given an equivalent bundle.
        familyId = getArguments().getString("FAMILY_FID");
    }

    public static FamilyListFragment newInstance(String familyId) {
        Bundle args = new Bundle();
        args.putString("FAMILY_FID", familyId);
        FamilyListFragment fragment = new FamilyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refresh(SwipeRefreshLayout refreshLayout) {
        // The callback only stops this layout's spinner; the reload itself happens inside
        // setRefreshCallback.
        FamilyListFragment.this.setRefreshCallback(
                () -> stopRefreshing(refreshLayout));
    }

    void stopRefreshing( SwipeRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.item_wallow_online_list, null, false);
        LoadMoreRecyclerView recyclerView = view.findViewById(ResourceIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadMoreListener(this);
        recyclerView.setBeforeLoad(5);
        adapter = new FamilyOnlineAdapter();
        recyclerView.setAdapter(adapter);

        SwipeRefreshLayout refreshLayout = view.findViewById(ResourceIds.refresh_layout);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light));

        refreshLayout.setOnRefreshListener(() -> refresh(refreshLayout));
        // The first request uses the page field as it stands, which is 1 on first creation.
        loadData();
        return view;
    }

    /**
     * Besides storing the callback, this resets to page 1 and reloads, so any caller can force a
     * full refresh through it.
     */
    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
        page = 1;
        loadData();
    }

    public void loadData() {
        // With no id, no request is made and the callback is not invoked.
        if (TextUtils.isEmpty(familyId)) {
            return;
        }
        FamilyLiveApiImpl.getFamilyOnlineList(familyId, page, 15)
                .subscribe(new FamilyListFragment_ConsumerBase(),
                        error -> {
                            error.printStackTrace();
                            if (refreshCallback != null) {
                                refreshCallback.freshFinish();
                            }
                        }
        );
    }

    @Override
    public void onLoadMore() {
        // Example: more is true after page 1, so this sets more to false, page to 2 and requests
        // page 2; that response sets more again.
        if (more) {
            more = false;
            page++;
            loadData();
        } else {
            // The toast appears only past the first page, so a list that fits in one page never
            // reports that there is no more data.
            if (page > 1) {
                ToastUtils.showShort(getContext(), getString(StringRes.no_more_data));
            }
        }
    }
}
