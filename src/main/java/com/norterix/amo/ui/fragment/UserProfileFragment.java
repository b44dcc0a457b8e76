/*
 * Fragment that fills one user's profile tab from several independent network requests.
 * newInstance packs the arguments, onCreate reads them and decides whether the profile is the
 * signed-in user's own, onCreateView inflates the layout and builds the grid adapters, and
 * loadData then starts the family request, the honor request and the profile-tab request in
 * parallel. The honor callback starts the paged gift request, and later pages load when the outer
 * scroll view reaches its bottom, coordinated by the shared page, hasMoreGiftTab and
 * isLoadingGiftTab fields. Every response callback checks that the fragment is still added before
 * touching views. Each resume after the first reloads everything, and onDestroy stops the pulse
 * animation handler.
 */
package com.norterix.amo.ui.fragment;

import app.util.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import app.anim.AnimationHelper;

import app.ui.adapter.BadgeAdapter;
import app.ui.adapter.FriendCardAdapter;
import app.ui.adapter.GridSpacingItemDecoration;
import app.ui.adapter.HonorFrameAdapter;
import app.ui.adapter.HonorGiftAdapter;
import app.ui.adapter.VehicleAdapter;

import actionrouter.ActionRouter;
import actionrouter.AppNavigator;


import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityProfile;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.view.ReadMoreTextView;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemFamilyInfo;
import com.prilelor.elrorio.model.bean.ItemUserFriendCard;
import com.prilelor.elrorio.model.bean.ResultFamilyRank;
import com.prilelor.elrorio.model.bean.ResultUserFriendCard;
import com.prilelor.elrorio.model.bean.ResultUserGiftTab;
import com.prilelor.elrorio.model.bean.ResultUserHonor;
import com.prilelor.elrorio.model.bean.ResultUserRelationship;
import com.prilelor.elrorio.model.family.FamilyApiImpl;
import com.prilelor.elrorio.model.family.FamilyBeforeCreate;
import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import com.prilelor.elrorio.model.family.FamilyUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.user.UserApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityFamilyHome;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.activity.PersonalRoomActivity;
import com.prilelor.elrorio.ui.activity.family.CreateFamilyActivity;
import com.prilelor.elrorio.ui.base.BaseFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.ViewAnimator;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;

import java.util.HashMap;
import java.util.List;

/**
 * Profile tab of a user page: bio, family, support rank, relationship, friend cards and honors.
 */
public class UserProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated layout that every binder and callback searches with findViewById; null until
     * onCreateView runs.
     */
    private View rootView;

    /**
     * Id from the "userId" argument; it is compared with the stored fun id to set isSelfProfile
     * and is sent with the profile-tab and gift-tab requests.
     */
    private String userId;

    /**
     * Id from the "args_user_page_userid" argument; the other-user family request and the honor
     * request use this one rather than userId.
     */
    private String userPageUserId;

    /**
     * Set once in onCreate; chooses between the self and other branches for family info, bio
     * placeholders, the relationship card and the store shortcuts.
     */
    private boolean isSelfProfile;

    /**
     * Next gift-tab page to request. loadHonorTab resets it to 1, and onGiftTabLoaded raises it
     * only when the server reports more pages.
     */
    private int page = 1;

    /**
     * Copy of the last giftTabMore flag; scrolling to the bottom loads another page only while it
     * is true.
     */
    private boolean hasMoreGiftTab = false;

    /**
     * Set before each gift-tab request and cleared on success or error, so repeated
     * bottom-of-scroll events cannot start overlapping requests.
     */
    private boolean isLoadingGiftTab = false;

    private BadgeAdapter badgeAdapter;

    private VehicleAdapter vehicleAdapter;

    private HonorFrameAdapter frameAdapter;

    private HonorGiftAdapter giftAdapter;

    private FriendCardAdapter intimateAdapter;

    /**
     * Avatar URL from the "args_head_url" argument, passed to the frame adapter when it is built.
     */
    private String headUrl;

    /**
     * Last relationship bound; the rule and invite click handlers read it, so they depend on
     * bindRelationship having run first.
     */
    private ResultUserRelationship relationship;

    /**
     * Handler returned by the pulse animation; kept so its pending callbacks can be removed before
     * a rebind starts a new pulse and when the fragment is destroyed.
     */
    private Handler mHandler;

    /**
     * For the own profile, returns the current user's fun id from UserManager as a string;
     * otherwise returns the userId argument. Only the room button uses it.
     */
    private String getUserId() {
        return isSelfProfile ? String.valueOf(UserManager.getInstance(getContext()).getFunId()) : userId;
    }

    /**
     * Opens the profile editor, passing the stored user id as "userId" and the current user info
     * as the serializable extra "userInfo".
     */
    private void openEditProfile() {
        Intent intent = new Intent(getActivity(), ActivityProfile.class);
        intent.putExtra("userId", GeneralPreference.getUserId(getContext()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", UserManager.getInstance(getContext()).getCurrentUserInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Runs from onCreateView before loadData, so every adapter exists before any response callback
     * calls setData on it. The grids use 3 columns for friend cards, 4 for vehicles, frames and
     * gifts, and 5 for badges.
     */
    private void initViews() {
        NestedScrollView scrollView = rootView.findViewById(R.id.h9);
        // All scroll changes go to onNestedScroll, which drives gift-tab paging.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        rootView.findViewById(R.id.a9).setOnClickListener(this);
        RecyclerView intimateRecycler = rootView.findViewById(R.id.z3);
        intimateRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        intimateRecycler.setAdapter(intimateAdapter = new FriendCardAdapter());

        vehicleAdapter = new VehicleAdapter();
        RecyclerView gvVehicle = rootView.findViewById(R.id.Gb);
        gvVehicle.setLayoutManager(new GridLayoutManager(mContext, 4));
        gvVehicle.swapAdapter(vehicleAdapter, true);
        gvVehicle.addItemDecoration(new GridSpacingItemDecoration(ScreenUtils.dpToPx(getContext(), 8.0F), ScreenUtils.dpToPx(getContext(), 8.0F)));

        frameAdapter = new HonorFrameAdapter(headUrl);
        RecyclerView gvFrame = rootView.findViewById(R.id.w3);
        gvFrame.setLayoutManager(new GridLayoutManager(mContext, 4));
        gvFrame.swapAdapter(frameAdapter, true);
        gvFrame.addItemDecoration(new GridSpacingItemDecoration(ScreenUtils.dpToPx(getContext(), 8.0F), ScreenUtils.dpToPx(getContext(), 8.0F)));

        badgeAdapter = new BadgeAdapter(userId);
        RecyclerView badgeRecycler = rootView.findViewById(R.id.Q5);
        badgeRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        badgeRecycler.swapAdapter(badgeAdapter, true);
        badgeRecycler.addItemDecoration(new GridSpacingItemDecoration(ScreenUtils.dpToPx(getContext(), 7.0F), ScreenUtils.dpToPx(getContext(), 8.0F), 5));

        giftAdapter = new HonorGiftAdapter();
        RecyclerView gvGift = rootView.findViewById(R.id.M3);
        // With nested scrolling off, the gift grid grows with its content and the outer
        // NestedScrollView does the scrolling, so reaching the outer bottom is the paging trigger.
        gvGift.setNestedScrollingEnabled(false);
        gvGift.setLayoutManager(new GridLayoutManager(mContext, 4));
        gvGift.swapAdapter(giftAdapter, true);
        gvGift.addItemDecoration(new GridSpacingItemDecoration(ScreenUtils.dpToPx(getContext(), 8.0F), ScreenUtils.dpToPx(getContext(), 8.0F)));
    }

    /**
     * The bottom is reached when scrollY equals the child's height minus the viewport height. With
     * 2400 px of content in a 1600 px viewport, that is scrollY 800, and only that exact value
     * counts.
     */
    private void onNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            if (hasMoreGiftTab) {
                if (!isLoadingGiftTab) {
                    loadGiftTab();
                }
            } else if (page > 1) {
                ToastUtils.showShort(getContext(), getString(R.string.t1));
            }
        }
    }

    /**
     * Fills the top-supporter slots. Ranks 1, 2 and 3 each have their own avatar view and
     * clickable container, and any other rank is skipped. An empty result makes the section
     * INVISIBLE, so it keeps its space in the layout.
     */
    private void bindFamilyRank(ResultFamilyRank rankList) {
        if (!CollectionUtils.isEmpty(rankList.result)) {
            rootView.findViewById(R.id.sa).setVisibility(View.VISIBLE);
            CircleImageView currentView = null;
            View.OnClickListener clickListener;
            for (ResultFamilyRank.ItemRank item : rankList.result) {
                // Reset on each pass so an entry with an unmatched rank cannot load its avatar
                // into the previous entry's view.
                currentView = null;
                if (item.rank == 1) {
                    currentView = rootView.findViewById(ResourceIds.Uk);
                    clickListener = v -> onRankOneClick(item, v);
                    rootView.findViewById(ResourceIds.Nh).setOnClickListener(clickListener);
                } else if (item.rank == 2) {
                    currentView = rootView.findViewById(ResourceIds.Vk);
                    clickListener = v -> onRankTwoClick(item, v);
                    rootView.findViewById(ResourceIds.Ph).setOnClickListener(clickListener);
                } else if (item.rank == 3) {
                    currentView = rootView.findViewById(ResourceIds.Wk);
                    clickListener = v -> onRankThreeClick(item, v);
                    rootView.findViewById(ResourceIds.Oh).setOnClickListener(clickListener);
                }
                // The avatar is loaded only when the entry has a non-empty URL and its rank
                // matched a slot.
                if (!TextUtils.isEmpty(item.avatar) && currentView != null) {
                    ImageLoader.loadImageForFragment(this, item.avatar, currentView);
                }
            }
            rootView.findViewById(ResourceIds.Ph).setVisibility(View.VISIBLE);
            rootView.findViewById(ResourceIds.Oh).setVisibility(View.VISIBLE);
            rootView.findViewById(ResourceIds.Oh).setVisibility(View.VISIBLE);
            // Slots are hidden from the count alone: with two entries, slots 1 and 2 stay and slot
            // 3 is hidden; with one entry, only slot 1 stays.
            if (rankList.result.size() == 1) {
                rootView.findViewById(ResourceIds.Ph).setVisibility(View.GONE);
                rootView.findViewById(ResourceIds.Oh).setVisibility(View.GONE);
            } else if (rankList.result.size() == 2) {
                rootView.findViewById(ResourceIds.Oh).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.sa).setVisibility(View.INVISIBLE);
        }
        // Attached even when the list is empty. A tap reports function type 3 and routes
        // rankList.action, which is also passed as the fallback.
        rootView.findViewById(R.id.fb).setOnClickListener(v -> onFamilyRankClick(rankList, v));
    }

    private void onFamilyRankClick(ResultFamilyRank rankList, View v) {
        reportFunctionClick(3);
        ActionRouter.startActivityWithFallback(getActivity(), rankList.action, rankList.action);
    }

    /**
     * Each rank handler opens the supporter's page with source "user_top_support" and the
     * supporter's avatar.
     */
    private void onRankOneClick(ResultFamilyRank.ItemRank item, View v) {
        AppNavigator.openUserPage(getActivity(), item.uid, "user_top_support", item.avatar);
    }

    private void onRankTwoClick(ResultFamilyRank.ItemRank item, View v) {
        AppNavigator.openUserPage(getActivity(), item.uid, "user_top_support", item.avatar);
    }

    private void onRankThreeClick(ResultFamilyRank.ItemRank item, View v) {
        AppNavigator.openUserPage(getActivity(), item.uid, "user_top_support", item.avatar);
    }

    /**
     * Packs the three ids under the argument keys that onCreate reads back.
     */
    public static UserProfileFragment newInstance(String userId, String usPageUserId, String microSnapUrl) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("args_user_page_userid", usPageUserId);
        args.putString("args_head_url", microSnapUrl);
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * False until the first onResume; onResume uses it to skip that first resume, because
     * onCreateView has already started loading.
     */
    private boolean resumed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent and not attached; the fragment framework attaches the returned
        // view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.F0, null, false);
        initViews();
        loadData();
        return rootView;
    }

    /**
     * Sends a "click_info_function" usage event carrying a numeric type. The codes used here are 1
     * relation rule, 3 family rank, 4 room, 6 vehicle store and 7 frame store.
     */
    private void reportFunctionClick(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        UsageApiImpl.get().reportVn("click_info_function", params, true);
    }

    /**
     * Starts three asynchronous requests with no ordering between them: family info (self or
     * other), honors (which chains the gift tab), and the profile tab. onResume calls it again to
     * refresh.
     */
    private void loadData() {
        if (isSelfProfile) {
            loadSelfFamilyInfo();
        } else {
            loadOtherFamilyInfo();
        }
        loadHonorTab();

        // The profile-tab response feeds the bio, room join count, support rank, relationship and
        // friend cards in one pass.
        UserApiImpl.getProfileTab(userId)
                .subscribe(result -> {
                    // Results are dropped once the fragment is detached or when the response has
                    // no data.
                    if (isAdded() && result != null && result.data != null) {
                        //设置用户简介信息
                        if (rootView == null) return;
                        ReadMoreTextView bioView = rootView.findViewById(R.id.T);
                        TextView roomJoinNum = rootView.findViewById(R.id.Q3);
                        if (!TextUtils.isEmpty(result.data.roomJoinNum)) {
                            roomJoinNum.setText(result.data.roomJoinNum);
                        }
                        // Exactly one of three views is left visible. The first shows the bio
                        // text. The second appears only for the user's own empty bio and opens the
                        // profile editor when tapped. The third appears only for another user's
                        // empty bio.
                        if (isSelfProfile) {
                            if (StringUtils.isBlank(result.data.bio)) {
                                // 自己主页，没有简介，显示没有简介卡片
                                rootView.findViewById(R.id.U).setVisibility(View.GONE);
                                rootView.findViewById(R.id.p).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.B6).setVisibility(View.GONE);
                                rootView.findViewById(R.id.p).setOnClickListener(v -> openEditProfile());
                            } else {
                                // 自己主页，有简介，正常显示
                                bioView.setText(result.data.bio);
                                rootView.findViewById(R.id.U).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.p).setVisibility(View.GONE);
                                rootView.findViewById(R.id.B6).setVisibility(View.GONE);
                            }
                        } else {

                            if (!StringUtils.isBlank(result.data.bio)) {
                                // 别人主页，有简介，正常显示
                                bioView.setText(result.data.bio);
                                rootView.findViewById(R.id.U).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.p).setVisibility(View.GONE);
                                rootView.findViewById(R.id.B6).setVisibility(View.GONE);
                            } else {
                                // 别人主页，没有简介，，显示无简介页面
                                rootView.findViewById(R.id.U).setVisibility(View.GONE);
                                rootView.findViewById(R.id.p).setVisibility(View.GONE);
                                rootView.findViewById(R.id.B6).setVisibility(View.VISIBLE);
                            }
                        }
                        // The three binders run only after the bio handling and only for a
                        // response that passed the checks above.
                        bindFamilyRank(result.data.supportRank);
                        bindRelationship(result.data.userRelationTab);
                        bindFriendCard(result.data.intimateInfo);
                    }
                }, Throwable::printStackTrace);


    }

    /**
     * A null card block returns at once and leaves these views as inflated. Otherwise the rule and
     * more buttons route the block's rule and more actions, an empty list shows the placeholder
     * instead of the grid, and a non-empty list fills the three-column adapter.
     */
    private void bindFriendCard(ResultUserFriendCard intimateInfo) {
        if (intimateInfo == null) return;
        List<ItemUserFriendCard> intimates = intimateInfo.getIntimates();
        rootView.findViewById(R.id.B3).setOnClickListener(v -> onFriendCardRuleClick(intimateInfo, v));
        rootView.findViewById(R.id.A3).setOnClickListener(v -> onFriendCardMoreClick(intimateInfo, v));
        if (CollectionUtils.isEmpty(intimates)) {
            rootView.findViewById(R.id.E6).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.z3).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.E6).setVisibility(View.GONE);
            rootView.findViewById(R.id.z3).setVisibility(View.VISIBLE);
            // The adapter is replaced, not appended, so a reload from onResume does not duplicate
            // cards.
            intimateAdapter.setData(intimates);
            if (rootView != null) {
                rootView.findViewById(R.id.B3).setOnClickListener(v -> onIntimateRuleClick(intimateInfo, v));
                rootView.findViewById(R.id.A3).setOnClickListener(v -> onIntimateMoreClick(intimateInfo, v));
            }
        }


    }

    private void onFriendCardRuleClick(ResultUserFriendCard intimateInfo, View v) {
        ActionRouter.startActivityWithFallback(getActivity(), intimateInfo.getRuleAction(), null);
    }

    private void onFriendCardMoreClick(ResultUserFriendCard intimateInfo, View v) {
        ActionRouter.startActivityWithFallback(getActivity(), intimateInfo.getMoreAction(), null);
    }

    private void onIntimateRuleClick(ResultUserFriendCard intimateInfo, View v) {
        ActionRouter.startActivityWithFallback(getActivity(), intimateInfo.getRuleAction(), null);
    }

    private void onIntimateMoreClick(ResultUserFriendCard intimateInfo, View v) {
        ActionRouter.startActivityWithFallback(getActivity(), intimateInfo.getMoreAction(), null);
    }

    /**
     * Stores the result for later clicks. The card is shown for the own profile in every case, and
     * for another user only when hasRelation is true; otherwise the alternate view replaces it.
     */
    private void bindRelationship(ResultUserRelationship result) {
        this.relationship = result;
        rootView.findViewById(R.id.C1).setOnClickListener(v -> onRelationRuleClick(v));
        if (isSelfProfile || result.hasRelation) {

            ImageView ivSelf = rootView.findViewById(R.id.p6);
            ImageView ivCp = rootView.findViewById(R.id.V6);
            View vgCpContainer = rootView.findViewById(R.id.X6);

            ImageLoader.loadImageWithFade(mContext, result.avatar, ivSelf);
            // When a partner exists, the partner avatar, relation icon and heart animations are
            // shown and tapping opens the partner's page. Without a partner, the partner avatar is
            // INVISIBLE so the layout keeps its place, and tapping starts an invite.
            if (result.hasRelation) {
                ivCp.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithFade(mContext, result.relationAvatar, ivCp);
                vgCpContainer.setOnClickListener(v -> onCpCardClick(result, v));

                ImageView ivLove = rootView.findViewById(R.id.f1);
                ImageLoader.loadImage(mContext, result.relationIcon, ivLove);

                AnimationHelper.playHeartAnimations(getActivity(), rootView);
                // Earlier pulse callbacks are removed first, so reloads on resume do not leave
                // several pulses running on the same icon.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mHandler = ViewAnimator.INSTANCE.startPulseAnimation(ivLove);

            } else {
                ivCp.setVisibility(View.INVISIBLE);
                vgCpContainer.setOnClickListener(v -> onInviteClick(v));
            }


            TextView tvSelf = rootView.findViewById(R.id.q6);
            TextView tvCp = rootView.findViewById(R.id.Y6);
            tvSelf.setText(result.name);
            // Selecting the names lets TextViews configured for marquee scroll text that is too
            // long.
            tvSelf.setSelected(true);
            tvCp.setText(result.relationName);
            tvCp.setSelected(true);


            TextView tvLevel = rootView.findViewById(R.id.E1);
            TextView tvDays = rootView.findViewById(R.id.B1);
            // Level and days are written only for a positive level. For example, level 3 with day
            // 12 shows "Lv.3" and "12"; level 0 leaves both views with whatever text they already
            // have.
            if (result.level > 0) {
                tvLevel.setText("Lv." + result.level);
                tvDays.setText(String.valueOf(result.day));
            }

            ImageView ivCp2 = rootView.findViewById(R.id.e1);
            ImageLoader.loadImage(mContext, result.relationIcon, ivCp2);

            View vCpBg = rootView.findViewById(R.id.N5);
            // The background arrives asynchronously through the Glide target and is set on the
            // card container when ready.
            ImageLoader.loadImageInto(mContext, result.relationBackground, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    vCpBg.setBackground(resource);
                }
            });


            // Shows the card and hides the alternate view; the else branch does the reverse.
            rootView.findViewById(R.id.N5).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.W6).setVisibility(View.GONE);

        } else {
            rootView.findViewById(R.id.N5).setVisibility(View.GONE);
            rootView.findViewById(R.id.W6).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports function type 1 and routes the rule action of the last bound relationship.
     */
    private void onRelationRuleClick(View v) {
        reportFunctionClick(1);
        ActionRouter.startActivityWithFallback(getContext(), relationship.ruleAction, null);
    }

    /**
     * Each request has its own error method reference; all of them only print the stack trace, so
     * the affected section keeps its inflated state.
     */
    private static void printFamilyInfoError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static void printSelfFamilyError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static void printBeforeCreateError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static void printHonorError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static void printGiftTabError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Opens the partner's user page with source "CpCard" and the partner's avatar.
     */
    private void onCpCardClick(ResultUserRelationship result, View v) {
        ActivityUserPage.start(mActivity, "CpCard", result.relationUid, result.relationAvatar);
    }

    /**
     * Loads the family of the viewed user by userPageUserId. Only a state of 3 or above fills the
     * card, and tapping it opens the family home with source "other_user_page". A lower state or a
     * null result shows the message text instead.
     */
    private void loadOtherFamilyInfo() {
        FamilyLiveApiImpl.getFamilyInfo(null, userPageUserId).subscribe(new ConsumerBase<ItemFamilyInfo>() {
            @Override
            public void handleResult(ItemFamilyInfo result) {
                if (!isAdded() || rootView == null)
                    return;
                View familyLayout = rootView.findViewById(R.id.O2);
                TextView memberText = rootView.findViewById(R.id.U2);
                rootView.findViewById(R.id.C6).setVisibility(View.GONE);
                if (result != null && result.state >= 3) {
                    familyLayout.setVisibility(View.VISIBLE);
                    ImageView ivAvatar = rootView.findViewById(R.id.M2);
                    ImageLoader.loadCornerImage(getActivity(), result.approvedAvatar, ivAvatar, 8);

                    rootView.findViewById(R.id.N2).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.L2).setVisibility(View.GONE);
                    TextView nameText = rootView.findViewById(R.id.S2);
                    nameText.setText(result.name);
                    TextView familyIdText = rootView.findViewById(R.id.P2);
                    familyIdText.setText(result.tag);
                    ImageView levelImageView = rootView.findViewById(R.id.Q2);
                    levelImageView.setImageResource(FamilyUtils.getLevelIcon(result.level));
                    familyIdText.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(result.level));
                    TextView roleText = rootView.findViewById(R.id.T2);
                    // Roles below 4 get a name, background and icon, all looked up from the role
                    // value; a role of 4 or above hides the role label.
                    if (result.mineRole < 4) {
                        roleText.setText(FamilyUtils.getMineRoleName(result.mineRole));
                        roleText.setBackgroundResource(FamilyUtils.getRoleBackground(result.mineRole));
                        roleText.setCompoundDrawablesRelativeWithIntrinsicBounds(FamilyUtils.getRoleIcon(result.mineRole), 0, 0, 0);
                        roleText.setVisibility(View.VISIBLE);
                    } else {
                        roleText.setVisibility(View.GONE);
                    }

                    memberText.setVisibility(View.VISIBLE);
                    // Member count is shown as current over maximum, for example "12/50".
                    memberText.setText(result.currentMembers + "/" + result.maxMembers);
                    memberText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.w1, 0, DrawableIds.s1, 0);
                    familyLayout.setOnClickListener(v -> {
                        ActivityFamilyHome.start(getActivity(), String.valueOf(result.fid), "other_user_page");
                    });
                } else {
                    TextView tvError = (TextView) rootView.findViewById(R.id.C6);
                    tvError.setVisibility(View.VISIBLE);
                    String tips = getString(StringRes.I4);
                    tvError.setText(tips);
                }
            }
        }, UserProfileFragment::printFamilyInfoError);
    }

    /**
     * Loads the signed-in user's own family; both ids are passed as null. Any state above 0 fills
     * the card, while state 0 or a null result hides it and shows a message with a tappable link.
     */
    private void loadSelfFamilyInfo() {
        FamilyLiveApiImpl.getFamilyInfo(null, null).subscribe(new ConsumerBase<ItemFamilyInfo>() {
            @Override
            public void handleResult(ItemFamilyInfo familyInfo) {
                if (isAdded() && rootView != null) {
                    View familyLayout = rootView.findViewById(R.id.O2);
                    familyLayout.setVisibility(View.VISIBLE);
                    TextView memberText = rootView.findViewById(R.id.U2);
                    ImageView ivAvatar = rootView.findViewById(R.id.M2);
                    rootView.findViewById(R.id.C6).setVisibility(View.GONE);
                    if (familyInfo != null && familyInfo.state > 0) {
                        ImageLoader.loadCornerImage(getActivity(), familyInfo.approvedAvatar, ivAvatar, 8);
                        rootView.findViewById(R.id.N2).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.L2).setVisibility(View.GONE);
                        TextView nameText = rootView.findViewById(R.id.S2);
                        nameText.setText(familyInfo.name);
                        TextView familyIdText = rootView.findViewById(R.id.P2);
                        familyIdText.setText(familyInfo.tag);
                        ImageView levelImageView = rootView.findViewById(R.id.Q2);
                        levelImageView.setImageResource(FamilyUtils.getLevelIcon(familyInfo.level));
                        familyIdText.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(familyInfo.level));
                        TextView roleText = rootView.findViewById(R.id.T2);
                        if (familyInfo.mineRole < 4) {
                            roleText.setText(FamilyUtils.getMineRoleName(familyInfo.mineRole));
                            roleText.setBackgroundResource(FamilyUtils.getRoleBackground(familyInfo.mineRole));
                            roleText.setCompoundDrawablesRelativeWithIntrinsicBounds(FamilyUtils.getRoleIcon(familyInfo.mineRole), 0, 0, 0);
                            roleText.setVisibility(View.VISIBLE);
                        } else {
                            roleText.setVisibility(View.GONE);
                        }
                        memberText.setVisibility(View.VISIBLE);
                        // State 1 shows only the review-status text with no icons, and this branch
                        // sets no click listener on the card.
                        if (familyInfo.state == 1) {
                            memberText.setText(FamilyUtils.getReviewStatus(familyInfo.state));
                            memberText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            // State 3 or above shows the member count with both icons. State 2
                            // shows the review-status text with only the end icon.
                            if (familyInfo.state >= 3) {
                                memberText.setText(familyInfo.currentMembers + "/" + familyInfo.maxMembers);
                                memberText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.w1, 0, DrawableIds.s1, 0);
                            } else {
                                memberText.setText(FamilyUtils.getReviewStatus(familyInfo.state));
                                memberText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.s1, 0);
                            }
                            // State 2 first fetches the "modify" pre-create data and then reopens
                            // the creation form filled with the current name, tag, notice, avatar
                            // and id. Other states open the family home with source
                            // "self_user_page".
                            familyLayout.setOnClickListener(v -> {
                                // state 2 reopens the creation form in modify mode
                                if (familyInfo.state == 2) {
                                    FamilyApiImpl.Companion.get().beforeCreate("modify").subscribe(basicResponse -> {
                                        // A response without data opens nothing, so the tap has no
                                        // visible effect.
                                        if (basicResponse == null || basicResponse.data == null) return;
                                        FamilyBeforeCreate beforeCreate = (FamilyBeforeCreate) basicResponse.data;
                                        CreateFamilyActivity.Companion.modifyFamily(getActivity(), familyInfo.name,
                                                familyInfo.tag, familyInfo.notice, beforeCreate.getTips(),
                                                familyInfo.approvedAvatar, String.valueOf(familyInfo.fid));
                                    }, UserProfileFragment::printBeforeCreateError);
                                } else {
                                    ActivityFamilyHome.start(getActivity(), String.valueOf(familyInfo.fid), "self_user_page");
                                }
                            });
                        }
                    } else {
                        familyLayout.setVisibility(View.GONE);

                        TextView tvError = rootView.findViewById(R.id.C6);
                        tvError.setVisibility(View.VISIBLE);
                        String tips = getString(StringRes.g0);
                        String action = getString(StringRes.f0);
                        // The template must have text after its "%s" marker: String.split drops
                        // trailing empty strings, and strings[1] is read. The link text goes
                        // between the two pieces, so with a 10-character prefix and a 6-character
                        // link, the spans cover indices 10 to 16.
                        String[] strings = tips.split("%s");
                        SpannableStringBuilder builder = new SpannableStringBuilder(strings[0]);
                        int start = builder.length();
                        int end = start + action.length();
                        builder.append(action);
                        builder.append(strings[1]);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                String url;
                                // A non-blank family-square URL from ActivityFamilyHome gets
                                // "&from=self_user_center" appended, which assumes it already has
                                // a query string. Otherwise a fixed page that already carries the
                                // same parameter is used.
                                if (!StringUtils.isBlank(ActivityFamilyHome.sUrlFamilySquare)) {
                                    url = ActivityFamilyHome.sUrlFamilySquare + "&from=self_user_center";
                                } else {
                                    url = "https://cdn.example/fe-app-feature-2022/migrate/family.html?from=self_user_center";
                                }
                                ActivityWebViewNormal.start(getActivity(), url, "", "false");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#59b5ff"));
                                ds.setUnderlineText(true);
                            }
                        };
                        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(0xFF59b5ff), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvError.setText(builder);
                        // Without LinkMovementMethod, taps on the ClickableSpan would not reach
                        // onClick.
                        tvError.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        }, UserProfileFragment::printSelfFamilyError);
    }

    /**
     * Requests the current page for userId. The error path clears the loading flag, so the next
     * bottom-of-scroll event can retry the same page.
     */
    private void loadGiftTab() {
        isLoadingGiftTab = true;
        UserApiImpl.getGiftTab(userId, page).subscribe(this::onGiftTabLoaded, throwable -> {
            isLoadingGiftTab = false;
            printGiftTabError(throwable);
        });
    }

    /**
     * The loading flag is cleared before any check, so even a dropped response frees the guard.
     * Page 1 replaces the adapter data and sets the "(count)" header from giftTabCount; later
     * pages append.
     */
    private void onGiftTabLoaded(Gson_Result<ResultUserGiftTab> result) {
        isLoadingGiftTab = false;
        if (!isAdded() || result == null || result.data == null)
            return;

        if (!CollectionUtils.isEmpty(result.data.giftTabList)) {

            if (page == 1) {
                TextView tvGiftNum = (TextView) rootView.findViewById(R.id.N3);
                String text = "(" + result.data.giftTabCount + ")";
                tvGiftNum.setText(text);
                giftAdapter.setData(result.data.giftTabList);
            } else {
                giftAdapter.appendGifts(result.data.giftTabList);
            }
            rootView.findViewById(R.id.F6).setVisibility(View.GONE);
        } else {
            // An empty first page shows the placeholder; an empty later page leaves the list as it
            // is.
            if (page == 1) {
                rootView.findViewById(R.id.F6).setVisibility(View.VISIBLE);
            }
        }

        // For example, page 1 with more pages moves page to 2, and the next bottom-of-scroll loads
        // page 2. If that response reports no more, page stays 2 and the next bottom shows the end
        // toast.
        hasMoreGiftTab = result.data.giftTabMore;
        if (hasMoreGiftTab) {
            page++;
        }
    }

    /**
     * page is reset before the honor request because the gift load chained from onHonorLoaded must
     * restart at page 1, which replaces old gift data on a reload.
     */
    private void loadHonorTab() {
        page = 1;
        UserApiImpl.getHonorTab(userPageUserId).subscribe(this::onHonorLoaded, UserProfileFragment::printHonorError);
    }

    /**
     * Fills the vehicle, frame and badge sections the same way: a non-empty list sets the adapter
     * and a "(size)" header and hides the placeholder, and an empty list shows the placeholder.
     * Store shortcuts appear only on the own profile.
     */
    private void onHonorLoaded(Gson_Result<ResultUserHonor> result) {
        if (!isAdded() || result == null || result.data == null)
            return;

        if (!CollectionUtils.isEmpty(result.data.vehicles)) {
            vehicleAdapter.setData(result.data.vehicles);
            TextView tvVehicle = rootView.findViewById(R.id.Hb);
            String text = "(" + result.data.vehicles.size() + ")";
            tvVehicle.setText(text);
            rootView.findViewById(R.id.J6).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.J6).setVisibility(View.VISIBLE);
        }

        TextView vQuickStore = rootView.findViewById(R.id.Ib);
        if (isSelfProfile) {
            vQuickStore.setVisibility(View.VISIBLE);
            vQuickStore.setOnClickListener(this::onVehicleStoreClick);
        } else {
            vQuickStore.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(result.data.frames)) {
            frameAdapter.setData(result.data.frames);
            TextView tvFrame = rootView.findViewById(R.id.x3);
            String text = "(" + result.data.frames.size() + ")";
            tvFrame.setText(text);
            rootView.findViewById(R.id.D6).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.D6).setVisibility(View.VISIBLE);
        }

        TextView vQuickStoreFrame = rootView.findViewById(R.id.y3);
        if (isSelfProfile) {
            vQuickStoreFrame.setVisibility(View.VISIBLE);
            vQuickStoreFrame.setOnClickListener(this::onFrameStoreClick);
        } else {
            vQuickStoreFrame.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(result.data.badges)) {
            badgeAdapter.setData(result.data.badges);
            TextView tvBadge = (TextView) rootView.findViewById(R.id.R5);
            String text = "(" + result.data.badges.size() + ")";
            tvBadge.setText(text);
            rootView.findViewById(R.id.G6).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.G6).setVisibility(View.VISIBLE);
        }

        // The first gift-tab page is requested only from here, so gifts load only after an honor
        // response that passed the checks above.
        loadGiftTab();

    }

    /**
     * Reports function type 7 and opens the store with tab argument "1" and source
     * "user_page_buy".
     */
    private void onFrameStoreClick(View view) {
        reportFunctionClick(7);
        ActivityStore.start(getActivity(), "", "1", "false", "user_page_buy");
    }

    /**
     * Reports function type 6 and opens the store with tab argument "3" and the same source.
     */
    private void onVehicleStoreClick(View view) {
        reportFunctionClick(6);
        ActivityStore.start(getActivity(), "", "3", "false", "user_page_buy");
    }

    /**
     * Reports the invite event with the stored fun id and relationType "1" serialized as JSON,
     * then routes the relationship's invite action.
     */
    private void onInviteClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", GeneralPreference.getFunId(getContext()));
        params.put("relationType", "1");
        UsageApiImpl.get().report(mContext, "event_profile_relation_invite", new Gson().toJson(params));
        ActionRouter.startActivityWithFallback(getActivity(), relationship.inviteAction, null);
    }

    /**
     * Only the room button is handled: it reports type 4 and opens the personal room with the id
     * from getUserId as the "funId" extra, skipping a null id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.a9) {
            reportFunctionClick(4);
            String mUserId = getUserId();
            if (null != mUserId) {
                Intent intent = new Intent(getActivity(), PersonalRoomActivity.class);
                intent.putExtra("funId", mUserId);
                startActivity(intent);
            }
        }
    }

    /**
     * Runs before onCreateView, so the ids and isSelfProfile are ready when loadData starts. A
     * missing userId makes isSelfProfile false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("userId");
            userPageUserId = arguments.getString("args_user_page_userid");
            headUrl = arguments.getString("args_head_url");
        }
        isSelfProfile = userId != null && userId.equals(GeneralPreference.getFunId(getContext()));
    }

    /**
     * The first resume only sets the flag, because loading already started in onCreateView. Every
     * later resume, such as a return from a screen opened here, reloads all sections.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            loadData();
        } else {
            resumed = true;
        }
    }

    /**
     * Drops pending pulse callbacks so none run after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
