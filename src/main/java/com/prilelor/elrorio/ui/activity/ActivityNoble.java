/*
 * Shows noble tiers as tabs over a pager of NobleDialogFragment pages, built in loadTabs once the
 * tab list arrives from the server. The response can also carry a help action, which shows a
 * question icon and is passed to every page fragment. mCurrentFragmentNoble tracks the page on
 * screen: getItem sets it for page 0 and onPageSelected for later pages. While resumed, the
 * activity listens on the event bus, and each accepted event refreshes that page.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import res.R;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemNobleTabs;
import com.prilelor.elrorio.model.bean.ResultNobleTabs;
import com.prilelor.elrorio.model.noble.NobleApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.DialogHelper;

import app.beans.NobleDialogFragment;

import actionrouter.ActionRouter;

import app.event.RecordRow;
import app.event.RoomEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ActivityNoble extends BaseActivity implements EventHandler {

    /**
     * Set from the response before the adapter is created, so each fragment built in getItem
     * receives it.
     */
    public String mQuesAction;
    public static final String EXTRA_NOBLE_FROM = "extra_noble_from";
    /**
     * Stays null until the adapter builds page 0, which is why handleEvent checks it first.
     */
    private NobleDialogFragment mCurrentFragmentNoble;
    public static final String EXTRA_NOBLE_TAB_KEY = "extra_noble_tab_key";
    private List<ItemNobleTabs> mNobleTabs = new ArrayList<>();

    /**
     * Inflates the custom tab view with no parent; tab_text shows the tier name and tab_indicator
     * is toggled by indicatorTab.
     */
    private View getHighLightTab(String type) {
        View view = LayoutInflater.from(this).inflate(R.layout.noble_tab_item, null);
        ((TextView)view.findViewById(R.id.tab_text)).setText(type);
        return view;
    }

    /**
     * Marks the given tab by enabling its text and showing its indicator, and disables the text
     * and hides the indicator on every other tab. INVISIBLE keeps the indicator's layout space.
     * The loop stops at the first tab that has no custom view.
     */
    private void indicatorTab(TabLayout tabs, TabLayout.Tab tab) {
        for(int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabs.getTabAt(i);
            View tabView = tabAt.getCustomView();
            if(tabView == null) return;
            TextView tvTabText = (TextView) tabView.findViewById(R.id.tab_text);
            View indicator = tabView.findViewById(R.id.tab_indicator);
            if (i == tab.getPosition()) {
                tvTabText.setEnabled(true);
                indicator.setVisibility(View.VISIBLE);
            } else {
                tvTabText.setEnabled(false);
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void loadTabs() {
        NobleApiImpl
                .getNobleTabs()
                .subscribe(new Observer<Gson_Result<ResultNobleTabs>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Gson_Result<ResultNobleTabs> result) {
                        if (isFinishing()) return;
                        if(result != null
                                && result.data != null) {
                            // The help icon is set up before the tab check, so it appears even
                            // when the tab list turns out empty.
                            if(result.data.action != null) {
                                mQuesAction = result.data.action;
                                ImageView ivQues = findViewById(R.id.ques_icon);
                                ivQues.setVisibility(View.VISIBLE);
                                ivQues.setOnClickListener(v -> {
                                    UsageApiImpl
                                            .get()
                                            .report(ActivityNoble.this,"event_noble_ques_click", "internal");
                                    ActionRouter.startActivityWithFallback(ActivityNoble.this, result.data.action, null);
                                });
                            }
                            // With no tabs nothing is built and the pager stays empty; hiding the
                            // loading view is left to onComplete or onError.
                            if (result.data.tabs == null || result.data.tabs.isEmpty()) return;
                            mNobleTabs.clear();
                            mNobleTabs.addAll(result.data.tabs);
                            FragmentPagerAdapter fragmentPagerAdapter = new NobleFragmentAdapter(getSupportFragmentManager());
                            final ViewPager viewPager;
                            viewPager = findViewById(R.id.noble_pager);
                            viewPager.setAdapter(fragmentPagerAdapter);
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                // ViewPager does not report the page shown first through
                                // onPageSelected, which is why getItem records page 0 itself.
                                @Override
                                public void onPageSelected(int i) {
                                    // instantiateItem returns the fragment the pager already holds
                                    // for this page.
                                    mCurrentFragmentNoble = (NobleDialogFragment) fragmentPagerAdapter.instantiateItem(viewPager, i);
                                    UsageApiImpl
                                            .get()
                                            .report(getApplicationContext(), "event_noble_page_tab_enter", mNobleTabs.get(i).v2Name);
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                            // report event first page show
                            UsageApiImpl
                                    .get()
                                    .report(getApplicationContext(), "event_noble_page_tab_enter", mNobleTabs.get(0).v2Name);
                            // find tabs view
                            final TabLayout tabStrip = (TabLayout) findViewById(R.id.tabs);
                            int tabCount = mNobleTabs.size();
                            // Tabs are added before the selection listener below is attached, so
                            // the automatic selection of the first added tab never reaches
                            // indicatorTab. The starting indicator is painted directly further
                            // down.
                            for (int i = 0; i < tabCount; i++) {
                                TabLayout.Tab tab = tabStrip.newTab();
                                tab.setCustomView(getHighLightTab(mNobleTabs.get(i).v2Name));
                                tabStrip.addTab(tab);
                            }

                            tabStrip.setVisibility(View.VISIBLE);
                            tabStrip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    viewPager.setCurrentItem(tab.getPosition());
                                    indicatorTab(tabStrip, tab);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                            // With this listener a pager change also selects the matching tab,
                            // which runs onTabSelected and so indicatorTab.
                            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabStrip));
                            // An optional tab key from the intent picks the starting page by
                            // comparing it with each tab's key as text. Example: with keys 3, 5
                            // and 7 and an extra of 5, index 1 matches. The pager then moves there
                            // and selects tab 1 through the listener above.
                            String nobleTabKey = getIntent().getStringExtra(EXTRA_NOBLE_TAB_KEY);
                            if(!TextUtils.isEmpty(nobleTabKey)) {
                                for(int i = 0; i < mNobleTabs.size(); i++) {
                                    if (nobleTabKey.equals(String.valueOf(mNobleTabs.get(i).key))) {
                                        // Page 0 is already current, so setCurrentItem would fire
                                        // no listener; its indicator is painted directly instead.
                                        if (i == 0) {
                                            TabLayout.Tab tabAt = tabStrip.getTabAt(0);
                                            indicatorTab(tabStrip, tabAt);
                                            return;
                                        } else {
                                            viewPager.setCurrentItem(i);
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when no key was passed or no tab key matched.
                            TabLayout.Tab tabAt = tabStrip.getTabAt(0);
                            indicatorTab(tabStrip, tabAt);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both a failure and a completed stream hide the loading view; after a
                        // failure no tabs are shown.
                        if (isFinishing()) return;
                        findViewById(R.id.loading_view).setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        if (isFinishing()) return;
                        findViewById(R.id.loading_view).setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Does nothing when activity is null; the from value is sent with the page-enter usage event
     * in onCreate.
     */
    public static void start(Activity activity, String from) {
        if(activity != null) {
            Intent intent = new Intent(activity, ActivityNoble.class);
            intent.putExtra(EXTRA_NOBLE_FROM, from);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_noble);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        UsageApiImpl
                .get()
                .report(getApplicationContext(), "event_noble_page_enter", getIntent().getStringExtra(EXTRA_NOBLE_FROM));
        loadTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration lasts from onResume to onPause, so bus events are handled only while the
        // activity is in the foreground.
        EventBus.getEventBus().unregisterObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getEventBus().registerObserver(this);
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        if(event instanceof RecordRow) {
            RecordRow recordRow = (RecordRow)event;
            return recordRow.code != 2000 ? false : true;
        } else if(event instanceof RoomEvent) {
            RoomEvent roomEvent = (RoomEvent)event;
            return roomEvent.code != 17 ? false : true;
        }
        return false;
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public void handleError(Throwable ex) {
    }

    @Override
    public void handleEvent(Object event) {

        if(isFinishing()) return;

        // A RecordRow also shows the recharge result dialog, with status (first) "1" passed as the boolean
        // flag. Both accepted event types then refresh the current page.
        if(event instanceof RecordRow) {
            RecordRow recordRow = (RecordRow)event;
            DialogHelper.showRechargeFailedDialog(this,
                    "1".equals(recordRow.first), recordRow.seventh,"vip_web_pay_result",
                    recordRow.second,  recordRow.third, null, null);
        }
        // Only the tracked page is refreshed; before page 0 has been built nothing happens.
        if(mCurrentFragmentNoble != null) {
            mCurrentFragmentNoble.refreshNobleInfo();
        }
    }

    private class NobleFragmentAdapter extends FragmentPagerAdapter {

        public NobleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // Reads the shared list, so the adapter must be set only after mNobleTabs has been
            // filled.
            return mNobleTabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own tab key and the shared help action.
            NobleDialogFragment dialogFragment = NobleDialogFragment.newInstance(mNobleTabs.get(position).key, mQuesAction);
            if(position == 0) {
                mCurrentFragmentNoble = dialogFragment;
            }
            return dialogFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNobleTabs.get(position).v2Name;
        }
    }

}
