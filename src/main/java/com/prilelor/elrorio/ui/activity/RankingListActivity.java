/*
 * Shows a three-page ranking screen: a ViewPager whose adapter builds one TabSwitchFragment per
 * position, a tab strip bound to that pager and styled in code, and a tip button. The tip button
 * reads the pager's current page to pick the title and text of a dialog. Position numbers 0 to 2
 * tie together getItem, getPageTitle and the tip dialog, and getCount must stay at 3 to match
 * them.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;

import app.beans.TabSwitchFragment;

import java.util.HashMap;
import java.util.Map;

public class RankingListActivity extends BaseActivity {
    // Tab ,  Fragment 을 모아놓은 map
    private Map<Integer, Fragment> mFragmentMap = new HashMap<>();
    /**
     * Also read by the tip listener to find which page is showing.
     */
    private ViewPager mPager;
    private PagerSlidingTabStrip mTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.rankingListLayout);

        View view = findViewById(ResourceIds.titleBar);
        // mTipClickListener is a field initializer, so it is set when the activity is constructed,
        // before onCreate runs, even though it is declared further down.
        view.findViewById(ResourceIds.tipButton).setOnClickListener(mTipClickListener);
        view.findViewById(ResourceIds.backButton).setOnClickListener(v -> onBackPressed());
        mTab = view.findViewById(ResourceIds.rankingTabs);
        mPager = (ViewPager) findViewById(ResourceIds.rankingPager);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // A fragment built once for a position is reused from the map on later calls. A
                // position other than 0 to 2 falls through the switch and returns null.
                Fragment fragment = mFragmentMap.get(i);
                if (null == fragment) {
                    switch (i) {
                        case 0:
                            // The index passed to newInstance matches the page position.
                            fragment = TabSwitchFragment.newInstance(0);
                            mFragmentMap.put(0, fragment);
                            break;
                        case 1:
                            fragment = TabSwitchFragment.newInstance(1);
                            mFragmentMap.put(1, fragment);
                            break;
                        case 2:
                            fragment = TabSwitchFragment.newInstance(2);
                            mFragmentMap.put(2, fragment);
                            break;
                    }
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Must match the cases handled in getItem, getPageTitle and the tip listener.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // An unhandled position yields an empty title.
                String string = "";
                switch (position) {
                    case 0:
                        string = getString(StringRes.rankingFirstTitle);
                        break;
                    case 1:
                        string = getString(StringRes.rankingSecondTitle);
                        break;
                    case 2:
                        string = getString(StringRes.rankingThirdTitle);
                        break;
                }
                return string;
            }
        });
        // The strip takes its tab count and titles from the pager's adapter, so the adapter is set
        // first.
        mTab.setViewPager(mPager);


        // Styling is applied after binding, to the same strip instance.
        setTabsValue(mTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expanding makes the three tabs share the strip's width equally.
     */
    private void setTabsValue(PagerSlidingTabStrip pagerSlidingTabStrip) {
        pagerSlidingTabStrip.setShouldExpand(true);

        // Display metrics convert dp and sp values to pixels; at a density of 2.0, 49dp becomes
        // 98px and 3dp becomes 6px, with the int cast dropping any fraction.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // An ARGB value with zero alpha, so the dividers and the tab background are fully
        // transparent.
        pagerSlidingTabStrip.setDividerColor(Color.parseColor("#00000000"));
        pagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, dm));
        pagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        pagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // The indicator, the selected text and the underline all share one color resource.
        pagerSlidingTabStrip.setIndicatorColorResource(ColorRes.tabColor);
        pagerSlidingTabStrip.setSelectedTextColorResource(ColorRes.tabColor);
        pagerSlidingTabStrip.setTabBackground(Color.parseColor("#00000000"));
        pagerSlidingTabStrip.setUnderlineColorResource(ColorRes.tabColor);
        pagerSlidingTabStrip.setSelectedTabTextBackground(DrawableIds.selectedTabBackground);
    }

    // Shows a dialog explaining the ranking on the current page
    private View.OnClickListener mTipClickListener = v -> {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(ResourceIds2.rankingTipLayout, null);
        TextView title = (TextView) layout.findViewById(ResourceIds.tipTitle);
        TextView content = (TextView) layout.findViewById(ResourceIds.tipContent);
        String titleString = "";
        String contentString = "";
        // The page showing when the button is tapped selects the strings; any other index leaves
        // both empty.
        int current = mPager.getCurrentItem();
        switch (current) {
            case 0:
                titleString = getString(StringRes.rankingFirstTitle);
                contentString = getString(StringRes.rankingFirstTip);
                break;
            case 1:
                titleString = getString(StringRes.rankingSecondTitle);
                contentString = getString(StringRes.rankingSecondTip);
                break;
            case 2:
                titleString = getString(StringRes.rankingThirdTitle);
                contentString = getString(StringRes.rankingThirdTip);
                break;
        }
        title.setText(titleString);
        content.setText(contentString);
        // Inside the lambda, this refers to the enclosing activity, which is the dialog's context.
        final Dialog customDialog = DialogHelper.createDialog(this, layout, 300, 0);
        customDialog.getWindow().setBackgroundDrawableResource(DrawableIds.tipDialogBackground);
        customDialog.show();

        // One listener serves both buttons and dispatches on the view id; either button simply
        // dismisses the dialog.
        View.OnClickListener onClickListener = v1 -> {
            final int id = v1.getId();

            if (id == ResourceIds.tipOkButton) {
                customDialog.dismiss();
            } else if (id == ResourceIds.tipCloseButton) {
                customDialog.dismiss();
            }
        };
        // Listeners are attached after show, on the same thread, before any tap can be handled.
        layout.findViewById(ResourceIds.tipCloseButton).setOnClickListener(onClickListener);
        layout.findViewById(ResourceIds.tipOkButton).setOnClickListener(onClickListener);
    };
}
