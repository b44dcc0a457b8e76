/*
 * Builds and runs a bottom gift panel: one ViewPager page per visible gift tab, kept in step with
 * a TabLayout, plus a count spinner, a recipient picker backed by RoomSeatAdapter, a diamond
 * balance and a banner and level top bar. Sending reads the selected gift from the current tab's
 * GiftListFragment2 adapter and checks the owned count or the diamond balance. It then requires at
 * least one selected recipient and sends one gift message per recipient, routed by roomMode to
 * room or IM messaging. Combo state in comboStartTime and comboSessionId is shared by sending, the
 * combo button, the combo-ended report and the incoming reward handlers. Top bar data is requested
 * on construction and again by reloadGiftData; balances and rewards otherwise arrive through the
 * public methods.
 */
package app.quadelio;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.res.AnimationRes;
import app.res.ArrayRes;
import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.StringRes;

import actionrouter.ActionRouter;
import app.analytics.Analytics;
import app.beans.EntranceTabFragment;
import app.beans.GiftListFragment2;
import codec.ByteCodec;
import app.event.RoomEvent;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.notice.ActiveStatusDialog;
import app.ui.adapter.GiftListAdapter;
import app.ui.adapter.RoomSeatAdapter;
import app.ui.adapter.StringSpinnerAdapter;
import ui.popup.GiftPopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.liveroom.dailybuy.DailyBuyWindowManager;
import com.prilelor.elrorio.model.liveroom.gift.Gift;
import com.prilelor.elrorio.model.liveroom.gift.GiftBanner;
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl;
import com.prilelor.elrorio.model.liveroom.gift.GiftTopBar;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtActivityGiftReward;
import com.prilelor.elrorio.net.message.NtActivityGiftRewardV2;
import com.prilelor.elrorio.net.message.NtGetUserPropActionRequest;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtGiftTab;
import com.prilelor.elrorio.net.message.NtItem;
import com.prilelor.elrorio.net.message.NtLuckyGiftReward;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.net.message.NtProgressInfo;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.NetworkUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.svgaplayer.SVGACallback;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Inflates its own layout into itself, so the view is fully built once a constructor returns.
 */
public class BottomGiftView extends LinearLayout {
    private View contentView;
    private Activity activity;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Set to true in sendGift when a single free gift is sent.
     */
    private boolean hasFreeGift = false;
    private NtUser freeGiftUser;
    private Spinner countSpinner;
    private GiftListAdapter currentGiftAdapter;
    private NtUser user;
    /**
     * Private copy of the caller's list, handed to RoomSeatAdapter when the view is built.
     */
    private List from = new ArrayList<>();
    /**
     * Tabs left after filterTabs. In initView, position i here matches fragment i and tab i.
     */
    private List<NtGiftTab> visibleTabs = new ArrayList<>();
    /**
     * Raw list holding GiftListFragment2 or EntranceTabFragment instances; the pager adapter
     * serves these same objects.
     */
    private List fragments = new ArrayList<>();
    /**
     * Used as a page position into fragments; reloadGiftData stores its selectedTabId argument
     * here directly.
     */
    private int currentTab = 0;
    private View comboView;
    private View sendButton;
    private View sendButtonContainer;
    /**
     * Built over arrayCountOptions; in the shown code it only serves as a non-null check in
     * refreshBanner, while multiSpinnerAdapter is the one attached to the spinner.
     */
    private StringSpinnerAdapter giftListAdapter;
    private StringSpinnerAdapter multiSpinnerAdapter;
    private RoomSeatAdapter comboAdapter;
    private TextView diamondsText;
    /**
     * Cached balances; diamonds is clamped at zero, while beans holds the last value read from the
     * top bar or LiveRoomState.
     */
    private long diamonds;
    private long beans;
    /**
     * Highest combo reward count shown so far; onActivityGiftReward only redraws for a larger
     * count.
     */
    private long comboRewardCount;
    /**
     * Timestamp of the last applied NtActivityGiftRewardV2; messages at or before it are dropped.
     */
    private long comboRewardTimestamp;
    /**
     * Zero means no combo is running; getComboSessionId stamps it on first use and
     * setComboVisibility(GONE) resets it.
     */
    private long comboStartTime;
    /**
     * Last combo id built by getComboSessionId, matched against incoming reward messages.
     */
    private String comboSessionId;
    private NtItem giftItem;
    private NtLuckyRecharge luckyRecharge;
    /**
     * Pending 2-second timer that hides comboHintView; disposed and replaced on each
     * empty-recipient send.
     */
    private Disposable comboTimer;
    private View comboAnchorView;
    private View comboHintView;
    /**
     * When true, a successful send of a non-free gift shows the combo button.
     */
    private boolean switchCombo = false;
    private boolean isOwnRoom;
    private View rootView;

    // "in_room" or "not_in_room"
    private String roomMode = "in_room";

    /**
     * In-room panel with a known user.
     */
    public BottomGiftView(Activity context, FragmentManager fragmentManager, List from, List tabs, NtUser user,
                          NtItem giftItem, NtLuckyRecharge luckyRecharge, boolean isOwnRoom, int currentTab) {
        super(context);
        init(context, fragmentManager, from, tabs, user, giftItem, luckyRecharge, isOwnRoom, currentTab, "in_room");
    }

    /**
     * Panel without a user; mode selects room or IM sending.
     */
    public BottomGiftView(Activity context, FragmentManager fragmentManager, List from, List tabs,
                          NtItem giftItem, NtLuckyRecharge luckyRecharge, boolean isOwnRoom,
                          int currentTab, String mode) {
        super(context);
        init(context, fragmentManager, from, tabs, null, giftItem, luckyRecharge, isOwnRoom, currentTab, mode);
    }

    /**
     * filterTabs, currentTab and roomMode must be set before initView, because it builds tabs and
     * fragments from visibleTabs and reads the other two.
     */
    private void init(Activity context, FragmentManager fragmentManager, final List from, List tabs, NtUser user,
                      NtItem giftItem, NtLuckyRecharge luckyRecharge, boolean isOwnRoom,
                      int currentTab, String mode) {
        activity = context;
        this.user = user;
        this.from.clear();
        this.from.addAll(from);
        this.fragmentManager = fragmentManager;
        this.isOwnRoom = isOwnRoom;
        this.giftItem = giftItem;
        this.luckyRecharge = luckyRecharge;
        filterTabs(tabs);
        this.currentTab = currentTab;
        this.roomMode = mode;

        initView(context);
    }

    /**
     * Tabs and fragments are built in one pass, listeners are wired, and the top bar load starts
     * at the end.
     */
    private void initView(Context context) {
        contentView = View.inflate(context, LayoutRes.gift_list_view, this);
        rootView = contentView.findViewById(ResourceIds.giftBannerRoot);
        topBarView = contentView.findViewById(ResourceIds.topBar);
        levelContainer = contentView.findViewById(ResourceIds.levelContainer);
        levelContainer.setOnClickListener(this::onLevelClick);
        levelEmptyView = contentView.findViewById(ResourceIds.levelEmpty);
        levelView = contentView.findViewById(ResourceIds.levelLayout);
        comboHintView = contentView.findViewById(ResourceIds.comboHint);
        comboHintView.setVisibility(View.GONE);

        diamondsText = (TextView) contentView.findViewById(ResourceIds.diamondsText);
        viewPager = (ViewPager) contentView.findViewById(ResourceIds.viewPager);
        tabLayout = contentView.findViewById(ResourceIds.tabLayout);

        // Both lists are cleared so a second build cannot leave stale pages or tabs.
        fragments.clear();

        tabLayout.removeAllTabs();

        for (NtGiftTab tab : visibleTabs) {
            // Create a custom tab view
            View tabView = activity.getLayoutInflater().inflate(LayoutRes.giftlist_tab_view, null);

            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));

            ((TextView) tabView.findViewById(ResourceIds.tabTitle)).setText(tab.getName());
            View redPoint = tabView.findViewById(ResourceIds.tabRedDot);
            // The red dot shows only when the tab asks for it and preference flag 2097152 is
            // unset; highlightTabs sets that flag whenever a tab is selected.
            redPoint.setVisibility(tab.getOpenRedPoint() && !GeneralPreference.isFlagSet(2097152) ? View.VISIBLE : View.GONE);

            // Type 1 tabs get an entrance page; every other type gets a gift list that knows the
            // room mode.
            if (tab.getType() == 1) { // Entrance
                fragments.add(EntranceTabFragment.Companion.newInstance(tab.getName(), tab.getId()));
            } else {
                fragments.add(
                        GiftListFragment2.newInstance(tab.getName(), tab.getId(), roomMode)
                );
            }
        }

        // Keeps every page's fragment instead of only the neighbours of the current one.
        viewPager.setOffscreenPageLimit(visibleTabs.size());
        viewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }

        });
        // Pager swipes select the matching tab, which then runs the listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Looks the fragment up by tab position, so tabs and fragments must stay in the
                // same order.
                Fragment fragment = (Fragment) fragments.get(tab.getPosition());
                highlightTabs(tabLayout, tab);

                if (pagerSelectedListener != null) {
                    pagerSelectedListener.onPageSelected(tab.getPosition());
                }

                // Skips moving the pager when the selection already came from it. currentTab is
                // updated only here and by callers, not by swipes that land on the current page.
                if (currentTab != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition());
                    currentTab = tab.getPosition();
                }
                // Entrance tabs leave currentGiftAdapter pointing at the last gift tab's adapter.
                // Gift tabs refresh the selected item so its highlight is redrawn.
                if (fragment instanceof GiftListFragment2) {
                    currentGiftAdapter = ((GiftListFragment2) fragment).getAdapter();
                    if (currentGiftAdapter != null) {
                        currentGiftAdapter.notifyItemChanged(currentGiftAdapter.getSelectedPosition());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                highlightTabs(tabLayout, tab);
            }
        });

        LogUtils2.logDebug("GiftDebug", "mGiftListAdapter : " + currentGiftAdapter);

        // Tab 0 is highlighted first. If currentTab is another page, the pager move below selects
        // that tab through the page listener, which highlights again.
        highlightTabs(tabLayout, tabLayout.getTabAt(0));

        // Fix the selected tab
        viewPager.setCurrentItem(currentTab, false);

        countSpinner = (Spinner) contentView.findViewById(ResourceIds.countSpinner);
        sendButtonContainer = contentView.findViewById(ResourceIds.sendButtonContainer);
        // The whole send area opens the count spinner's dropdown.
        sendButtonContainer.setOnClickListener(this::onCountSpinnerClick);
        String[] arrayOptionsEntries = getResources().getStringArray(ArrayRes.arrayCountOptions);
        giftListAdapter = new StringSpinnerAdapter(context, arrayOptionsEntries, roomMode);
        String[] arrayCountOptionsDefault = getResources().getStringArray(ArrayRes.arrayCountOptionsDefault);
        multiSpinnerAdapter = new StringSpinnerAdapter(context, arrayCountOptionsDefault, roomMode);

        // The spinner starts on the default count options; setMiltySpinnerAdapter swaps them later
        // by gift type.
        countSpinner.setAdapter(multiSpinnerAdapter);

        new LinearLayoutManager(context).setOrientation(LinearLayoutManager.HORIZONTAL);

        comboAnchorView = contentView.findViewById(ResourceIds.comboAnchorView);
        View headerView = contentView.findViewById(ResourceIds.roomSeatHeader);
        // Recipient adapter; its selected uids decide who receives each send and whether the send
        // is marked multi.
        comboAdapter = new RoomSeatAdapter(activity, from, user, isOwnRoom, headerView, roomMode);

        // Only in-room panels open the recipient popup from the anchor. sendGift clicks the anchor
        // when nobody is selected, so in IM mode that click has no handler.
        if (roomMode.equals("in_room")) {
            comboAnchorView.setOnClickListener(this::onSelectUserClick);
        }

        TextView luckyRechargeText = (TextView) contentView.findViewById(ResourceIds.luckyRechargeText);
        luckyRechargeText.setText(context.getString(StringRes.strLuckyRechargeLabel) + ">");
        ImageView luckyRechargeIcon = contentView.findViewById(ResourceIds.luckyRechargeIcon);

        // Preference flag 2097152's neighbour 524288 picks the icon or the text label; the same
        // boolean later picks the wallet's from value.
        boolean isNewStyle = GeneralPreference.isFlagSet(524288);
        if (isNewStyle) {
            luckyRechargeText.setVisibility(View.GONE);
            luckyRechargeIcon.setVisibility(View.VISIBLE);
        } else {
            luckyRechargeText.setVisibility(View.VISIBLE);
            luckyRechargeIcon.setVisibility(View.GONE);
        }

        contentView.findViewById(ResourceIds.rechargeButton).setOnClickListener(v -> onRechargeClick(isNewStyle, v));

        sendButton = contentView.findViewById(ResourceIds.sendButton);

        sendButton.setOnClickListener((v) -> sendGift(context, v));

        comboView = contentView.findViewById(ResourceIds.comboView);

        // A combo tap replays a normal send, so it passes the same count, balance and recipient
        // checks.
        comboView.setOnClickListener(this::onComboClick);

        // Loads top bar data asynchronously; applyTopBar fills level and balance when it arrives.
        loadTopBar();

        checkRoomMode();
    }

    private void checkRoomMode() {
        roomMode.equals("not_in_room");
    }

    /**
     * While UserManager2 is initialized, the tab with id 8 is left out; otherwise every tab
     * is kept.
     */
    private void filterTabs(List<NtGiftTab> tabs) {
        visibleTabs.clear();
        if (UserManager2.getInstance().initialized) {
            for (NtGiftTab tab : tabs) {
                if (tab.getId() != 8) {
                    visibleTabs.add(tab);
                }
            }
        } else {
            visibleTabs.addAll(tabs);
        }
    }

    private GiftPopupWindow popupWindow;
    private OnListCloseListener listCloseListener;
    private OnPagerSelectedListener pagerSelectedListener;

    /**
     * Records the combo tap before resending.
     */
    private void onComboClick(View v) {
        Analytics.track(activity, "event_combo_click", "");

        sendButton.performClick();
    }

    /**
     * Does nothing when no fun id is stored.
     */
    private void onLevelClick(View v) {
        if (GeneralPreference.getFunId(v.getContext()) != null) {
            sendLevelAction(GeneralPreference.getFunId(v.getContext()));
        }
    }

    private void onCountSpinnerClick(View v) {
        if (countSpinner != null) {
            countSpinner.performClick();
        }
    }

    /**
     * Posts room event 80 after the popup is shown.
     */
    private void onSelectUserClick(View view) {
        showSelectUserPopup();
        EventBus.getEventBus().sendEvent(RoomEvent.ofType(80L));
    }

    private void onRechargeClick(boolean isNewStyle, View v) {
        openWallet(isNewStyle ? "recharge_click_new" : "recharge_click_old");
    }

    private void sendLevelAction(String funId) {
        GameMessageUtils.sendGetUserPropAction(funId, NtGetUserPropActionRequest.Type.Level);
    }

    /**
     * NEW_TASK is added before starting ActivityWallet; the from extra carries which recharge
     * style was tapped.
     */
    private void openWallet(String from) {
        Intent intent = new Intent(activity, ActivityWallet.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Entrance pages are ignored. Any exception, such as a non-numeric spinner item, is printed
     * and the send is dropped.
     */
    private void sendGift(Context context, View view) {
        try {
            Fragment fragment = (Fragment) fragments.get(currentTab);
            if (fragment instanceof GiftListFragment2) {

                GiftListFragment2 giftListFragment = (GiftListFragment2) fragment;
                UsageApiImpl.get().report(view.getContext(), "event_click_send_gift", "");
                currentGiftAdapter = giftListFragment.getAdapter();
                // Nothing is sent while no gift is selected on the current tab.
                Gift gift = currentGiftAdapter.getSelectedGift();
                if (gift == null) {
                    return;
                }

                // 判断礼物数量
                if (gift.getCountType() == 1) {
                    // Count type 1 gifts are owned items: with 3 owned and 10 picked, a toast
                    // appears and nothing is sent. These three checks are exclusive, so count
                    // types 1 and 2 never reach the diamond check.
                    int selectedCount = Integer.parseInt((String) countSpinner.getSelectedItem());

                    if (gift.getCount() < selectedCount) {
                        ToastUtils.show(view.getContext(), "Gift is not enough", Toast.LENGTH_LONG);
                        return;
                    }
                }
                else if (gift.getCountType() == 2 && !gift.isCanSendGift()) {
                    // Shows the activity dialog only while the activity is alive. This branch does
                    // not return, so the send continues below.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        ActiveStatusDialog dialog = new ActiveStatusDialog();
                        dialog.showWithId(activity, gift.getFrom() + "", gift.getArgs());
                    }
                }
                // 判断钻石数量是否够
                else if (diamondsText != null && !TextUtils.isEmpty(diamondsText.getText())) {
                    // 判断钻石数量
                    int selectedCount = Integer.parseInt((String) countSpinner.getSelectedItem());
                    // Cost is count times unit price: 10 × 99 = 990. With 500 shown, the diamonds
                    // dialog opens. A negative product also opens it.
                    long totalMoney = selectedCount * gift.getPrice();
                    if (Long.parseLong(diamondsText.getText().toString()) < totalMoney || totalMoney < 0) {
                        UsageApiImpl.get().report(view.getContext(), "event_no_diamonds_pop_dialog", "");
                        DialogRouter.show(DialogRouter.DIAMONDS_DIALOG);
                        if (roomMode.equals("not_in_room")) {
                            // The shortage event carries the cached balances, the cost and the
                            // gift id; event 112 is used in IM mode and 54 in a room.
                            EventBus.getEventBus().sendEvent(RoomEvent.ofRangeDuration(112L, diamonds, beans, totalMoney, gift.getId()));
                        }
                        else if (roomMode.equals("in_room")) {
                            EventBus.getEventBus().sendEvent(RoomEvent.ofRangeDuration(54L, diamonds, beans, totalMoney, gift.getId()));
                        }
                        return;
                    }
                }

                if (comboAdapter != null) {
                    // With no recipient, the hint shows for 2 seconds and the picker opens instead
                    // of sending.
                    if (comboAdapter.getSelectedUids().size() == 0) {
                        comboHintView.setVisibility(View.VISIBLE);

                        if (comboTimer != null && !comboTimer.isDisposed()) {
                            comboTimer.dispose();
                            comboTimer = null;
                        }

                        comboAnchorView.performClick();
                        // The timer is observed on the main thread so hideComboHint can touch the
                        // view.
                        comboTimer = Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideComboHint, BottomGiftView::logError);
                        return;
                    }

                    comboHintView.setVisibility(View.GONE);
                }

                if (comboAdapter != null) {
                    // More than one recipient marks each message as a multi send.
                    boolean isMulti = comboAdapter.getSelectedUids().size() > 1;

                    // This local UUID is new for every tap and shared by all recipients of it. It
                    // is separate from the field of the same name, which getComboSessionId fills.
                    String comboSessionId = UUID.randomUUID().toString();

                    for (String to : (List<String>) comboAdapter.getSelectedUids()) {
                        // 送礼部分
                        if (currentGiftAdapter != null) {
                            // The count is reparsed for each recipient.
                            int count = Integer.parseInt((String) countSpinner.getSelectedItem());

                            LogUtils2.logVerbose("Count : " + count + " Uid :  " + to);

                            NtGift giftToSend = NtGift.newBuilder().setId(gift.getId() + "").setCount(count).build();

                            // A type 1 gift with no remaining time is sent only with a count of 1.
                            // A larger count shows a toast for each recipient and sends nothing to
                            // them.
                            if (gift.getType() == 1
                                    && currentGiftAdapter.getRemainingMillis() == 0) {
                                if (count > 1) {
                                    ToastUtils.show(activity, activity.getString(StringRes.strGiftNotEnough), Toast.LENGTH_LONG);
                                } else {
                                    hasFreeGift = true;
                                    // Records the selected user from the recipient adapter as the
                                    // free gift's receiver.
                                    setFreeGiftUser(comboAdapter.getSelectedUser());

                                    if (roomMode.equals("in_room")) {
                                        // In-room sends also pass the combo id, which stays the
                                        // same across taps until the combo ends.
                                        GameMessageUtils.sendGiftWithCombo(giftToSend,
                                                to, currentGiftAdapter.getSourceTag(), isMulti,
                                                currentGiftAdapter.getPanelType(), comboSessionId, this.getComboSessionId());
                                    }
                                    else if (roomMode.equals("not_in_room")) {
                                        GameMessageUtils.sendImGift(giftToSend,
                                                to, currentGiftAdapter.getSourceTag(), isMulti,
                                                currentGiftAdapter.getPanelType(), comboSessionId);
                                    }
                                }
                            }
                            else {
                                if (roomMode.equals("in_room")) {
                                    GameMessageUtils.sendGiftWithCombo(giftToSend,
                                            to, currentGiftAdapter.getSourceTag(), isMulti,
                                            currentGiftAdapter.getPanelType(), comboSessionId, this.getComboSessionId());
                                }
                                else if (roomMode.equals("not_in_room")) {
                                    GameMessageUtils.sendImGift(giftToSend,
                                            to, currentGiftAdapter.getSourceTag(), isMulti,
                                            currentGiftAdapter.getPanelType(), comboSessionId);
                                }
                            }

                            // The success report runs for each recipient in the loop, with gift
                            // id, count, uid and price.
                            UsageApiImpl.get().report(view.getContext(), "event_send_gift_success",
                                    gift.getId() + "," + count + "," + to + "," + gift.getPrice());
                        }
                    }

                    // The combo button appears only when enabled, the gift is not type 1 and the
                    // network is up.
                    if (switchCombo && gift.getType() != 1
                            && NetworkUtils.isNetworkAvailable(context)) {
                        setComboVisibility(View.VISIBLE, false);
                        playBounceAnimation(comboView);

                        LottieAnimationView comboLottie = (LottieAnimationView) comboView.findViewById(ResourceIds.comboLottie);
                        // Old listeners are removed first so each replay has exactly one end
                        // handler; cancel then play restarts the animation.
                        comboLottie.removeAllUpdateListeners();
                        comboLottie.addAnimatorUpdateListener(BottomGiftView.this::onComboAnimationEnd);
                        comboLottie.cancelAnimation();
                        comboLottie.playAnimation();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The emitted value is ignored.
     */
    private void hideComboHint(Long aLong) {
        comboHintView.setVisibility(View.GONE);
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Fraction 1.0 marks the end of a full run; the combo then hides and its end is reported.
     */
    private void onComboAnimationEnd(ValueAnimator a) {
        if (a.getAnimatedFraction() == 1.0F) {
            setComboVisibility(View.GONE, true);
        }
    }

    /**
     * Stops at the first tab without a custom view. The selected tab turns bold white, the others
     * grey and normal, and the selected tab's red dot is cleared.
     */
    private void highlightTabs(TabLayout tabLayout, TabLayout.Tab tab) {
        for (int i = 0, cnt = tabLayout.getTabCount(); i < cnt; i++) {
            View tabView = tabLayout.getTabAt(i).getCustomView();
            if (tabView == null) {
                return;
            }
            TextView text = (TextView) tabView.findViewById(ResourceIds.tabTitle);

            if (i == tab.getPosition()) {
                text.setTextColor(Color.parseColor("#ffffff"));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tabView.findViewById(ResourceIds.tabRedDot).setVisibility(View.GONE);

                // The same flag that hides red dots in initView.
                GeneralPreference.setFlag(2097152, true, false);
            } else {
                text.setTextColor(Color.parseColor("#696969"));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * The popup is measured first because its size is needed to place it above the anchor.
     */
    public void showSelectUserPopup() {
        popupWindow = new GiftPopupWindow(getContext(), comboAdapter);
        popupWindow.getContentView().measure(GiftPopupWindow.makeDropDownMeasureSpec(popupWindow.getWidth()),
                GiftPopupWindow.makeDropDownMeasureSpec(popupWindow.getHeight()));
        // In LTR the popup is pushed right by screen width minus popup width minus 182dp: 1080 −
        // 600 − 364 (at density 2) = 116. In RTL the offset is 0 and the gravity is CENTER.
        int offsetX = !GeneralPreference.isLayoutRtlOrArabic(getContext())
                ? ScreenUtils.getCachedScreenWidth(getContext()) - popupWindow.getContentView().getMeasuredWidth()
                - ScreenUtils.dpToPx(getContext(), 182.0F) : 0;
        // showAsDropDown places the popup below the anchor, so a negative offset of popup height
        // plus anchor height plus 4dp lifts it above: 300 + 40 + 8 gives −348.
        int offsetY = -(popupWindow.getContentView().getMeasuredHeight() + comboAnchorView.getHeight())
                - ScreenUtils.dpToPx(getContext(), 4.0F);
        PopupWindowCompat.showAsDropDown(popupWindow, comboAnchorView, offsetX, offsetY,
                GeneralPreference.isLayoutRtlOrArabic(getContext()) ? Gravity.CENTER : Gravity.START);
    }

    /**
     * Send buttons are shown exactly when the combo view is not VISIBLE.
     */
    public void setComboVisibility(int visibility, boolean sendCombo) {
        if (visibility == View.GONE) {
            // Uids are joined with trailing commas, e.g. "a,b,". Lucky-game gifts report type 4,
            // others their own type.
            if (sendCombo && currentGiftAdapter != null && comboAdapter != null) {
                StringBuilder sb = new StringBuilder();
                for (String user : (List<String>) comboAdapter.getSelectedUids()) {
                    sb.append(user).append(",");
                }
                Gift gift = currentGiftAdapter.getSelectedGift();
                if (gift != null) {
                    // comboStartTime is still set here, so the id reported matches the running
                    // combo.
                    GameMessageUtils.sendGiftComboEnded(
                            gift.isLuckyGame ? 4 : gift.getType(), "0", "0",
                            getComboSessionId(), sb.toString());
                }
            }

            // Cleared after the report so the next send starts a new combo id.
            comboStartTime = 0;
        }

        if (comboView != null) {
            if (visibility == View.VISIBLE && comboView.getVisibility() != View.VISIBLE) {
                // Display is tracked only when the view switches to visible.
                Analytics.track(activity, "event_combo_display", "");
            }

            LottieAnimationView comboLottie = (LottieAnimationView) comboView.findViewById(ResourceIds.comboLottie);
            comboLottie.cancelAnimation();
            comboView.setVisibility(visibility);
        }

        setSendButtonsVisible(visibility != View.VISIBLE);
    }

    /**
     * Hides the three reward overlays; the banner image is cleared only when canClear is true.
     */
    private void hideGiftBanner(boolean canClear) {
        if (canClear) {
            ((ImageView) rootView.findViewById(ResourceIds.bannerImage)).setImageDrawable(null);
        }
        rootView.findViewById(ResourceIds.diamondRewardText).setVisibility(View.GONE);
        rootView.findViewById(ResourceIds.luckyRewardSvga).setVisibility(View.GONE);
        rootView.findViewById(ResourceIds.comboRewardText).setVisibility(View.GONE);
    }

    public void playBounceAnimation(View view) {
        Animation bounceAnim = AnimationUtils.loadAnimation(activity, AnimationRes.bounce);
        bounceAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(bounceAnim);
    }

    /**
     * Refilters visibleTabs but keeps the existing fragments and tab views; the filtered size then
     * only bounds the page index.
     */
    public void reloadGiftData(List from, List tabs,
                               NtUser user, NtItem giftItem, NtLuckyRecharge luckyRecharge, boolean isOwnRoom,
                               int selectedTabId) {

        this.user = user;

        this.from.clear();
        this.from.addAll(from);

        this.isOwnRoom = isOwnRoom;
        this.giftItem = giftItem;
        this.luckyRecharge = luckyRecharge;

        // A selectedTabId of 0 or less keeps the current page.
        if (selectedTabId > 0) {
            this.currentTab = selectedTabId;
        }

        filterTabs(tabs);
        // Recipients are updated from the new list.
        comboAdapter.updatePositions(from, this.isOwnRoom);
        GiftLoadApiImpl.get().getGiftTopBar().subscribe(this::onTopBarUpdated, BottomGiftView::onTopBarUpdateError);

        // Falls back to page 0 when the stored position is out of range, e.g. 5 with 3 visible
        // tabs.
        int tabId = currentTab < visibleTabs.size() ? currentTab : 0;
        viewPager.setCurrentItem(tabId, false);

    }

    private void onTopBarUpdated(GiftTopBar data) {
        applyTopBar(data);
    }

    private static void onTopBarUpdateError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /**
     * Returns whether a showing popup was dismissed.
     */
    public boolean dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void setSwitchCombo(boolean switchCombo) {
        this.switchCombo = switchCombo;
    }

    /**
     * Applies only when the gift filter preference is on, and then to every gift tab that has an
     * adapter.
     */
    public void applyFilterState(boolean filterOnly) {
        if (fragments != null && GeneralPreference.isGiftFilterEnabled(getContext())) {
            for (Object o : fragments) {
                if (o != null && o instanceof GiftListFragment2) {
                    GiftListAdapter adapter = ((GiftListFragment2) o).getAdapter();
                    if (adapter != null) {
                        adapter.setFilterState(filterOnly);
                    }
                }
            }
        }
    }

    /**
     * The keyword goes to the first gift tab that has an adapter; tabs without one are skipped,
     * and the loop stops after the first match.
     */
    public void filterGifts(String keyword) {
        if (fragments != null) {
            for (Object o : fragments) {
                if (o != null && o instanceof GiftListFragment2) {
                    GiftListAdapter adapter = ((GiftListFragment2) o).getAdapter();
                    if (adapter != null) {
                        adapter.filter(keyword);
                    } else {
                        continue;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs only when the current page is a gift tab. The banner image is cleared before anything
     * else.
     */
    public void refreshBanner() {
        if (fragments.size() > currentTab && fragments.get(currentTab) instanceof GiftListFragment2) {
            this.hideGiftBanner(true);

            GiftListFragment2 giftListFragment = ((GiftListFragment2) fragments.get(currentTab));

            // An adapter already held is kept, even if it came from another tab.
            if (currentGiftAdapter == null) {
                currentGiftAdapter = giftListFragment.getAdapter();
            }

            if (currentGiftAdapter != null) {
                Gift gift = currentGiftAdapter.getSelectedGift();
                if (gift == null) {
                    // With no gift selected, the spinner returns to the default counts and single
                    // selection.
                    if (countSpinner != null && multiSpinnerAdapter != null) {
                        this.setMiltySpinnerAdapter(0);
                    }
                    if (comboAdapter != null) {
                        comboAdapter.setMultiSelect(false);
                    }
                }
                else {
                    GiftBanner banner = gift.getApiGiftBanner();

                    if (banner != null) {
                        if (rootView != null) {
                            rootView.setOnClickListener(this::onBannerClick);
                            // Clearing the combo session means reward messages from an earlier
                            // combo no longer match.
                            this.resetCombo();

                            if (gift.isLuckyGame) {
                                UsageApiImpl.get().reportVn("show_lkgift_banner", null, true);
                            }
                            else {
                                this.hideDiamondRewardText();
                            }

                            // The banner text and image are applied only when the image finishes
                            // loading, and only then does the banner become visible.
                            ImageLoader.loadActivityImageInto(activity, banner.getImageUrl(),
                                    new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    onResourceReady((Drawable) resource, transition);
                                }

                                public void onResourceReady(Drawable resource, Transition transition) {
                                    ((TextView) rootView.findViewById(ResourceIds.bannerDesc)).setText(banner.getDesc());
                                    ((TextView) rootView.findViewById(ResourceIds.bannerDesc)).setTextColor(banner.getTextColor());
                                    ((ImageView) rootView.findViewById(ResourceIds.bannerImage)).setImageDrawable(resource);
                                    rootView.setVisibility(View.VISIBLE);

                                    // Display reporting follows the banner type: 0 names first
                                    // recharge or daily buy, 1 the wheel and/or reward point, 2 an
                                    // action.
                                    if (banner.getType() == 0) {
                                        if (luckyRecharge != null && !TextUtils.isEmpty(luckyRecharge.toString())) {
                                            UsageApiImpl.get().report(activity, "event_banner_display", "FistRecharge");
                                        } else if (giftItem != null && !TextUtils.isEmpty(giftItem.getName())) {
                                            UsageApiImpl.get().report(activity, "event_banner_display", "DailyBuy");
                                        }
                                    }
                                    else if (banner.getType() == 1) {
                                        if (gift.isLuckyWheel()) {
                                            UsageApiImpl.get().report(activity, "event_banner_display", "LuckyWheel");
                                        }
                                        if (gift.isRewardPoint()) {
                                            UsageApiImpl.get().report(activity, "event_banner_display", "RewardPoint");
                                        }
                                    }
                                    else if (banner.getType() == 2) {
                                        UsageApiImpl.get().report(activity, "event_banner_display", "Action");
                                    }
                                }

                            });
                        }
                    }
                    else {
                        // INVISIBLE keeps the banner's layout space.
                        rootView.setVisibility(INVISIBLE);
                    }


                    // Lucky box gifts allow several recipients; other gifts allow only one. In
                    // both cases the spinner options come from the gift type.
                    if (gift.isLuckyBoxGift()) {
                        if (countSpinner != null && giftListAdapter != null) {
                            this.setMiltySpinnerAdapter(gift.getType());
                        }

                        if (comboAdapter != null) {
                            comboAdapter.setMultiSelect(true);
                        }
                    }
                    else {
                        if (countSpinner != null && multiSpinnerAdapter != null) {
                            this.setMiltySpinnerAdapter(gift.getType());
                        }

                        if (comboAdapter != null) {
                            comboAdapter.setMultiSelect(false);
                        }
                    }
                }
            }
            else {
                rootView.setVisibility(INVISIBLE);
                if (countSpinner != null && multiSpinnerAdapter != null) {
                    this.setMiltySpinnerAdapter(0);
                }
                if (comboAdapter != null) {
                    comboAdapter.setMultiSelect(false);
                }
            }
        }
    }

    /**
     * Consumes every touch so the level bar cannot be dragged.
     */
    private static boolean onTouchNoop(final View buttonView, final MotionEvent event) {
        return true;
    }

    private void onBannerClick(View v) {
        onGiftBannerClick();
    }

    /**
     * Uses the current adapter's selected gift; any missing piece returns without action.
     */
    private void onGiftBannerClick() {
        if (this.currentGiftAdapter == null) {
            return;
        }

        Gift gift = this.currentGiftAdapter.getSelectedGift();
        if (gift == null) {
            return;
        }

        GiftBanner banner = gift.getApiGiftBanner();
        if (banner == null) {
            return;
        }

        if (gift.isLuckyGame) {
            UsageApiImpl.get().reportVn("click_lkgift_banner", null, true);
        }

        if (banner.getType() == 0) {
            if (luckyRecharge != null && !TextUtils.isEmpty(luckyRecharge.toString())) {
                // With a web action, a JSON {"from":"GiftBanner","bizType":…} is passed to
                // DialogRouter, then the action opens with itself as fallback. Without one, room
                // event 24 is posted with "bottomBoxRecharge".
                if (!TextUtils.isEmpty(luckyRecharge.getWebAction())) {
                    HashMap reportData = new HashMap<>();
                    reportData.put("from", "GiftBanner");
                    reportData.put("bizType", luckyRecharge.getLuckyBizType() + "");
                    DialogRouter.show(new Gson().toJson(reportData));
                    ActionRouter.startActivityWithFallback(activity,
                            luckyRecharge.getWebAction(),
                            luckyRecharge.getWebAction());
                } else {
                    EventBus.getEventBus().sendEvent(RoomEvent.ofSubject(
                            24L, "bottomBoxRecharge"));
                    UsageApiImpl.get().report(activity, "event_gift_banner_click", "FistRecharge");
                }
            } else if (giftItem != null && !TextUtils.isEmpty(giftItem.getName())) {
                // 显示每日特惠长条框
                DailyBuyWindowManager manager = new DailyBuyWindowManager(activity);
                manager.showDailyBuyDialog();
                UsageApiImpl.get().report(activity, "event_gift_banner_click", "DailyBuy");
            }
        }
        else if (banner.getType() == 1) {
            // The wheel and reward point checks are independent, so both can fire for one click;
            // each clears its own indicator preference.
            if (gift.isLuckyWheel()) {
                UsageApiImpl.get().report(activity, "event_gift_banner_click", "LuckyWheel");
                ActiveStatusDialog dialog = new ActiveStatusDialog();
                dialog.showWithId(activity, "9", "" + gift.getId());
                GeneralPreference.setPopWheelIndicatorDialog(activity, false);
            }

            if (gift.isRewardPoint()) {
                UsageApiImpl.get().report(activity, "event_gift_banner_click", "RewardPoint");
                ActiveStatusDialog dialog = new ActiveStatusDialog();
                dialog.showWithId(activity, "9", "" + gift.getId());

                GeneralPreference.setPopRewardPointIndicatorDialog(activity, false);
            }
        }

        else if (banner.getType() == 2) {
            UsageApiImpl.get().report(activity, "event_gift_banner_click", "Action");
            // The banner's own action is used as both target and fallback.
            ActionRouter.startActivityWithFallback(activity,
                    banner.getAction(),
                    banner.getAction());
        }
    }

    /**
     * First item view of the current gift page, or null on an entrance page or out of range.
     */
    public View getCurrentFingerView() {
        if (fragments.size() > currentTab && fragments.get(currentTab) instanceof GiftListFragment2) {
            return (((GiftListFragment2) fragments.get(currentTab)).findFirstItemView());
        }

        return null;
    }

    public int getCurrentSelectedPage() {
        return viewPager.getCurrentItem();
    }

    public NtUser getFreeGiftUser() {
        return freeGiftUser;
    }

    public void setFreeGiftUser(NtUser freeGiftUser) {
        this.freeGiftUser = freeGiftUser;
    }

    public View getSendBtnView() {
        return sendButton;
    }

    public View getTabView() {
        return tabLayout;
    }

    public interface OnListCloseListener {
    }

    public void setListCloseListener(OnListCloseListener listCloseListener) {
        this.listCloseListener = listCloseListener;
    }

    public interface OnPagerSelectedListener {
        void onPageSelected(int position);
    }

    public void setPagerSelectedListener(OnPagerSelectedListener pagerSelectedListener) {
        this.pagerSelectedListener = pagerSelectedListener;
    }

    /**
     * INVISIBLE keeps the buttons' layout space while the combo view shows.
     */
    public void setSendButtonsVisible(boolean visible) {
        if (visible) {
            sendButtonContainer.setVisibility(VISIBLE);
            sendButton.setVisibility(VISIBLE);
        }
        else {
            sendButtonContainer.setVisibility(INVISIBLE);
            sendButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns null without an adapter or selected gift. The start time is fixed on the first call
     * and reused: fun id "u1", gift 42, start 5000 gives "u1:42:5000" on every tap until the combo
     * ends. Picking another gift changes the middle part.
     */
    private String getComboSessionId() {
        if (currentGiftAdapter == null) {
            return null;
        }

        Gift gift = currentGiftAdapter.getSelectedGift();
        if (gift == null) {
            return null;
        }

        if (comboStartTime == 0) {
            comboStartTime = System.currentTimeMillis();
        }

        comboSessionId = new StringBuilder(GeneralPreference.getFunId(this.activity))
                .append(":")
                .append(gift.getId())
                .append(":")
                .append(this.comboStartTime)
                .toString();

        return comboSessionId;
    }

    public void onActivityGiftReward(NtActivityGiftReward r) {
        // A finishing activity, missing root or a session id that differs from comboSessionId
        // resets the count and ignores the message.
        if (activity == null || activity.isFinishing() || rootView == null || !r.getComboSessionId().equals(comboSessionId)) {
            comboRewardCount = 0;
            return;
        }

        // END redraws the normal banner and resets the count.
        if (r.getState() == NtActivityGiftReward.State.END) {
            this.refreshBanner();
            comboRewardCount = 0;
        }
        else if (r.getComboRewardCount() > comboRewardCount) {
            TextView text = (TextView) rootView.findViewById(ResourceIds.comboRewardText);
            text.setVisibility(View.VISIBLE);

            ImageLoader.loadActivityImageInto(activity, r.getImg(), new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onResourceReady((Drawable) resource, transition);
                }

                public void onResourceReady(Drawable resource, Transition transition) {
                    if (rootView != null) {
                        ((ImageView) rootView.findViewById(ResourceIds.bannerImage)).setImageDrawable(resource);
                    }
                }
            });
            // Highlights the first occurrence of the count's digits in the content.
            text.setText(SpannableTextUtils.colorFirstMatch(r.getContent(), String.valueOf(r.getComboRewardCount()), Color.parseColor("#FFF200")));
            comboRewardCount = r.getComboRewardCount();
        }
    }

    public void onActivityGiftRewardV2(NtActivityGiftRewardV2 r) {
        // Only strictly newer messages apply: after 100, a message stamped 100 is dropped and 101
        // is applied.
        if (r.getTimestamp() <= comboRewardTimestamp || rootView == null
                || activity == null || this.activity.isFinishing()) {
            return;
        }

        // END refreshes the banner but leaves the stored timestamp unchanged.
        if (r.getState() == NtActivityGiftRewardV2.State.END) {
            this.refreshBanner();
        }
        else {
            TextView rewardText = (TextView) rootView.findViewById(ResourceIds.comboRewardText);
            // Colour spans come from the message's range list.
            rewardText.setText(com.prilelor.elrorio.utils.Analytics.INSTANCE.colorSpans(r.getContent(), r.getRangeListList()));
            rewardText.setVisibility(View.VISIBLE);

            ImageLoader.loadActivityImageInto(activity, r.getImg(), new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onResourceReady((Drawable) resource, transition);
                }

                public void onResourceReady(Drawable resource, Transition transition) {
                    if (rootView != null) {
                        ((ImageView) rootView.findViewById(ResourceIds.bannerImage)).setImageDrawable(resource);
                    }
                }
            });

            ImageView rewardIcon = (ImageView) rootView.findViewById(ResourceIds.rewardIcon);
            rewardIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadActivityImage(activity, r.getIcon(), rewardIcon);

            comboRewardTimestamp = r.getTimestamp();
        }
    }

    /**
     * Returns early without an adapter; rootView is assumed present beyond this point.
     */
    public void onLuckyGiftReward(NtLuckyGiftReward r) {
        if (activity == null || activity.isFinishing() || currentGiftAdapter == null) {
            return;
        }

        SVGAImageView svgaImageView = (SVGAImageView)rootView.findViewById(ResourceIds.luckyRewardSvga);

        // A zero payout stops any running animation and hides the text.
        if (r.getDiamonds() == 0) {
            svgaImageView.stopAnimation();
            this.hideDiamondRewardText();
            return;
        }

        // 震动提示
        if (r.getOpenShake()) {
            AppEnvUtils.vibrate(activity, 300L);
        }

        TextView rewardText = (TextView) rootView.findViewById(ResourceIds.diamondRewardText);
        // The formatted string's first match of the payout is highlighted.
        rewardText.setText(SpannableTextUtils.colorFirstMatch(
                String.format(activity.getString(StringRes.strLuckyRewardDiamonds), String.valueOf(r.getDiamonds())),
                String.valueOf(r.getDiamonds()),
                        Color.parseColor("#FFF200")));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgaImageView.getLayoutParams();
        // Keeps the 336:83 aspect over screen width minus 24dp: (1080 − 48) × 83 / 336 = 254 with
        // integer division.
        layoutParams.height = (ScreenUtils.getCachedScreenWidth(activity) - ScreenUtils.dpToPx(activity, 24.0F)) * 83 / 336;

        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
            }

            // The animation plays once: on its first repeat it stops and the text hides.
            @Override
            public void onRepeat() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                svgaImageView.stopAnimation();
                rewardText.setVisibility(View.GONE);
            }

            @Override
            public void onStep(int i, double v) {
            }
        });

        // The RTL layout uses its own animation file; a failed load leaves the views unchanged.
        SvgaCache.preload(activity, GeneralPreference.isLayoutRtlOrArabic(activity) ?
                "lucky_reward_live_room_rtl.svga" : "lucky_reward_live_room.svga",
                new SvgaCache.LoadListener() {
                    @Override
                    public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                        svgaImageView.setVisibility(View.VISIBLE);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();

                        rewardText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void loadFailed() {

                    }
                });

    }

    /**
     * Negative balances display and cache as 0.
     */
    public void setDiamondsText(long diamonds) {
        diamondsText.setText((diamonds < 0 ? 0 : diamonds) + "");
        this.diamonds = diamonds < 0 ? 0 : diamonds;
    }

    /**
     * Rebuilds the room user with the new diamond count in LiveRoomState; without a room user
     * nothing changes. The value is not clamped.
     */
    private void setDiamondsTextLocal(long diamonds) {
        if (LiveRoomState.getInstance().getRoomUser() != null) {
            NtUser user = LiveRoomState.getInstance().getRoomUser().getUser();
            NtUser newUser = NtUser.newBuilder().mergeFrom(user).setDiamond(diamonds)
                    .build();
            NtVoiceRoomUser roomUser = NtVoiceRoomUser.newBuilder().mergeFrom(LiveRoomState.getInstance().getRoomUser()).setUser(newUser).build();
            LiveRoomState.getInstance().setRoomUser(roomUser);
        }
    }

    /**
     * The value computed from the shown text is only reported. The displayed and cached balance
     * comes from LiveRoomState: with 500 shown and 100 spent, 400 is reported beside the state
     * value, which is then shown.
     */
    public void updateDiamonds(long diamonds, boolean isDown) {
        if (diamondsText != null) {
            try {
                long str = Long.parseLong(diamondsText.getText().toString());
                long curDiamond;
                long allDiamond;
                if (isDown) {
                    curDiamond = str - diamonds;
                } else {
                    curDiamond = str + diamonds;
                }
                // Without a room user, nothing is reported or changed.
                if (LiveRoomState.getInstance() == null || LiveRoomState.getInstance().getRoomUser() == null) return;
                UsageApiImpl.get().reportAsset("BottomGiftListView", 1, curDiamond,
                        LiveRoomState.getInstance().getRoomUser().getUser().getDiamond());
                allDiamond = LiveRoomState.getInstance().getRoomUser().getUser().getDiamond();
                this.diamonds = allDiamond;
                diamondsText.setText(this.diamonds + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the expected beans, cached plus totalDiamond, beside the state value, then caches
     * the state value.
     */
    public void reportBeanAsset(long totalDiamond) {
        if (LiveRoomState.getInstance() == null || LiveRoomState.getInstance().getRoomUser() == null) return;
        UsageApiImpl.get().reportAsset("BottomGiftListView", 2, beans + totalDiamond,
                LiveRoomState.getInstance().getRoomUser().getUser().getFunnyBean());
        beans = LiveRoomState.getInstance().getRoomUser().getUser().getFunnyBean();
    }

    /**
     * Only the first gift tab whose selected gift has count type 1 consumes the sent gift.
     */
    public void updateGiftCount(NtGift ntgift, int seatNo) {
        for (Object fragment : fragments) {
            if (!(fragment instanceof GiftListFragment2)) {
                continue;
            }
            GiftListFragment2 listFragment = (GiftListFragment2) fragment;

            GiftListAdapter adapter = listFragment.getAdapter();
            if (adapter == null || adapter.getSelectedGift() == null) {
                continue;
            }
            if (adapter.getSelectedGift().getCountType() != 1) {
                continue;
            }
            LogUtils2.logDebug("GiftDebug", "getCountType() == 1");
            listFragment.consumeGift(ntgift, seatNo);
            break;
        }
    }

    public void refreshGifts() {
        if (currentGiftAdapter != null) {
            currentGiftAdapter.refresh();
        }
    }

    private void hideDiamondRewardText() {
        TextView text = (TextView) rootView.findViewById(ResourceIds.diamondRewardText);
        text.setVisibility(View.GONE);
    }

    /**
     * Any id built by getComboSessionId contains colons, so reward messages stop matching until a
     * new combo id is built.
     */
    private void resetCombo() {
        comboRewardCount = 0L;
        comboSessionId = "";
        ((ImageView) rootView.findViewById(ResourceIds.rewardIcon)).setVisibility(View.GONE);
    }

    private TextView levelText;
    private View levelContainer;
    private AppCompatSeekBar levelSeekBar;
    private TextView progressText;
    private View levelEmptyView;
    private View levelView;
    private View topBarView;

    /**
     * The view is looked up on first use and then cached.
     */
    public void setLevelText(int level) {
        if (levelText == null) {
            levelText = (TextView) contentView.findViewById(ResourceIds.levelText);
        }

        levelText.setText("Lv." + level);
        levelText.setBackground(LogUtils2.getLevelBackground(getContext(), level));
    }

    public void setLevelProgress(int level) {
        if (levelSeekBar == null) {
            levelSeekBar = contentView.findViewById(ResourceIds.levelSeekBar);
            // The no-op touch listener is attached once, when the bar is first looked up.
            levelSeekBar.setOnTouchListener(BottomGiftView::onTouchNoop);
        }

        levelSeekBar.setProgress(level);
    }

    public void setProgressText(String distance, int nextLevelIndex) {
        if (progressText == null) {
            progressText = (TextView) contentView.findViewById(ResourceIds.progressText);
        }

        // Formats in Locale.US; the next level shows as the index plus one, so level 5 shows 6.
        progressText.setText(String.format(Locale.US, activity.getResources().getString(StringRes.strLevelProgress), distance, (nextLevelIndex + 1)));
    }

    public void showLevelProgress(NtProgressInfo progressInfo) {
        if (levelView != null) {
            levelView.setVisibility(View.VISIBLE);
        }

        if (levelEmptyView != null) {
            levelEmptyView.setVisibility(View.GONE);
        }
        // Percent fills the bar; the same user level is used for the label and for the next-level
        // index.
        setLevelText(progressInfo.getUserLevel());
        setLevelProgress(progressInfo.getPercent());
        setProgressText(progressInfo.getDiamonds(), progressInfo.getUserLevel());
    }

    /**
     * The level progress arrives as an ASCII string that ByteCodec turns into bytes for
     * NtProgressInfo. A failure only logs and leaves the level views as they were; the diamond
     * values below are still applied.
     */
    public void applyTopBar(GiftTopBar data) {
        try {
            byte[] bytes = data.getLevelProgress().getBytes("ASCII");
            byte[] byteArray = ByteCodec.decode(bytes);
            NtProgressInfo progressInfo = NtProgressInfo.parseFrom(byteArray);

            if (levelContainer != null) {
                levelContainer.setVisibility(View.VISIBLE);
            }

            // The empty state shows when progress is at most 0 and there is no room user or its
            // level is at most 0.
            if (progressInfo.getPercent() <= 0 && (LiveRoomState.getInstance().getRoomUser() == null
                    || LiveRoomState.getInstance().getRoomUser().getUser() == null
                    || LiveRoomState.getInstance().getRoomUser().getUser().getLevel() <= 0)) {
                levelView.setVisibility(View.GONE);
                levelEmptyView.setVisibility(View.VISIBLE);
            }
            else {
                showLevelProgress(progressInfo);
            }
        }
        catch (Exception e) {
            LogUtils2.logDebug("LevelDebug", "Error : " + e.getMessage());
        }

        // Display and cache clamp negatives to 0, but the room state receives the raw value.
        if (diamondsText != null) {
            diamondsText.setText((data.getMyDiamonds() < 0 ? 0 : data.getMyDiamonds()) + "");
        }

        diamonds = data.getMyDiamonds() < 0 ? 0 : data.getMyDiamonds();
        setDiamondsTextLocal(data.getMyDiamonds());
        beans = data.getMyBeans();
    }

    private void loadTopBar() {
        GiftLoadApiImpl.get().getGiftTopBar().subscribe(this::onTopBarLoaded, BottomGiftView::onTopBarLoadError);
    }

    private void onTopBarLoaded(GiftTopBar data) {
        applyTopBar(data);
    }

    private static void onTopBarLoadError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /**
     * Type 4 gets the multi-count options; every other type gets the defaults. A new adapter is
     * set each time.
     */
    private void setMiltySpinnerAdapter(int giftType) {
        if (giftType == 4) {
            String[] arrayOptionsEntries = getResources().getStringArray(ArrayRes.arrayMultiOptions);
            multiSpinnerAdapter = new StringSpinnerAdapter(getContext(), arrayOptionsEntries, roomMode);
        } else {
            String[] arrayOptionsEntries = getResources().getStringArray(ArrayRes.arrayCountOptionsDefault);
            multiSpinnerAdapter = new StringSpinnerAdapter(getContext(), arrayOptionsEntries, roomMode);
        }
        countSpinner.setAdapter(multiSpinnerAdapter);
    }

    /**
     * Gift tabs are matched by tab id; entrance tabs also need a non-empty tab name.
     */
    public void updateFragmentCount(int id, String value) {
        // 更新数值
        for (Object fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof GiftListFragment2) {
                GiftListFragment2 giftListFragment2 = (GiftListFragment2) fragment;
                if(giftListFragment2.getTabId() == id){
                    giftListFragment2.init(id, value);
                }
            }
            else if (fragment instanceof EntranceTabFragment) {
                EntranceTabFragment tagFragment = (EntranceTabFragment) fragment;
                if (!TextUtils.isEmpty(tagFragment.getTab()) && tagFragment.getTabId() == id) {
                    tagFragment.loadEntrances(id, value);
                }
            }
        }
    }

    /**
     * Redraws every page that already has an adapter, on both tab kinds.
     */
    public void notifyFragmentDataChanged() {
        if (fragments != null) {
            for (Object fragment : fragments) {
                if (fragment == null) {
                    continue;
                }
                if (fragment instanceof GiftListFragment2) {
                    GiftListFragment2 giftListFragment2 = (GiftListFragment2) fragment;
                    RecyclerView.Adapter adapter = giftListFragment2.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                else if (fragment instanceof EntranceTabFragment) {
                    EntranceTabFragment tagFragment = (EntranceTabFragment) fragment;
                    RecyclerView.Adapter adapter = tagFragment.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
