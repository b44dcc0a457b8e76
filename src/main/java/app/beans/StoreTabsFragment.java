/*
 * Shows store goods split into tabs: it fetches the goods types for the game type, lists them in a
 * side list, and shows one StoreFragment page per type in a ViewPager. Tapping a type scrolls the
 * pager straight to it, and selecting a page records its position and reloads that page's
 * fragment. Once the types arrive, the pager opens on the tab whose id matches the requested goods
 * type. Created pages are kept in a position-keyed cache so that they can be found again and
 * reloaded.
 */
package app.beans;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.res.LayoutIds;
import app.res.ResourceIds;

import store.goods.StoreTypeAdapter;

import com.prilelor.elrorio.model.bean.ItemStoreType;
import com.prilelor.elrorio.model.store.StoreApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.norterix.amo.ui.view.CustomViewPager;

import java.util.List;

public class StoreTabsFragment extends BaseFragment {
    
    private CustomViewPager pager;
    /**
     * Game type read from the arguments in onCreate and passed both to the type request and to
     * every page.
     */
    private int gameType;
    
    /**
     * Index of the tab to open first: 0 by default, or the position of the type whose id matches
     * args_good_type. Only the page at this index is created with the initial flag set.
     */
    private int initialPosition;
    /**
     * Updated only by onPageSelected; it stays 0 until a page change is reported.
     */
    private int currentPosition;
    private View loadingView;
    private StoreTypeAdapter typeAdapter;
    
    /**
     * Maps a tab position to its StoreFragment. It is a raw SparseArray, so every read is cast.
     */
    private SparseArray fragmentCache;

    public StoreTabsFragment() {
        fragmentCache = new SparseArray();

    }

    
    /**
     * Has one page per goods type, in the order the server returned them.
     */
    class StoreTabAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        final List types;

        StoreTabAdapter( FragmentManager fragmentManager, List types) {
            super(fragmentManager);
            this.types = types;
        }

        public int getCount() {
            return types.size();
        }

        public Fragment getItem( int position) {
            // Reuses the cached fragment so that refreshCurrent reaches the same instance the
            // pager shows. Example: the first request for position 2 builds a page from types[2]'s
            // name and id with the initial flag true only if initialPosition is 2, then caches it.
            StoreFragment STORE_FRAGMENT = (StoreFragment) fragmentCache.get(position);
            if (STORE_FRAGMENT == null) {
                ItemStoreType itemStoreType = (ItemStoreType) types.get(position);
                STORE_FRAGMENT = StoreFragment.newInstance(itemStoreType.name, itemStoreType.id, gameType, initialPosition == position);
                fragmentCache.put(position, STORE_FRAGMENT);
            }
            return STORE_FRAGMENT;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; the other keys are read later from the same bundle.
        gameType = getArguments().getInt("args_type_game");
        
    }

    /**
     * A goodType of -1 means no tab is requested, so the pager opens on the first tab.
     */
    public static StoreTabsFragment newInstance(long goodId, int goodType, int gameType) {
        Bundle args = new Bundle();
        args.putLong("args_good_id", goodId);
        args.putInt("args_good_type", goodType);
        args.putInt("args_type_game", gameType);
        StoreTabsFragment fragment = new StoreTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshCurrent() {
        // Does nothing for a page the adapter has not created yet.
        if (fragmentCache.get(currentPosition) != null) {
            ((StoreFragment) fragmentCache.get(currentPosition)).reload();
        }
    }

    void scrollToPage(int position) {
        // Jumps without a scroll animation when a type is tapped in the side list.
        pager.setCurrentItem(position, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_store_tabs, null, false);
        loadingView = view.findViewById(ResourceIds.loading_view);
        pager = view.findViewById(ResourceIds.view_pager);
        RecyclerView recyclerView = view.findViewById(ResourceIds.type_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        typeAdapter = new StoreTypeAdapter(position -> scrollToPage(position));
        recyclerView.setAdapter(typeAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged( int state) {
            }

            @Override
            public void onPageScrolled( int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected( int position) {
                currentPosition = position;
                // Each selection reloads the selected page, so returning to a tab shows fresh
                // goods.
                refreshCurrent();
            }
        });
        StoreApiImpl.getStoreType(gameType, 2)
                .subscribe(
                        result -> {
                            // The loading view stays visible if the request fails or returns no
                            // type list.
                            if (result != null && result.data != null && result.data.types != null && isAdded()) {
                                loadingView.setVisibility(View.GONE);
                                List<ItemStoreType> types = result.data.types;
                                int type = getArguments().getInt("args_good_type");
                                initialPosition = 0;
                                // Example: types with ids 5, 8 and 11 and a requested type of 8
                                // give initialPosition 1; an id with no match leaves it at 0.
                                if (type != -1) {
                                    // open on the tab of the requested goods type
                                    int i = 0;
                                    for (ItemStoreType itemType : types) {
                                        if (itemType.id == type) {
                                            initialPosition = i;
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                // The side list and the pager adapter are filled before the
                                // initial selection, so both the page and the highlighted type
                                // exist when they are selected.
                                typeAdapter.setData(types);
                                pager.setAdapter(new StoreTabAdapter(getChildFragmentManager(), types));
                                pager.setCurrentItem(initialPosition);
                                typeAdapter.select(initialPosition);
                            }
                        },
                        error -> {
                            error.printStackTrace();
                        }
                );
        return view;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void selectPage(int pageIndex) {
        // Indexes at or beyond the number of types are ignored, and so are calls made before the
        // view exists.
        if (pager != null && typeAdapter != null && typeAdapter.getItemCount() > pageIndex) {
            pager.setCurrentItem(pageIndex);
            typeAdapter.select(pageIndex);
        }

    }
}
