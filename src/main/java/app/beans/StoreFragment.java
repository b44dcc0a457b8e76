/*
 * Shows one store's goods in a two-column grid, with the adapter picked from the store id and type
 * passed through newInstance. loadData first asks for privilege info for stores 2 and 3 with type
 * 0. fetchGoods then requests the goods, and showGoods either fills the adapter or shows the empty
 * view. A load starts on every resume, from the adapter's refresh and purchase callbacks, from a
 * room event with code 122, and once in onCreateView when the refresh argument is true. storeId,
 * storeType, adapter and rootView are all set in onCreateView.
 */
package app.beans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RoomEvent;
import app.res.LayoutIds;
import app.res.ResourceIds;

import store.goods.AnimGoodsAdapter;
import store.goods.AvatarGoodsAdapter;
import store.goods.BackgroundGoodsAdapter;
import store.goods.ImageGoodsAdapter;
import store.goods.PreviewGoodsAdapter;
import store.goods.PrivilegeGoodsAdapter;
import store.goods.StoreGoodsAdapter;
import store.goods.SvgaGoodsAdapter;
import store.goods.VehicleGoodsAdapter;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.model.bean.ResultPrivilegeInfo;
import com.prilelor.elrorio.model.bean.ResultStoreList;
import com.prilelor.elrorio.model.store.StoreApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import com.prilelor.elrorio.ui.base.BaseFragment;

import java.util.ArrayList;

public class StoreFragment extends BaseFragment implements StoreGoodsAdapter.Listener, EventHandler {

    /**
     * Read from the arguments in onCreateView; it helps choose the adapter and is sent with every
     * goods request.
     */
    private int storeId;
    private int storeType;
    /**
     * Stays null when no branch in onCreateView matches, and fetchGoods then does nothing, so such
     * a store never shows goods.
     */
    private StoreGoodsAdapter adapter;
    private View rootView;

    /**
     * Chains the two requests: goods are requested only after the privilege call has answered or
     * failed, so showGoods receives both results together.
     */
    private void loadData() {
        // Privilege info is only fetched for stores 2 and 3 with store type 0
        if (storeId == 2 || storeId == 3) {
            if (storeType == 0) {
                // If this request fails, the error is logged and goods are fetched anyway. A null
                // response, or a fragment no longer added, still fetches goods, just without the
                // privilege header.
                StoreApiImpl.getPrivilegeInfo(storeId).subscribe(x -> {
                    if (x != null && x.data != null && isAdded()) {
                        fetchGoods(x.data);
                    } else {
                        fetchGoods(null);
                    }
                }, e -> {
                    e.printStackTrace();
                    fetchGoods(null);
                });
            } else {
                fetchGoods(null);
            }
        } else {
            fetchGoods(null);
        }
    }

    /**
     * Runs on each goods response and returns early once the fragment is detached; a null response
     * or null data leaves the current list and empty view unchanged.
     */
    private void showGoods(ResultPrivilegeInfo resultPrivilegeInfo, Gson_Result<ResultStoreList> x) {
        if ((!isAdded())) {
            return;
        }
        if (x != null && x.data != null) {
            // The empty view appears only when there is neither privilege info nor any item; with
            // privilege info but no items, the list still shows the header alone.
            if (resultPrivilegeInfo == null && (x.data.items == null || x.data.items.isEmpty())) {
                adapter.clearData();
                View emptyView = rootView.findViewById(ResourceIds.store_empty_view);
                emptyView.setVisibility(View.VISIBLE);
                // The empty-view button finishes the host activity if it is still running, then
                // starts a new store screen for the same store id and type.
                emptyView.findViewById(ResourceIds.store_empty_button).setOnClickListener(v -> {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                    ActivityStore.start(getActivity(), "", String.valueOf(storeId), "0", "false", String.valueOf(storeType), "");
                });
            } else {
                if (resultPrivilegeInfo != null) {
                    // Privilege info goes in front as a header item and onto every item in state 8
                    ItemStoreGoods headItem = new ItemStoreGoods();
                    headItem.resultPrivilegeInfo = resultPrivilegeInfo;
                    if (x.data.items == null) {
                        x.data.items = new ArrayList<>();
                    }
                    // Example: items [A with state 8, B with state 3] become [header, A, B], and A
                    // also carries the privilege info while B does not.
                    x.data.items.add(0, headItem);
                    for (ItemStoreGoods it : x.data.items) {
                        if (it.state == 8) {
                            it.resultPrivilegeInfo = resultPrivilegeInfo;
                        }
                    }
                }
                // The adapter gets the response's own list, which the steps above changed in
                // place.
                adapter.setData(x.data.items);
                rootView.findViewById(ResourceIds.store_empty_view).setVisibility(View.GONE);
            }
        }

    }

    /**
     * The privilege info is captured in the callback so that it reaches showGoods; request errors
     * are only printed, and the list stays as it was.
     */
    private void fetchGoods(ResultPrivilegeInfo resultPrivilegeInfo) {
        if (adapter != null) {
            StoreApiImpl.getMineStoreGoods(storeId, storeType).subscribe(x -> showGoods(resultPrivilegeInfo, x), x -> x.printStackTrace());
        }
    }

    /**
     * Everything the fragment needs travels in the arguments bundle under these keys, and
     * onCreateView reads them back.
     */
    public static StoreFragment newInstance(String title, int storeId, int storeType, boolean isRefresh) {
        Bundle fragArgs = new Bundle();
        fragArgs.putString("args_store_title", title);
        fragArgs.putInt("args_store_id", storeId);
        fragArgs.putInt("args_store_type", storeType);
        fragArgs.putBoolean("args_refresh", isRefresh);
        StoreFragment frag = new StoreFragment();
        frag.setArguments(fragArgs);
        return frag;
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    /**
     * The adapter calls back here after a refresh request, and onPurchased below after a purchase;
     * both reload through the same path as a resume.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onPurchased() {
        loadData();
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        return event instanceof RoomEvent && (((RoomEvent) event).code == 122L);
    }

    @Override
    public void handleEvent(Object event) {
        // The cast relies on getSupportedEventTypes having already rejected every other event
        // type.
        if (((RoomEvent) event).code == 122L) {
            loadData();
        }
    }

    @Override
    public void handleError(Throwable e) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_store, null, false);
        ((TextView)rootView.findViewById(ResourceIds.store_title)).setText("- " + getArguments().getString("args_store_title") + " -");
        EventBus.getEventBus().registerObserver(this);
        RecyclerView recyclerView = rootView.findViewById(ResourceIds.wallet_exchange_item_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        storeId = getArguments().getInt("args_store_id");
        storeType = getArguments().getInt("args_store_type");
        // A storeType of 2 takes precedence over every storeId, so storeId 3 with storeType 2 gets
        // an AvatarGoodsAdapter rather than a VehicleGoodsAdapter; ids not listed leave adapter
        // null.
        if (storeType == 2) {
            adapter = new AvatarGoodsAdapter(true, storeType, this);
        } else if (storeId == 1) {
            adapter = new AvatarGoodsAdapter(true, storeType, this);
        } else if (storeId == 2) {
            adapter = new PrivilegeGoodsAdapter(true, storeType, this);
        } else if (storeId == 3) {
            adapter = new VehicleGoodsAdapter(true, storeType, this);
        } else if (storeId == 7) {
            adapter = new BackgroundGoodsAdapter(true, storeType, this);
        } else if (storeId == 10) {
            adapter = new ImageGoodsAdapter(true, storeType, this);
        } else if (storeId == 11) {
            adapter = new AnimGoodsAdapter(true, storeType, this);
        } else if (storeId == 18) {
            adapter = new PrivilegeGoodsAdapter(true, storeType, this);
        } else if (storeId == 19) {
            adapter = new AvatarGoodsAdapter(true, storeType, this);
        } else if (storeId == 20) {
            adapter = new BackgroundGoodsAdapter(true, storeType, this);
        } else if (storeId == 26) {
            adapter = new SvgaGoodsAdapter(true, storeType, this);
        } else if (storeId == 29) {
            adapter = new PreviewGoodsAdapter(true, storeType, this);
        } else if (storeId == 30) {
            adapter = new AnimGoodsAdapter(true, storeType, this);
        } else if (storeId == 31) {
            adapter = new AnimGoodsAdapter(true, storeType, this);
        } else if (storeId == 32) {
            adapter = new AnimGoodsAdapter(true, storeType, this);
        } else if (storeId == 33) {
            adapter = new AnimGoodsAdapter(true, storeType, this);
        }   
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        // With the refresh flag, the first display loads twice: here and again in onResume.
        if (getArguments().getBoolean("args_refresh")) {
            loadData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // release is called only when an adapter was created; a store with no matching adapter
        // skips it.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /**
     * Public entry point for the host to force a reload; it runs the same path as loadData.
     */
    public void reload() {
        loadData();
    }
}
