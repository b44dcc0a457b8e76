/*
 * Shows a vertical list for one type id, filled by RalneLioAdapter2, on the background color
 * passed to newInstance. setupList schedules timeoutTask on the handler, and either adapter
 * callback cancels it, hides the loading view and shows the list. The loading view therefore
 * appears only when the adapter has neither finished nor failed within 500 ms.
 */
package app.beans;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.ui.adapter.RalneLioAdapter2;

import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

public class TypeListFragment extends BaseFragment {
    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private View loadingView;
    private RalneLioAdapter2 listAdapter;
    private Handler handler = new Handler();

    /**
     * Shows the loading view once 500 ms pass without a callback from the adapter.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * s is the type id from the arguments. The timeout is scheduled before the adapter is created,
     * so a quick callback cancels it before the loading view appears.
     */
    private void setupList(String s, int bgColor) {
        recyclerView = rootView.findViewById(ResourceIds.type_recycler_view);
        recyclerView.setBackgroundColor(bgColor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        loadingView = rootView.findViewById(ResourceIds.loading_layout);
        handler.postDelayed(timeoutTask, 500);
        listAdapter = new RalneLioAdapter2(mActivity, s, new RalneLioAdapter2.RankCallback() {
            @Override
            public void onCardsReady() {
                handler.removeCallbacks(timeoutTask);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed() {
                handler.removeCallbacks(timeoutTask);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.swapAdapter(listAdapter, false);
    }

    /**
     * name is stored, but onCreateView reads only typeId and bgColor.
     */
    public static TypeListFragment newInstance(String name, String typeId, int bgColor) {
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("name", name);
        bundle.putInt("bgColor", bgColor);
        TypeListFragment typeListFragment = new TypeListFragment();
        typeListFragment.setArguments(bundle);
        return typeListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up once; later calls return the cached rootView. Without
        // arguments, typeId stays empty and bgColor stays 0, which as a color int is fully
        // transparent.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceIds2.fragment_type_list, container, false);
            String typeId = "";
            int bgColor = 0;
            if (getArguments() != null) {
                typeId = getArguments().getString("typeId");
                bgColor = getArguments().getInt("bgColor");
            }
            setupList(typeId, bgColor);
        }


        return rootView;
    }


}
