/*
 * Shows a paged list of report cases when the type argument is 0, or of report history otherwise,
 * with pull-to-refresh and load-on-scroll. The type, page and hasMore fields are the shared state.
 * refresh resets page to 1, loadMore advances it only while hasMore holds, and loadData fetches
 * the current page. A first page replaces the adapter contents and a later page is appended.
 * onLoadFailed steps page back after a failed request, and every path stops the refresh spinner.
 */
package app.beans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultList;
import com.prilelor.elrorio.model.liveroom.roominfo.ReportRoomApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.ui.adapter.ReportCaseAdapter;
import app.ui.adapter.ReportHistoryAdapter;

public class ReportListFragment extends BaseFragment {

    /**
     * The field is declared as the base adapter type. Its concrete class follows type, and each
     * observer casts it back, so the type test in onCreateView must match the one in loadData.
     */
    private RecyclerView.Adapter adapter;
    private int type;
    private static final String ARGS_TYPE = "args_type";

    public static ReportListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        ReportListFragment fragment = new ReportListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is read before onCreateView because the adapter choice and the request both depend
        // on it. A missing argument yields 0, which selects the case list.
        type = getArguments().getInt(ARGS_TYPE);
    }

    private SwipeRefreshLayout refreshLayout;
    /**
     * hasMore starts false, so scrolling loads nothing until a first page has returned rows.
     */
    private boolean hasMore;
    /**
     * page is 1-based, and 1 marks a fresh load that replaces the list.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds2.fragmentReportList, null, false);
        LoadMoreRecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Reaching the end of the list calls loadMore, which does nothing unless hasMore is set.
        recyclerView.setLoadMoreListener(this::loadMore);

        refreshLayout = view.findViewById(ResourceIds.refreshLayout);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light));
        refreshLayout.setOnRefreshListener(this::refresh);

        if (type == 0) {
            adapter = new ReportCaseAdapter();
        } else {
            adapter = new ReportHistoryAdapter();
        }
        recyclerView.setAdapter(adapter);
        loadData();
        return view;
    }

    private void loadData() {
        // Only a first-page load shows the spinner; later pages load without it.
        if (page == 1) refreshLayout.setRefreshing(true);

        if (type == 0) {
            ReportRoomApiImpl.getCaseList(page).subscribe(new Observer<Gson_Result>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Gson_Result listGson_result) {
                    if (!isAdded()) return;
                    // A result without a list returns early and leaves hasMore and the adapter
                    // unchanged, so onComplete is left to stop the spinner.
                    if (listGson_result == null || listGson_result.data == null || ((ResultList) listGson_result.data).list == null) {
                        return;
                    }
                    ResultList data = (ResultList) listGson_result.data;
                    refreshLayout.setRefreshing(false);
                    ReportCaseAdapter reportCaseAdapter = (ReportCaseAdapter) adapter;
                    // After a refresh page is 1, so the list is replaced; any other page is
                    // appended to the rows already shown.
                    if (page == 1) {
                        reportCaseAdapter.setData(data.list);
                    } else {
                        reportCaseAdapter.appendData(data.list);
                    }
                    // Any non-empty page keeps paging on. For example, if page 3 comes back empty,
                    // hasMore becomes false and loadMore does nothing until the next load returns
                    // rows.
                    hasMore = data.list.size() > 0;

                }

                @Override
                public void onError(Throwable e) {
                    onLoadFailed();
                }

                @Override
                public void onComplete() {
                    if (!isAdded()) return;
                    if (refreshLayout != null) refreshLayout.setRefreshing(false);
                }
            });
        } else {
            ReportRoomApiImpl.getReportHistoryList(page).subscribe(new Observer<Gson_Result>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Gson_Result listGson_result) {
                    if (!isAdded()) return;
                    // Same handling as the case branch, but the adapter is cast to the history
                    // adapter chosen for a non-zero type.
                    if (listGson_result == null || listGson_result.data == null || ((ResultList) listGson_result.data).list == null) {
                        return;
                    }
                    ResultList data = (ResultList) listGson_result.data;
                    refreshLayout.setRefreshing(false);
                    ReportHistoryAdapter reportCaseAdapter = (ReportHistoryAdapter) adapter;
                    if (page == 1) {
                        reportCaseAdapter.setData(data.list);
                    } else {
                        reportCaseAdapter.appendData(data.list);
                    }
                    hasMore = data.list.size() > 0;

                }

                @Override
                public void onError(Throwable e) {
                    onLoadFailed();
                }

                @Override
                public void onComplete() {
                    if (!isAdded()) return;
                    if (refreshLayout != null) refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /** A failed later page steps back, so the next scroll asks for it again; the spinner stops. */
    private void onLoadFailed() {
        if (!isAdded()) return;
        // page never goes below 1, so a failed first page is simply retried as page 1.
        if (page > 1) page--;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // For example, with page at 2 and hasMore true, page becomes 3 and that page is requested;
        // with hasMore false, nothing happens.
        if (hasMore) {
            page++;
            loadData();
        }
    }

    private void refresh() {
        // Resetting to 1 makes loadData show the spinner and replace the adapter contents instead
        // of appending.
        page = 1;
        loadData();
    }
}
