/*
 * Shows the goods of one store category in a two-column grid. The factory stores the title, store
 * id, store type and an eager-load flag in the arguments. onCreateView picks an adapter subclass
 * from the type and id, then loads goods at once if the flag is set or the fragment is already
 * marked visible. Otherwise setUserVisibleHint loads them when it becomes visible. The attached
 * and loaded flags limit loading to times when a view with an adapter exists, and stop repeat
 * loads after goods have been shown. A purchase closes the hosting activity and starts the store
 * again for this category.
 */
package app.beans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutRes;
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

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultStoreList;
import com.prilelor.elrorio.model.store.StoreApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import com.prilelor.elrorio.ui.base.BaseFragment;

public class StoreGoodsFragment extends BaseFragment implements StoreGoodsAdapter.Listener {
    /**
     * Argument keys written by newInstanceWithLoad and read back in onCreateView.
     */
    private static final String KArgsTitle = "args_store_title";
    private static final String KArgsStoreId = "args_store_id";
    private static final String KArgsStoreType = "args_store_type";
    private static final String KArgsLoad = "args_load_data";
    private StoreGoodsAdapter adapter;
    private View emptyView;
    /**
     * Set only after a non-empty item list reaches the adapter, and cleared in onDestroyView, so
     * an empty or failed load is retried the next time the fragment becomes visible.
     */
    private boolean loaded;
    /**
     * True once onCreateView has installed an adapter; setUserVisibleHint loads only then, because
     * loadData's callbacks use emptyView and adapter.
     */
    private boolean attached;
    private int storeType;
    private int storeId;

    /**
     * No eager load: data arrives only when the fragment is marked visible.
     */
    public static StoreGoodsFragment newInstance(String title, int storeId, int storeType) {
        return newInstanceWithLoad(title, storeId, storeType, false);
    }

    public static StoreGoodsFragment newInstanceWithLoad(String title, int storeId, int storeType, boolean load) {
        Bundle bundle = new Bundle();
        bundle.putString(KArgsTitle, title);
        bundle.putInt(KArgsStoreId, storeId);
        bundle.putInt(KArgsStoreType, storeType);
        bundle.putBoolean(KArgsLoad, load);
        StoreGoodsFragment fragment = new StoreGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against the container.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.fragmentStoreGoods, null, false);
        // title
        TextView title = root.findViewById(ResourceIds.storeTitle);
        String titleStr = getArguments().getString(KArgsTitle);
        // A title of "Hats" is shown as "- Hats -".
        title.setText("- " + titleStr + " -");

        emptyView = root.findViewById(ResourceIds.storeEmpty);

        RecyclerView listView = root.findViewById(ResourceIds.storeGoodsList);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        storeId = getArguments().getInt(KArgsStoreId);
        storeType = getArguments().getInt(KArgsStoreType);

        // A store type of 2 takes priority over any id; otherwise the id picks the adapter. An id
        // not listed here leaves adapter null, so the grid gets no adapter, nothing is loaded and
        // attached stays false.
        if (storeType == 2) {
            adapter = new AvatarGoodsAdapter(false, storeType, this);
        } else if (storeId == 1) {
            adapter = new AvatarGoodsAdapter(false, storeType, this);
        } else if (storeId == 2) {
            adapter = new PrivilegeGoodsAdapter(false, storeType, this);
        } else if (storeId == 3) {
            adapter = new VehicleGoodsAdapter(false, storeType, this);
        } else if (storeId == 7) {
            adapter = new BackgroundGoodsAdapter(false, storeType, this);
        } else if (storeId == 10) {
            adapter = new ImageGoodsAdapter(false, storeType, this);
        } else if (storeId == 11) {
            adapter = new AnimGoodsAdapter(false, storeType, this);
        } else if (storeId == 18) {
            adapter = new PrivilegeGoodsAdapter(false, storeType, this);
        } else if (storeId == 19) {
            adapter = new AvatarGoodsAdapter(false, storeType, this);
        } else if (storeId == 20) {
            adapter = new BackgroundGoodsAdapter(false, storeType, this);
        } else if (storeId == 26) {
            adapter = new SvgaGoodsAdapter(false, storeType, this);
        } else if (storeId == 29) {
            adapter = new PreviewGoodsAdapter(false, storeType, this);
        } else if (storeId == 30) {
            adapter = new AnimGoodsAdapter(false, storeType, this);
        } else if (storeId == 31) {
            adapter = new AnimGoodsAdapter(false, storeType, this);
        } else if (storeId == 32) {
            adapter = new AnimGoodsAdapter(false, storeType, this);
        } else if (storeId == 33) {
            adapter = new AnimGoodsAdapter(false, storeType, this);
        }

        if (adapter != null) {
            listView.setAdapter(adapter);
            attached = true;

            // Loads now if the factory requested it or the fragment is already visible; otherwise
            // it waits for setUserVisibleHint.
            if (getArguments().getBoolean(KArgsLoad) || getUserVisibleHint()) {
                loadData();
            }
        }

        return root;
    }

    /**
     * No schedulers are applied here, so callbacks run on whatever thread getStoreGoods delivers
     * on. On failure, the empty view is shown only while the fragment is still added.
     */
    private void loadData() {
        StoreApiImpl.getStoreGoods(storeId, storeType)
                .subscribe(
                        result -> onStoreGoodsLoaded(result),
                        error -> {
                            logError(error);
                            if (isAdded()) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        });
    }

    /**
     * Acts only when data is present and the fragment is added. Non-empty items hide the empty
     * view, fill the adapter and set loaded. An empty list shows the empty view and leaves loaded
     * false. A null result or null data changes nothing.
     */
    private void onStoreGoodsLoaded(Gson_Result result) {
        if (result != null) {
            if (result.data != null && isAdded()) {
                ResultStoreList gift = (ResultStoreList) result.data;
                if (!CollectionUtils.isEmpty(gift.items)) {
                    emptyView.setVisibility(View.GONE);
                    adapter.setData(gift.items);
                    loaded = true;
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Finishes the current activity if it is still running, then starts the store again with this
     * category's id and type.
     */
    @Override
    public void onPurchased() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }

        ActivityStore.start(getActivity(), "", String.valueOf(storeId), "0", "true", String.valueOf(storeType), "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * attached=false stops setUserVisibleHint from loading into a destroyed view; loaded=false
     * lets the next view load again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clean up
        loaded = false;
        attached = false;
    }

    /**
     * The adapter is released once per fragment lifetime, before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    /**
     * This can be called before onCreateView. attached blocks the load then, and onCreateView
     * checks the hint itself instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // fragment has got visible, prepare data
        if (getUserVisibleHint() && !loaded) {
            if (attached) {
                loadData();
            }
        }
    }

    /**
     * Refresh requests from the adapter are ignored.
     */
    @Override
    public void onRefresh() {

    }
}
