/*
 * Shows one family's home page and refreshes it on every resume from four server calls: family
 * info, level info, top three ranking, and the viewer's join-apply state. loadData is the hub. It
 * stores the family and the viewer's role in mFamilyInfo and mMineRole, replaces mFid with the
 * server's id, and reruns loadLevelInfo when the role differs, because the level progress text
 * depends on the role. Each callback returns early once the activity is finishing. User actions
 * reach the server through requestJoinClub, requestDisband and requestQuit, and the last two close
 * the page on success. A ViewPager with two cached fragments shows rooms and members, kept in step
 * with a tab strip.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import actionrouter.ActionRouter;
import actionrouter.AppNavigator;

import app.beans.FamilyListFragment;
import app.beans.FamilyRoomListFragment;
import app.notice.NoticeDialogManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemFamilyInfo;
import com.prilelor.elrorio.model.bean.ItemFamilyLevel;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ItemNoticeButton;
import com.prilelor.elrorio.model.bean.ResultFamilyApply;
import com.prilelor.elrorio.model.bean.ResultFamilyRank;
import com.prilelor.elrorio.model.family.FamilyApiImpl;
import com.prilelor.elrorio.model.family.FamilyBeforeCreate;
import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import com.prilelor.elrorio.model.family.FamilyUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.family.CreateFamilyActivity;
import com.prilelor.elrorio.ui.base.BaseActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.ScrollTabpage;
import com.prilelor.elrorio.ui.view.common.ButtonBarView;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.util.Locale;

public class ActivityFamilyHome extends BaseActivity implements View.OnClickListener {
    /**
     * Family id taken from the intent in onCreate and overwritten by loadData with the id the
     * server returns. Every request and the two tab fragments read it.
     */
    private String mFid;
    public static final String KEY_FID = "FAMILY_FID";
    public static final String KEY_FAMILY_HOME_FROM = "family_home_from";
    private TextView mTitle;
    private String[] mTitles;
    private ScrollTabpage mTabs;
    /**
     * Cache of the two pager fragments, sized from mTitles. The adapter fills it lazily, and its
     * length is the page count.
     */
    private Fragment[] mFragmentItems;
    private MainListFragmentAdapter mMainListFragmentAdapter;
    private AppBarLayout appBarLayout;
    private ItemFamilyInfo mFamilyInfo;
    /**
     * Viewer's role from the last family info. It is 0 until loadData succeeds, so code that runs
     * earlier treats the viewer as role 0.
     */
    private int mMineRole;
    /**
     * When empty, the square button falls back to FAMILY_SQUARE_URL.
     */
    public static String sUrlFamilySquare;
    public static String sUrlFamilyReward;
    public static final String FAMILY_SQUARE_URL = "https://cdn.example/fe-app-feature-2022/migrate/family.html?from=";

    /**
     * Fades the toolbar title in over the last 50 dp of the app bar's collapse, and only once
     * family info is loaded.
     */
    private AppBarLayout.OnOffsetChangedListener mOnChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset i runs from 0 (fully expanded) down to minus the total scroll range, so
            // range is the distance still left before the bar fully collapses.
            int range = appBarLayout.getTotalScrollRange() - Math.abs(i);
            int px = ScreenUtils.dpToPx(getApplicationContext(),50);
            if (range < px && mFamilyInfo != null) {
                mTitle.setText(mFamilyInfo.name);
                // Example: total range 300, offset -280, so range is 20. With px at 150, alpha is
                // (150 - 20) / 150 ≈ 0.87, reaching 1 when fully collapsed.
                mTitle.setAlpha((px - range) / (float) px);
            } else {
                mTitle.setText("");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // appBarLayout stays null when onCreate finished early for a user who is not logged in, so
        // the listener can only be removed if it was added.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(mOnChangedListener);
        }
        super.onDestroy();
    }

    /**
     * The only entry point shown here. The page reads both extras in onCreate, and an empty "from"
     * is reported as "from_action".
     */
    public static void start(Context context, String fid, String from) {
        Intent intent = new Intent(context, ActivityFamilyHome.class);
        intent.putExtra(KEY_FID, fid);
        intent.putExtra(KEY_FAMILY_HOME_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a user who is not logged in never gets the layout. The
        // return skips all view setup that would follow.
        if (!GeneralPreference.isLogined(this)) {
            AppNavigator.openLiveLogin(this, "live_family_home");
            finish();
            return;
        }
        mFid = getIntent().getStringExtra(KEY_FID);
        String from = getIntent().getStringExtra(KEY_FAMILY_HOME_FROM);
        // Records the page view once per creation, not per resume, tagged with the caller's
        // origin.
        UsageApiImpl.get().report(getApplicationContext(),"event_family_home_show",TextUtils.isEmpty(from) ? "from_action" : from);
        setContentView(ResourceIds2.resIdSmallT);
        findViewById(ResourceIds.family_back).setOnClickListener(this);
        findViewById(ResourceIds.family_square).setOnClickListener(this);
        findViewById(ResourceIds.family_more).setOnClickListener(this);

        // Tab order here must match the adapter: index 0 is rooms, index 1 is members.
        mTitles = new String[]{
                getString(StringRes.family_tab_rooms),
                getString(StringRes.family_tab_members),
        };
        mFragmentItems = new Fragment[mTitles.length];
        mTabs = (ScrollTabpage) findViewById(ResourceIds.family_tabs);
        ViewPager viewPager = (ViewPager) findViewById(ResourceIds.family_view_pager);
        mMainListFragmentAdapter = new MainListFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mMainListFragmentAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so swiping never recreates
        // them.
        viewPager.setOffscreenPageLimit(1);
        // The pager and the tab strip update each other: a swipe moves the tab selection, and a
        // tab tap moves the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.setCurrentItemIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabs.setOnSelectedListener((tabpage, tab) -> {
            viewPager.setCurrentItem(tab);
        });
        mTabs.setTabsWithIcons(mTitles, null, viewPager);
        appBarLayout = findViewById(ResourceIds.app_bar);
        // Added only after the layout exists; onDestroy removes it again.
        appBarLayout.addOnOffsetChangedListener(mOnChangedListener);
        mTitle = findViewById(ResourceIds.family_title);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The bottom button is wired in loadData, so this branch works only after family info has
        // arrived.
        if (id == ResourceIds.family_bottom_btn) {
            // For role 0 the button is disabled before the request goes out, so a second tap
            // cannot send a second apply. Any other role opens the member review page instead.
            if (mMineRole == 0) {
                disableBottomBtn();
                requestJoinClub();
            } else {
                ActivityFamilyMemberReview.start(this, mFid);
            }
        } else if (id == ResourceIds.family_back) {
            finish();
        } else if (id == ResourceIds.family_square) {
            // A server-provided square URL gets the origin appended as an extra parameter. The
            // built-in URL already ends in "from=", so only the value is added.
            String url;
            if (!TextUtils.isEmpty(sUrlFamilySquare)) {
                url = sUrlFamilySquare + "&from=family_home";
            } else {
                url = FAMILY_SQUARE_URL + "family_home";
            }
            ActivityWebViewNormal.start(getApplicationContext(), url, "", "false");
        } else if (id == ResourceIds.family_more) {
            showMoreDialog();
        }
    }

    @Override
    protected void onResume() {
        // All three requests start in parallel on every resume, so returning from the member,
        // review or edit pages shows fresh data. Their responses may arrive in any order.
        super.onResume();
        loadData();
        requestTopRank();
        loadLevelInfo();
    }

    private void disableBottomBtn() {
        TextView button = findViewById(ResourceIds.family_bottom_btn);
        // The click handler stays removed until loadData sets it again on the next resume, or a
        // refused or failed apply gives it back (enableBottomBtn).
        // requestApplyState then disables it again while state is 1.
        button.setOnClickListener(null);
        button.setText(getString(StringRes.family_applied));
        button.setBackgroundResource(DrawableIds.bg_button_disabled);
    }

    // Undoes disableBottomBtn: the button of a non-member as the layout gives it, without text or
    // background of its own.
    private void enableBottomBtn() {
        TextView button = findViewById(ResourceIds.family_bottom_btn);
        button.setOnClickListener(this);
        button.setText(null);
        button.setBackground(null);
    }

    /**
     * Fills the level panel, the guide dot, the credit progress and the monthly rank. The progress
     * text depends on mMineRole, which may still be stale if this response arrives before
     * loadData's. loadData then calls this again when the role changes.
     */
    private void loadLevelInfo() {
        FamilyLiveApiImpl.getFamilyLevel(mFid)
            .subscribe(new ConsumerBase<ItemFamilyLevel>() {
                @Override
                public void handleResult(ItemFamilyLevel familyLevel) {
                    // Responses can arrive after the user has left, so views are not touched once
                    // the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    if (familyLevel == null) {
                        return;
                    }
                    int level = familyLevel.level;
                    findViewById(ResourceIds.family_level_layout).setBackgroundResource(FamilyUtils.getLevelBackgroundBig(level));
                    ((ImageView) findViewById(ResourceIds.family_level_big_icon)).setImageResource(FamilyUtils.getLevelIcon(level));
                    ((TextView) findViewById(ResourceIds.family_level_name)).setText(FamilyUtils.getLevelName(level));
                    TextView guidePoint = (TextView) findViewById(ResourceIds.guide_point);
                    // A tap on the question mark opens the level's action, hides the guide dot and
                    // stores state 2, so the dot is never shown again.
                    findViewById(ResourceIds.family_level_qa).setOnClickListener(v -> {
                        UsageApiImpl.get().report(getApplicationContext(), "event_family_qa_click","");
                        ActionRouter.startActivityWithFallback(getApplicationContext(), familyLevel.action, familyLevel.action);
                        guidePoint.setVisibility(View.GONE);
                        GeneralPreference.putIntPref(getApplicationContext(), "sp_select_language", "guide_family_home", 2);
                    });
                    View rewardRule = findViewById(ResourceIds.reward_rule);
                    // The reward rule link appears only when the server gives an action for it.
                    if (!TextUtils.isEmpty(familyLevel.rewardRuleAction)) {
                        rewardRule.setVisibility(View.VISIBLE);
                        rewardRule.setOnClickListener(v -> ActionRouter.startActivityWithFallback(getApplicationContext(), familyLevel.rewardRuleAction, familyLevel.rewardRuleAction));
                    } else {
                        rewardRule.setVisibility(View.GONE);
                    }
                    // Guide dot state machine: 0 means never seen; it is stored as 1 and the dot
                    // is left as the layout has it. On a later load, 1 shows the dot. 2, set by
                    // the tap above, leaves it alone.
                    int preShow = GeneralPreference.getIntPref(getApplicationContext(), "sp_select_language", "guide_family_home", 0);
                    if (preShow == 0) {
                        GeneralPreference.putIntPref(getApplicationContext(), "sp_select_language", "guide_family_home", 1);
                    } else if (preShow == 1) {
                        guidePoint.setVisibility(View.VISIBLE);
                    }

                    TextView progress = (TextView) findViewById(ResourceIds.family_level_progress);
                    String mInConsume = String.valueOf(familyLevel.mineCredit);
                    // Role 0 sees only the family total, for example "1200/5000". Any other role
                    // also sees its own credit appended, for example "1200/5000 (label300)".
                    if (mMineRole == 0) {
                        progress.setText(familyLevel.monthCredit + "/" + familyLevel.nextLevelCredit);
                    } else {
                        String content = familyLevel.monthCredit + "/" + familyLevel.nextLevelCredit + " (" + getString(StringRes.family_my_credit) + mInConsume + ")";
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                        spannableStringBuilder.clearSpans();
                        // The span starts just after the colon that directly precedes the viewer's
                        // credit and stops before the closing parenthesis. If the label ends with
                        // ':' and the credit is 300, only "300" is colored.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xffffeb00), content.indexOf(":" + mInConsume) + 1, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        progress.setText(spannableStringBuilder);
                    }
                    ((TextView) findViewById(ResourceIds.family_month_rank)).setText(String.valueOf(familyLevel.monthRank));
                    ((TextView) findViewById(ResourceIds.family_previous_credit)).setText(String.format(Locale.US, getString(StringRes.family_last_month_credit), familyLevel.previousCredit));
                }
            }, Throwable::printStackTrace);
    }

    /**
     * Lifts the content 64 dp off the bottom, so the bottom button bar does not cover it. It is
     * called whenever that bar becomes visible.
     */
    private void marginLayout() {
        RelativeLayout relativeLayout = findViewById(ResourceIds.family_content_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dpToPx(getApplicationContext(), 64);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.invalidate();
    }

    /**
     * Loads the family info and lays out the header, the bottom bar and the menu according to the
     * viewer's role. It also decides whether the apply state must be fetched.
     */
    private void loadData() {
        FamilyLiveApiImpl.getFamilyInfo(mFid, null)
                .subscribe(new ConsumerBase<ItemFamilyInfo>() {
                    @Override
                    public void handleResult(ItemFamilyInfo familyInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        if(familyInfo == null){
                            return;
                        }
                        mFamilyInfo = familyInfo;
                        // The role is compared before mMineRole is overwritten. On the first load
                        // it differs from the default 0 whenever the viewer has any role other
                        // than 0.
                        boolean roleChanged = mMineRole != familyInfo.mineRole;
                        mMineRole = familyInfo.mineRole;
                        // From here on, requests and the member page use the id as the server
                        // returned it rather than the intent extra.
                        mFid = String.valueOf(familyInfo.fid);
                        if (roleChanged) {
                            loadLevelInfo();
                        }
                        final TextView bottomButton = (TextView) findViewById(ResourceIds.family_bottom_btn);
                        View bottomLayout = findViewById(ResourceIds.family_bottom_layout);
                        // Role 0 gets no menu. If the viewer already belongs to a different family
                        // (mineFid set and not equal to this fid), the join bar is hidden.
                        // Otherwise the bar waits for requestApplyState.
                        if (mMineRole == 0) {
                            findViewById(ResourceIds.family_more).setVisibility(View.GONE);
                            if (familyInfo.mineFid > 0 && familyInfo.mineFid != familyInfo.fid) {
                                findViewById(ResourceIds.family_bottom_layout).setVisibility(View.GONE);
                            } else {
                                requestApplyState();
                            }
                        } else if (mMineRole >= 4 || familyInfo.approveMembers <= 0) {
                            findViewById(ResourceIds.family_more).setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            findViewById(ResourceIds.family_more).setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            marginLayout();
                            bottomButton.setText(String.format(getString(StringRes.family_review_format), familyInfo.approveMembers));
                        }
                        // Rewiring the click here re-enables a button that disableBottomBtn
                        // cleared earlier. For role 0, requestApplyState may clear it again once
                        // the apply state comes back.
                        bottomButton.setOnClickListener(ActivityFamilyHome.this::onClick);
                        // The animated frame is loaded only for levels that have a frame file. On
                        // a failed load, the frame view is left as it was.
                        if (!TextUtils.isEmpty(FamilyUtils.getLevelFrame(familyInfo.level))) {
                            SVGAImageView familyFrame = findViewById(ResourceIds.family_frame);
                            SvgaCache.preload(getApplicationContext(), FamilyUtils.getLevelFrame(familyInfo.level), new SvgaCache.LoadListener() {
                                @Override
                                public void loadFinished(final SVGAVideoEntity videoEntity, final SVGADrawable drawable) {
                                    familyFrame.setImageDrawable(drawable);
                                    familyFrame.startAnimation();
                                    familyFrame.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void loadFailed() {

                                }
                            });
                        }
                        ImageView mFamilyImage = (ImageView) findViewById(ResourceIds.family_image);
                        ImageLoader.loadCornerImage(ActivityFamilyHome.this, familyInfo.approvedAvatar, mFamilyImage, 8);
                        ImageView familyBackground = (ImageView) findViewById(ResourceIds.family_background);
                        ImageLoader.loadCroppedImage(ActivityFamilyHome.this, familyInfo.approvedAvatar, familyBackground, 8);
                        ((TextView) findViewById(ResourceIds.family_name)).setText(familyInfo.name);
                        ((TextView) findViewById(ResourceIds.family_id)).setText("ID:" + familyInfo.fid);
                        TextView tag = (TextView) findViewById(ResourceIds.family_tag);
                        tag.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(familyInfo.level));
                        tag.setText(familyInfo.tag);
                        ((ImageView) findViewById(ResourceIds.family_level_icon)).setImageResource(FamilyUtils.getLevelIcon(familyInfo.level));
                        TextView memberNum = (TextView) findViewById(ResourceIds.family_member_num);
                        memberNum.setText(familyInfo.currentMembers + "/" + familyInfo.maxMembers);
                        // The lambda reads mFid and mMineRole when tapped, so it uses the latest
                        // loaded values.
                        memberNum.setOnClickListener(v -> ActivityFamilyMember.start(ActivityFamilyHome.this, mFid, mMineRole));
                        CircleImageView presidentIcon = (CircleImageView) findViewById(ResourceIds.family_president_avatar);
                        ImageLoader.loadActivityImage(ActivityFamilyHome.this, familyInfo.patriarchAvatar, presidentIcon);
                        TextView presidentName = (TextView) findViewById(ResourceIds.family_president_name);
                        presidentName.setText(familyInfo.patriarchName);
                        presidentName.setOnClickListener(v -> AppNavigator.openUserPage(ActivityFamilyHome.this, familyInfo.createUid, "family_home",familyInfo.patriarchAvatar));
                        presidentIcon.setOnClickListener(v -> AppNavigator.openUserPage(ActivityFamilyHome.this, familyInfo.createUid, "family_home",familyInfo.patriarchAvatar));
                        TextView familyApply = (TextView) findViewById(ResourceIds.family_notice);
                        familyApply.setText(familyInfo.notice);
                        // The notice may be longer than the header line shows, so a tap opens it
                        // in full in an alert.
                        familyApply.setOnClickListener(v -> {
                            DialogHelper.showAlertDialog(ActivityFamilyHome.this, familyInfo.notice, getString(StringRes.ok), null);
                        });
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Fetches whether the viewer has a pending application. A state of 1 disables the join button.
     * Whatever the state, and even with a null result, the bottom bar is then shown with the
     * lifted margin. On an error, the bar is left unchanged.
     */
    private void requestApplyState() {
        FamilyLiveApiImpl.getFamilyApplyState(mFid)
                .subscribe(new ConsumerBase<ResultFamilyApply>() {
                    @Override
                    public void handleResult(ResultFamilyApply getApply) {
                        if (isFinishing()) {
                            return;
                        }
                        if (getApply != null) {
                            if (getApply.state == 1) {
                                disableBottomBtn();
                            }
                        }
                        findViewById(ResourceIds.family_bottom_layout).setVisibility(View.VISIBLE);
                        marginLayout();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Builds each page at most once per activity instance and keeps it in mFragmentItems. Both
     * fragments get mFid as it stands when the pager first asks, which is normally before loadData
     * has replaced it.
     */
    private class MainListFragmentAdapter extends FragmentPagerAdapter {
        public MainListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the rooms list and position 1 the members list. No other position
            // gets a fragment.
            Fragment fragment = mFragmentItems[position];
            if (fragment == null) {//创建fragment
                if (position == 0) {
                    fragment = FamilyRoomListFragment.newInstance(mFid);
                } else if (position == 1) {
                    fragment = FamilyListFragment.newInstance(mFid);
                }
            }
            // The result is stored even when it came from the cache, so the array always holds
            // what was last returned.
            mFragmentItems[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(StringRes.family_tab_rooms);
            }
            return getString(StringRes.family_tab_members);
        }

        @Override
        public int getCount() {
            // Two pages, since mFragmentItems has as many slots as mTitles.
            return mFragmentItems.length;
        }
    }

    /**
     * Shows ranks 1 to 3 in their fixed slots. Each item picks its slot's views by its rank field,
     * not by its place in the list, and a tap on a slot opens that user's page.
     */
    private void ranking(ResultFamilyRank top) {
        if (!CollectionUtils.isEmpty(top.result)) {
            TextView topName = null;
            TextView topCredit = null;
            CircleImageView topAvatar = null;
            // The loop variable is a new final binding on each pass, so each slot's click lambda
            // keeps its own rank item.
            for (ResultFamilyRank.ItemRank rank : top.result) {
                if (rank.rank == 1) {
                    topName = findViewById(ResourceIds.top1_name);
                    topCredit = findViewById(ResourceIds.top1_credit);
                    topAvatar = findViewById(ResourceIds.top1_avatar);
                    findViewById(ResourceIds.top1_layout).setOnClickListener(v -> {
                        AppNavigator.openUserPage(ActivityFamilyHome.this, rank.uid, "family_top_rank",rank.avatar);
                    });
                } else if (rank.rank == 2) {
                    topName = findViewById(ResourceIds.top2_name);
                    topCredit = findViewById(ResourceIds.top2_credit);
                    topAvatar = findViewById(ResourceIds.top2_avatar);
                    findViewById(ResourceIds.top2_layout).setOnClickListener(v -> {
                        AppNavigator.openUserPage(ActivityFamilyHome.this, rank.uid, "family_top_rank",rank.avatar);
                    });
                } else if (rank.rank == 3) {
                    topName = findViewById(ResourceIds.top3_name);
                    topCredit = findViewById(ResourceIds.top3_credit);
                    topAvatar = findViewById(ResourceIds.top3_avatar);
                    findViewById(ResourceIds.top3_layout).setOnClickListener(v -> {
                        AppNavigator.openUserPage(ActivityFamilyHome.this, rank.uid, "family_top_rank",rank.avatar);
                    });
                }
                // An empty name or avatar leaves whatever the slot showed before, for example from
                // an earlier resume.
                if (!TextUtils.isEmpty(rank.name) && topName != null) {
                    topName.setText(rank.name);
                }
                if (topCredit != null) {
                    // A positive credit is shown in compact form, while zero or a negative credit
                    // hides the credit label entirely.
                    long hostCredit = rank.credit;
                    if (hostCredit > 0) {
                        topCredit.setText(TimeFormatter.formatCompactNumber(hostCredit));
                        topCredit.setVisibility(View.VISIBLE);
                    } else {
                        topCredit.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(rank.avatar) && topAvatar != null) {
                    ImageLoader.loadActivityImage(ActivityFamilyHome.this, rank.avatar, topAvatar);
                }
            }
        }
        // The "more" link is wired even when the ranking list is empty.
        findViewById(ResourceIds.family_rank_more).setOnClickListener(v -> {
            ActionRouter.startActivityWithFallback(ActivityFamilyHome.this, top.action, top.action);
        });
    }

    /**
     * Fetches the family ranking and hands a non-null result to ranking.
     */
    private void requestTopRank() {
        FamilyLiveApiImpl.getTopRank(mFid)
                .subscribe(new ConsumerBase<ResultFamilyRank>() {
                    @Override
                    public void handleResult(ResultFamilyRank top) {
                        if (isFinishing()) {
                            return;
                        }
                        if (top == null) {
                            return;
                        }
                        ranking(top);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Dissolves the family. When the response carries a notice, the page closes only after that
     * notice is confirmed. Otherwise handleResult closes it at once.
     */
    private void requestDisband() {
        FamilyLiveApiImpl.postFamilyDissolve(mFid)
                .subscribe(new ConsumerBase<ItemLiveNotice>() {
                    @Override
                    public void accept(Gson_Result<ItemLiveNotice> result) {
                        // The notice is queued on NoticeDialogManager, and the base handling is
                        // skipped for this response.
                        if (result.data != null) {//将提示语进入栈
                            new NoticeDialogManager(ActivityFamilyHome.this, new NoticeDialogManager.NoticeButtonListener() {
                                @Override
                                public void confirmClick(Dialog dialog, ItemNoticeButton button) {
                                    dialog.dismiss();
                                    if (isFinishing()) {
                                        return;
                                    }
                                    finish();
                                }

                                @Override
                                public void cancelClick(Dialog dialog, ItemNoticeButton button) {
                                }
                            }).enqueueNotice(result.data);
                        } else {
                            // Without notice data, the result goes to ConsumerBase's own handling.
                            super.accept(result);
                        }
                    }

                    @Override
                    public void handleResult(ItemLiveNotice obj) {
                        if (isFinishing()) {
                            return;
                        }
                        finish();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Leaves the family and closes the page once the request succeeds. On an error, only the stack
     * trace is printed.
     */
    private void requestQuit() {
        FamilyLiveApiImpl.postFamilyExit(mFid)
                .subscribe(new ConsumerBase<Object>() {
                    @Override
                    public void handleResult(Object obj) {
                        if (isFinishing()) {
                            return;
                        }
                        finish();
                    }
                }, Throwable::printStackTrace);
    }

    private void requestJoinClub() {
        FamilyLiveApiImpl.postFamilyApply(mFid)
                .subscribe(new ConsumerBase<Object>() {
                    // The button was already disabled before sending. It stays so on success; a
                    // refused or failed request gives it back.
                    @Override
                    public void accept(Gson_Result<Object> result) {
                        super.accept(result);
                        if (!result.isOk()) {
                            enableBottomBtn();
                        }
                    }

                    @Override
                    public void handleResult(Object obj) {
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    enableBottomBtn();
                });
    }


    /**
     * Opens the role-dependent menu of member list, edit, disband and quit. Any tap closes the
     * menu before the chosen action runs.
     */
    private void showMoreDialog() {
        DialogUtil dialogUtil = new DialogUtil();
        ButtonBarView buttonBarView = new ButtonBarView(this, mMineRole, view -> {
            dialogUtil.dismiss();
            int id = view.getId();
            if (id == ResourceIds.family_more_member) {
                ActivityFamilyMember.start(this, mFid, mMineRole);
            } else if (id == ResourceIds.family_more_modify) {
                // Edit first fetches the tips the create screen needs. It then opens that screen
                // prefilled from mFamilyInfo, so family info must already be loaded.
                FamilyApiImpl.Companion.get().beforeCreate("modify")
                        .subscribe(
                                response -> {
                                    if (response != null) {
                                        FamilyBeforeCreate familyBeforeCreate = response.data;
                                        if (familyBeforeCreate != null) {
                                            CreateFamilyActivity.Companion.modifyFamily(
                                                    this,
                                                    mFamilyInfo.name,
                                                    mFamilyInfo.tag,
                                                    mFamilyInfo.notice,
                                                    familyBeforeCreate.getTips(),
                                                    mFamilyInfo.approvedAvatar,
                                                    String.valueOf(mFamilyInfo.fid));
                                        }
                                    }
                                },
                                throwable -> throwable.printStackTrace()
                        );
            } else if (id == ResourceIds.family_more_disband) {
                // Disband runs only after the positive button of the confirmation dialog; any
                // other button just closes it.
                DialogHelper.showTwoButtonDialog(this, getString(StringRes.family_disband_title),
                        getString(StringRes.family_disband_content), getString(StringRes.family_disband_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    requestDisband();
                                }
                            }
                        });
            } else if (id == ResourceIds.family_quit) {
                // Quit needs the same positive confirmation as disband before the request is sent.
                DialogHelper.showTwoButtonDialog(this, getString(StringRes.family_quit_title),
                        getString(StringRes.family_quit_content), getString(StringRes.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    requestQuit();
                                }
                            }
                        });
            }
        });
        dialogUtil.show(this, buttonBarView, true);
    }
}
