/*
 * Shows one ranked list in a vertical LoadMoreRecyclerView, with its background tinted by the
 * color passed in the arguments, and fills a separate "my rank" row when the adapter reports it.
 * onCreateView inflates the layout once and calls loadData. loadData posts a delayed runnable that
 * reveals a loading view, and either adapter callback cancels it, hides the loading view and shows
 * the list. The adapter also serves as the list's load-more listener. setUserVisibleHint reports a
 * display event with the tab title whenever the page becomes visible.
 */
package app.beans;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.ui.adapter.RalneLioAdapter;

import com.prilelor.elrorio.model.ralnelio.RalneLioMy;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;

public class RalneLioFragment extends BaseFragment {

    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private RalneLioAdapter adapter;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * delayed runnable runs there and touches views.
     */
    private Handler handler = new Handler();

    private View loadingView;

    private View myRankView;

    /**
     * Posted by loadData only after loadingView has been assigned, so the field is set by the time
     * this runs.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // 500ms内没有读取到排行榜，显示
            loadingView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Requires rootView to be inflated already, because every view here is looked up inside it.
     */
    private void loadData(String typeId , int bgColor) {
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(ResourceIds.recyclerView);
        recyclerView.setBackgroundColor(bgColor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        loadingView = rootView.findViewById(ResourceIds.loadingView);
        // Gives the adapter 500 ms to answer; if a callback arrives first, the runnable is removed
        // and the loading view never flashes.
        handler.postDelayed(showLoadingRunnable, 500);

        // Both callbacks end the loading state the same way. Removing the runnable first stops a
        // later post from showing the loading view after the result has already arrived.
        adapter = new RalneLioAdapter(mActivity , typeId, new RalneLioAdapter.Listener() {
            @Override
            public void onMyRankLoaded(RalneLioMy my) {
                handler.removeCallbacks(showLoadingRunnable);

                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                bindMyRank(my);
            }

            @Override
            public void onLoadFailed() {
                handler.removeCallbacks(showLoadingRunnable);

                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // With false, the recycler does not keep the old adapter's views for reuse; on this first
        // call there is no old adapter.
        recyclerView.swapAdapter(adapter, false);
        recyclerView.setLoadMoreListener(adapter);
    }

    private void bindMyRank(RalneLioMy my) {
        // Binds at most once per fragment: a null result or a row that is already bound returns at
        // once, so repeated onMyRankLoaded calls leave the first data in place.
        if (my == null || myRankView != null) {
            return;
        }

        myRankView = rootView.findViewById(ResourceIds.myRankLayout);
        // Kept hidden while its fields are filled and made visible again at the end.
        myRankView.setVisibility(View.GONE);

        TextView rank = myRankView.findViewById(ResourceIds.rankText);
        ImageView headIcon = myRankView.findViewById(ResourceIds.headIcon);
        NenoRobotoRegularTextView userNameView = myRankView.findViewById(ResourceIds.userName);
        TextView svipBadge = myRankView.findViewById(ResourceIds.svipBadge);
        ImageView levelIcon = myRankView.findViewById(ResourceIds.levelIcon);
        TextView intro = myRankView.findViewById(ResourceIds.intro);
        TextView count = myRankView.findViewById(ResourceIds.count);
        ImageView itemIcon = myRankView.findViewById(ResourceIds.itemIcon);


        rank.setText(my.getRank());
        ImageLoader.loadImage(mContext, my.getHeadUrl(), headIcon);
        // Name style: an SVIP level above 0 with color type 2 draws a drawable, type 1 draws gold
        // text, and any other type draws plain text; a level of 0 or less always draws plain text.
        // Example: level 3 with type 1 turns the drawable off and uses gold text.
        if (my.getSvipLevel() > 0) {
            if (my.getColorNameType() == 2) {
                userNameView.setNeedDrawable(true);
            } else {
                userNameView.setNeedDrawable(false);
                if(my.getColorNameType() == 1){
                    userNameView.setDrawGoldText();
                }else {
                    userNameView.setNormalText();
                }

            }
        } else {
            userNameView.setNormalText();
        }
        userNameView.setText(my.getUserName());

        // This row always hides the badge and the level icon, whatever the data holds.
        svipBadge.setVisibility(View.GONE);
        levelIcon.setVisibility(View.GONE);
        // A null or empty bio sets empty text.
        if (!TextUtils.isEmpty(my.getBio())) {
            intro.setText(my.getBio());
        } else {
            intro.setText("");
        }
        // The count is written only when it is positive; 0 or a negative value leaves the text the
        // layout already has.
        if (my.getCount() > 0) {
            count.setText(my.getCount() + "");
        }
        ImageLoader.loadImage(mContext, my.getUrl(), itemIcon);

        myRankView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is cached, a later onCreateView returns the same hierarchy without
        // calling loadData again.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceIds2.rankListLayout, container, false);
            // Without arguments, the type id is empty and the color is 0, which is fully
            // transparent.
            String typeId = "";
            int bgColor = 0;
            if (getArguments() != null) {
                typeId = getArguments().getString("typeId");
                bgColor = getArguments().getInt("bgColor");
            }

            loadData(typeId , bgColor);
        }

        return rootView;
    }

    public static RalneLioFragment newInstance(String title , String typeId , int bgColor){
        RalneLioFragment fragment = new RalneLioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId" , typeId);
        // The title is stored under "name"; only setUserVisibleHint reads it.
        bundle.putString("name" , title);
        bundle.putInt("bgColor",bgColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reports only when the page turns visible and has a non-empty title.
        if (isVisibleToUser) {
            if (getArguments() != null) {
                String title = getArguments().getString("name");
                if (!TextUtils.isEmpty(title)) {
                    UsageApiImpl.get().report(mContext, "event_active_rank_page_display" , title);
                }
            }
        }
    }
}
