/*
 * Runs a live-room square screen: a three-page room-list pager under a custom tab strip, and a top
 * bar with search, my-room, daily sign-in and a server-driven notice banner. onCreateView inflates
 * the layout, loads the notice, takes the starting page from preferences and then arguments, and
 * calls loadContent. loadContent's initContent builds the pager and starts the one-time startup
 * work. The pager adapter creates child pages lazily and caches them in the fragments map under
 * keys "0" to "2", where the refresh, login and result handlers look them up. Room events from the
 * event bus switch pages, request refreshes, show status dialogs and reload the notice, and the
 * paused and pendingRefresh flags let one refresh wait until the first page is shown.
 */
package app.beans;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.res.StyleIds;

import app.notice.ActiveStatusDialog;
import app.text.HighlightUtils;
import actionrouter.ActionRouter;
import app.event.RoomEvent;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemLinkRange;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ItemNoticeButton;
import com.prilelor.elrorio.model.bean.ResultLiveNotice;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.billing.BillingWindowManager;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.common.newuser.Tracker;
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApiImpl;
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.MyHomeState;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl;
import com.prilelor.elrorio.model.rtm.rtmbase.RtmInfoApiImpl;
import com.prilelor.elrorio.model.signin.DaySignApiImpl;
import com.prilelor.elrorio.model.signin.DaySignData;
import com.prilelor.elrorio.model.signin.DaySignManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.net.message.NtSpecialAttentionV2Invite;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.activity.ActivityAddRoom;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.base.BaseFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.PagUtils;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.norterix.amo.util.StatusBarUtils;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.rtm.model.FunErrorInfo;
import com.prilelor.uikit.svgaplayer.SVGAImageView;

import app.analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.libpag.PAGView;
import com.prilelor.elrorio.model.useage.UsageApi;

public class LiveSquareFragment extends BaseFragment implements View.OnClickListener, EventHandler {

    /**
     * Static, so one value is shared by every instance of this fragment. onLoginRequired reads
     * both to open a room after login, using the full opening path when roomTag is non-empty;
     * nothing in this class assigns them.
     */
    public static String roomId;
    public static String roomTag;

    // Child fragments keyed by page index
    private HashMap fragments = new LinkedHashMap();

    /**
     * Assigned in setupViewPager, so it stays null until initContent has run; handleEvent and
     * selectTab check for null before using it.
     */
    private ViewPager viewPager;

    /**
     * Holds the TabLayout; setupViewPager and setTabColors look it up through this view rather
     * than through rootView.
     */
    private View tabContainer;

    /**
     * Set in onPause and cleared in onResume after notifyFirstTab has run there; handleEvent reads
     * it to decide whether a code-16 event may act immediately or must wait.
     */
    private boolean paused = false;
    /**
     * Raised by a code-16 room event and cleared by notifyFirstTab only while page 0 is selected.
     * A request made while another page is shown stays pending until onPageSelected or onResume
     * finds page 0 selected.
     */
    private boolean pendingRefresh = false;
    /**
     * Page index from 0 to 2. onCreateView overwrites it from preferences and then from the
     * "selected_index" argument, and every page change saves it back to preferences so the next
     * creation restores it.
     */
    private int selectedTab = 1; //默认选中的tab

    /**
     * Only passed to the page-0 fragment factory together with selectedTab; the pager in this
     * class has no sub pages of its own.
     */
    private int selectedSubTab = 0; //默认选中的sub tab

    /**
     * Re-found under noticeView each time loadLiveNotice runs, so it always points at the current
     * banner's action text.
     */
    private TextView noticeActionText;

    private View noticeView;
    private View noticeCloseView;

    /**
     * Colour strings parsed with Color.parseColor in indicatorTab; while null or empty, the tab
     * keeps the colours from its layout. setTabColors is the only place that sets them.
     */
    private String selectedColor;

    private String unselectedColor;


    /**
     * Both are read from arguments in onCreateView and handed to child fragments when the adapter
     * creates them, so they must be set before setupViewPager runs.
     */
    private String fromPage;
    private String setTopValue;

    /**
     * Decoded once in onCreate and reused by setRichText every time a notice text carries icon
     * tags.
     */
    private Bitmap diamondBitmap, svipBitmap;

    /**
     * Inflated in onCreateView; almost every view lookup in this class goes through it, and
     * setTopBarBackground, setAvatars and showSpecialAttentionDialog do nothing while it is null.
     */
    private View rootView;
    private View topBarCloseView;
    private View signEntranceView;
    private PAGView dailySignView;

    private View roomListButton;

    /**
     * Makes initContent build the pager and run its startup work once per instance, even if
     * loadContent or initContent is called again.
     */
    private boolean initialized;

    /**
     * Counts tracker dialog requests and is never reset, so each fragment instance sends at most
     * two.
     */
    private int trackerRequestCount = 0;

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decoded here rather than per notice, so repeated rich texts share the same two bitmaps
        // for the fragment's lifetime.
        diamondBitmap = BitmapFactory.decodeResource(
                getContext().getResources(), DrawableIds.icDiamond);
        svipBitmap = BitmapFactory.decodeResource(
                getContext().getResources(), DrawableIds.icSvip);
        // Drop child fragments restored from the saved state
        if (savedInstanceState != null) {
            // FragmentPagerAdapter reattaches pages restored by the system, found by tag, without
            // calling getItem, which would leave the fragments map empty. Removing them makes
            // getItem run again and refill the map that the refresh methods depend on.
            FragmentManager fragmentManager = getChildFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        // A NullPointerException from one removal is caught and ignored, so the
                        // loop moves on to the remaining fragments and creation continues.
                        try {
                            fragmentManager
                                    .beginTransaction()
                                    .remove(fragment)
                                    .commitAllowingStateLoss();
                        } catch (NullPointerException e) {
                        }
                    }
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used; the view is kept in
        // rootView for all later lookups.
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.fragmentLiveSquare, null);
        // adjustTopMargins and loadLiveNotice both look up views through rootView, so they must
        // run after the inflate.
        adjustTopMargins();
        loadLiveNotice();
        tabContainer = rootView.findViewById(ResourceIds.tabContainer);
        // Registered here and unregistered in onDestroyView, so room events reach this fragment
        // only while its view exists; getSupportedEventTypes filters which of them get to
        // handleEvent.
        EventBus.getEventBus().registerObserver(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPage = bundle.getString("extra_from_page");
            setTopValue = bundle.getString("setTop");
            // A value that does not start with "http" is passed on as a local file, which changes
            // how loadAvatar loads it.
            String bgUrl = bundle.getString("top_bar_bg");
            if (!TextUtils.isEmpty(bgUrl)) {
                setTopBarBackground(!bgUrl.startsWith("http"), bgUrl);
            }
        }
        // The view stored as topBarCloseView is hidden by onCloseClick and shown by onHaveRoom.
        topBarCloseView = rootView.findViewById(ResourceIds.meIndicator);
        topBarCloseView.setOnClickListener(v -> onCloseClick(v));

        signEntranceView = rootView.findViewById(ResourceIds.daySignEntrance);
        // Logged-out users get no sign-in entrance; onLoginRequired makes it visible after a
        // login.
        if (!GeneralPreference.isLoggedIn(mActivity)) {
            signEntranceView.setVisibility(View.GONE);
        } else {
            signEntranceView.setVisibility(View.VISIBLE);
        }
        // The saved page is read first and readArguments runs after, so a valid argument overrides
        // the saved choice.
        selectedTab = GeneralPreference.getLiveSquareTab(mActivity);
        selectedSubTab = GeneralPreference.getLiveSquareSubTab(mActivity);
        readArguments();

        signEntranceView.setOnClickListener(v -> onDaySignEntryClick(v));
        roomListButton = rootView.findViewById(ResourceIds.myRoom);
        roomListButton.setOnClickListener(this);
        View titleSearch = rootView.findViewById(ResourceIds.search);
        // dailySignView stays null until this line, and loadDaySignData checks it before making a
        // request.
        dailySignView = (PAGView) rootView.findViewById(ResourceIds.daySignAnim);
        titleSearch.setOnClickListener(this);
        // loadContent calls initContent(false), which builds the pager, so the pager exists before
        // this method returns unless initContent already ran.
        loadContent();

        return rootView;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // notifyFirstTab runs before paused is cleared; this is where a refresh that handleEvent
        // held back during the pause finally takes effect.
        notifyFirstTab();
        paused = false;
        // Shows at most one pending invite, then reloads the sign-in state so the entrance matches
        // the server each time the screen returns.
        showSpecialAttentionDialog();
        loadDaySignData();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; events sent after this point no longer
        // reach the fragment.
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroyView();
    }

    /**
     * An empty or missing argument keeps the value already read from preferences, and an
     * unparseable one reads the preference again. For example, "2" selects page 2 and "abc" falls
     * back to the saved page. No range check is made here.
     */
    private void readArguments() {
        if (getArguments() != null) {
            String selectedIndex = getArguments().getString("selected_index");
            String selectedSubIndex = getArguments().getString("sub_selected_index");

            if (!TextUtils.isEmpty(selectedIndex)) {
                try {
                    selectedTab = Integer.parseInt(selectedIndex);
                } catch (NumberFormatException e) {
                    selectedTab = GeneralPreference.getLiveSquareTab((mActivity));
                }
            }
            if (!TextUtils.isEmpty(selectedSubIndex)) {
                try {
                    selectedSubTab = Integer.parseInt(selectedSubIndex);
                } catch (NumberFormatException e) {
                    selectedSubTab = GeneralPreference.getLiveSquareSubTab((mActivity));
                }
            }
        }
    }

    /**
     * Reports the tap, opens the invited room under the "attention_pro" source, then dismisses the
     * dialog; the delayed post in showSpecialAttentionDialog may also try to dismiss it later.
     */
    private void onProTipClick(NtSpecialAttentionV2Invite invite, Dialog dialog, View v) {
        Analytics.report(getContext(), "event_special_pro_tips_click", "");
        GameMessageUtils.openRoomSimple((LiveSquareFragment.this.getActivity()), invite.getRoomId(), "attention_pro");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs from a delayed post, so it checks isAdded because the fragment may already be detached
     * when the delay ends.
     */
    private void dismissDialog(Dialog dialog) {
        if (isAdded() && dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Text with exactly one SVIP_TAG, splitting into two parts, gets icons; anything else is set
     * as plain text. In each half, exactly one DIAMOND_TAG becomes a diamond icon. For example, "A
     * DIAMOND_TAG B SVIP_TAG C" becomes "A ", diamond, " ", " B ", " ", svip, " ", " C", " ".
     */
    private void setRichText(TextView textView, String text) {
        if (textView != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Text is split at SVIP_TAG and DIAMOND_TAG, each replaced by an inline icon
            String[] partialTexts = text.split("SVIP_TAG");

            // String.split drops trailing empty strings, so a text ending in SVIP_TAG gives one
            // part and is set plain. A text with two SVIP_TAGs gives three parts and is also set
            // plain.
            if (partialTexts != null && partialTexts.length == 2) {
                String[] partialTexts1 = partialTexts[0].split("DIAMOND_TAG");
                if (partialTexts1 != null && partialTexts1.length == 2) {
                    builder.append(partialTexts1[0]);
                    // The img tag only serves as a hook: Html.fromHtml asks the getter for a
                    // drawable, and the getter ignores the src value and returns the bitmap it was
                    // built with, drawn with an offset of -2 dp.
                    builder.append(Html.fromHtml("<img src='a'/>",
                            new LevelDrawableImageGetter(mContext, diamondBitmap, -2), null));
                    builder.append(" ");
                    builder.append(partialTexts1[1]);
                    builder.append(" ");
                } else {
                    builder.append(partialTexts[0]);
                    builder.append(" ");
                }
                // The svip icon always goes between the two halves, whether or not either half
                // held a diamond tag.
                builder.append(Html.fromHtml("<img src='a'/>",
                        new LevelDrawableImageGetter(mContext, svipBitmap, -2), null));
                builder.append(" ");

                partialTexts1 = partialTexts[1].split("DIAMOND_TAG");
                if (partialTexts1 != null && partialTexts1.length == 2) {
                    builder.append(partialTexts1[0]);
                    builder.append(Html.fromHtml("<img src='a'/>",
                            new LevelDrawableImageGetter(mContext, diamondBitmap, -2), null));
                    builder.append(" ");
                    builder.append(partialTexts1[1]);
                } else {
                    builder.append(partialTexts[1]);
                    builder.append(" ");
                }

                textView.setText(builder);
            } else {
                textView.setText(text);
            }
        }
    }


    /**
     * Fire-and-forget request: the observer ignores results and errors, and onNoticeCloseClick
     * hides the banner locally without waiting for it.
     */
    private void postNoticeClose(long id) {
        CommonLiveApiImpl.postNoticeClose(id).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result result) {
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
     * Each range gets a click span and a colour span over characters from to to, end excluded. The
     * indices must lie inside text, or setSpan throws. LinkMovementMethod is what passes taps on
     * to the click spans.
     */
    private void setLinkText(TextView textView, String text, List<ItemLinkRange> linkRanges) {
        if (textView != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            if (linkRanges != null) {
                if (linkRanges.size() > 0) {
                    for (ItemLinkRange linkRange : linkRanges) {
                        LinkTextSpan clickableSpan = new LinkTextSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                ActionRouter.startActivityWithFallback(widget.getContext(), linkRange.action, linkRange.defaultAction);
                                // Clearing the highlight after a tap stops the pressed-link
                                // background from staying visible on the TextView.
                                clearHighlight(widget.getContext(), widget);
                            }
                        };
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range
                        // outside the link.
                        builder.setSpan(clickableSpan, linkRange.from, linkRange.to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(linkRange.color), linkRange.from, linkRange.to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            textView.setText(builder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void clearHighlight(Context context, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    private void onCloseClick(View v) {
        // Hides the top-bar view for the current view's life only; onHaveRoom can show it again.
        topBarCloseView.setVisibility(View.GONE);
    }

    /* 更新Tab显示 */
    private void indicatorTab(TabLayout tabLayout, TabLayout.Tab tab) {
        // Restyles every tab from the given selection. The selected tab gets 20 dp bold text, a
        // visible indicator and selectedColor, and the others get 16 dp normal text, an invisible
        // indicator and unselectedColor. Only the selected text view is enabled, so any
        // state-based styling in the tab layout follows the selection.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View customView = tabAt.getCustomView();
            // Returns at the first tab without a custom view, leaving the later tabs unstyled;
            // setupViewPager gives every tab one.
            if (customView == null)
                return;

            TextView textView = (TextView) customView.findViewById(ResourceIds.tabTitle);
            View indicatorView = customView.findViewById(ResourceIds.tabIndicator);

            if (i == tab.getPosition()) {
                textView.setEnabled(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                indicatorView.setVisibility(View.VISIBLE);
                textView.getPaint().setFakeBoldText(true);

                if (!TextUtils.isEmpty(selectedColor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, so a bad value from setTabColors fails here.
                    int color = Color.parseColor(selectedColor);
                    indicatorView.setBackgroundColor(color);
                    textView.setTextColor(color);
                }
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setEnabled(false);
                indicatorView.setVisibility(View.INVISIBLE);
                textView.getPaint().setFakeBoldText(false);

                if (!TextUtils.isEmpty(unselectedColor)) {
                    textView.setTextColor(Color.parseColor(unselectedColor));
                }
            }
        }
    }

    private View createTabView(String text) {
        // Inflated without a parent; TabLayout supplies the layout params when it adds the view.
        View customView = LayoutInflater.from(getContext()).inflate(LayoutIds.itemSquareTab, null);
        TextView textView = (TextView) customView.findViewById(ResourceIds.tabTitle);
        textView.setText(text);
        return customView;
    }

    private void setupViewPager() {
        viewPager = (ViewPager) rootView.findViewById(ResourceIds.viewPager);
        // With three pages, a limit of 3 keeps all of them alive, so the fragments cached in the
        // map stay attached while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                LogUtils2.logDebug("IndexDebug", "Position : " + position);

                // Pages are cached under the position as a string; once a page has an entry, later
                // getItem calls return that same fragment.
                Fragment fragment = fragments.size() > position ? (Fragment) fragments.get("" + position) : null;
                if (fragment == null) {
                    // Page 0 is a MyRoomTabsFragment that receives the sub-tab and top values;
                    // pages 1 and 2 are RoomListFragments with type position + 2, for example
                    // position 1 gives "3".
                    if (position == 0) {
                        fragment = MyRoomTabsFragment.newInstance(
                                "2", setTopValue, selectedTab, selectedSubTab, fromPage);
                    } else if (position == 3) {
                        fragment = MainTabsFragment.newInstance();
                    } else {
                        fragment = RoomListFragment.newInstance("" + (position + 2), fromPage);
                    }

                    try {
                        LogUtils2.logDebug("IndexDebug", "Key : " + position);
                        // The string key is what refreshCurrentTab, refreshSecondTab,
                        // refreshMeFragment, fetchMyHomeState and onActivityResult use to find
                        // pages.
                        fragments.put("" + position, fragment);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles for pages 0 to 2 come from string resources; createTabView shows them as
                // tab labels.
                if (position == 0)
                    return getString(StringRes.tabMe);
                else if (position == 1)
                    return getString(StringRes.tabExplore);
                else if (position == 2)
                    return getString(StringRes.tabNew);
                else if (position == 3) {
                    return "Report";
                }
                return "";
            }
        });
        TabLayout tabLayout = (TabLayout) tabContainer.findViewById(ResourceIds.tabLayout);
        // One custom tab per adapter page, in page order, so a tab's index equals its page index;
        // indicatorTab and setTabColors rely on this.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createTabView(String.valueOf(viewPager.getAdapter().getPageTitle(i))));
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                indicatorTab(tabLayout, tab);
                // Moving the pager from here fires onPageSelected, which saves the choice and
                // reports the page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                indicatorTab(tabLayout, tab);
                if (tab.getPosition() == viewPager.getCurrentItem()) {
                    UsageApiImpl.get().report(getContext(), "event_live_refresh_tab_click", "live_tab_" + tab.getPosition());
                    refreshCurrentTab();
                } else {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }
        });
        // Keeps the tab selection in step with swipes, and that selection in turn calls
        // onTabSelected to restyle the tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                String reportTitleKey = null;

                if (position == 0) {
                    refreshMeFragment();
                    reportTitleKey = "Me";
                } else if (position == 1) {
                    reportTitleKey = "Explore";
                } else if (position == 2) {
                    reportTitleKey = "New";
                }
                if (!TextUtils.isEmpty(reportTitleKey)) {
                    UsageApiImpl.get().report(mActivity, "event_live_square_display", reportTitleKey);
                }
                selectedTab = position;
                // Saved through the application context, so the write does not hold on to the
                // activity.
                GeneralPreference.setLiveSquareTab(mActivity.getApplicationContext(), selectedTab);
                notifyFirstTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Initial display report for the page the screen opens on; here page 0 is reported as
        // "Related", while onPageSelected reports it as "Me".
        String reportTitleKey = null;
        if (selectedTab == 0) {
            reportTitleKey = "Related";
        } else if (selectedTab == 1) {
            reportTitleKey = "Explore";
        } else if (selectedTab == 2) {
            reportTitleKey = "New";
        }
        if (!TextUtils.isEmpty(reportTitleKey)) {
            UsageApiImpl.get().report(mActivity, "event_live_square_display", reportTitleKey);
        }

        // Selecting page 0 while it is already the current page sends no selection callback, so
        // tab 0 is styled directly here; other pages get styled when the pager moves to them.
        if (selectedTab == 0 ) {
            indicatorTab(tabLayout, tabLayout.getTabAt(0));
        }
        viewPager.setCurrentItem(selectedTab, false);
    }

    private void notifyFirstTab() {
        // Acts only while a refresh is pending and page 0 is selected: it calls
        // setRefreshListener(null) on the cached page-0 fragment and clears the flag. The flag is
        // cleared even when page 0 has no cached entry yet.
        if (pendingRefresh && selectedTab == 0) {
            if (fragments != null && fragments.size() > 0) {
                MyRoomTabsFragment myRoomListFragment = (MyRoomTabsFragment) fragments.get("0");
                if (myRoomListFragment != null) {
                    myRoomListFragment.setRefreshListener(null);
                }
            }
            pendingRefresh = false;
        }
    }

    private void loadRtmInfo() {
        // Asks for messaging login info for the current region. Success does nothing here; a
        // failure with error code 8 sends a client report tagged with the current time in
        // milliseconds.
        RtmInfoApiImpl.get().getRtmInfo(LiveRoomState.getInstance().getRegionOrDefault(mActivity.getApplicationContext()), new RtmInfoApiImpl.OnRtmLoginListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(FunErrorInfo info) {
                        if (info.getErrorCode() == 8) {
                            GameMessageUtils.sendClientReport("rtm-connection-test", "" + System.currentTimeMillis());
                        }
                    }
                }
        );
        // The gift preload starts right after the request above and does not wait for its result.
        GiftLoadApiImpl.get().preLoadGift(mActivity.getApplicationContext());
    }

    private void clearImageCache() {
        // Delegates entirely to HighlightUtils; it is called at the end of initContent and after a
        // successful result for request 312.
        HighlightUtils.loadTrackerPermissions();
    }

    /**
     * A BitmapDrawable that also draws a bitmap it holds itself, shifted vertically by an offset
     * in dp; a negative offset such as the -2 used by setRichText moves it up.
     */
    public class BitmapOffsetDrawable extends BitmapDrawable {
        private int offset;
        private Bitmap bitmap;

        public BitmapOffsetDrawable(int offset) {
            this.offset = offset;
        }

        @Override
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                // Drawn at x 0 with y equal to the offset converted to pixels, using this
                // drawable's paint.
                canvas.drawBitmap(bitmap, 0, ScreenUtils.dpToPx(ElroRioApplication.getApplication(), offset), getPaint());
            }
        }
    }

    /**
     * 放大缩小图片
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        // Each axis scales by target over source size; for example 100×50 to 50×50 gives factors
        // 0.5 and 1.0. Filtering is on. LevelDrawableImageGetter passes the bitmap's own size, so
        // both factors there are 1.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) w / width, (float) h / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * The image getter that setRichText hands to Html.fromHtml; it carries the icon bitmap and the
     * vertical offset for each inline icon.
     */
    public class LevelDrawableImageGetter implements Html.ImageGetter {
        Context context;
        Bitmap bitmap;
        int lineOffset;

        public LevelDrawableImageGetter(Context context, Bitmap bitmap, int lineOffset) {
            this.context = context;
            this.bitmap = bitmap;
            this.lineOffset = lineOffset;
        }

        @Override
        public Drawable getDrawable(String source) {
            // A level list with one entry for level 1 only. The level is set to 1 before the entry
            // is added, so that entry is the one drawn.
            LevelListDrawable d = new LevelListDrawable();
            d.setLevel(1);

            // With a null bitmap, an empty drawable with no bounds is returned, so the icon takes
            // no space in the text.
            if (bitmap != null) {
                BitmapOffsetDrawable offsetDrawable = new BitmapOffsetDrawable(lineOffset);
                offsetDrawable.setBitmap(scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight()));
                d.addLevel(1, 1, offsetDrawable);
                // The bounds are the bitmap's pixel size, which is how much room the icon takes in
                // the line.
                d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }

            return d;
        }
    }


    public void refreshCurrentTab() {
        // Returns quietly when no page has been created yet. Page 0 gets setRefreshListener(null);
        // any other page gets refresh(false) on its cached RoomListFragment.
        if (fragments == null || fragments.size() <= 0)
            return;

        int index = viewPager.getCurrentItem();

        if (index == 0) {
            MyRoomTabsFragment myRoomListFragment = (MyRoomTabsFragment) fragments.get("0");
            myRoomListFragment.setRefreshListener(null);
        } else {
            RoomListFragment roomListFragment = (RoomListFragment)
                    fragments.get("" + index);
            roomListFragment.refresh(false);
        }
    }

    public void refreshSecondTab() {
        // Refreshes the page cached under key "1", which is pager position 1, with refresh(true),
        // whichever page is currently shown.
        if (fragments == null || fragments.size() <= 0)
            return;
        RoomListFragment roomListFragment = (RoomListFragment)
                fragments.get("1");
        roomListFragment.refresh(true);
    }

    /**
     * These static helpers give the anonymous observer in loadLiveNotice access to the notice
     * views and actions through an explicit fragment reference.
     */
    private static TextView getNoticeActionText(LiveSquareFragment liveSquareFragment) {
        return liveSquareFragment.noticeActionText;
    }

    private static View getNoticeCloseView(LiveSquareFragment liveSquareFragment) {
        return liveSquareFragment.noticeCloseView;
    }

    private static View getNoticeView(LiveSquareFragment liveSquareFragment) {
        return liveSquareFragment.noticeView;
    }

    private static void closeNotice(LiveSquareFragment liveSquareFragment, long id) {
        liveSquareFragment.postNoticeClose(id);
    }

    /**
     * Routes to setRichText, so SVIP_TAG and DIAMOND_TAG in the content become icons.
     */
    private static void setPlainText(LiveSquareFragment fragment, TextView description, String content) {
        fragment.setRichText(description, content);
    }

    private void adjustTopMargins() {
        // Moves the top bar below the status bar and sizes the background to half the screen
        // width, 180/360. For example, a 1080 px wide screen gives 540 px. The multiplication
        // happens first, so integer division loses less.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.findViewById(ResourceIds.topBar).getLayoutParams();
        lp.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());

        ImageView topBg = (ImageView) rootView.findViewById(ResourceIds.topBarBg);
        ViewGroup.LayoutParams bgLp = topBg.getLayoutParams();
        bgLp.height = ScreenUtils.getScreenWidth(getContext()) * 180 / 360;
    }

    private void onHaveRoom(Boolean hasRoom) {
        // Only a true result shows the view; the preference is then switched off, so checkMyRoom
        // stops asking the server.
        if (hasRoom) {
            UsageApiImpl.get().report(mActivity, "event_me_indicator_display", "display");
            topBarCloseView.setVisibility(View.VISIBLE);
            GeneralPreference.setShowMeIndicator(mActivity, false);
        }
    }

    public void fetchMyHomeState() {
        // Returns early when LogUtils2.isFastClick reports true, so quick repeat taps send no
        // request.
        if(LogUtils2.isFastClick()) {
            return;
        }
        RoomApiImpl.get().getMyHomeState().subscribe(response -> {
            if (response != null && response.data != null) {
                // An empty room id hides the page-0 tip bubble and opens room creation. Otherwise
                // the code sets a new session id, sends an AI click report and opens the user's
                // own room.
                if (TextUtils.isEmpty(((MyHomeState) response.data).getMyRoomId())) {
                    MyRoomTabsFragment myRoomListFragment = (MyRoomTabsFragment) fragments.get("0");
                    if (myRoomListFragment != null) {
                        myRoomListFragment.hideTipBubble();
                    }
                    ActivityAddRoom.start(mContext, null, "left_top_room_icon");
                }else {
                    // The session id is stored before the report is built, so the report and the
                    // room it opens share it.
                    LiveRoomState.getInstance().setSessionId((LogUtils2.createSessionId(null, 1003)));
                    AIDataHelper aiDataHelper = new AIDataHelper();
                    aiDataHelper.data.playPostFromListType = 1003;
                    aiDataHelper.data.sessionId = LiveRoomState.getInstance().getSessionId();
                    aiDataHelper.data.postUid = GeneralPreference.getRoomId(mContext);
                    aiDataHelper.data.uid = GeneralPreference.getUid(mContext);
                    // A room id that is not a number leaves postId at its default; the report is
                    // still sent.
                    try {
                        aiDataHelper.data.postId = Long.parseLong(GeneralPreference.getRoomId(mContext));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("roomId", GeneralPreference.getRoomId(mContext));
                    map.put("sessionId", LiveRoomState.getInstance().getSessionId());
                    map.put("click_info","icon");
                    List<Map<String, String>> list = new ArrayList<>();
                    list.add(map);
                    aiDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;
                    aiDataHelper.clearExtractMap();
                    aiDataHelper.setList("13", list);

                    String jsonStr = aiDataHelper.getJsonStr();
                    UsageApiImpl.get().aiReport(mContext, jsonStr);

                    GameMessageUtils.openRoomSimple((mContext), ((MyHomeState) response.data).getMyRoomId(), "ActivityRoomList");
                }
            }
        }, error -> {
        });
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        if (event instanceof RoomEvent) {
            long code = ((RoomEvent) event).code;
            return code == 16L ||
                    code == 21L ||
                    code == 23L ||
                    code == 22L ||
                    code == 49L ||
                    code == 83L ||
                    code == 84L;
        }
        return false;
    }

    @Override
    public void handleEvent(Object event) {
        RoomEvent roomEvent = (RoomEvent) event;
        if (roomEvent.code == 16L) {
            // While paused, defer the refresh until onResume
            pendingRefresh = true;
            // The flag is set first so notifyFirstTab can see it; if page 0 is not selected, the
            // flag stays set until it is.
            if (!paused) {
                notifyFirstTab();
            }
        } else if (roomEvent.code == 21L) {
            int index = roomEvent.type;
            // Only event types below 2 move the pager.
            if (viewPager != null && index < 2) {
                viewPager.setCurrentItem(index);
            }
        } else if (roomEvent.code == 23L) {
            // Codes 23 and 22 open the status dialog with the keys "6" and "5".
            new ActiveStatusDialog().show(mActivity, "6");
        } else if (roomEvent.code == 22L) {
            new ActiveStatusDialog().show(mActivity, "5");
        } else if (roomEvent.code == 49L) {
            loadLiveNotice();
        } else if (roomEvent.code == 83L) {
            // Hides the banner without any server call; code 49 or 84 loads it again.
            if (noticeView != null) noticeView.setVisibility(View.GONE);
        } else if (roomEvent.code == 84L) {
            // runOnUiThread runs the reload at once on the main thread or posts it there
            // otherwise, so the view work in loadLiveNotice happens on the main thread.
            mActivity.runOnUiThread(this::reloadNotice);
        }
    }

    private void reloadNotice() {
        loadLiveNotice();
    }

    private void loadLiveNotice() {
        // The banner is hidden before the request, so it stays hidden if the request fails or
        // returns no usable notice.
        noticeView = rootView.findViewById(ResourceIds.liveNotice);
        noticeView.setVisibility(View.GONE);
        noticeActionText = (TextView) noticeView.findViewById(ResourceIds.noticeAction);
        noticeCloseView = noticeView.findViewById(ResourceIds.noticeClose);
        CommonLiveApiImpl.getLiveNotice(
                GeneralPreference.getAccessToken(mActivity), "25", null).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result result) {
                if (result != null && result.data != null) {
                    List<ItemLiveNotice> notices = ((ResultLiveNotice)result.data).list;
                    if (notices != null) {
                        for (final ItemLiveNotice notice : notices) {
                            // The first type-8 notice decides the result and the loop stops there.
                            // With content, the banner is filled and shown; with empty content it
                            // stays hidden. Other notice types are skipped.
                            if (notice.type == 8) {
                                final TextView description = (TextView) getNoticeView(LiveSquareFragment.this).findViewById(ResourceIds.noticeContent);

                                if (!TextUtils.isEmpty(notice.data.content)) {
                                    SVGAImageView svgaImageView = (SVGAImageView)getNoticeView(LiveSquareFragment.this).findViewById(ResourceIds.noticeIcon);
                                    com.prilelor.elrorio.utils.Analytics.INSTANCE.loadSvgaWithPlaceholder(
                                            mContext,
                                            notice.data.iconUrl,
                                            svgaImageView,
                                            notice.type == 8 && notice.id == 0 ? 36 : 8);

                                    // Text direction is set only for right-to-left languages;
                                    // otherwise the layout's default is kept.
                                    if (GeneralPreference.isRtlLanguage(getContext())) {
                                        description.setTextDirection(View.TEXT_DIRECTION_RTL);
                                    }

                                    List<ItemLinkRange> linkRanges = notice.data.linkRanges;
                                    if (linkRanges == null || linkRanges.size() > 0) {
                                        setLinkTextFrom(LiveSquareFragment.this, description, notice.data.content, notice.data.linkRanges);
                                    } else {
                                        setPlainText(LiveSquareFragment.this, description, notice.data.content);
                                    }

                                    List<ItemNoticeButton> buttons = notice.buttons;
                                    // Only the first button is used; with no buttons the action
                                    // text is hidden.
                                    if (buttons != null && buttons.size() > 0) {
                                        ItemNoticeButton button = notice.buttons.get(0);
                                        if (button != null) {
                                            getNoticeActionText(LiveSquareFragment.this).setText(button.text);
                                            getNoticeActionText(LiveSquareFragment.this).setOnClickListener(v -> {
                                                onNoticeActionTextClick(notice, button, v);
                                            });
                                            getNoticeActionText(LiveSquareFragment.this).setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        getNoticeActionText(LiveSquareFragment.this).setVisibility(View.GONE);
                                    }

                                    if(notice.isHideClose) {
                                        getNoticeCloseView(LiveSquareFragment.this).setVisibility(View.GONE);
                                    } else {
                                        getNoticeCloseView(LiveSquareFragment.this).setVisibility(View.VISIBLE);
                                    }

                                    // The close listener is attached even when the close view is
                                    // hidden, so it works again if a later notice shows the view.
                                    getNoticeCloseView(LiveSquareFragment.this).setOnClickListener(v -> {
                                        onNoticeCloseClick(notice, v);
                                    });

                                    // With a background URL, the banner becomes visible only once
                                    // the image has loaded, and a failed load leaves it hidden.
                                    // Without one, the bundled background is used and the banner
                                    // shows at once. The display report is sent when it becomes
                                    // visible in either case.
                                    if (!TextUtils.isEmpty(notice.data.bgUrl)) {
                                        ImageLoader.loadDrawable(mContext, notice.data.bgUrl, new com.bumptech.glide.request.target.SimpleTarget() {
                                            @Override
                                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                                // The raw target receives an Object, so it is cast
                                                // to Drawable and passed to the typed method below.
                                                onResourceReady((Drawable) resource, transition);
                                            }

                                            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition transition) {
                                                getNoticeView(LiveSquareFragment.this).setBackground(resource);
                                                getNoticeView(LiveSquareFragment.this).setVisibility(View.VISIBLE);
                                                Analytics.report(mContext, "event_warning_view_display", notice.data.contentType);
                                            }
                                        });

                                    } else {
                                        getNoticeView(LiveSquareFragment.this).setBackgroundResource(DrawableIds.bgLiveNotice);
                                        getNoticeView(LiveSquareFragment.this).setVisibility(View.VISIBLE);
                                        Analytics.report(mContext, "event_warning_view_display", notice.data.contentType);
                                    }
                                    break;
                                } else {
                                    getNoticeView(LiveSquareFragment.this).setVisibility(View.GONE);
                                    break;
                                }
                            }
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

            private void onNoticeActionTextClick(ItemLiveNotice notice, ItemNoticeButton button, View v) {
                // The click report is sent before routing, with the notice's content type as its
                // value.
                Analytics.report(mContext, "event_warning_view_click", notice.data.contentType);
                ActionRouter.startActivityWithFallback(mContext, button.action, button.defaultAction);
            }

            private void onNoticeCloseClick(ItemLiveNotice notice, View v) {
                // Posts the close to the server and hides the banner locally; a later load can
                // show it again if the server still returns the notice.
                if (getNoticeView(LiveSquareFragment.this) != null) {
                    closeNotice(LiveSquareFragment.this, notice.id);
                    getNoticeView(LiveSquareFragment.this).setVisibility(View.GONE);
                }
            }
        });
    }

    private void setLinkTextFrom(final LiveSquareFragment fragment, TextView description, String content, List<ItemLinkRange> linkRangesList) {
        fragment.setLinkText(description, content, linkRangesList);
    }

    @Override
    public void onClick(View v) {
        // Handles the search and my-room buttons registered in onCreateView. A logged-out user is
        // sent to login with "ActivityRoomList" as the source; a logged-in user goes through
        // fetchMyHomeState.
        int id = v.getId();
        if (id == ResourceIds.search) {
            startActivity(new Intent("com.norterix.amo.RoomSearch"));
        } else if (id == ResourceIds.myRoom) {
            if (!GeneralPreference.isLoggedIn(mContext)) {
                Intent intent = new Intent("com.norterix.amo.internal.action.LiveLogin");
                intent.putExtra("from", "ActivityRoomList");
                startActivity(intent);
            } else {
                fetchMyHomeState();
            }
        }
    }

    private void maybeShowDaySign() {
        // The sign-in flow starts only for logged-in users; it runs once, from initContent.
        Context ctx = mActivity.getApplicationContext();

        if((GeneralPreference.isLoggedIn(ctx))) {
            showDaySign();
        }
    }

    // Retries fetching the tracker dialog every 8 seconds, at most twice
    private void loadTrackerDialog() {
        // Pre-increment means the first and second calls send a request and the third returns: the
        // count goes 0 to 1 and sends, 1 to 2 and sends, 2 to 3 and stops.
        if (++trackerRequestCount > 2) {
            return;
        }
        // The timer emits once after 8 s, and flatMap then switches to the network request; the
        // emitted Long is not used.
        Observable.timer(8L, TimeUnit.SECONDS).flatMap(LiveSquareFragment::fetchTrackerDialog)
                .subscribe(this::onTrackerDialog, this::onTrackerDialogError);
    }

    private static ObservableSource<Tracker> fetchTrackerDialog(Long delay) {
        return CommonLiveApiImpl.getTrackerDialog();
    }

    private void onTrackerDialog(Tracker tracker) {
        // A null tracker, like an error in onTrackerDialogError, leads to another attempt, limited
        // by trackerRequestCount.
        if (tracker != null) {
            DialogHelper.showNewUserTracker(mActivity, tracker);
        } else {
            loadTrackerDialog();
        }
    }

    private void onTrackerDialogError(Throwable e) {
        loadTrackerDialog();
    }

    /**
     * Handed to DaySignManager by both showDaySign and startDaySign; when the manager runs it, the
     * entrance state is reloaded.
     */
    private Runnable daySignCallback = new Runnable() {
        @Override
        public void run() {
            refreshDaySign(LiveSquareFragment.this);
        }
    };

    private static void refreshDaySign(LiveSquareFragment fragment) {
        fragment.loadDaySignData();
    }

    private void showDaySign() {
        // Creating the manager starts the sign-in flow. The dismiss listener is attached only when
        // a dialog was created, and on dismiss it re-checks the room and the sign-in data.
        DaySignManager manager = new DaySignManager(mActivity, "Live Square_auto", daySignCallback);
        if(manager.getDaySignDialog() != null) {
            manager.getDaySignDialog().setOnDismissListener(this::onDaySignDismiss);
        }
    }

    public void startDaySign() {
        // Same flow as showDaySign, with a different source label and no dismiss listener.
        new DaySignManager(mActivity, "Live Square", daySignCallback);
    }

    private void onDaySignEntryClick(View view) {
        // The report comes before the repeat-click check, so every tap is reported but rapid
        // repeats do not open the page again.
        UsageApiImpl.get().report(mActivity, "event_sign_in_entrance_click", "click");
        if (AppEnvUtils.isRepeatedClick()) {
            return;
        }

        // Opens whatever DaySignManager.TASK_URL holds; onDaySignData replaces it when the server
        // sends a non-empty jump URL.
        ActivityWebViewNormal.start(mActivity, DaySignManager.TASK_URL, "Daily Task", "false");
    }

    private void onDaySignDismiss(DialogInterface dialog) {
        checkMyRoom();
        loadDaySignData();
    }

    private void loadDaySignData() {
        // dailySignView is null until onCreateView has found it, so onResume calls made earlier
        // send no request.
        if (dailySignView != null) {
            DaySignApiImpl.get().getDaySignDialogData().subscribe(this::onDaySignData, LiveSquareFragment::logDaySignError);
        }
    }

    private void onDaySignData(DaySignData dayEntity) {
        // isAdded guards against a response that arrives after the fragment is detached.
        if (dayEntity != null && isAdded()) {
            if (!TextUtils.isEmpty(dayEntity.dailyTaskJumpUrl)) {
                DaySignManager.TASK_URL = dayEntity.dailyTaskJumpUrl;
            }
            if (dayEntity.isTodayCanSignIn()) {
                // Returns early while the animation is already visible and playing, so repeat
                // calls from onResume do not restart it.
                if (dailySignView.getVisibility() == View.VISIBLE && dailySignView.isPlaying()) {
                    return;
                }
                // The animation and the static entrance are never shown together: one becomes
                // visible as the other is hidden.
                dailySignView.setVisibility(View.VISIBLE);
                PagUtils.play(getContext(),dailySignView,"day_sign.pag");
                signEntranceView.setVisibility(View.GONE);
                dailySignView.setOnClickListener(v -> onDaySignClick(v));
            } else {
                signEntranceView.setVisibility(View.VISIBLE);
                dailySignView.stop();
                dailySignView.setVisibility(View.GONE);
            }
        }
    }

    private void onDaySignClick(View v) {
        if (!AppEnvUtils.isRepeatedClick()) {
            UsageApiImpl.get().report(mActivity, "event_sign_in_entrance_click", "anim_click");
            startDaySign();
        }
    }

    public void onLoginRequired(boolean toMyRoom) {
        // Called after a login. It shows the sign-in entrance, checks for the user's room and
        // broadcasts a code-16 event, which this fragment also receives and which sets
        // pendingRefresh.
        if (signEntranceView != null) {
            signEntranceView.setVisibility(View.VISIBLE);
            checkMyRoom();
        }

        RoomEvent event = RoomEvent.ofCode(16L);
        EventBus.getEventBus().sendEvent(event);

        // With toMyRoom, the static roomId is opened, through the full path with roomTag when the
        // tag is non-empty and the simple path otherwise.
        if (toMyRoom) {
            if (!TextUtils.isEmpty(roomTag)) {
                GameMessageUtils.openLiveRoomFull((mActivity.getApplicationContext()),
                        roomId, roomTag, "room_list_need_login", null, null, "false");
            } else {
                GameMessageUtils.openRoomSimple(
                        (mActivity.getApplicationContext()), roomId,
                        "room_list_need_login");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 311 continues to a room after login; request 312 reloads the Me info on page 0.
        // Both act only when the user is now logged in.
        if (requestCode == 311) {
            if (GeneralPreference.isLoggedIn(mContext)) {
                onLoginRequired(true);
            }
        }
        if (requestCode == 312) {
            if (GeneralPreference.isLoggedIn(mContext)) {
                if (fragments != null && fragments.size() > 0) {
                    MyRoomTabsFragment myRoomListFragment = (MyRoomTabsFragment) fragments.get("0");
                    if (myRoomListFragment != null) {
                        myRoomListFragment.loadMeInfo(true);
                    }
                }
                clearImageCache();
            }
        }
    }

    public void checkMyRoom() {
        // Asks the server only while the preference says the view should show; onHaveRoom turns
        // the preference off the first time a room is found.
        if (GeneralPreference.shouldShowMeIndicator(mActivity)) {
            RoomApiImpl.get().getHaveMyRoom(LiveRoomState.getInstance().getRegionOrDefault(mActivity)).subscribe(this::onHaveRoom, LiveSquareFragment::logHaveRoomError);
        }
    }

    private static void logHaveRoomError(Throwable e) {
        e.printStackTrace();
    }

    private static void logDaySignError(Throwable e) {
        e.printStackTrace();
    }

    public void refreshMeFragment() {
        if (fragments != null && fragments.size() > 0) {
            MyRoomTabsFragment myRoomListFragment = (MyRoomTabsFragment) fragments.get("0");
            if (myRoomListFragment != null) {
                myRoomListFragment.refreshIfVisible();
            }
        }
    }

    @Override
    public void handleError(Throwable t) {}

    @Override
    public void onDestroy() {
        // Stops the sign-in animation when the fragment is destroyed, after the base class has
        // run.
        super.onDestroy();
        if (dailySignView != null) {
            dailySignView.stop();
            dailySignView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops and hides the animation whenever the screen stops; onResume's loadDaySignData
        // shows it again if sign-in is still open.
        if (dailySignView != null) {
            dailySignView.stop();
            dailySignView.setVisibility(View.GONE);
        }
    }

    public void setTopBarBackground(boolean isFile, String bgUrl) {
        // Does nothing before onCreateView or when detached. The load is posted to rootView, and
        // the file branch of loadAvatar checks again when it runs.
        if(rootView != null && isAdded()) {
            ImageView topBg = (ImageView) rootView.findViewById(ResourceIds.topBarBg);
            rootView.post(()-> {loadAvatar(isFile, bgUrl, topBg);});
        }
    }

    public void setAvatars(String hostAvatarUrl, String otherAvatarUrl) {
        // Requires the view and an attached fragment; each URL goes straight to ImageLoader with
        // no empty check here.
        if(isAdded() && rootView != null) {
            ImageView ivHostAvatar = (ImageView) rootView.findViewById(ResourceIds.hostAvatar);
            ImageLoader.loadImage(getActivity(), hostAvatarUrl, ivHostAvatar);

            ImageView ivOtherAvatar = (ImageView) rootView.findViewById(ResourceIds.otherAvatar);
            ImageLoader.loadImage(getActivity(), otherAvatarUrl, ivOtherAvatar);
        }
    }

    private void loadAvatar(boolean isFile, String bgUrl, ImageView topBg) {
        // A local file loads only while the fragment is attached and the activity is not
        // finishing; a URL loads with a placeholder and no such check.
        if(isFile) {
            if(isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                ImageLoader.loadImage(getActivity(), bgUrl, topBg);
            }
        }else {
            ImageLoader.loadImageWithPlaceholder(getActivity(), bgUrl, topBg);
        }
    }

    private static void logPushError(Throwable e) {
        e.printStackTrace();
    }

    private void reportPushEntry(String prefix, String pushId, String roomId, String hostId) {
        // Opens a room for hostId. The source label is prefix, or "Push_" followed by pushId when
        // prefix is empty.
        GameMessageUtils.openRoomInternal(mActivity,
                hostId, TextUtils.isEmpty(prefix) ? ("Push_" + pushId)
                        : prefix,
                null, null, "false", roomId);
    }

    public void selectTab(int position) {
        // Does nothing before setupViewPager; otherwise the move fires onPageSelected, which saves
        // the page.
        if(viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setTabColors(String unselected, String selected) {
        // Stores both colours and restyles straight away from the tab at selectedTab, so the new
        // colours show without waiting for the next selection.
        if(isAdded() && tabContainer != null) {
            unselectedColor = unselected;
            selectedColor = selected;
            TabLayout tabLayout = (TabLayout) tabContainer.findViewById(ResourceIds.tabLayout);
            TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
            indicatorTab(tabLayout, tab);
        }
    }

    private void showSpecialAttentionDialog() {
        // Shows a one-shot invite: the pending invite is read from LiveRoomState and cleared at
        // the end, so later onResume calls do not show it again.
        NtSpecialAttentionV2Invite invite = LiveRoomState.getInstance().getSpecialInvite();
        if(!isAdded() || invite == null || rootView == null) {
            return;
        }
        View dialogView = (getLayoutInflater()).inflate(LayoutIds.dialogSpecialAttention, null);

        // The dialog is the screen width in dp minus 32 wide, with 64 passed as its height value.
        final Dialog dialog = DialogHelper.createDialog(getActivity(), dialogView,
                ScreenUtils.getScreenWidthDp(getContext()) - 32, 64);

        CircleImageView avatarImageView = (CircleImageView) dialogView.findViewById(ResourceIds.inviteAvatar);
        ImageLoader.loadImageWithPlaceholder(getActivity(), invite.getAvatar(), avatarImageView);

        TextView nicknameTextView = (TextView) dialogView.findViewById(ResourceIds.inviteText);
        nicknameTextView.setText(String.format(getString(
                StringRes.specialAttentionInvite), invite.getUserName()));
        dialogView.findViewById(ResourceIds.inviteEnter).setOnClickListener(v -> onProTipClick(invite, dialog, v));
        Window window = dialog.getWindow();
        window.setWindowAnimations(StyleIds.topDialogAnimation);
        window.setDimAmount(0.0f);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the screen below, and a dim
        // amount of 0 leaves that screen undimmed.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // With top gravity, the y offset equal to the status-bar height places the dialog just
        // below the status bar.
        layoutParams.y = StatusBarUtils.getStatusBarHeight(getActivity());
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.TOP);
        dialog.show();
        // The dialog closes itself after 3000 ms unless the tap handler has already closed it.
        rootView.postDelayed(() -> dismissDialog(dialog), 3000);
        Analytics.report(getContext(), "event_special_pro_tips_show", "");
        LiveRoomState.getInstance().setSpecialInvite(null);
    }

    public void initContent(boolean enableLiveMediaShow) {
        // The recharge subscription comes before the initialized check, so each call with true
        // adds a subscription; loadContent passes false.
        if (enableLiveMediaShow) {
            subscribeLuckyRecharge();
        }
        if(initialized) {
            return;
        }
        initialized = true;
        loadRtmInfo();
        setupViewPager();

        // The source defaults to "1" and can be replaced by the "extra_from" argument; it also
        // goes to ActiveStatusDialog below.
        String from = "1";
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("extra_from"))) {
            from = getArguments().getString("extra_from");
        }
        // For a push source, the push, room and notification ids are read from arguments, with
        // empty strings as defaults. The server then resolves a room id before reportPushEntry
        // opens it; errors are only logged.
        if ("push_distributable".equals(from)) {
            String pushId = "";
            if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("pushId"))) {
                pushId = getArguments().getString("pushId");
            }
            String roomId = "";
            String hostId = "";
            if (getArguments() != null) {
                if (!TextUtils.isEmpty(getArguments().getString("enter_room_from"))) {
                    roomId = getArguments().getString("enter_room_from");
                }
                if (!TextUtils.isEmpty(getArguments().getString("notificationId"))) {
                    hostId = getArguments().getString("notificationId");
                }
            }
            final String finalPushId = pushId;
            final String finalRoomId = roomId;
            final String finalHostId = hostId;
            CommonSettingsApiImpl.get().getEnterRoomId(pushId, hostId).subscribe(
                    t -> reportPushEntry(finalRoomId, finalHostId, finalPushId, t), LiveSquareFragment::logPushError);
        }

        // The status dialog, the sign-in flow and the tracker dialog all start here, once per
        // instance, after the pager has been built.
        new ActiveStatusDialog().show(getActivity(), from);
        maybeShowDaySign();
        loadTrackerDialog();

        clearImageCache();
    }

    public void loadContent() {
        initContent(false);
    }

    public void subscribeLuckyRecharge() {
        // Each offer emitted by the billing stream is passed to showRechargeDialog.
        BillingApiImpl.getLuckyRecharge().subscribe(this::showRechargeDialog);
    }

    private void showRechargeDialog(NtLuckyRecharge recharge) {
        if(recharge != null) {
            // Channel type 1 builds the window from the product id, poster, price and remaining
            // seconds and opens the Google recharge dialog. Any other type passes the whole offer
            // to the web recharge dialog.
            if(recharge.getChannelType() == 1) {
                BillingWindowManager billingWindowManager = new BillingWindowManager(mActivity,
                        recharge.getProduct().getId(),
                        recharge.getPosterUrl(),
                        recharge.getProduct().getMultiplyPrice(),
                        recharge.getRemainingSeconds());
                billingWindowManager.showGoogleRechargeDialog(null,
                        "" + recharge.getLuckyBizType(), "live_explore");
            }else {
                BillingWindowManager billingWindowManager = new BillingWindowManager(mActivity,recharge);
                billingWindowManager.showWebRechargeDialog(null, "live_explore");
            }
        }
    }

}
