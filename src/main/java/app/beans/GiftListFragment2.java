/*
 * Shows one tab of gifts in a four-column grid, loading them page by page as the user scrolls to
 * the end. init and reload reset to page 1 and start a request. onGiftsLoaded replaces or appends
 * rows depending on page and advances page while the server reports more; onLoadError switches to
 * the error view, whose tap reloads. A delayed runnable on the shared handler shows the loading
 * view only if a reply takes longer than 500 ms, and both reply paths cancel it. consumeGift lets
 * callers deduct a used amount from a gift's count and removes the gift once it reaches zero.
 */
package app.beans;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import app.ui.adapter.GiftListAdapter;

import com.prilelor.elrorio.model.liveroom.gift.Gift;
import com.prilelor.elrorio.model.liveroom.gift.GiftList;
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;

public class GiftListFragment2 extends BaseFragment {

    private static final String TAG = "GiftDebug";
    /**
     * Runs the delayed loading indicator; onDestroy clears every callback and message on it.
     */
    private Handler handler = new Handler();
    private View rootView;
    private RecyclerView giftRecycler;
    private GiftListAdapter adapter;
    private String tab = "";
    /**
     * tab and tabId are set from the arguments in onCreateView and again by init, and both are
     * sent with every page request.
     */
    private int tabId;
    private View loadingView, emptyView, errorView;
    /**
     * "in_room" maps to 0 in the request and any other value to 1.
     */
    private String style = "in_room";
    /**
     * False while a request is in flight, so the scroll listener cannot start a second load for
     * the same page.
     */
    private boolean hasMore;
    /**
     * Next page to request. Page 1 means the reply replaces the list instead of being appended to
     * it.
     */
    private int page = 1;

    private void reload() {
        init(tabId, tab);
    }

    /**
     * Example: 8 children shown starting at position 12 in a 20-item list gives 8 + 12 = 20 >= 20,
     * so the next page may load.
     */
    private boolean isAtBottom(RecyclerView recyclerView) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // true once the last item is on screen
        return layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount();
    }

    private void onGiftsLoaded(GiftList gifts) {
        // Cancels the pending loading indicator so it cannot appear after data has arrived.
        handler.removeCallbacks(showLoadingRunnable);
        if (gifts.getList() != null && gifts.getList().size() > 0) {
            // Page 1 replaces the rows, so a reload or tab switch drops the previously shown
            // gifts.
            if (page == 1) {
                adapter.setData(gifts.getList());
            } else {
                adapter.appendGifts(gifts.getList());
            }
            loadingView.setVisibility(View.GONE);
            giftRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        } else if (page == 1) {
            loadingView.setVisibility(View.GONE);
            giftRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

        // page advances only when more pages exist. Example: page 1 with more true makes page 2
        // the next request; with more false page stays put and hasMore blocks further scroll
        // loads.
        hasMore = gifts.more;
        if (hasMore) {
            page++;
        }
    }

    /**
     * Any failure, on any page, hides the grid including rows already loaded and shows the error
     * view.
     */
    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        handler.removeCallbacks(showLoadingRunnable);
        loadingView.setVisibility(View.GONE);
        giftRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Retry restarts from page 1 with the current tab.
     */
    private void onRetryClick(View v) {
        errorView.setVisibility(View.GONE);
        reload();
    }

    public static GiftListFragment2 newInstance(String tabs, int tabId, String style) {
        LogUtils2.logDebug(TAG, "New Instance");
        GiftListFragment2 gftl = new GiftListFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("tab", tabs);
        bundle.putInt("tabId", tabId);
        bundle.putString("style", style);
        gftl.setArguments(bundle);
        return gftl;
    }

    /**
     * Clears hasMore before the request and only onGiftsLoaded sets it again, so after an error
     * scroll paging stays off until a reload.
     */
    private void loadData() {
        hasMore = false;
        GiftLoadApiImpl.get()
                .getGiftListByTab(
                        tabId,
                        tab,
                        style.equals("in_room") ? 0 : 1,
                        page)
                .subscribe(gifts -> onGiftsLoaded(gifts), throwable -> onLoadError(throwable));
    }

    public GiftListAdapter getAdapter() {
        return adapter;
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Public entry for switching tab: stores the tab, schedules the loading indicator after 500 ms
     * and requests page 1.
     */
    public void init(int tabId, String tab) {
        LogUtils2.logDebug(TAG, "Init gift by " + tab);
        this.tabId = tabId;
        this.tab = tab;

        handler.postDelayed(showLoadingRunnable, 500L);
        page = 1;
        loadData();
    }

    /**
     * Acts only once onCreateView has built the adapter; it starts the adapter's countdown
     * updates.
     */
    public void clearAdapterState() {
        if (adapter != null) {
            adapter.startCountDownUpdates();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils2.logDebug(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.logDebug(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils2.logDebug(TAG, "onCreateView");
        // The view tree is built once and cached; later calls return it unchanged without
        // reloading.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceIds2.fragmentGiftList, null);

            loadingView = rootView.findViewById(ResourceIds.loadingLayout);
            emptyView = rootView.findViewById(ResourceIds.emptyLayout);
            errorView = rootView.findViewById(ResourceIds.errorLayout);
            giftRecycler = (RecyclerView) rootView.findViewById(ResourceIds.giftRecycler);
            // A zero change duration keeps item updates, such as count changes made by
            // consumeGift, from animating.
            giftRecycler.getItemAnimator().setChangeDuration(0L);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            giftRecycler.setLayoutManager(layoutManager);
            giftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Fetches the next page only when scrolling has stopped, the last item is
                    // visible and the previous reply reported more pages.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom(recyclerView) && hasMore) {
                        loadData();
                    }
                }
            });
            // Arguments are read before the adapter is created, because the adapter takes tab and
            // tabId.
            if (getArguments() != null) {
                tab = getArguments().getString("tab");
                tabId = getArguments().getInt("tabId");
                style = getArguments().getString("style");
            }

            errorView.setOnClickListener(v -> onRetryClick(v));
            adapter = new GiftListAdapter(
                    mContext.getResources().getString(StringRes.giftTitle),
                    tab,
                    tabId);
            giftRecycler.swapAdapter(adapter, false);
            giftRecycler.addItemDecoration(new GiftItemDecoration(ScreenUtils.dpToPx(mContext, 4.0F)));
            // A zero cap for view type 0 means such views are discarded instead of pooled, so new
            // rows bind into newly created views.
            giftRecycler.getRecycledViewPool().setMaxRecycledViews(0, 0);

            // First load of page 1; the adapter's countdown is started right after.
            reload();
            clearAdapterState();
        }
        return rootView;
    }

    /**
     * Ids are compared as strings, so the item's id is turned into text first. Only the first
     * matching gift is changed; with no match nothing happens.
     */
    public void consumeGift(NtGift giftGoto, int min_amount) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getGifts().size(); i++) {
                Gift item = (Gift) adapter.getGifts().get(i);
                if (giftGoto.getId().equals(item.getId() + "")) {
                    LogUtils2.logDebug(TAG, "Before Count : " + item.getCount());
                    LogUtils2.logDebug(TAG, "Min useCount : " + min_amount);
                    // Example: count 3 and min_amount 1 leaves 2 and refreshes that row; count 1
                    // leaves 0 and removes the row.
                    item.setCount(item.getCount() - min_amount);
                    if (item.getCount() == 0) {
                        adapter.notifyItemRemoved(i);
                        adapter.getGifts().remove(i);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemChanged(i);
                    }

                    break;
                }
            }

            // After the last gift is removed the grid is hidden and the empty view shown, as for
            // an empty first page.
            if (adapter.getGifts().size() == 0) {
                giftRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancels the adapter countdown and every pending handler message, including the delayed
     * loading indicator, before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.cancelCountDown();
        }
        mActivity = null;
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils2.logDebug(TAG, "onDetach");
    }

    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // The check lets init run before the view exists without touching an unbuilt layout.
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns null until the grid has a layout manager, and while position 0 is not laid out.
     */
    public View findFirstItemView() {
        if (giftRecycler != null && giftRecycler.getLayoutManager() != null) {
            return giftRecycler.getLayoutManager().findViewByPosition(0);
        } else {
            return null;
        }
    }

    /**
     * Spacing is in pixels; the fragment passes 4 dp converted for the screen.
     */
    public static class GiftItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GiftItemDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int adapterPos = parent.getChildAdapterPosition(view);

            // last column of the 4-span grid gets no right spacing
            if ((adapterPos + 1) % 4 == 0) {
                // Example with spacing 10: positions 3, 7 and 11 get right 0 and all others right
                // 10, while every item gets bottom 20.
                outRect.set(0, 0, 0, spacing * 2);
            } else {
                outRect.set(0, 0, spacing, spacing * 2);
            }
        }
    }

}
