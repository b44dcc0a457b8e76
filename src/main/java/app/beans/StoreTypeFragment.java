/*
 * Shows a list of store types beside a ViewPager of goods pages for one gameType. onCreateView
 * builds the list and starts an asynchronous type request; when it returns, onTypesLoaded fills
 * the list, picks the initial tab from the goods-type argument and only then attaches
 * StoreTabAdapter and StoreTabPageListener to the pager. selectedIndex is the state shared with
 * those two classes: the listener writes it on every page change and the adapter reads it when
 * building pages.
 */
package app.beans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import store.goods.StoreTypeAdapter;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemStoreType;
import com.prilelor.elrorio.model.bean.ResultStoreType;
import com.prilelor.elrorio.model.store.StoreApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.norterix.amo.ui.view.CustomViewPager;

import java.util.List;

public class StoreTypeFragment extends BaseFragment {

    private CustomViewPager viewPager;
    private StoreTypeAdapter typeAdapter;
    private View loadingView;
    /**
     * Package-private so StoreTabAdapter and StoreTabPageListener can read and write it; starts at
     * 0.
     */
    int selectedIndex;
    int gameType;

    public static StoreTypeFragment newInstance(long beans, int goodsType, int gameType) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_good_id", beans);
        bundle.putInt("args_good_type", goodsType);
        bundle.putInt("args_type_game", gameType);
        StoreTypeFragment fragment = new StoreTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so it is set before onCreateView passes it to the type request.
        gameType = getArguments().getInt("args_type_game");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(ResourceIds2.fragmentStoreType, null, false);

        loadingView = rootView.findViewById(ResourceIds.loadingView);
        viewPager = (CustomViewPager) rootView.findViewById(ResourceIds.storeViewPager);

        RecyclerView typeRecycleView = (RecyclerView) rootView.findViewById(ResourceIds.storeTypeList);
        typeRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        typeAdapter = new StoreTypeAdapter(position -> selectTab(position));
        typeRecycleView.setAdapter(typeAdapter);

        // The result arrives later, so onTypesLoaded checks isAdded because the fragment may be
        // detached by then; errors are only printed, leaving the loading view shown.
        StoreApiImpl.getStoreType(gameType, 1).subscribe(gson_result -> {
            onTypesLoaded(gson_result);
        }, e -> {
            logError(e);
        });

        return rootView;
    }

    private void onTypesLoaded(Gson_Result gson_result) {
        // A missing result, data or types list returns early and keeps the loading view visible.
        if (gson_result == null || gson_result.data == null || ((ResultStoreType) gson_result.data).types == null) return;
        if (isAdded()) {
            loadingView.setVisibility(View.GONE);
        } else {
            return;
        }
        List<ItemStoreType> types = ((ResultStoreType) gson_result.data).types;
        typeAdapter.setData(types);
        // A limit equal to the tab count keeps every goods page alive once created.
        viewPager.setOffscreenPageLimit(types.size());
        int targetType = getArguments().getInt("args_good_type");
        // A target of -1 keeps the current selectedIndex; otherwise, e.g. type ids [5, 7, 9] with
        // target 7 give index 1, and target 8 gives 0.
        if (targetType != -1) {
            // falls back to the first tab when no type matches
            int index = 0;
            int position = 0;
            for (ItemStoreType type : types) {
                if (type.id == targetType) {
                    index = position;
                    break;
                }
                position++;
            }
            selectedIndex = index;
        }
        // selectedIndex must be final before the adapter is set, because its getItem reads it to
        // choose how page 0 is built.
        viewPager.setAdapter(new StoreTabAdapter(this, getChildFragmentManager(),
                types));
        viewPager.addOnPageChangeListener(new StoreTabPageListener(this,
                types));
        viewPager.setCurrentItem(selectedIndex);
        typeAdapter.select(selectedIndex);
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    private void selectTab(int index) {
        viewPager.setCurrentItem(index, false);
    }


    public void scrollToPage(int position) {
        // Ignored before onCreateView has run or when position is not below the type list's item
        // count.
        if(viewPager != null && typeAdapter != null && typeAdapter.getItemCount() > position) {
            viewPager.setCurrentItem(position);
            typeAdapter.select(position);
        }
    }



    public int getSelectedPosition() {
        return selectedIndex;
    }

}
