/*
 * Shows a full-width dialog anchored to the bottom with two tabs, a user list and a reward list,
 * backed by a ViewPager. The pro flag from the arguments selects the first tab title, the fragment
 * variants, the request type (2 for pro, 1 otherwise) and the analytics label. Once the view
 * exists, it builds the tabs, syncs pager and tabs in both directions, schedules a one-time tips
 * check and loads the header for the current room. The pager adapter caches the fragments it
 * creates in mFragmentItems, and tab selection reads announcements from them. A badge on the
 * reward tab is shown when the server flags new rewards.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.beans.SpecialRewardFragment;
import app.beans.SpecialUsersFragment;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultSpecialBase;
import com.prilelor.elrorio.model.common.SpecialLiveApiImpl;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.UserManager2;

import app.analytics.Analytics;

import badge.BadgeView;
import badge.BadgeViewBuilder;

public class DialogFragmentSpecial extends DialogFragment {
    public static final String ARGS_PRO = "args_pro";
    private boolean mPro;

    /**
     * Index 0 holds the users fragment and index 1 the reward fragment. Each entry is null until
     * the adapter's getItem creates it.
     */
    private Fragment[] mFragmentItems = new Fragment[2];
    private String[] mTitles;
    private TabLayout mTabs;
    private BadgeView mQBadgeView;
    private TextView mTime;
    private TextView mAnnounce;
    private TextView mWallet;
    private TextView mOnline;

    /**
     * Use this factory rather than the constructor, because onCreate reads ARGS_PRO from the
     * arguments and expects them to be present.
     */
    public static DialogFragmentSpecial newInstance(boolean pro) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGS_PRO, pro);

        DialogFragmentSpecial fragment = new DialogFragmentSpecial();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPro = getArguments().getBoolean(ARGS_PRO);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Outside touches cancel the dialog, and the window is set to bottom gravity, full width
        // and content height.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(res.layout.dialog_special, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, the width is set again to the cached screen width once the
        // window exists.
        getDialog().getWindow().setLayout(ScreenUtils.getCachedScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title order matches adapter positions: index 0 is the users page and index 1 is the
        // reward page.
        mTitles = new String[]{getString(mPro ? res.string.special_pro_title : res.string.special_normal_title), getString(res.string.special_reward_title)};
        mTabs = view.findViewById(res.id.tabs);
        mTime = view.findViewById(res.id.time_text);
        mOnline = view.findViewById(res.id.online_text);
        mWallet = view.findViewById(res.id.wallet_text);
        mWallet.setText(getString(res.string.wallet) + ">>");
        // Opens the wallet with "from" set to "special_attention" and tab_index passed as the
        // string "1".
        mWallet.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityWallet.class);
            intent.putExtra("from", "special_attention");
            intent.putExtra("tab_index","1");
            startActivity(intent);
        });
        // initTabData needs both mTitles and mTabs, so it runs only after they are set.
        initTabData();
        mAnnounce = view.findViewById(res.id.announce_text);

        ViewPager viewPager = view.findViewById(res.id.view_pager);
        viewPager.setAdapter(new MainListFragmentAdapter(getChildFragmentManager()));
        // A limit of 2 keeps both pages alive, so the fragments read by the tab listener are not
        // destroyed when off screen.
        viewPager.setOffscreenPageLimit(2);
        // This listener moves the tabs when the pager is swiped, and the tab listener below moves
        // the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));
        Analytics.logEvent(getContext(), "event_special_user_list_show", mPro ? "pro" : "normal");
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                viewPager.setCurrentItem(index);
                // The reward tab shows the wallet link, hides the online count and takes the
                // announcement from the reward fragment once it exists. The users tab does the
                // reverse through setAnnounce.
                if (index == 1) {
                    Analytics.logEvent(getContext(), "event_special_reward_list_show", mPro ? "pro" : "normal");
                    mWallet.setVisibility(View.VISIBLE);
                    mOnline.setVisibility(View.GONE);

                    // The cast relies on getItem always placing a SpecialRewardFragment at
                    // position 1.
                    Fragment fragment = mFragmentItems[1];
                    if (fragment != null) {
                        mAnnounce.setText(((SpecialRewardFragment) fragment).getAnnouncement());
                    }
                } else {
                    Analytics.logEvent(getContext(), "event_special_user_list_show", mPro ? "pro" : "normal");
                    setAnnounce();
                    mWallet.setVisibility(View.GONE);
                    mOnline.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The 600 ms delay lets the dialog finish showing, because checkShowTips returns early if
        // it is not showing.
        view.postDelayed(() -> {
            checkShowTips();
        },600);
        loadData();
    }

    /**
     * Copies the users fragment's announcement into the header. It does nothing before that
     * fragment has been created.
     */
    public void setAnnounce() {
        Fragment fragment = mFragmentItems[0];
        if (fragment != null) {
            mAnnounce.setText(((SpecialUsersFragment) fragment).getAnnounce());
        }
    }

    /**
     * Does nothing without a current room. A result is ignored if the dialog has closed or the
     * activity is finishing, and errors are only printed.
     */
    private void loadData() {
        NtVoiceRoom ntVoiceRoom = UserManager2.getInstance().getCurrentRoom();
        if (ntVoiceRoom != null) {
            final String roomId = ntVoiceRoom.getId();
            final int type = mPro ? 2 : 1;

            SpecialLiveApiImpl.getSpecialBaseData(roomId, type)
                    .subscribe(result -> {
                        if (null == getDialog()
                                || !getDialog().isShowing()) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (result != null && result.data != null) {

                            mTime.setText(getString(res.string.special_time_label) + result.data.time);
                            mOnline.setText(getString(res.string.special_online_label) + result.data.onlineCount + "/" + result.data.total);
                            mAnnounce.setSelected(true);

                            // The badge is only added here and is never cleared by this load.
                            if (result.data.rewardNewPoint) {
                                setRedPoint();
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }

    private void initTabData() {
        // Adds one tab per title, which gives two tabs in the same order as the pager pages.
        for (int i = 0; i < mTitles.length; i++) {
            final TabLayout.Tab tab = mTabs.newTab();
            tab.setText(mTitles[i]);
            mTabs.addTab(tab);
        }
    }

    /**
     * Shows at most one tips alert. The pro variant is shown only while flag 4 is unset, and the
     * normal variant only while flag 2 is unset. Each flag is set right after its alert is shown,
     * so each variant appears once.
     */
    private void checkShowTips() {
        if (null == getDialog()
                || !getDialog().isShowing()) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        AlertDialog alertDialog = null;
        if (!GeneralPreference.hasAbTestFlag(4) && mPro) {
            alertDialog = (new AlertDialog.Builder(getActivity()))
                    .setTitle(getContext().getString(res.string.special_pro_title))
                    .setMessage(getContext().getString(res.string.special_pro_tips))
                    .setPositiveButton(getContext().getString(res.string.ok), null)
                    .show();
            GeneralPreference.setAbTestSwitch(4, true);// 标识不再弹出
        } else if (!GeneralPreference.hasAbTestFlag(2) && !mPro) {
            alertDialog = (new AlertDialog.Builder(getActivity()))
                    .setTitle(getContext().getString(res.string.special_normal_title))
                    .setMessage(getContext().getString(res.string.special_normal_tips))
                    .setPositiveButton(getContext().getString(res.string.ok), null)
                    .show();
            GeneralPreference.setAbTestSwitch(2, true);// 标识不再弹出
        }

        // The alert is placed 350 dp below the top, cannot be cancelled by an outside touch, and
        // keeps the original casing on its OK button.
        if (null != alertDialog) {
            alertDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.y = ScreenUtils.dpToPx(getContext(), 350);
            alertDialog.getWindow().setAttributes(layoutParams);
            alertDialog.getWindow().setGravity(Gravity.TOP);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        }
    }

    /**
     * Builds the badge once, bound to the view of tab 1, so the tabs must already exist. It then
     * sets the badge number to -1, while hideRedPoint sets it to 0.
     */
    public void setRedPoint() {
        if (null == mQBadgeView) {
            mQBadgeView = new BadgeViewBuilder(getContext()).bindTarget(mTabs.getTabAt(1).view);
            mQBadgeView.setBackgroundColor(Color.parseColor("#ff7200"));
            mQBadgeView.setGravity(Gravity.END | Gravity.TOP);
            mQBadgeView.setGravityOffset(58, 5, true);
            mQBadgeView.setShowShadow(false);
        }

        if (null != mQBadgeView) {
            mQBadgeView.setBadgeNumber(-1);
        }
    }

    public void hideRedPoint() {
        if (null != mQBadgeView) {
            mQBadgeView.setBadgeNumber(0);
        }
    }

    /**
     * Pages are fixed at two. Each fragment created by getItem is stored in mFragmentItems so the
     * dialog can read its announcement later.
     */
    private class MainListFragmentAdapter extends FragmentPagerAdapter {
        public MainListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it needs to create a page, so the cache
            // is filled at that point.
            Fragment fragment = mFragmentItems[position];
            if (fragment == null) {
                if (position == 0) {
                    fragment = SpecialUsersFragment.newInstance(mPro);
                } else {
                    fragment = SpecialRewardFragment.newInstance(mPro);
                }

                mFragmentItems[position] = fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
