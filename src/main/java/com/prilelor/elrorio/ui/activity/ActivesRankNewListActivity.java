/*
 * Builds a ranking page from server data: onCreate reads the title, active type and usage from the
 * intent, wires the back and share buttons, then getActivePages requests the page for that active
 * type. When the page arrives it sets the header banner, the tips entrance, background colours and
 * title, and creates one custom tab view and one RankTabFragment per server tab before attaching a
 * pager adapter that serves fragments from mFragmentMap. A pull event is reported each time a page
 * arrives. The share button separately fetches share data for the same type and hands it to
 * WhatsappShareHelper; both requests are registered through addDisposable.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.beans.RankTabFragment;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;
import actionrouter.ActionRouter;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.model.ralnelio.RalneLioApiImpl;
import com.prilelor.elrorio.model.ralnelio.RalneLioPage;
import com.prilelor.elrorio.model.ralnelio.NewTab;
import com.prilelor.elrorio.model.ralnelio.ShareData;
import com.prilelor.elrorio.model.ralnelio.Tips;
import com.prilelor.elrorio.model.liveroom.roominfo.Banner;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragmentActivity;
import com.prilelor.elrorio.ui.base.WhatsappShareHelper;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prilelor.elrorio.model.useage.UsageApi;

public class ActivesRankNewListActivity extends BaseFragmentActivity {

    private static final String TITLE = "title";
    private static final String ACTIVE_TYPE = "active_type";
    private static final String USAGE = "usage";

    private TabLayout mTab;
    private View mAppBarLayout;
    private ViewPager mPager;
    private ImageView mBigImage;
    private LayoutInflater mInflater;

    private View mLastWeekEntranceView;
    private TextView mLastWeekEntranceText;

    /**
     * Filled in getActivePages with keys 0 to n-1 in server tab order; the adapter's count and
     * items come straight from it, so it is fully filled before setAdapter runs.
     */
    private Map<Integer, Fragment> mFragmentMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_actives_rank_new_list);

        findViewById(ResourceIds.back_button).setOnClickListener(view -> onBackPressed());

        mBigImage = findViewById(ResourceIds.big_image);
        mAppBarLayout = findViewById(ResourceIds.app_bar_layout);
        mTab = findViewById(ResourceIds.tab_layout);
        mInflater = LayoutInflater.from(this);

        // Hidden until the page response supplies tips.
        mLastWeekEntranceView = findViewById(ResourceIds.last_week_entrance);
        mLastWeekEntranceView.setVisibility(View.GONE);
        mLastWeekEntranceText = findViewById(ResourceIds.last_week_entrance_text);

        mPager = findViewById(ResourceIds.view_pager);

        // Without an intent no page is requested and the screen keeps its layout defaults.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra(TITLE);
            String activeType = getIntent().getStringExtra(ACTIVE_TYPE);
            String usage = getIntent().getStringExtra(USAGE);
            TextView titleView = findViewById(ResourceIds.title_text);

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // The display event is reported only when the caller passed a usage value.
            if(!TextUtils.isEmpty(usage)){
                UsageApiImpl.get().report(this, "event_active_rank_list_display", usage);
            }

            // The active type captured here is also what share sends as its list type.
            findViewById(ResourceIds.share_button).setOnClickListener(view -> share(activeType));

            getActivePages(activeType);
        }
    }

    private void getActivePages(String activeType){
        // flatMap unwraps the response body to the page itself; request errors only print their
        // stack trace and leave the screen as it was.
        addDisposable(RalneLioApiImpl.get().getRalneLioPage(activeType)
                    .flatMap((Function<BasicResponse<RalneLioPage>, ObservableSource<RalneLioPage>>) response -> Observable.just(response.data))
                    .subscribe(page -> {
                        if(page != null){
                            // The pull event is reported before any of the page is drawn, using
                            // the page's session id and list type.
                            reportPull(page.getSessionId(), page.getListType());

                            // banner
                            List<Banner> banners = page.getBanner();
                            // Only the first banner is shown; a null or empty list hides the
                            // header image.
                            if(null != banners && banners.size() > 0){
                                Banner banner = banners.get(0);
                                ImageLoader.loadActivityImage(this, banner.getImgUrl(), mBigImage);
                                mBigImage.setOnClickListener(view -> ActionRouter.startActivityWithFallback(this,banner.getAction(),banner.getDefaultAction()));
                                mBigImage.setVisibility(View.VISIBLE);
                            } else {
                                mBigImage.setVisibility(View.GONE);
                            }
                            // tips
                            Tips tips = page.getTips();
                            // Null tips hide the entrance; otherwise its title, click action and
                            // visibility all come from the tips.
                            if(tips != null){
                                mLastWeekEntranceText.setText(tips.getTitle());
                                mLastWeekEntranceView.setOnClickListener(view -> ActionRouter.startActivityWithFallback(this, tips.getAction(), tips.getDefaultAction()));
                                mLastWeekEntranceView.setVisibility(View.VISIBLE);
                            } else {
                                mLastWeekEntranceView.setVisibility(View.GONE);
                            }

                            // bg color
                            View contentBg = findViewById(ResourceIds.content_background);
                            View tabBg = findViewById(ResourceIds.tab_background);
                            // The same page colour is applied to the content, tab and header
                            // backgrounds, and is also handed to each tab fragment below.
                            contentBg.setBackgroundColor(page.getBgColor());
                            tabBg.setBackgroundColor(page.getBgColor());
                            findViewById(ResourceIds.header_background).setBackgroundColor(page.getBgColor());

                            // title
                            TextView titleView = findViewById(ResourceIds.page_title);
                            titleView.setText(page.getTitle());

                            // tab
                            if(page.isShowFirst()){
                                // isShowFirst only controls whether the tab strip is visible;
                                // tabs, fragments and the adapter are still built either way.
                                mTab.setVisibility(View.VISIBLE);
                            } else {
                                mTab.setVisibility(View.GONE);
                            }

                            List<NewTab> newTabData = page.getTab();
                            // With a null or empty tab list no adapter is set, so the pager shows
                            // nothing.
                            if(null != newTabData && newTabData.size() > 0){
                                for(int i = 0; i < newTabData.size(); i++){
                                    NewTab tab = newTabData.get(i);
                                    // Inflated with no parent, so layout params are set by hand
                                    // below instead of coming from a container.
                                    View itemView = mInflater.inflate(LayoutIds.item_active_rank_tab, null);
                                    ImageView image = itemView.findViewById(ResourceIds.tab_image);
                                    ImageView icon = itemView.findViewById(ResourceIds.tab_icon);
                                    TextView number = itemView.findViewById(ResourceIds.tab_count);
                                    ImageLoader.loadActivityImage(this, tab.getImage(), image);
                                    ImageLoader.loadActivityImage(this, tab.getIcon(), icon);
                                    // The tab's count is shown in compact form rather than as the
                                    // raw number.
                                    number.setText(TimeFormatter.formatCompactNumber(tab.getCount()));
                                    // The first tab starts with the selected background, matching
                                    // the pager's initial page 0; the others start unselected.
                                    if(i == 0){
                                        itemView.findViewById(ResourceIds.tab_item_background).setBackgroundResource(DrawableIds.tab_selected_bg);
                                    }else {
                                        itemView.findViewById(ResourceIds.tab_item_background).setBackgroundResource(DrawableIds.tab_unselected_bg);
                                    }

                                    // Every tab except the last gets a 3dp end margin; for
                                    // example, with three tabs only tabs 0 and 1 get one.
                                    if(i != newTabData.size() - 1){
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMarginEnd(ScreenUtils.dpToPx(this, 3));
                                        itemView.setLayoutParams(params);
                                    }


                                    mTab.addTab(mTab.newTab().setCustomView(itemView));
                                    // Each fragment gets its tab data, the page colour and the app
                                    // bar view it is given as header.
                                    Fragment fragment = RankTabFragment.newInstance(tab, page.getBgColor());
                                    ((RankTabFragment)fragment).setHeaderView(mAppBarLayout);
                                    // Key i matches tab index i, which is what lets the adapter
                                    // map pager position to fragment.
                                    mFragmentMap.put(i, fragment);
                                }

                                mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                    @Override
                                    public int getCount() {
                                        return mFragmentMap.size();
                                    }

                                    @Override
                                    public Fragment getItem(int position) {
                                        return mFragmentMap.get(position);
                                    }
                                });
                                // Swiping the pager selects the matching tab, which runs
                                // onTabSelected below and restyles the tabs.
                                mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));
                                mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        // Moves the pager, then repaints every tab so only the
                                        // selected one has the selected background.
                                        mPager.setCurrentItem(tab.getPosition());

                                        for(int i = 0; i < mTab.getTabCount(); i++){
                                            TabLayout.Tab itemTab = mTab.getTabAt(i);
                                            // getCustomView is set for each tab above, since every
                                            // tab is added with a custom view.
                                            View m = itemTab.getCustomView().findViewById(ResourceIds.tab_item_background);
                                            if(i == tab.getPosition()) {
                                                m.setBackgroundResource(DrawableIds.tab_selected_bg);
                                            }else {
                                                m.setBackgroundResource(DrawableIds.tab_unselected_bg);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {

                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                            }
                        }
                    }, Throwable::printStackTrace));
    }

    /**
     * Skips reporting once the activity is finishing; otherwise fills the pull-event fields and
     * sends them as a JSON string.
     */
    private void reportPull(String session, int listType){
        if(isFinishing()) return;
        AIDataHelper dataHelper = new AIDataHelper();
        dataHelper.data.playPostFromListType = listType;
        dataHelper.data.sessionId = session;
        dataHelper.data.eventType = UsageApi.AI_EVENT_PULL;
        // The user id is read from preferences at report time rather than passed in.
        dataHelper.data.uid = GeneralPreference.getUserId(this);
        dataHelper.clearExtractMap();
        UsageApiImpl.get().aiReport(this, dataHelper.getJsonStr());
    }

    /**
     * listType here is the active type from the intent, not the page's numeric list type.
     */
    private void share(String listType){
        addDisposable(RalneLioApiImpl.get().getShareData(listType)
                .subscribe(info -> {
                    // A null result does nothing; otherwise its text, image, action and server
                    // link are passed on for sharing.
                    if(info != null){
                        WhatsappShareHelper.shareLiveInviteWithImage(this,info.getText(),info.getImage(),info.getAction(),info.serverLink);
                    }
                },Throwable::printStackTrace));
    }

    /**
     * These lifecycle overrides only call through to super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
