/*
 * Shows a two-page pager of store or bag fragments, configured entirely from string intent extras
 * set by the static start methods. onCreate checks login, parses each extra with its own fallback,
 * reports usage events, and wires a header button that relaunches the screen with the store/bag
 * flag flipped. The pager adapter picks the fragment class from mIsMine and the per-page store
 * type from isGameStore. The user profile is fetched last and asynchronously, so getUserProfile
 * returns null until that response arrives.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ToastUtils;

import app.beans.StoreTabsFragment;
import app.beans.StoreTypeFragment;
import app.event.RoomEvent;

import java.util.HashMap;

public class ActivityStore extends BaseActivity {

    /**
     * Every extra is written as a string by start and parsed back in onCreate, where a missing or
     * malformed value falls back to a default.
     */
    private static final String EXTRA_STORE_ID = "extra_store_id";
    private static final String EXTRA_STORE_TYPE = "extra_store_type";
    private static final String EXTRA_STORE_IS_MINE = "extra_store_is_mine";
    private static final String EXTRA_STORE_STORE_TYPE = "extra_store_store_type";
    private static final String EXTRA_USAGE = "extra_usage";
    private static final String EXTRA_TAB_INDEX = "extra_tab_index";
    /**
     * The STORE_TYPE_ values are strings because they travel as extras, and they are compared with
     * the parsed int mStoreType through Integer.valueOf.
     */
    public static final String STORE_TYPE_LIVE = "0";
    public static final String STORE_TYPE_GAME_ROOM = "1";
    public static final String STORE_TYPE_GAME_GAME = "2";
    public static final String STORE_TYPE_SCORE = "3";
    /**
     * These equal the values of STORE_TYPE_GAME_ROOM and STORE_TYPE_GAME_GAME, so store type 1 or
     * 2 takes the game branches throughout.
     */
    public static final int TYPE_STORE = 1;
    public static final int TYPE_MINE = 2;

    /**
     * Filled from the intent in onCreate; the good id and type are -1 when their extra is absent
     * or not a number.
     */
    private long mGoodId;
    private int mGoodType;
    private boolean mIsMine;
    private ViewPager mPager;
    private StoreTabsFragment mFragmentMine;
    private StoreTypeFragment mFragmentStore;
    private int mStoreType;
    private ItemUserProfile mUserProfile;

    /**
     * True for store types 1 and 2, which give the game room and game tabs instead of the live and
     * score tabs.
     */
    private boolean isGameStore() {
        return mStoreType == TYPE_STORE || mStoreType == TYPE_MINE;
    }

    /**
     * The result is dropped if the activity is already finishing; on an error or empty data
     * mUserProfile stays as it was and the error is only printed.
     */
    private void loadUserProfile() {
        BillingApiImpl.getUserProfile(GeneralPreference.getToken(getApplicationContext()), null).subscribe(resultInfo -> {

            if (isFinishing()) {
                return;
            }

            if (resultInfo != null && resultInfo.data != null) {
                mUserProfile = (ItemUserProfile) resultInfo.data;
            }

        }, e -> e.printStackTrace());

    }

    /**
     * Sizes are converted from dp or sp to pixels with the screen's display metrics, e.g. the 49
     * dp underline becomes 98 px at a density of 2.0; the divider and tab background are fully
     * transparent.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs) {

        tabs.setShouldExpand(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabs.setDividerColor(Color.parseColor("#00000000"));
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setIndicatorColorResource(ColorRes.store_tab_accent);
        tabs.setSelectedTextColorResource(ColorRes.store_tab_accent);
        tabs.setTabBackground(Color.parseColor("#00000000"));
        tabs.setUnderlineColorResource(ColorRes.store_tab_accent);
        tabs.setSelectedTabTextBackground(DrawableIds.selected_tab_background);

    }

    /**
     * Opens on tab 0 as the live store type.
     */
    public static void start(Context context, String goodId, String goodType, String isMine, String usage) {
        ActivityStore.start(context, goodId, goodType, "0", isMine, STORE_TYPE_LIVE, usage);
    }


    public ItemUserProfile getUserProfile() {
        return mUserProfile;
    }

    /**
     * Acts only while the second page is showing and a bag fragment for that page exists;
     * mFragmentMine is set only in bag mode, when the adapter creates position 1.
     */
    public void needRefreshMine() {
        if (mPager != null && mPager.getCurrentItem() == 1 && mFragmentMine != null) {
            mFragmentMine.refreshCurrent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays 0 when the tab index extra is missing or not a number.
        int tab_index = 0;
        super.onCreate(savedInstanceState);
        // Stops before any layout is set, so the rest of onCreate runs only for a logged-in user.
        if (!GeneralPreference.isLogined(getApplicationContext())) {
            ToastUtils.showShort(getApplicationContext(), "Please login!");
            finish();
            return;
        }
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(ResourceIds2.activity_store);
        findViewById(ResourceIds.back).setOnClickListener(v -> onBackPressed());
        Intent intent = getIntent();

        if (null != intent) {
            try {
                // Each extra is parsed in its own try, so one bad value does not reset the others;
                // a missing extra throws on trim and lands in the catch, e.g. " 42" gives 42 while
                // "abc" or null gives -1.
                mGoodId = Long.parseLong(intent.getStringExtra(EXTRA_STORE_ID).trim());
            } catch (Exception e) {
                mGoodId = -1;
            }
            try {
                mGoodType = Integer.parseInt(intent.getStringExtra(EXTRA_STORE_TYPE).trim());
            } catch (Exception e) {
                mGoodType = -1;
            }
            try {
                // Boolean.valueOf is true only for "true" in any case; any other text means store
                // mode.
                mIsMine = Boolean.valueOf(intent.getStringExtra(EXTRA_STORE_IS_MINE).trim());
            } catch (Exception e) {
                mIsMine = false;
            }
            try {
                // Defaults to 0, the live store type.
                mStoreType = Integer.valueOf(intent.getStringExtra(EXTRA_STORE_STORE_TYPE).trim());
            } catch (Exception e) {
                mStoreType = 0;
            }
            try {
                tab_index = Integer.valueOf(intent.getStringExtra(EXTRA_TAB_INDEX).trim());
            } catch (Exception e) {
            }

            // The open event is reported only when a usage tag was passed.
            if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_USAGE))) {
                UsageApiImpl.get().report(this, "event_store_open", intent.getStringExtra(EXTRA_USAGE));
            }
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("which", mIsMine ? "bag" : "store");
        data.put("tab_index", tab_index);
        data.put("store_type", mStoreType);
        UsageApiImpl.get().reportVn("event_store_page_show", data, true);

        // The label offers the opposite view; a click reports the target view, closes this screen
        // and reopens it with mIsMine flipped, the same store type, tab 0 and an empty usage tag,
        // so no open event is reported again.
        TextView ac = findViewById(ResourceIds.right_button);
        ac.setVisibility(View.VISIBLE);
        ac.setText(getString(mIsMine ? StringRes.store_switch_to_store : StringRes.store_switch_to_bag));
        ac.setOnClickListener(v -> {

            HashMap<String, Object> params = new HashMap<>();
            params.put("which", mIsMine ? "store" : "bag");
            UsageApiImpl.get().reportVn("event_store_mine_click", params, true);

            finish();
            ActivityStore.start(this, "", "", "0", String.valueOf(!mIsMine), String.valueOf(mStoreType), "");
        });

        PagerSlidingTabStrip tabs = findViewById(ResourceIds.tab_strip);

        mPager = findViewById(ResourceIds.view_pager);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Always two pages; the store type handed to each page comes from isGameStore, e.g. a game
        // store gets types 1 then 2, any other store gets 0 then 3.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                // game stores show types 1 and 2, the others types 0 and 3
                int storeType = isGameStore() ? (position == 0 ? 1 : 2)
                        : (position == 0 ? 0 : 3);

                if (mIsMine) {
                    StoreTabsFragment fragment = StoreTabsFragment.newInstance(mGoodId, mGoodType, storeType);
                    // The bag's second page is the one needRefreshMine refreshes.
                    if (position == 1) mFragmentMine = fragment;
                    return fragment;
                }
                // In store mode the fragment is not kept in a field.
                return StoreTypeFragment.newInstance(mGoodId, mGoodType, storeType);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return isGameStore() ? getString(StringRes.store_tab_game_room) : getString(StringRes.store_tab_live);
                    case 1:
                        return isGameStore() ? getString(StringRes.store_tab_game_game) : getString(StringRes.store_tab_score);
                    default:
                        return "";
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

        });

        // Tab switches are reported with string values, unlike the page-show event, which puts
        // ints.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("tab_index", String.valueOf(position));
                data.put("store_type", String.valueOf(mStoreType));
                UsageApiImpl.get().reportVn("event_store_tab_switch", data, true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabs.setViewPager(mPager);
        setTabsValue(tabs);
        // Types 2 and 3 always open on the second page, whatever tab_index says; types 0 and 1
        // honour tab_index; any other type stays on the first page.
        if (mStoreType == TYPE_MINE || mStoreType == Integer.valueOf(STORE_TYPE_SCORE)) {
            mPager.setCurrentItem(1);

        } else if (mStoreType == TYPE_STORE || mStoreType == Integer.valueOf(STORE_TYPE_LIVE)) {
            mPager.setCurrentItem(tab_index);
        }

        // Runs after the pager is built, so fragments may ask for the profile before it has
        // loaded.
        loadUserProfile();

    }

    @Override
    protected void onDestroy() {

        // Leaving a score-type store posts a RoomEvent with code 109 on the event bus, before the
        // base class tears down.
        if (mStoreType == Integer.valueOf(STORE_TYPE_SCORE)) {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(109L));
        }

        super.onDestroy();
    }

    /**
     * Switches the pager, then, only when both fragments are held, copies the position from the
     * page being left: page 0 scrolls the store fragment to the bag's current position, page 1
     * selects the store's selected position in the bag.
     */
    public void setCurrentPage(int page) {
        if (mPager != null) {
            mPager.setCurrentItem(page);
            if (mFragmentStore != null && mFragmentMine != null) {

                if (page == 0) {
                    mFragmentStore.scrollToPage(mFragmentMine.getCurrentPosition());
                } else if (page == 1) {
                    mFragmentMine.selectPage(mFragmentStore.getSelectedPosition());
                }
            }
        }
    }

    /**
     * All arguments go in as strings; null or unparsable values are allowed, since onCreate falls
     * back to defaults for each.
     */
    public static void start(Context context, String goodId, String goodType, String tabIndex, String isMine, String storeType, String usage) {
        Intent intent = new Intent(context, ActivityStore.class);
        intent.putExtra(EXTRA_STORE_ID, goodId);
        intent.putExtra(EXTRA_STORE_TYPE, goodType);
        intent.putExtra(EXTRA_STORE_IS_MINE, isMine);
        intent.putExtra(EXTRA_USAGE, usage);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);

        intent.putExtra(EXTRA_STORE_STORE_TYPE, storeType);
        context.startActivity(intent);
    }

}
