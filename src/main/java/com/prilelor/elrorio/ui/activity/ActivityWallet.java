/*
 * Hosts the wallet screen as a ViewPager of three pages (recharge, withdraw and exchange), kept in
 * sync with a TabLayout. Page fragments are created lazily in getItem and cached in
 * mFragmentItems. Until a profile is loaded, their starting balances come from intent extras;
 * BillingApiImpl then loads the profile on every resume. The loaded values are used for fragments
 * created later and are pushed into fragments that already exist. Views are wired only for a
 * logged-in user, and the page named by EXTRA_TAB_INDEX is selected 300 ms after setup.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import res.Ids;
import res.Layouts;
import res.Strings;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.bean.ResultConfigCommon;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.GeneralPreference;

import app.beans.WalletExchangeFragment;
import app.beans.WalletRechargeFragment;
import app.beans.WithdrawFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ActivityWallet extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_SHOW_ENERGY = "extra_show_energy";
    public static final String EXTRA_TAB_INDEX = "tab_index";
    public static final String EXTRA_USER_DIAMOND = "extra_user_diamond";
    public static final String EXTRA_USER_TOKEN = "extra_user_token";
    public static final String EXTRA_USER_BEANS = "extra_user_beans";
    public static final String EXTRA_USER_RUBEE_BEANS = "extra_user_rubee_beans";
    public static final String EXTRA_USER_CRYSTAL = "extra_user_crystal";
    public static final String EXTRA_USER_CURRENCY_TYPE = "extra_user_currency_type";
    public static final String EXTRA_USER_CURRENCY_NAME = "extra_user_currency_name";

    /**
     * Cache indexed by page position, filled by getItem; an entry stays null until its page is
     * created, and the update code skips null entries.
     */
    private Fragment[] mFragmentItems;
    private ViewPager mViewPager;
    private TabLayout mTabs;
    private String[] mTitles;
    private boolean mIsShowEnergy;
    private String mUserToken;
    private String mFrom;
    /**
     * True only until the first profile reaches an existing recharge fragment, so only that first
     * showContactBanner call receives true.
     */
    private boolean mShowRefundDialog;
    private ItemUserProfile mCurrentUserProfile;

    private class MainListFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public MainListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // initView always sets mIsShowEnergy to true, so three pages are used.
            return mIsShowEnergy ? 3 : 2;
        }


        @Override
        public Fragment getItem(int position) {
            // A cached fragment is returned as is, so its contents are changed only through the
            // update calls in loadUserProfile.
            Fragment item = mFragmentItems[position];
            if (item != null) {
                return item;
            }
            Intent intent = getIntent();
            if (position == 0) {
                // The diamond count comes from the loaded profile when present, otherwise from the
                // extra, with -1 when the extra is missing.
                item = WalletRechargeFragment.newInstance(mUserToken, mCurrentUserProfile == null ? intent.getLongExtra(EXTRA_USER_DIAMOND, -1L) : mCurrentUserProfile.diamond);
            } else if (position == 1) {
                long beans = intent.getLongExtra(EXTRA_USER_BEANS, -1L);
                String beansRp = intent.getStringExtra(EXTRA_USER_RUBEE_BEANS);
                String currencyType = intent.getStringExtra(EXTRA_USER_CURRENCY_TYPE);
                String currencyName = intent.getStringExtra(EXTRA_USER_CURRENCY_NAME);
                // A loaded profile replaces all four extra values together, so the withdraw page
                // never mixes profile and extra data.
                if (mCurrentUserProfile != null) {
                    beans = mCurrentUserProfile.funnyBean;
                    beansRp = mCurrentUserProfile.moneyOfBeans;
                    currencyType = mCurrentUserProfile.currencyType;
                    currencyName = mCurrentUserProfile.currencyLocaleName;
                }
                item = WithdrawFragment.newInstance(beans, beansRp, currencyType, currencyName, mUserToken);
            } else if (position == 2) {
                // Unlike the recharge page, missing diamond and crystal extras default to 0 here.
                long diamond = mCurrentUserProfile == null ? intent.getLongExtra(EXTRA_USER_DIAMOND, 0) : mCurrentUserProfile.diamond;
                long crystal = mCurrentUserProfile == null ? intent.getLongExtra(EXTRA_USER_CRYSTAL, 0) : mCurrentUserProfile.crystal;
                String tabIndex = intent.getStringExtra(EXTRA_TAB_INDEX);
                item = WalletExchangeFragment.newInstance(diamond, crystal, tabIndex);
            }
            mFragmentItems[position] = item;
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only pages 0 and 1 get a title here; the tab labels come from initTabData, which
            // reads all three entries of mTitles.
            if (position == 0) {
                return mTitles[position];
            } else if (position == 1) {
                return mTitles[position];
            }
            return "";
        }
    }


    private void initView() {
        mTitles = new String[3];
        // Reset on every initView so the first profile after setup can open the refund dialog.
        mShowRefundDialog = true;
        DialogRouter.reset(DialogRouter.DEFAULT);
        mIsShowEnergy = true;
        mTitles[0] = getString(Strings.recharge_title);
        mTitles[2] = getString(Strings.exchange_title);
        if (mIsShowEnergy) {
            mFragmentItems = new Fragment[3];
        } else {
            mFragmentItems = new Fragment[2];
        }
        Intent intent = getIntent();
        mFrom = intent.getStringExtra("from");
        // Reports the page view with the caller's from extra, which may be null.
        UsageApiImpl.get().report(getApplicationContext(), "event_show_wallet_page", mFrom);
        mTitles[1] = getString(Strings.withdraw_title);
        mUserToken = intent.getStringExtra(EXTRA_USER_TOKEN);
        // Without a token extra the stored login token is used, both for new fragments and for the
        // profile request.
        if (TextUtils.isEmpty(mUserToken)) mUserToken = GeneralPreference.getToken(this);
        findViewById(Ids.iv_back).setOnClickListener(this);
        findViewById(Ids.wallet_refresh).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(Ids.view_pager);
        // With three pages and a limit of 3, the pager builds every page when the adapter is set,
        // so every mFragmentItems entry exists for loadUserProfile.
        mViewPager.setOffscreenPageLimit(mIsShowEnergy ? 3 : 2);
        MainListFragmentAdapter adapter = new MainListFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs = findViewById(Ids.tabs);
        // Swipes move the tab through this page listener, and tab selection moves the pager
        // through the listener below. Pages 1 and 2 report a view event; for page 2 the source is
        // user_center only when EXTRA_TAB_INDEX is "2".
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 1) {
                    UsageApiImpl.get().report(getApplicationContext(), "event_show_beans_page", "");
                } else if (tab.getPosition() == 2) {
                    String fromPage = "2".equals(getIntent().getStringExtra(EXTRA_TAB_INDEX)) ? "user_center" : "live_room";
                    UsageApiImpl.get().report(getApplicationContext(), "event_show_energy_page", fromPage);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are added after the listener is registered, so the first added tab becomes selected
        // and onTabSelected(0) moves the pager to page 0 without reporting.
        initTabData();

        // The delay lets the pager and tabs finish setup first. "1" selects withdraw and "2"
        // selects exchange; any other value stays on recharge. Moving the pager selects the tab,
        // which sends that tab's view event.
        mViewPager.postDelayed(() -> {
            String tabIndex = getIntent().getStringExtra(EXTRA_TAB_INDEX);
            if (isFinishing()) return;
            if ("1".equals(tabIndex) && mTabs.getTabCount() > 1) {
                mViewPager.setCurrentItem(1);
            } else if ("2".equals(tabIndex) && mTabs.getTabCount() > 2 && mIsShowEnergy) mViewPager.setCurrentItem(2);
        }, 300L);

    }

    private void initTabData() {
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(mTitles[i]);
            mTabs.addTab(tab);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.iv_back) {
            finish();
        } else if (id == Ids.wallet_refresh) {
            ActivityRechargeRecord.start(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_wallet2);
        // A user who is not logged in gets the layout only; no listeners, pager or fragment cache
        // are set up.
        if (!GeneralPreference.isLogined(this)) return;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so balances refresh after returning from recharge or other screens.
        loadUserProfile();
    }

    public void loadUserProfile() {
        // Errors are ignored, so a failed request leaves every page showing its previous values.
        BillingApiImpl.getUserProfile(mUserToken, null)
                .subscribe(new Observer<Gson_Result<ItemUserProfile>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Gson_Result<ItemUserProfile> result) {
                        if (isFinishing()) return;
                        if (result != null && result.data != null) {
                            mCurrentUserProfile = result.data;
                            // Only fragments already created are updated here; pages created later
                            // read mCurrentUserProfile in getItem.
                            Fragment item = mFragmentItems[0];
                            if (item != null) {
                                refreshWalletDiamond(null);
                                WalletRechargeFragment fragment = ((WalletRechargeFragment) item);
                                fragment.updateDiamonds(mCurrentUserProfile.diamond);
                                long risk = mCurrentUserProfile.repayDiamonds;
                                // A repay amount above zero becomes the banner text; otherwise
                                // null is passed.
                                String richText = risk > 0 ? String.valueOf(risk) : null;
                                fragment.showContactBanner(richText, mCurrentUserProfile.repayAction, mShowRefundDialog);
                                mShowRefundDialog = false;
                            }
                            item = mFragmentItems[1];
                            if (item != null) {
                                ((WithdrawFragment) item).updateData(mCurrentUserProfile.funnyBean, mCurrentUserProfile.moneyOfBeans, mCurrentUserProfile.currencyType,mCurrentUserProfile.currencyLocaleName);
                            }
                            // Index 2 is read only when the cache has three slots, so a two-page
                            // array is never read past its end.
                            if (mFragmentItems.length == 3) {
                                item = mFragmentItems[2];
                                if (item != null) {
                                    ((WalletExchangeFragment) item).updateProfile(mCurrentUserProfile);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Passes the config, which may be null, with the profile's chargeDiamonds, or -1 before any
     * profile has loaded; nothing happens until the recharge fragment exists.
     */
    public void refreshWalletDiamond(ResultConfigCommon config) {
        Fragment item = mFragmentItems[0];
        if (item != null) {
            ((WalletRechargeFragment) item).setConfigAndLoadBanners(config, mCurrentUserProfile == null ? -1L : mCurrentUserProfile.chargeDiamonds);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 returning result code 3 switches back to the recharge page; any
        // other result leaves the current page unchanged.
        if (requestCode == 8 && resultCode == 3) {
            if (mViewPager != null) mViewPager.setCurrentItem(0);
        }
    }

    /**
     * ViewPager clamps the index to the pages it has; the call is ignored when setup did not run.
     */
    public void switchTab(int index) {
        if (mViewPager != null) mViewPager.setCurrentItem(index);
    }
}
