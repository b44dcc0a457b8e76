/*
 * Shows a ranked list in a LoadMoreRecyclerView driven by RankAdapter, using a type id and a week
 * flag read from the arguments. It uses the same 500 ms delayed loading indicator, which either
 * load callback cancels. Only the inflated root is cached: every onCreateView call runs loadData
 * again, which creates a new adapter and restarts loading. Tips and banner data that the adapter
 * receives are passed on to an optional OnRankLoadListener set through setListener.
 */
package app.beans;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.ui.adapter.RankAdapter;

import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

public class RankListFragment extends BaseFragment {

    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private RankAdapter adapter;

    private Handler handler = new Handler();

    private View loadingView;

    /**
     * May stay null; the forwarding callbacks check for that before calling it.
     */
    private OnRankLoadListener listener;

    private void loadData(String typeId, boolean isWeek) {
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(ResourceIds.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadingView = rootView.findViewById(ResourceIds.loadingView);
        // Shows the loading view only if neither load callback arrives within 500 ms.
        handler.postDelayed(showLoadingRunnable, 500);

        adapter = new RankAdapter(typeId, 1, isWeek, new LocalRankListener());
        recyclerView.swapAdapter(adapter, false);
        recyclerView.setLoadMoreListener(adapter);
    }

    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // 500ms内没有读取到排行榜，显示
            loadingView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Kept as a field, so an empty "isWeek" argument leaves the value from before (initially
     * false).
     */
    private boolean isWeek = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the inflation is skipped on later calls; the argument parsing and loadData below
        // run each time.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceIds2.rankListLayout, container, false);
        }

        String typeId = "";
        String isWeekStr = "";
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
            isWeekStr = getArguments().getString("isWeek");
        }
        // Boolean.parseBoolean returns true only for "true" in any letter case and false for any
        // other text; for example "yes" gives false.
        if (!TextUtils.isEmpty(isWeekStr)) {
            try {
                isWeek = Boolean.parseBoolean(isWeekStr);
            } catch (Exception e) {
                isWeek = false;
            }
        }

        loadData(typeId, isWeek);

        return rootView;
    }

    /**
     * The week flag travels as a string and is parsed in onCreateView.
     */
    public static RankListFragment newInstance(String typeId , String isWeek) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId" , typeId);
        bundle.putString("isWeek" , isWeek);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnRankLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Both load outcomes end the loading state in the same way; the tips and banner callbacks are
     * passed through only when a listener is set, and are dropped otherwise.
     */
    private class LocalRankListener implements RankAdapter.RankListener {
        @Override
        public void onCountLoaded(int count) {
            handler.removeCallbacks(showLoadingRunnable);

            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRankLoadFailed() {
            handler.removeCallbacks(showLoadingRunnable);

            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTipsReceived(String smallImage, String bigImage, String text) {
            if (listener != null) {
                listener.loadLastWeekInfo(smallImage, bigImage, text);
            }
        }

        @Override
        public void onBannerReceived(String id, String pic, String url, String text) {
            if (listener != null) {
                listener.loadBigImageFinished(id, pic, url, text);
            }
        }
    }

    /**
     * Implemented by the host to receive the extra data that arrives with the ranking.
     */
    public interface OnRankLoadListener {
        void loadLastWeekInfo(String smallImage, String bigImage, String text);
        void loadBigImageFinished(String id, String picture, String url, String text);
    }
}
