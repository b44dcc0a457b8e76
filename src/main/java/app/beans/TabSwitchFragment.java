/*
 * Shows three ranking columns as switchable tabs within one layout. Each column has a panel, a
 * header with count and title texts, an empty view, and a RecyclerView with its own
 * RankCardAdapter. Each adapter is keyed "0", "1" or "2" and receives the fragment's index.
 * Adapter callbacks control whether the header, the empty view and the count text are visible.
 * Clicks on the tab bar recolour the three labels, toggle their indicators and show only the
 * chosen panel. onAttach must set index before onCreateView, because the adapters take it at
 * construction.
 */
package app.beans;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import res.LayoutRes;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.ui.base.BaseFragment;

import java.util.Locale;

import app.ui.adapter.RankCardAdapter;

public class TabSwitchFragment extends BaseFragment {
    /**
     * Read from the arguments in onAttach (0 when there are none) and passed to all three
     * adapters.
     */
    private int index;
    /**
     * Static, so it is shared by every instance and overwritten by each onCreateView.
     */
    private static String labelText;
    /**
     * Static like labelText; onMessage formats the callback's message string into it as the single
     * argument.
     */
    private static String countFormat;

    private View rootView;
    // left tab:
    private View tabPanel0;
    private View sectionPanel0;
    private TextView countText0, titleText0;
    private RecyclerView list0;
    private RankCardAdapter adapter0;
    private View emptyView0;
    // mid tab:
    private View tabPanel1;
    private View sectionPanel1;
    private TextView countText1, titleText1;
    private RecyclerView list1;
    private RankCardAdapter adapter1;
    private View emptyView1;
    // right tab:
    private View tabPanel2;
    private View sectionPanel2;
    private TextView countText2, titleText2;
    private RecyclerView list2;
    private RankCardAdapter adapter2;
    private View emptyView2;

    /**
     * Sections are built before the tab listeners are attached, so the tabPanel fields are set
     * before any click reads them.
     */
    private void initViews() {
        initSections();
        initTabs();
    }

    /**
     * The three column blocks differ only in view ids and adapter key, so a change to one usually
     * belongs in all three.
     */
    private void initSections() {
        // left column
        tabPanel0 = rootView.findViewById(ResourceIds.panelFirst);
        sectionPanel0 = rootView.findViewById(ResourceIds.headerFirst);
        // Header children are looked up inside each header, so the shared ids headerCount and
        // headerTitle resolve to a different view for each column.
        countText0 = (TextView) sectionPanel0.findViewById(ResourceIds.headerCount);
        titleText0 = (TextView) sectionPanel0.findViewById(ResourceIds.headerTitle);
        emptyView0 = rootView.findViewById(ResourceIds.emptyFirst);
        list0 = rootView.findViewById(ResourceIds.listFirst);
        list0.setHasFixedSize(true);
        list0.setNestedScrollingEnabled(false);
        final LinearLayoutManager mLayoutManager0 = new LinearLayoutManager(mContext);
        mLayoutManager0.setOrientation(LinearLayoutManager.VERTICAL);
        list0.setLayoutManager(mLayoutManager0);
        // Column key "0" plus the fragment index select what this adapter ranks.
        adapter0 = new RankCardAdapter("0", index, new RankCardAdapter.RankCallback() {
            @Override
            public void onCountLoaded(int count) {
                // Both success and failure show the header. Success hides the empty view and
                // failure shows it.
                sectionPanel0.setVisibility(View.VISIBLE);
                emptyView0.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                sectionPanel0.setVisibility(View.VISIBLE);
                emptyView0.setVisibility(View.VISIBLE);
            }

            // The count text becomes visible only when a message arrives and is formatted with
            // Locale.US; before that it keeps its layout state.
            @Override
            public void onMessage(String msg) {
                countText0.setVisibility(View.VISIBLE);
                countText0.setText(String.format(Locale.US, countFormat, msg));
            }
        });
        // Installs the adapter in place of any previous one; false means existing item views are
        // not removed and recycled.
        list0.swapAdapter(adapter0, false);

        // mid column
        tabPanel1 = rootView.findViewById(ResourceIds.panelSecond);
        sectionPanel1 = rootView.findViewById(ResourceIds.headerSecond);
        countText1 = (TextView) sectionPanel1.findViewById(ResourceIds.headerCount);
        titleText1 = (TextView) sectionPanel1.findViewById(ResourceIds.headerTitle);
        emptyView1 = rootView.findViewById(ResourceIds.emptySecond);
        list1 = rootView.findViewById(ResourceIds.listSecond);
        list1.setHasFixedSize(true);
        list1.setNestedScrollingEnabled(false);
        final LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        list1.setLayoutManager(mLayoutManager1);
        // Same callback contract as the left column, applied to the middle column's views.
        adapter1 = new RankCardAdapter("1", index, new RankCardAdapter.RankCallback() {
            @Override
            public void onCountLoaded(int count) {
                sectionPanel1.setVisibility(View.VISIBLE);
                emptyView1.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                sectionPanel1.setVisibility(View.VISIBLE);
                emptyView1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMessage(String msg) {
                countText1.setVisibility(View.VISIBLE);
                countText1.setText(String.format(Locale.US, countFormat, msg));
            }
        });
        list1.swapAdapter(adapter1, false);

        // right column
        tabPanel2 = rootView.findViewById(ResourceIds.panelThird);
        sectionPanel2 = rootView.findViewById(ResourceIds.headerThird);
        countText2 = (TextView) sectionPanel2.findViewById(ResourceIds.headerCount);
        titleText2 = (TextView) sectionPanel2.findViewById(ResourceIds.headerTitle);
        emptyView2 = rootView.findViewById(ResourceIds.emptyThird);
        list2 = rootView.findViewById(ResourceIds.listThird);
        list2.setHasFixedSize(true);
        list2.setNestedScrollingEnabled(false);
        final LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        list2.setLayoutManager(mLayoutManager2);
        // Same callback contract again, for the right column.
        adapter2 = new RankCardAdapter("2", index, new RankCardAdapter.RankCallback() {
            @Override
            public void onCountLoaded(int count) {
                sectionPanel2.setVisibility(View.VISIBLE);
                emptyView2.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                sectionPanel2.setVisibility(View.VISIBLE);
                emptyView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMessage(String msg) {
                countText2.setVisibility(View.VISIBLE);
                countText2.setText(String.format(Locale.US, countFormat, msg));
            }
        });
        list2.swapAdapter(adapter2, false);
    }

    /**
     * Null until initTabs runs; each click branch checks it before touching the bar.
     */
    private View tabBar;
    private void initTabs() {
        tabBar = rootView.findViewById(ResourceIds.tabBar);
        tabBar.findViewById(ResourceIds.tabFirst).setOnClickListener(tabClickListener);
        tabBar.findViewById(ResourceIds.tabSecond).setOnClickListener(tabClickListener);
        tabBar.findViewById(ResourceIds.tabThird).setOnClickListener(tabClickListener);
    }

    /**
     * One listener serves all three tabs and dispatches by view id. Each branch sets all three
     * labels, indicators and panels explicitly, so the result depends only on the clicked tab and
     * not on the previous one. Which tab is shown before the first click comes from the layout.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tabId = v.getId();
            // First tab: its label gets the selected colour, its indicator shows and only panel 0
            // stays visible; the others go to the normal colour and GONE.
            if (tabId == ResourceIds.tabFirst) {
                if (tabBar != null) {
                    final TextView chartTab = (TextView) tabBar.findViewById(ResourceIds.tabFirstText);
                    chartTab.setTextColor(getResources().getColor(ColorRes.tabSelected));
                    final TextView levelTab = (TextView) tabBar.findViewById(ResourceIds.tabSecondText);
                    levelTab.setTextColor(getResources().getColor(ColorRes.tabNormal));
                    final TextView honorTab = (TextView) tabBar.findViewById(ResourceIds.tabThirdText);
                    honorTab.setTextColor(getResources().getColor(ColorRes.tabNormal));
                    final View chartUnderline = tabBar.findViewById(ResourceIds.tabFirstIndicator);
                    chartUnderline.setVisibility(View.VISIBLE);
                    final View levelUnderline = tabBar.findViewById(ResourceIds.tabSecondIndicator);
                    levelUnderline.setVisibility(View.GONE);
                    final View honorUnderline = tabBar.findViewById(ResourceIds.tabThirdIndicator);
                    honorUnderline.setVisibility(View.GONE);

                    // GONE removes the hidden panels from layout, so the visible panel takes the
                    // full space.
                    final View chartTable = tabPanel0;
                    chartTable.setVisibility(View.VISIBLE);
                    final View levelTable = tabPanel1;
                    levelTable.setVisibility(View.GONE);
                    final View honorTable = tabPanel2;
                    honorTable.setVisibility(View.GONE);
                }
            } else if (tabId == ResourceIds.tabSecond) {
                if (tabBar != null) {
                    final TextView chartTab = (TextView) tabBar.findViewById(ResourceIds.tabFirstText);
                    chartTab.setTextColor(getResources().getColor(ColorRes.tabNormal));
                    final TextView levelTab = (TextView) tabBar.findViewById(ResourceIds.tabSecondText);
                    levelTab.setTextColor(getResources().getColor(ColorRes.tabSelected));
                    final TextView honorTab = (TextView) tabBar.findViewById(ResourceIds.tabThirdText);
                    honorTab.setTextColor(getResources().getColor(ColorRes.tabNormal));
                    final View chartUnderline = tabBar.findViewById(ResourceIds.tabFirstIndicator);
                    chartUnderline.setVisibility(View.GONE);
                    final View levelUnderline = tabBar.findViewById(ResourceIds.tabSecondIndicator);
                    levelUnderline.setVisibility(View.VISIBLE);
                    final View honorUnderline = tabBar.findViewById(ResourceIds.tabThirdIndicator);
                    honorUnderline.setVisibility(View.GONE);

                    final View chartTable = tabPanel0;
                    chartTable.setVisibility(View.GONE);
                    final View levelTable = tabPanel1;
                    levelTable.setVisibility(View.VISIBLE);
                    final View honorTable = tabPanel2;
                    honorTable.setVisibility(View.GONE);
                }
            } else if (tabId == ResourceIds.tabThird) {
                if (tabBar != null) {
                    final TextView chartTab = (TextView) tabBar.findViewById(ResourceIds.tabFirstText);
                    chartTab.setTextColor(getResources().getColor(ColorRes.tabNormal));
                    final TextView levelTab = (TextView) tabBar.findViewById(ResourceIds.tabSecondText);
                    levelTab.setTextColor(getResources().getColor(ColorRes.tabNormal));
                    final TextView honorTab = (TextView) tabBar.findViewById(ResourceIds.tabThirdText);
                    honorTab.setTextColor(getResources().getColor(ColorRes.tabSelected));
                    final View chartUnderline = tabBar.findViewById(ResourceIds.tabFirstIndicator);
                    chartUnderline.setVisibility(View.GONE);
                    final View levelUnderline = tabBar.findViewById(ResourceIds.tabSecondIndicator);
                    levelUnderline.setVisibility(View.GONE);
                    final View honorUnderline = tabBar.findViewById(ResourceIds.tabThirdIndicator);
                    honorUnderline.setVisibility(View.VISIBLE);

                    final View chartTable = tabPanel0;
                    chartTable.setVisibility(View.GONE);
                    final View levelTable = tabPanel1;
                    levelTable.setVisibility(View.GONE);
                    final View honorTable = tabPanel2;
                    honorTable.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The index is stored as a string under "Index" and parsed back in onAttach.
     */
    public static TabSwitchFragment newInstance(int index) {
        final TabSwitchFragment fragment = new TabSwitchFragment();
        Bundle args = new Bundle();
        args.putString("Index", "" + index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without arguments, index stays 0.
        if (getArguments() != null) {
            index = Integer.parseInt(getArguments().getString("Index"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-read on every view creation, before initViews, so later onMessage calls use strings
        // from the current resources.
        labelText = getString(StringRes.rankLabel);
        countFormat = getString(StringRes.rankCountFormat);

        // The inflated view is reused across view recreation, but initViews still runs each time,
        // creating new adapters and reattaching the listeners.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragmentRankTabs, container, false);
        }

        initViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
