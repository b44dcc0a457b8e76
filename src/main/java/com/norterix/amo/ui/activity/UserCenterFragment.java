/*
 * Builds and refreshes the signed-in user's own profile tab: header, counters, wallet entrances,
 * badges, guides and banners. It also routes taps on them to other screens. Profile data comes
 * from user-info, profile, count and post-count requests, and their success handlers write into
 * the views and into UserManager; the user-info handler chains the count request. refreshUserData
 * starts these requests, and it runs on resumes after the first one and after an active-switch
 * result, which a RoomEvent with code 85 and hint "mine-menu" triggers. Sharing captures an
 * off-screen copy of the profile through ProfileShareCallback and ProfileShareRunnable, which
 * reach private state through the static accessors.
 */
package com.norterix.amo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.util.AppUtils;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.event.RoomEvent;
import app.text.HighlightUtils;
import actionrouter.ActionRouter;
import com.prilelor.elrorio.utils.FontManager;
import badge.Badge;
import badge.BadgeBuilder;
import placeholder.PlaceholderRes;

import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.item.ResultUserPagePost;
import com.norterix.amo.model.item.entity.ResultActiveSwitch;
import com.norterix.amo.model.item.entity.ResultGetUserCountInfo;
import com.norterix.amo.model.item.entity.ResultGetUserInfo;
import com.norterix.amo.model.item.entity.ResultInvitedJoinPlan;
import com.norterix.amo.model.retrofit.ReportApi;
import com.norterix.amo.model.retrofit.TagApi;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.view.GuideRelativeLayout;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.IMLoginHelper;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemSvip;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.signin.DaySignManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityNoble;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import com.prilelor.elrorio.ui.activity.ActivityVisitors;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.ui.activity.BadgeActivity;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.WhatsappShareHelper;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DeviceIdManager;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.norterix.amo.util.StatusBarUtils;
import com.prilelor.elrorio.utils.SvgaAnimLoader;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;
import com.prilelor.elrorio.ui.base.view.NenoRobotoBoldTextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener, EventHandler {
    /**
     * Holds the last profile from applyUserProfile and stays null until the first profile response
     * arrives. For that reason the click branches that read it mostly guard against null.
     */
    private ItemUserProfile userProfile;
    /**
     * Set in initView. Nearly every method finds its child views here, and several asynchronous
     * callbacks test it for null before touching views.
     */
    private View rootView;
    private ImageView shareButton;
    /**
     * These are copied from the last count response and stay 0 until one arrives. fansCount and
     * likeCount feed the share snapshot text, and fansCount and followingCount are passed to the
     * follow list screen.
     */
    private long followingCount;
    private long fansCount;
    private long likeCount;
    /**
     * Each badge is created on first use and then reused, so later updates only change its number
     * or text.
     */
    private Badge shareBadge;
    private Badge fansBadge;
    private Badge visitorBadge;
    /**
     * Taken from the user-info response and forwarded to the settings screen as the bind_phone
     * extra.
     */
    private String bindPhone;
    /**
     * Both guide methods inflate this from the same ViewStub, so whichever runs first owns it. It
     * stays null until then.
     */
    private View bindPhoneGuideView;
    /**
     * The invite-plan popup is inflated once in showInvitePlan; after that it is only shown or
     * hidden.
     */
    private View popupView;
    /**
     * Looked up once in bindViews. applyUserProfile shows it only when the profile carries an
     * agency entry.
     */
    private View agencyView;
    private View agencyIconView;

    /**
     * The first onResume only clears this flag. Refreshing on resume starts from the second resume
     * on.
     */
    private boolean firstResume = true;
    /**
     * Where the share snapshot is saved. ProfileShareRunnable writes and reads it through the
     * static accessors below.
     */
    private String sharePath;

    /**
     * These package-level static accessors let ProfileShareCallback and ProfileShareRunnable reach
     * private state without widening its visibility.
     */
    static View getRootView(UserCenterFragment fragment) {
        return fragment.rootView;
    }

    static void dismissLoading(UserCenterFragment fragment) {
        fragment.dismissDialog();
    }

    static String getSharePath(UserCenterFragment fragment) {
        return fragment.sharePath;
    }

    static void setSharePath(UserCenterFragment fragment, String path) {
        fragment.sharePath = path;
    }

    /**
     * refreshUserHeader binds this to the numeric ID text when no charm ID exists. The ID is
     * copied as plain text, and nothing happens if the clipboard service is unavailable.
     */
    private void copyFunId(View v) {
        ClipData clipData = ClipData.newPlainText("text", String.valueOf(UserManager.getInstance(mContext).getFunId()));
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastUtils.showShort(mContext, "Maza ID copied");
        }
    }

    /**
     * Shows or hides the zb and Ab views together. applyUserProfile shows them only while the
     * profile has a non-blank current room ID.
     */
    private void setLoadingVisible(boolean show) {
        if (rootView != null) {
            rootView.findViewById(R.id.zb).setVisibility(show ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.Ab).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts the share flow. It shows a loading dialog and fills a detached copy of the a0 layout
     * with the nickname, fan count, like count and ID, then loads the avatar into it.
     * ProfileShareCallback continues once the image has loaded. The counts come from the last
     * applyUserCount, so they read 0 before any count response.
     */
    private void shareProfile() {
        showLoading(getResources().getString(StringRes.s4), true);
        UserManager userManager = UserManager.getInstance(getActivity());
        String headUrl = userManager.getUserHeadUrl();
        String nickname = userManager.getUserNickname();
        long fanId = userManager.getFunId();

        // The view is inflated with no parent, so it is never on screen. ProfileShareRunnable
        // measures and lays it out itself before drawing it.
        View shotView = getActivity().getLayoutInflater().inflate(R.layout.a0, null);
        ImageView headView = (ImageView) shotView.findViewById(R.id.ub);
        TextView tvUserName = (TextView) shotView.findViewById(R.id.Bb);
        TextView tvUserDesc = (TextView) shotView.findViewById(R.id.n3);
        TextView tvLikeCount = (TextView) shotView.findViewById(R.id.m5);
        TextView tvFunId = (TextView) shotView.findViewById(R.id.wb);

        tvUserName.setText(nickname);
        tvUserDesc.setText(fansCount + " " + getString(R.string.s0));
        tvLikeCount.setText(likeCount + " " + getString(R.string.a3));
        tvFunId.setText("ID: " + fanId);
        // The placeholder stays until the avatar load replaces it.
        headView.setImageResource(PlaceholderRes.b);
        WhatsappShareHelper shareHelper = new WhatsappShareHelper();
        shareHelper.showLoadingDialog(getActivity());
        if (mContext != null) {
            ImageLoader.loadCircleImageWithCallback(mContext, headView, headUrl, new ProfileShareCallback(this, shotView, shareHelper, fanId));
        }
    }

    /**
     * 加载用户资料
     */
    private void loadUserProfile(String token, String funId) {
        // On error the stack trace is only printed, and the views keep their previous content.
        BillingApiImpl.getUserProfile(token, funId).subscribe(this::applyUserProfile,
                UserCenterFragment::logProfileError);
    }

    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取用户计数信息
     */
    private void loadUserCountInfo() {
        // applyUserInfoResult is the only caller, so counts are requested only after a successful
        // user-info response.
        UserApi.getUserCountInfo("").subscribe(this::applyUserCountResult,
                UserCenterFragment::logUserCountError);
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // On success, applyUserInfoResult also runs the invite-plan and guide logic and then
        // starts the count request.
        UserApi.getUserInfo().subscribe(this::applyUserInfoResult,
                UserCenterFragment::logUserInfoError);
    }

    private void loadPostCount() {
        // Only momentCount is read from the result, to fill the moment counter.
        ReportApi.getPostListUserPage(5, 1, UserManager.getInstance(mContext).getUserId()).subscribe(this::applyPostCountResult
                , UserCenterFragment::logPostError);
    }

    /**
     * Errors reported through the EventHandler interface are ignored.
     */
    @Override
    public void handleError(Throwable e) {

    }

    @Override
    public boolean getSupportedEventTypes(Object eventObject) {
        // Accepts only a RoomEvent whose code is 85. The unchecked cast in handleEvent relies on
        // this filter.
        if (eventObject instanceof RoomEvent) {
            RoomEvent roomEvent = (RoomEvent) eventObject;
            if (roomEvent.code == 85L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleEvent(Object eventObject) {
        RoomEvent roomEvent = (RoomEvent) eventObject;
        // Narrows the event further to the "mine-menu" hint, and hint must not be null because
        // equals is called on it. The switch response goes to onActiveSwitch, which stores the
        // wallet entrance type and then calls refreshUserData.
        if (roomEvent.code == 85L && roomEvent.hint.equals("mine-menu")) {
            HighlightUtils.loadTrackerPermissions();
            TagApi.getActiveSwitchForRefresh().subscribe(this::onActiveSwitch, UserCenterFragment::logActiveSwitchError);
        }
    }

    /**
     * The title tap opens the debug dialog only when a debug tag is set and either the IM login
     * tag contains it or debug mode is already on. Meeting the condition also switches debug mode
     * on, so the tap stays enabled while the debug tag remains set, even if the login tag changes.
     * Otherwise the listener is removed.
     */
    private void updateEntryClick() {
        if (!TextUtils.isEmpty(GeneralPreference.getDebugTag(mContext)) &&
                ((!TextUtils.isEmpty(IMLoginHelper.loginTag) && IMLoginHelper.loginTag.contains(GeneralPreference.getDebugTag(mContext)))
                        || GeneralPreference.isDebugEnabled(mContext))) {
            GeneralPreference.setDebugEnabled(mContext, true);
            rootView.findViewById(R.id.Xa).setOnClickListener(this::onGuideEntryClick);
        } else {
            rootView.findViewById(R.id.Xa).setOnClickListener(null);
        }
    }

    /**
     * Moves the dp view down by the status bar height. The LayoutParams are edited in place
     * without calling setLayoutParams, so this relies on running in initView before the first
     * layout pass.
     */
    private void adjustTopMargin() {
        View view = rootView.findViewById(ResourceIds.dp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
    }

    /**
     * Shows the current device UUID next to a freshly generated random one. Both buttons share one
     * listener, and onApplyDialogClick tells them apart by ID.
     */
    private void showApplyDialog() {
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds2.O0, null);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(contentView)
                .show();

        TextView tvDeviceId = (TextView) contentView.findViewById(ResourceIds.Uh);
        TextView tvNewDeviceId = (TextView) contentView.findViewById(ResourceIds.zh);
        DeviceIdManager manager = new DeviceIdManager(getContext());
        // The random UUID is captured here, so the value applied is the same one shown in the
        // dialog.
        UUID uuid = UUID.randomUUID();
        tvDeviceId.setText(manager.getDeviceUuid());
        tvNewDeviceId.setText(uuid.toString());

        View.OnClickListener clickListener = v -> onApplyDialogClick(manager, uuid, dialog, v);
        contentView.findViewById(ResourceIds.b0).setOnClickListener(clickListener);
        contentView.findViewById(ResourceIds.km).setOnClickListener(clickListener);
    }

    /**
     * A two-choice dialog reached from the debug title tap: d3 opens the debug settings and c3
     * opens the device-ID dialog. Either choice closes it.
     */
    private void showSelectDialog() {
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds2.Q0, null);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(contentView)
                .show();
        View.OnClickListener l = v -> onSelectDialogClick(dialog, v);
        contentView.findViewById(ResourceIds.d3).setOnClickListener(l);
        contentView.findViewById(ResourceIds.c3).setOnClickListener(l);
    }

    /**
     * Maps the wallet entrance type to two pairs of views: t5/u5 show for types 1 and 3, and i6/j6
     * show for types 2 and 3. Type 0 hides all four, and any other value leaves visibility
     * unchanged. For example, type 2 hides t5 and u5 and shows i6 and j6.
     */
    private void updateWalletVisibility(int walletEntranceType) {
        if (walletEntranceType == 0) {
            rootView.findViewById(R.id.t5).setVisibility(View.GONE);
            rootView.findViewById(R.id.u5).setVisibility(View.GONE);
            rootView.findViewById(R.id.i6).setVisibility(View.GONE);
            rootView.findViewById(R.id.j6).setVisibility(View.GONE);
        } else if (walletEntranceType == 1) {
            rootView.findViewById(R.id.t5).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.u5).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.i6).setVisibility(View.GONE);
            rootView.findViewById(R.id.j6).setVisibility(View.GONE);
        } else if (walletEntranceType == 2) {
            rootView.findViewById(R.id.t5).setVisibility(View.GONE);
            rootView.findViewById(R.id.u5).setVisibility(View.GONE);
            rootView.findViewById(R.id.i6).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.j6).setVisibility(View.VISIBLE);
        } else if (walletEntranceType == 3) {
            rootView.findViewById(R.id.t5).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.u5).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.i6).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.j6).setVisibility(View.VISIBLE);
        }
    }

    /**
     * One TextView carries both values. Sex picks the left icon: 1 and 2 each have their own
     * drawable, and any other value hides the view. A positive birthday, taken as epoch
     * milliseconds, sets the text to an age and makes the view visible even when sex hid it.
     */
    private void updateSexAndAge(int sex, long birthday) {
        // 设置性别和年龄
        TextView tvSex = (TextView) rootView.findViewById(R.id.Z9);
        if (sex == 1) {
            tvSex.setVisibility(View.VISIBLE);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.J0, 0, 0, 0);
        } else if (sex == 2) {
            tvSex.setVisibility(View.VISIBLE);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.I0, 0, 0, 0);
        } else {
            tvSex.setVisibility(View.GONE);
        }
        if (birthday > 0) {
            // Counts whole 365-day years since the birthday plus one, ignoring leap days. A
            // birthday exactly 3650 days ago gives 3650 / 365 + 1 = 11, and one 30 days ago gives
            // 0 + 1 = 1.
            long age = (System.currentTimeMillis() - birthday) / 86400000 / 365 + 1;
            tvSex.setText(String.valueOf(age));
            tvSex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing without a view or svip data. Null text is passed to setText as it is.
     */
    private void bindSvipBanner(ItemSvip svip) {
        if (rootView != null && svip != null) {
            // 处理banner
            TextView tvSvipDesc = (TextView) rootView.findViewById(R.id.ua);
            if (svip.text != null && svip.text.contains("{$ic_diamond_s}")) {
                // Only the first token is replaced by the image span. For "Get {$ic_diamond_s}
                // now", start is 4 and the span covers indices 4 to 19, the 15-character token.
                int start = svip.text.indexOf("{$ic_diamond_s}");
                ImageSpan span = new ImageSpan(getContext(), R.drawable.v0);
                SpannableString spanString = new SpannableString(svip.text);
                spanString.setSpan(span, start, start + "{$ic_diamond_s}".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSvipDesc.setText(spanString);
            } else {
                tvSvipDesc.setText(svip.text);
            }
            // The listener captures this svip object, so each profile response replaces it with
            // one holding the new value.
            rootView.findViewById(R.id.wa).setOnClickListener(v -> onSvipBannerClick(svip, v));
        }
    }

    /**
     * Registered with Api in initView and removed in onDestroy. A success with type 0 scrolls t6
     * back to the top; other types and errors change nothing. The isAdded and rootView checks
     * cover notifications that arrive after the view is gone.
     */
    final Api.ApiObserver scrollObserver = new Api.ApiObserver() {
        @Override
        public void onApiSuccess(int type, Api.ApiResult rsp) {
            if (type == 0) {
                if (isAdded() && rootView != null) {
                    NestedScrollView scrollView = rootView.findViewById(R.id.t6);
                    scrollView.scrollTo(0, 0);
                }
            }
        }

        @Override
        public void onApiError(int type, int code, String msg) {
            // ignore
        }
    };

    /**
     * Created by showLoading. dismissDialog closes it but keeps the reference.
     */
    private Dialog loadingDialog;

    /**
     * -1 is the placeholder value set in initView and shows blank spaces. 0 shows a fixed string,
     * and a positive count such as 12 shows "12 " plus the a2 string. Values below -1 leave the
     * text as it was. The g6 click listener is set again on each call.
     */
    private void setMomentCount(int count) {
        TextView tvCount = (TextView) rootView.findViewById(R.id.v9);
        rootView.findViewById(R.id.g6).setOnClickListener(this);
        if (count == -1) {
            tvCount.setText("     ");
        } else if (count == 0) {
            tvCount.setText(getString(StringRes.Y2));
        } else if (count > 0) {
            tvCount.setText(count + " " + getString(R.string.a2));
        }
    }

    /**
     * Copies the server's user record into UserManager and the header: avatar, sex, birthday,
     * charm ID, region and creation time. The avatar URL is stored only when it is non-blank and
     * has changed.
     */
    private void applyUserInfo(ItemUserInfo apiUser) {
        if (apiUser == null) {
            return;
        }
        // specialUserTag sets Fb's visibility first, but the specialUserLevel branch below
        // overwrites it, so the level decides the final state.
        if (apiUser.specialUserTag == 1) {

            rootView.findViewById(R.id.Fb).setVisibility(View.VISIBLE);
        } else {

            rootView.findViewById(R.id.Fb).setVisibility(View.GONE);
        }
        UserManager userManager = UserManager.getInstance(mContext);
        if (!StringUtils.isBlank(apiUser.faceImgUrl)) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.xb);
            ImageLoader.loadImage(getContext(), apiUser.faceImgUrl, imageView);
            if (!apiUser.faceImgUrl.equals(userManager.getUserHeadUrl())) {
                userManager.setUserHeadUrl(apiUser.faceImgUrl);
            }
        }
        userManager.setSex(apiUser.sex);
        userManager.setAge(apiUser.birthday);
        userManager.setCharmId(apiUser.charmId);
        userManager.setRegion(apiUser.region);
        userManager.setCreateTime(apiUser.createTime);
        updateSexAndAge(apiUser.sex, apiUser.birthday);
        //观察我的标签的入口
        TextView introduceTV = (TextView) (rootView.findViewById(R.id.Fb));
        introduceTV.setOnClickListener(this);
        // Levels 1 to 3 each show Fb with their own left icon, and any other level hides it.
        // Tapping Fb opens a web page from onClick.
        int level = apiUser.specialUserLevel;
        if (level == 1) {
            introduceTV.setVisibility(View.VISIBLE);
            introduceTV.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.q0, 0, 0, 0
            );
        } else if (level == 2) {
            introduceTV.setVisibility(View.VISIBLE);
            introduceTV.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.s0, 0, 0, 0
            );
        } else if (level == 3) {
            introduceTV.setVisibility(View.VISIBLE);
            introduceTV.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.u0, 0, 0, 0
            );
        } else {
            introduceTV.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the three counters for sharing and the follow list, then writes the formatted counts
     * and the money string. fansAddCount and visitorsAddCount become the numbers on orange badges
     * bound to the fan and visitor counts. Tapping those views in onClick sets the badge back to 0
     * until the next count response.
     */
    private void applyUserCount(ResultGetUserCountInfo countInfo) {
        fansCount = countInfo.fansCount;
        followingCount = countInfo.followingCount;
        likeCount = countInfo.allLikeCount;
        TextView tvFansCount = (TextView) rootView.findViewById(R.id.q3);
        tvFansCount.setText(FormatUtils.formatCount(fansCount));
        ((TextView) rootView.findViewById(R.id.t3)).setText(FormatUtils.formatCount(followingCount));
        ((TextView) rootView.findViewById(R.id.k5)).setText(FormatUtils.formatCount(countInfo.allLikeCount));
        TextView tvVisitorsCount = (TextView) rootView.findViewById(R.id.Vb);
        tvVisitorsCount.setText(FormatUtils.formatCount(countInfo.visitorUserCount));
        TextView tvBalance = (TextView) rootView.findViewById(R.id.L);
        tvBalance.setText(countInfo.money);

        // Created on the first count response and reused, so later responses only change the
        // number.
        if (fansBadge == null) {
            fansBadge = new BadgeBuilder(getContext())
                    .bindTarget(tvFansCount);
            fansBadge.setBadgeBackgroundColor(Color.parseColor("#ff7200"));
            fansBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
            fansBadge.setBadgeMargin(8, 0, true);
            fansBadge.setShowBadgeShadow(false);
        }
        fansBadge.setBadgeNumber(countInfo.fansAddCount);

        if (visitorBadge == null) {
            visitorBadge = new BadgeBuilder(getContext())
                    .bindTarget(tvVisitorsCount);
            visitorBadge.setBadgeBackgroundColor(Color.parseColor("#ff7200"));
            visitorBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
            visitorBadge.setBadgeMargin(8, 0, true);
            visitorBadge.setShowBadgeShadow(false);
        }
        visitorBadge.setBadgeNumber(countInfo.visitorsAddCount);

    }

    /**
     * Closes any open dialog before replacing the reference, so an earlier one is not left on
     * screen without a handle. The boolean is passed to DialogHelper unchanged.
     */
    private void showLoading(String text, boolean can) {
        dismissDialog();
        loadingDialog = DialogHelper.createMessageDialog(getActivity(), text, can);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. initView stores the root and fills it
        // before it is returned.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.R, null, false);
        view.setBackgroundColor(getResources().getColor(R.color.g));
        initView(view);
        return view;
    }

    /**
     * Sets the title, hides F9 and shows db, whose tap starts sharing in onClick. The fragment
     * then becomes the click listener for most entry views, and onClick dispatches by view ID. The
     * G button is kept in a field because refreshUserHeader binds a badge to it.
     */
    private void bindViews() {
        TextView tvTitle = (TextView) rootView.findViewById(R.id.Xa);
        tvTitle.setText(getString(StringRes.h4));
        ImageView buttonSetting = (ImageView) rootView.findViewById(R.id.db);
        rootView.findViewById(R.id.F9).setVisibility(View.GONE);
        buttonSetting.setVisibility(View.VISIBLE);
        buttonSetting.setOnClickListener(this);
        shareButton = (ImageView) rootView.findViewById(R.id.G);
        shareButton.setOnClickListener(this);
        shareButton.setPadding(ScreenUtils.dpToPx(16f), 0, ScreenUtils.dpToPx(10f), 0);
        shareButton.setImageResource(R.drawable.R0);
        rootView.findViewById(R.id.Y2).setOnClickListener(this);
        rootView.findViewById(R.id.Y9).setOnClickListener(this);
        rootView.findViewById(R.id.s5).setOnClickListener(this);
        rootView.findViewById(R.id.K6).setOnClickListener(this);
        rootView.findViewById(R.id.ka).setOnClickListener(this);
        rootView.findViewById(R.id.Zb).setOnClickListener(this);
        rootView.findViewById(R.id.i6).setOnClickListener(this);
        rootView.findViewById(R.id.t5).setOnClickListener(this);
        rootView.findViewById(R.id.K7).setOnClickListener(this);
        rootView.findViewById(R.id.J7).setOnClickListener(this);
        rootView.findViewById(R.id.o3).setOnClickListener(this);
        rootView.findViewById(R.id.Ub).setOnClickListener(this);
        rootView.findViewById(R.id.s3).setOnClickListener(this);
        rootView.findViewById(R.id.J).setOnClickListener(this);
        rootView.findViewById(R.id.k4).setOnClickListener(this);
        rootView.findViewById(R.id.G1).setOnClickListener(this);
        rootView.findViewById(R.id.D1).setOnClickListener(this);
        rootView.findViewById(R.id.C9).setOnClickListener(this);

        agencyView = rootView.findViewById(R.id.v);
        agencyIconView = rootView.findViewById(R.id.t);
    }

    /**
     * A null result is ignored. Otherwise the wallet entrance type is saved, and refreshUserData
     * reloads everything.
     */
    private void onActiveSwitch(com.norterix.amo.model.gson.Gson_Result<ResultActiveSwitch> gsonResult) {
        if (gsonResult != null) {
            ResultActiveSwitch result = gsonResult.data;
            // refreshUserHeader and showUserGuide read the type back from this file and key, with
            // 0 as the default.
            PrefsHelper.putInt2(mContext, "sp_load_time", "key_prefer_user_wallet_entrance", result.walletEntrance);
            refreshUserData();
        }
    }

    private static void logActiveSwitchError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Order matters. rootView must be set before the helpers that look up views, and
     * setMomentCount(-1) leaves the counter blank until the first post-count response.
     */
    private void initView(View rootView) {
        this.rootView = rootView;
        adjustTopMargin();
        bindViews();
        refreshUserHeader();
        setMomentCount(-1);
        Api.addObserver(scrollObserver);
    }

    /**
     * Opens the bind-phone screen, hides the guide and records the time. showBindPhoneGuide waits
     * 24 hours from that time before showing the guide again.
     */
    private void onBindPhoneGuideClick(View v) {
        ActivityBindPhone.start(getActivity(), "user_center_top_guide", null);
        bindPhoneGuideView.setVisibility(View.GONE);
        PrefsHelper.putLong2(getContext(), "common", "key_preffer_guide_bind_phone", System.currentTimeMillis());
    }

    /**
     * Used together with onBindGuideHide from the guide's U0 listener. Recording the time starts
     * the same 24-hour wait as a bind tap.
     */
    private void onBindGuideLater(View v) {
        PrefsHelper.putLong2(getContext(), "common", "key_preffer_guide_bind_phone", System.currentTimeMillis());
    }


    private void onBindGuideHide(View v) {
        bindPhoneGuideView.setVisibility(View.GONE);
    }

    /**
     * Registered only when userProfile.agency is non-null, and it reads the current userProfile at
     * click time.
     */
    private void onAgencyClick(View v) {
        ActionRouter.startActivityWithFallback(mContext, userProfile.agency.action, userProfile.agency.defaultAction);
    }

    /**
     * Ignores the response when the fragment is detached, the view is gone, or the data is
     * missing. Otherwise it stores the profile, copies svipLevel into UserManager, and drives the
     * name style, levels, medal, balances, agency, country and diamond-related entries from it.
     */
    private void applyUserProfile(Gson_Result<ItemUserProfile> response) {
        if (!isAdded() || rootView == null || response == null || response.data == null) {
            return;
        }
        // Flag 8192 is stored as the opposite of newBadge, and u6 shows while newBadge is true.
        // The J click in onClick sets the flag and hides u6.
        GeneralPreference.setFlag(8192, !((ItemUserProfile) response.data).newBadge);
        rootView.findViewById(R.id.u6).setVisibility(((ItemUserProfile) response.data).newBadge ? View.VISIBLE : View.GONE);
       TextView  tvFuniValue = (TextView) rootView.findViewById(R.id.M);
       tvFuniValue.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.C2, 0, 0, 0);
        userProfile = response.data;

        UserManager.getInstance(getContext()).mSuperVipLevel = response.data.svipLevel;

        bindSvipBanner(response.data.svip);
        // A non-blank room ID shows the zb/Ab pair, and the k4 tap uses the same ID to open the
        // room.
        setLoadingVisible(!StringUtils.isBlank(userProfile.currentRoomId));

        NenoRobotoBoldTextView tvUserName = (NenoRobotoBoldTextView) rootView.findViewById(R.id.Bb);
        ImageView ivUserLevel = (ImageView) rootView.findViewById(R.id.ta);
        // Name style applies only when svipLevel is above 0: colorNameType 2 uses a drawable, 1
        // uses gold text, and anything else uses normal text. Without svip the name is normal and
        // the level tag is hidden.
        if (userProfile.svipLevel > 0) {
            if (userProfile.colorNameType == 2) {
                tvUserName.setNeedDrawable(true);
            } else {
                tvUserName.setNeedDrawable(false);
                if (userProfile.colorNameType == 1) {
                    tvUserName.setDrawGoldText();
                } else {
                    tvUserName.setNormalText();
                }
            }
            ivUserLevel.setVisibility(View.VISIBLE);
            String url = userProfile.levelTagUrl;
            com.prilelor.elrorio.utils.ImageLoader.loadImage(mContext, url, ivUserLevel);
        } else {
            tvUserName.setNormalText();
            ivUserLevel.setVisibility(View.GONE);
        }

        // The stored nickname is overwritten only by a non-blank name, while the view below shows
        // the name as given.
        if (!StringUtils.isBlank(userProfile.name)) {
            UserManager.getInstance(getContext()).setUserNickName(userProfile.name);
        }

        tvUserName.setText(userProfile.name);
        // 显示魅力等级
        {
            LevelItemView userLevel = (LevelItemView) rootView.findViewById(R.id.c5);
            userLevel.setLevel(userProfile.charmLevel);
            userLevel.setVisibility(View.VISIBLE);
        }

        {
            TextView levelTv = (TextView) rootView.findViewById(R.id.b5);
            levelTv.setVisibility(View.VISIBLE);
            levelTv.setText("Lv." + userProfile.level);
            levelTv.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
            Drawable levelDrawable = LogUtils2.getNameplateDrawable(getContext(), userProfile.level);
            levelTv.setBackground(levelDrawable);
        }

        // Reports a DissMyProfile usage event when the returned funid differs from the signed-in
        // user's, or when a non-null request ID differs from the last one recorded. The JSON
        // payload holds both request IDs and the returned funid.
        if (userProfile.funid != UserManager.getInstance(mContext).getFunId() ||
                (userProfile.requestId != null && !userProfile.requestId.equals(GeneralPreference.getLastRequestId()))) {
            Map param = new HashMap();
            param.put("client_requestId", GeneralPreference.getClientRequestId());
            param.put("server_requestId", userProfile.requestId);
            param.put("error_id", userProfile.funid + "");
            Gson gson = new Gson();
            UsageApiImpl.get().report(mContext, "DissMyProfile", gson.toJson(param));
        }

        ImageView superVipType = (ImageView) rootView.findViewById(R.id.L6);
        if (TextUtils.isEmpty(userProfile.vipMedalUrl)) {
            superVipType.setVisibility(View.GONE);
        } else {
            superVipType.setVisibility(View.VISIBLE);
            ImageLoader.loadImageCached(mContext, userProfile.vipMedalUrl, superVipType);
        }

        ((TextView) rootView.findViewById(R.id.a2)).setText(FormatUtils.formatCount(userProfile.diamond));
        ((TextView) rootView.findViewById(R.id.P)).setText(FormatUtils.formatCount(userProfile.funnyBean));
        // The agency click listener is attached only in the visible case, so onAgencyClick can
        // read agency without a check.
        if (userProfile != null && userProfile.agency != null) {
            agencyView.setVisibility(View.VISIBLE);
            agencyIconView.setVisibility(View.VISIBLE);
            agencyView.setOnClickListener(this::onAgencyClick);
        } else {
            agencyView.setVisibility(View.GONE);
            agencyIconView.setVisibility(View.GONE);
        }
        ImageView ivCountry = (ImageView) rootView.findViewById(R.id.q1);

        if (userProfile != null && !StringUtils.isBlank(userProfile.countryUrl)) {
            ivCountry.setVisibility(View.VISIBLE);
            com.prilelor.elrorio.utils.ImageLoader.loadImage(mContext, userProfile.countryUrl, ivCountry);
        } else {
            ivCountry.setVisibility(View.GONE);
        }

        // diamondSeller values 1 and 2 both show A9, and any other value hides it.
        if (response.data.diamondSeller == 1) {
            rootView.findViewById(R.id.A9).setVisibility(View.VISIBLE);
        } else if (response.data.diamondSeller == 2) {
            rootView.findViewById(R.id.A9).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.A9).setVisibility(View.GONE);
        }

        // The C9 entry needs a non-blank action. The title replaces the E9 text only when it is
        // non-blank; otherwise the layout's text stays. The C9 branch in onClick repeats the same
        // check.
        if (response.data.diamondAgentEntranceConfig != null && !StringUtils.isBlank(response.data.diamondAgentEntranceConfig.action)) {
            rootView.findViewById(R.id.C9).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.D9).setVisibility(View.VISIBLE);
            TextView agencyCenterText = (TextView) rootView.findViewById(R.id.E9);
            if (!StringUtils.isBlank(response.data.diamondAgentEntranceConfig.title)) {
                agencyCenterText.setText(response.data.diamondAgentEntranceConfig.title);
            }
        } else {
            rootView.findViewById(R.id.C9).setVisibility(View.GONE);
            rootView.findViewById(R.id.D9).setVisibility(View.GONE);
        }
    }

    private static void logProfileError(Throwable t) {
        t.printStackTrace();
    }

    private void applyUserCountResult(com.norterix.amo.model.gson.Gson_Result<ResultGetUserCountInfo> response) {
        // isOk is called before data is checked, so the response itself must not be null here.
        if (response.isOk() && response.data != null) {
            applyUserCount(response.data);
        }
    }

    private static void logUserCountError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Works only while the view exists. It stores bindPhone, applies the user record, then the
     * invite-plan and fill-in guide states, and only then asks for counts.
     */
    private void applyUserInfoResult(com.norterix.amo.model.gson.Gson_Result<ResultGetUserInfo> response) {
        if (response.isOk() && response.data != null) {
            if (rootView != null) {
                this.bindPhone = response.data.bindPhone;
                applyUserInfo(response.data.apiUser);
                handleInvitedPlan(response.data.applyStatus);
                handleFillInType(response.data.fillInType, response.data.fillInMsg);
                loadUserCountInfo();
            }
        }
    }

    private static void logUserInfoError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Drops the result if the fragment was detached or the response has no data.
     */
    private void applyPostCountResult(com.norterix.amo.model.gson.Gson_Result<ResultUserPagePost> postsResult) {
        if (isAdded() && rootView != null && postsResult != null && postsResult.data != null) {
            setMomentCount(postsResult.data.momentCount);
        }
    }

    private static void logPostError(Throwable t) {
        t.printStackTrace();
    }

    private void onGuideEntryClick(View v) {
        showSelectDialog();
    }

    /**
     * b0 replaces the device UUID with the one shown in the dialog, and km restores the backed-up
     * one. On success, either path also stores the value through PrefsHelper, after
     * XorCrypto.decrypt with the private key, and through DeviceIdProvider. A toast then reports
     * the result, and the dialog closes for either button.
     */
    private void onApplyDialogClick(DeviceIdManager manager, UUID uuid, AlertDialog dialog, View v) {
        if (v.getId() == ResourceIds.b0) {
            boolean result = manager.replaceDeviceUuid(getContext(), uuid);
            if (result) {
                PrefsHelper.setUserDeviceId(getContext(), XorCrypto.decrypt(uuid.toString(), PrivateKeyHolder.getPrivateKey()));
                DeviceIdProvider.saveDeviceUuid(uuid);
            }
            ToastUtils.showShort(getContext(), result ? "Apply success" : "Failed, please try again");
        } else if (v.getId() == ResourceIds.km) {
            // The restored string is parsed with UUID.fromString, which throws if it is not a
            // valid UUID.
            boolean result = manager.restoreDeviceUuidFromBackup(getContext());
            if (result) {
                PrefsHelper.setUserDeviceId(getContext(), XorCrypto.decrypt(manager.getDeviceUuid(), PrivateKeyHolder.getPrivateKey()));
                DeviceIdProvider.saveDeviceUuid(UUID.fromString(manager.getDeviceUuid()));
            }
            ToastUtils.showShort(getContext(), result ? "Restore success:" + manager.getDeviceUuid() : "Failed, please try again");
        }
        dialog.dismiss();
    }

    /**
     * Either choice closes the selection dialog, even when it opens a new one.
     */
    private void onSelectDialogClick(AlertDialog dialog, View v) {
        if (v.getId() == ResourceIds.d3) {
            DialogHelper.showDebugSettings(mActivity);
        } else if (v.getId() == ResourceIds.c3) {
            showApplyDialog();
        }
        dialog.dismiss();
    }

    private void onSvipBannerClick(ItemSvip svip, View v) {
        // Sets flag 128, which refreshUserHeader reads to keep xa hidden on later refreshes. The
        // cast below requires the fragment to be hosted in ActivityMainPage.
        GeneralPreference.setFlag(128, true);
        rootView.findViewById(R.id.xa).setVisibility(View.GONE);
        ((ActivityMainPage) getActivity()).onSvipEntranceClicked();
        ActionRouter.startActivityWithFallback(getActivity(), svip.action, null);
    }

    private void copyCharmId(View v) {
        ClipData clipData = ClipData.newPlainText("text", UserManager.getInstance(mContext).getCharmId());
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastUtils.showShort(mContext, "Maza ID copied");
        }
    }

    /**
     * Dispatches clicks from every view registered with this listener by ID. The D1 branch returns
     * early, and IDs not listed fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        // A missing profile or cp config makes this tap do nothing.
        if (v.getId() == R.id.D1) {
            if (userProfile == null || userProfile.cpEntranceConfig == null) return;
            ActionRouter.startActivityWithFallback(
                    mActivity, userProfile.cpEntranceConfig.action, "");
            return;
        }
        if (v.getId() == R.id.C9) {
            if (userProfile != null && userProfile.diamondAgentEntranceConfig != null && !StringUtils.isBlank(userProfile.diamondAgentEntranceConfig.action)) {
                ActionRouter.startActivityWithFallback(
                        mActivity, userProfile.diamondAgentEntranceConfig.action, userProfile.diamondAgentEntranceConfig.defaultAction);
            }
        } else if (v.getId() == R.id.G1) {
            java.util.HashMap<String, Object> paramMap = new java.util.HashMap<String, Object>();
            paramMap.put("from", "user_center");
            UsageApiImpl.get().reportVn("event_daily_task_enter", paramMap, true);
            com.prilelor.elrorio.ui.activity.ActivityWebViewNormal.start(mActivity, DaySignManager.TASK_URL, "Daily Task", "false");

        } else if (v.getId() == R.id.k4) {
            // With a current room ID the tap opens that room. Otherwise, for a signed-in user with
            // an avatar URL, it opens the avatar as a large image.
            if (userProfile != null && !StringUtils.isBlank(userProfile.currentRoomId)) {
                GameMessageUtils.openRoomSimple(mActivity, userProfile.currentRoomId, "user_center");
            } else {
                if (UserManager.getInstance(mContext).getIsLogin() && !StringUtils.isBlank(UserManager.getInstance(mContext).getUserHeadUrl())) {
                    ActivityBigImage.start(mActivity, UserManager.getInstance(mContext).getUserHeadUrl(), "self", UserManager.getInstance(mContext).getUserId());
                }
            }
        } else if (v.getId() == R.id.g6) {
            startActivity(new Intent(getActivity(), ActivityUserPostMore.class));
        } else if (v.getId() == R.id.Fb) {
            ActivityWebViewNormal.start(mActivity, Api.getBaseUrl() + "ad/originalVideoPage", getString(R.string.c3));
        } else if (v.getId() == R.id.K7 ||
                v.getId() == R.id.J7) {//头像，昵称进入编辑资料
            // K7 and J7 both report the same event and open the user's own page with the stored
            // ID, user ID and avatar URL.
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "enter_profile");
            UserManager userManager = UserManager.getInstance(mContext);
            ActivityUserPage.startFrom(
                    mActivity,
                    "user_center_self",
                    String.valueOf(userManager.getFunId()),
                    userManager.getUserId(),
                    userManager.getUserHeadUrl());
        } else if (v.getId() == R.id.t5) {// 直播
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "live_record");
            // An action set on ActivityMainPage takes precedence. Without one, a web screen opens
            // with a tag that depends on login state.
            if (TextUtils.isEmpty(ActivityMainPage.liveRecordAction)) {
                if (UserManager.getInstance(getContext()).getIsLogin()) {
                    ActivityWebViewActivity.start(getActivity(), "user_center_live_layout", "live_record");
                } else {
                    ActivityWebViewActivity.start(getActivity(), "user_center_live_login", "live_record");
                }
            } else {
                ActionRouter.startActivityWithFallback(getContext(), ActivityMainPage.liveRecordAction, null);
            }
        } else if (v.getId() == R.id.i6) {// 奖励
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "balance");
            // Follows the same pattern as the t5 branch, using the rewards action and balance
            // tags.
            if (TextUtils.isEmpty(ActivityMainPage.rewardsAction)) {
                if (UserManager.getInstance(getContext()).getIsLogin()) {
                    ActivityWebViewActivity.start(getActivity(), "user_center_rewards_layout", "balance");
                } else {
                    ActivityWebViewActivity.start(getActivity(), "user_center_rewards_login", "balance");
                }
            } else {
                ActionRouter.startActivityWithFallback(getContext(), ActivityMainPage.rewardsAction, null);
            }
        } else if (v.getId() == R.id.K6) {// 贵族
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "aristocracy");
            ActivityNoble.start(getActivity(), "user_center");
        } else if (v.getId() == R.id.ka) {// 商店
            ActivityStore.start(getActivity(), "", "7", "false", "from_mine_tab");
        } else if (v.getId() == R.id.Zb) {// 钱包
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "wallet");
            // Before any profile has loaded, the wallet receives -1 for numeric balances, empty
            // strings for text values and true for the energy flag.
            Intent intent = new Intent(getActivity(), ActivityWallet.class);
            intent.putExtra("extra_user_token", UserManager.getInstance(getContext()).getToken());
            intent.putExtra("extra_show_energy", userProfile != null ? userProfile.isShowCrystal : true);
            intent.putExtra("extra_user_diamond", userProfile == null ? -1L : userProfile.diamond);
            intent.putExtra("extra_user_beans", userProfile == null ? -1L : userProfile.funnyBean);
            intent.putExtra("extra_user_rubee_beans", userProfile == null ? "" : userProfile.moneyOfBeans);
            intent.putExtra("extra_user_crystal", userProfile != null ? userProfile.crystal : -1L);

            intent.putExtra("extra_user_currency_type", userProfile == null ? "" : userProfile.currencyType);
            intent.putExtra("extra_user_currency_name", userProfile != null ? userProfile.currencyLocaleName : "");
            intent.putExtra("from", "user_center");
            startActivity(intent);
        } else if (v.getId() == R.id.s5) {// 等级
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "live_level");
            if (userProfile != null) {
                ActionRouter.startActivityWithFallback(mActivity, userProfile.levelDetailAction, "");
            }
        } else if (v.getId() == R.id.Y2) {// 反馈
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "feedback");
            // The in-app feedback page is used when feedback is allowed or no external link is
            // configured, with a built-in page when ActivityMainPage has no URL. Otherwise the
            // external link opens with ACTION_VIEW.
            if (PrefsHelper.isCanFeedback(mContext, true) || StringUtils.isBlank(AppConfig.feedbackLink)) {
                String feedbackUrl = StringUtils.isBlank(ActivityMainPage.feedbackUrl) ? "https://cdn.example/fe-feedback/index.html" : ActivityMainPage.feedbackUrl;
                com.prilelor.elrorio.ui.activity.ActivityWebViewNormal.start(mActivity, feedbackUrl, getString(R.string.o2), "false", "false");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppConfig.feedbackLink));
                startActivity(intent);
            }
        } else if (v.getId() == R.id.Y9) {// 设置
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "setting");
            Intent intent = new Intent(getActivity(), ActivitySettings.class);
            intent.putExtra("isSelf", true);
            intent.putExtra("bind_phone", bindPhone);
            if (userProfile != null) {
                intent.putExtra("svip_level", userProfile.levelTagUrl);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.U0) { // cancel
            // U0 and a3 reach this listener only from the profile guide wired in showProfileGuide,
            // because the bind-phone guide sets its own lambdas. Both clear
            // key_profile_guide_bottoom so that guide stops showing, and a3 also opens the profile
            // editor.
            PrefsHelper.putBoolean2(getContext(), "common", "key_profile_guide_bottoom", false);
            bindPhoneGuideView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.a3) {
            PrefsHelper.putBoolean2(getContext(), "common", "key_profile_guide_bottoom", false);
            openProfile();
            bindPhoneGuideView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.G) {
            // Clears the badge and records the time. refreshUserHeader puts the badge back once 24
            // hours have passed since then.
            if (shareBadge != null) {
                shareBadge.setBadgeNumber(0);
                PrefsHelper.setAddFriendsTime(getContext(), System.currentTimeMillis());
            }
            ActivityFriendsRecommend.start(getActivity());
        } else if (v.getId() == R.id.db) {// 分享
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "share");
            shareProfile();
        } else if (v.getId() == R.id.o3) {// 粉丝
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "follower");
            // Clears the new-fans badge on screen only; the next count response sets it again from
            // fansAddCount.
            if (fansBadge != null) {
                fansBadge.setBadgeNumber(0);
            }
            ActivityFollowList.start(mActivity, true, null, fansCount);
        } else if (v.getId() == R.id.s3) {// 关注
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "following");
            ActivityFollowList.start(mActivity, false, null, followingCount);
        } else if (v.getId() == R.id.Ub) {// 访客
            UsageApiImplFun.get().report(mContext, "event_user_center_click", "visitors");
            // Same as the fans badge, but the visitors screen opens only once a profile supplies
            // the uid.
            if (visitorBadge != null) {
                visitorBadge.setBadgeNumber(0);
            }
            if (userProfile != null) {
                ActivityVisitors.start(getActivity(), userProfile.uid, "user_center");
            }
        } else if (v.getId() == R.id.J) {
            // Sets flag 8192 and hides u6 before opening the badge screen, matching the state
            // applyUserProfile derives from newBadge.
            UsageApiImpl.get().reportVn("click_me_badge", null, true);
            GeneralPreference.setFlag(8192, true);
            rootView.findViewById(R.id.u6).setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), BadgeActivity.class);
            intent.putExtra("funId", String.valueOf(UserManager.getInstance(mContext).getFunId()));
            intent.putExtra("from", "user_page_main");
            startActivity(intent);
        }
    }

    /**
     * Bus registration spans onCreate to onDestroy, so events can arrive while the view does not
     * exist. The methods they reach check rootView before touching views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getEventBus().registerObserver(this);
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    /**
     * Undoes both registrations: the bus from onCreate and scrollObserver from initView.
     */
    @Override
    public void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        Api.removeObserver(scrollObserver);
        super.onDestroy();
    }

    /**
     * Does nothing when no dialog exists or it is already closed. The reference is kept either
     * way.
     */
    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * From the second resume on, it reloads the post count, redraws the avatar from UserManager,
     * and then reloads everything through refreshUserData.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            loadPostCount();
            if (rootView != null) {
                if (!StringUtils.isBlank(UserManager.getInstance(mContext).getUserHeadUrl())) {
                    ImageView imageView = (ImageView) rootView.findViewById(R.id.xb);
                    ImageLoader.loadImage(getActivity(), UserManager.getInstance(mContext).getUserHeadUrl(), imageView);
                }
            }
            refreshUserData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the tab becomes visible and a context exists. The show event is reported
        // each time.
        if (isVisibleToUser && mContext != null) {
            if (rootView != null && !GeneralPreference.isGuideShown()) {
                // While the guide preference is unset, a layout listener on i6 schedules
                // showUserGuide. Waiting for i6 to be laid out lets the guide read its final
                // on-screen position.
                rootView.findViewById(R.id.i6).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    private void showGuide() {
                        callShowUserGuide(UserCenterFragment.this);
                    }

                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (rootView != null) {
                            // The 200 ms delay is applied after each layout change of i6.
                            rootView.postDelayed(() -> showGuide(), 200);
                        }
                    }
                });
            }
            UsageApiImplFun.get().report(mContext, "event_user_center_show", "");
        }
    }

    /**
     * Public entry point that reloads everything for a signed-in user. It does nothing without a
     * context or a login.
     */
    public void refreshUserData() {
        if (mContext != null && UserManager.getInstance(mContext).getIsLogin()) {
            loadUserInfo();
            loadUserProfile(UserManager.getInstance(mContext).getToken(), String.valueOf(UserManager.getInstance(mContext).getFunId()));
            refreshUserHeader();
            loadPostCount();
        }
    }

    private void refreshUserHeader() {
        // Redraws the header from values already stored in UserManager, so it can run in initView
        // before any response. It stops if the view is gone or the fragment is detached.
        if (rootView == null || mContext == null || !isAdded()) {
            return;
        }
       // xa stays hidden once flag 128 has been set by the svip banner tap.
       rootView.findViewById(R.id.xa).setVisibility(GeneralPreference.getFlag(128) ? View.GONE : View.VISIBLE);
        //设置用户名称
        TextView tvEntity = (TextView) rootView.findViewById(R.id.Bb);
        tvEntity.setText(UserManager.getInstance(mContext).getUserNickname());
        ImageView imageView = (ImageView) rootView.findViewById(R.id.xb);
        ImageLoader.loadImage(getContext(), UserManager.getInstance(mContext).getUserHeadUrl(), imageView);
        long funnyId = UserManager.getInstance(mContext).getFunId();
        String charmId = UserManager.getInstance(mContext).getCharmId();
        // A charm ID takes priority over the numeric ID. When both are missing, meaning an ID of 0
        // or less and an empty charm ID, these views keep their previous state.
        if (funnyId > 0 || !TextUtils.isEmpty(charmId)) {
            TextView tvFunnyId = (TextView) rootView.findViewById(R.id.C3);
            SVGAImageView charmIdBackAnim = (SVGAImageView) rootView.findViewById(R.id.E0);
            TextView tvCharmId = (TextView) rootView.findViewById(R.id.F0);
            if (!TextUtils.isEmpty(charmId)) {
                // The animation loads only while its view is GONE, so a visible animation is not
                // restarted. The view becomes visible only after the asset loads, and a failed
                // load leaves it hidden.
                if (charmIdBackAnim.getVisibility() == View.GONE) {
                    SvgaAnimLoader.preload(getContext(), "custom_number.svga", new SvgaAnimLoader.LoadCallback() {

                        @Override
                        public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                            // These three calls run only after the asset has loaded.
                            charmIdBackAnim.setVisibility(View.VISIBLE);
                            charmIdBackAnim.setImageDrawable(drawable);
                            charmIdBackAnim.startAnimation();
                        }

                        @Override
                        public void loadFailed() {

                        }
                    });
                }
                tvCharmId.setVisibility(View.VISIBLE);
                tvCharmId.setText(charmId);
                tvFunnyId.setVisibility(View.GONE);
                tvCharmId.setOnClickListener(this::copyCharmId);
            } else {
                charmIdBackAnim.stopAnimation();
                charmIdBackAnim.setVisibility(View.GONE);
                tvCharmId.setVisibility(View.GONE);
                tvFunnyId.setVisibility(View.VISIBLE);
                tvFunnyId.setText(String.format(Locale.US, getString(R.string.b3), funnyId));
                tvFunnyId.setOnClickListener(this::copyFunId);
            }
        }

        // Types 2 and 3 also change the J5 label; every other value only updates visibility. An
        // unset value reads as 0 and hides all four wallet views.
        int walletEntranceType = PrefsHelper.getInt2(getContext(), "sp_load_time", "key_prefer_user_wallet_entrance", 0);
        if (walletEntranceType == 2 || walletEntranceType == 3) {
            TextView wallet = ((TextView) rootView.findViewById(R.id.J5));
            wallet.setText(getString(StringRes.Z2));
            updateWalletVisibility(walletEntranceType);
        } else {
            if (walletEntranceType == 1) {
                updateWalletVisibility(walletEntranceType);
            } else {
                updateWalletVisibility(walletEntranceType);
            }
        }
        updateEntryClick();

        // 24 × 60 × 60 × 1000 = 86,400,000 ms. With no stored time the default 0 makes the
        // difference huge, so the badge with text "3" shows on first run and again a day after
        // each G tap.
        if (System.currentTimeMillis() - PrefsHelper.getAddFriendsTime(getContext(), 0) > 24 * 60 * 60 * 1000) {
            if (shareBadge == null) {
                shareBadge = new BadgeBuilder(getContext())
                        .bindTarget(shareButton);
                shareBadge.setBadgeBackgroundColor(Color.parseColor("#ff7200"));
                shareBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
                shareBadge.setBadgeMargin(0, 5, true);
                shareBadge.setShowBadgeShadow(false);
            }
            shareBadge.setBadgeText("3");
        }
    }

    /**
     * Reached from the profile guide's a3 button. It passes the user ID and the stored user-info
     * object as extras.
     */
    private void openProfile() {
        Intent intent = new Intent(getActivity(), ActivityProfile.class);
        intent.putExtra("userId", UserManager.getInstance(mContext).getUserId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", UserManager.getInstance(mContext).getCurrentUserInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Public, so the host can hide the popup. handleInvitedPlan and openAdPlanPage also call it.
     */
    public void hideInvitePlan() {
        if (popupView != null) {
            popupView.setVisibility(View.GONE);
        }
    }

    private void showInvitePlan(int applyStatus, String inviteText) {
        // Returns early if the status-4 popup was already tapped, meaning the click-failed flag is
        // set. It also returns if the popup was closed less than 24 hours ago.
        if ((applyStatus == 4 && PrefsHelper.isClickFailedStatus(getContext(), false))
                || (System.currentTimeMillis() -
                PrefsHelper.getCheckInvitedTime(getContext(), 0) < 1000 * 60 * 60 * 24)) {
            return;
        }
        if (popupView == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.la);
            // Any exception from inflating, such as a stub that was already replaced, skips the
            // popup.
            try {
                popupView = stub.inflate();
            } catch (Exception e) {
                return;
            }
            // The close button and the popup-body listeners are set only on inflation and keep
            // that call's applyStatus. The link span below is rebuilt on each call with the
            // current status. Closing starts the 24-hour wait checked above.
            popupView.findViewById(R.id.S0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupView.setVisibility(View.GONE);
                    PrefsHelper.setCheckInvitedTime(getContext(), System.currentTimeMillis());
                }
            });
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterFragment.handleEntryClick(UserCenterFragment.this, applyStatus);
                }
            });
        }
        popupView.setVisibility(View.VISIBLE);
        TextView tv = ((TextView) popupView.findViewById(R.id.i1));
        tv.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
        // The text is reset on each call, so the content is rebuilt as the banner text plus a
        // space, followed by the link.
        if (!StringUtils.isBlank(inviteText)) {
            tv.setText(inviteText + " ");
        } else {
            tv.setText("");
        }
        // Status 3 gets an empty link, so only the banner text shows. Other statuses append the w0
        // string plus ">>" as an underlined, clickable link.
        String ok = (applyStatus == 3 ? "" : getActivity().getString(R.string.w0) + ">>");
        SpannableString okStr = new SpannableString(ok);
        okStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                UserCenterFragment.handleEntryClick(UserCenterFragment.this, applyStatus);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#c6732d"));
                ds.setUnderlineText(true);
            }
        }, 0, ok.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the link from showing a tap color. LinkMovementMethod is
        // what delivers clicks to the ClickableSpan.
        tv.setHighlightColor(0x00000000);
        tv.append(okStr);

        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setLongClickable(false);
        tv.invalidate();
        popupView.invalidate();
    }

    private static void handleEntryClick(UserCenterFragment userCenterFragment, int applyStatus) {
        userCenterFragment.openAdPlanPage(applyStatus);
    }

    private void openAdPlanPage(int type) {
        // Type 4 opens the reject page and sets the click-failed flag, so showInvitePlan stops
        // showing status 4. Type 999 opens the join page, and other types, including 3, do
        // nothing. Both URLs carry the token, the decrypted device ID, both language settings
        // (defaulting to "en") and the version code.
        if (type == 4) {
            ActivityWebViewNormal.start(getContext(),
                    String.format(Locale.US, Api.getBaseUrl() + "ad/applyRejectPage?" +
                                    "token=%s&deviceId=%s&languageType=%s&appVersion=%d&appLanguageType=%s",
                            UserManager.getInstance(getContext()).getToken(),
                            XorCrypto.decrypt(new DeviceIdProvider(getContext()).getDeviceUuid(), PrivateKeyHolder.getPrivateKey()),
                            PrefsHelper.getSelectLanguage(getContext(), "en"),
                            AppUtils.getVersionCode(getContext()),
                            PrefsHelper.getSelectAppLanguage(getContext(), "en")),
                    "Ad Income Plan");
            PrefsHelper.setClickFailedStatus(getContext(), true);
            hideInvitePlan();
        } else if (type == 999) {
            ActivityWebViewNormal.start(getContext(),
                    String.format(Locale.US, Api.getBaseUrl() + "ad/joinPlan?" +
                                    "token=%s&deviceId=%s&languageType=%s&appVersion=%d&appLanguageType=%s",
                            UserManager.getInstance(getContext()).getToken(),
                            XorCrypto.decrypt(new DeviceIdProvider(getContext()).getDeviceUuid(), PrivateKeyHolder.getPrivateKey()),
                            PrefsHelper.getSelectLanguage(getContext(), "en"),
                            AppUtils.getVersionCode(getContext()),
                            PrefsHelper.getSelectAppLanguage(getContext(), "en")),
                    "Ad Income Plan");
        }
    }

    private static void callShowUserGuide(UserCenterFragment userCenterFragment) {
        userCenterFragment.showUserGuide();
    }

    private void showUserGuide() {
        if (rootView != null) {
            // The guide applies only to wallet entrance type 2, where i6 is the visible wallet
            // entry.
            int walletEntranceType = PrefsHelper.getInt2(getContext(), "sp_load_time", "key_prefer_user_wallet_entrance", 0);
            if (walletEntranceType == 2) {
                GuideRelativeLayout guideLayout = rootView.findViewById(R.id.c9);
                // A cleared user-center guide preference or a disabled walletGuideEnabled switches
                // the guide layout off.
                if (!PrefsHelper.isGuideUserCenter(getContext(), true) || !AppConfig.walletGuideEnabled) {
                    guideLayout.setHasGuideLayout(false);
                    return;
                }
                View guideUp = rootView.findViewById(R.id.f4);
                View guideDown = rootView.findViewById(R.id.e4);
                ImageView ivCorner = rootView.findViewById(R.id.Wa);
                ivCorner.setImageResource(R.drawable.B0);
                // Both rects are in global screen coordinates, so their difference is i6's offset
                // inside the guide layout. For example, i6 at 900 px and the container at 200 px
                // give topMargin 700. guideUp is then 700 px tall, and guideDown starts at 700 px
                // plus 56 dp.
                Rect btnRect = new Rect();
                View mainView = rootView.findViewById(R.id.i6);
                mainView.getGlobalVisibleRect(btnRect);
                Rect containerRect = new Rect();
                guideLayout.getGlobalVisibleRect(containerRect);
                int topMargin = btnRect.top - containerRect.top;
                RelativeLayout.LayoutParams layoutParamsDown = (RelativeLayout.LayoutParams) guideDown.getLayoutParams();
                layoutParamsDown.topMargin = topMargin + ScreenUtils.dpToPx(56);
                RelativeLayout.LayoutParams layoutParamsUp = (RelativeLayout.LayoutParams) guideUp.getLayoutParams();
                layoutParamsUp.height = topMargin;

                guideUp.setVisibility(View.VISIBLE);
                guideDown.setVisibility(View.VISIBLE);

                guideLayout.setHasGuideLayout(true);
                // Dismissing clears the preference so later calls return early. It also hides both
                // overlays and removes the callback.
                guideLayout.setGuideLayoutDismissCallback(new Runnable() {
                    @Override
                    public void run() {
                        PrefsHelper.setGuideUserCenter(getContext(), false);
                        guideUp.setVisibility(View.GONE);
                        guideDown.setVisibility(View.GONE);
                        guideLayout.setHasGuideLayout(false);
                        guideLayout.setGuideLayoutDismissCallback(null);
                    }
                });
            }
        }
    }

    private void handleFillInType(int fillInType, String fillInMsg) {
        // 1 shows the profile guide, 2 shows the bind-phone guide, and any other value hides the
        // shared guide view. Both guides fill the same view, so its buttons keep the listeners of
        // whichever guide inflated it first.
        if (fillInType == 1) { // 补充性别等信息
            showProfileGuide(fillInMsg);
        } else if (fillInType == 2) { // 绑定手机号引导
            showBindPhoneGuide(fillInMsg);
        } else {
            if (bindPhoneGuideView != null) {
                bindPhoneGuideView.setVisibility(View.GONE);
            }
        }
    }

    private void showBindPhoneGuide(String fillInMsg) {
        // Shows the guide only 24 hours or more after the last bind or later tap; a stored 0 means
        // it can show right away. For example, a tap at time T keeps the guide hidden until T +
        // 86,400,000 ms.
        if (rootView != null && System.currentTimeMillis() - PrefsHelper.getLong2(getContext(), "common", "key_preffer_guide_bind_phone", 0) >= 24 * 60 * 60 * 1000) {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.ma);
            if (stub != null) {
                // After inflation the stub leaves the hierarchy, so findViewById returns null on
                // later calls and the else-branch just makes the existing view visible.
                bindPhoneGuideView = stub.inflate();
                TextView bindText = (TextView) bindPhoneGuideView.findViewById(R.id.gb);
                if (!StringUtils.isBlank(fillInMsg)) {
                    bindText.setText(fillInMsg);
                }
                TextView tvBind = (TextView) bindPhoneGuideView.findViewById(R.id.a3);
                tvBind.setTextColor(Color.parseColor("#ffffff"));
                tvBind.setBackgroundResource(DrawableIds.P7);
                Typeface tf = FontManager.getInstance().getTypeface("Roboto-Medium.ttf");
                tvBind.setTypeface(tf);
                tvBind.setText(getString(R.string.Q0));
                tvBind.setOnClickListener(this::onBindPhoneGuideClick);
                bindPhoneGuideView.findViewById(R.id.U0).setOnClickListener(v -> {
                    onBindGuideLater(v);
                    onBindGuideHide(v);
                });
            } else if (bindPhoneGuideView != null) {
                // If the profile guide inflated the view first, it keeps that guide's text and
                // listeners.
                bindPhoneGuideView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showProfileGuide(String fillInMsg) {
        // Shows the guide while key_profile_guide_bottoom is true, its default. An existing view
        // only gets its text updated here and is not made visible.
        if (rootView != null && PrefsHelper.getBoolean2(getContext(), "common", "key_profile_guide_bottoom", true)) {
            if (bindPhoneGuideView != null) {
                TextView bindText = (TextView) bindPhoneGuideView.findViewById(R.id.gb);
                if (!StringUtils.isBlank(fillInMsg)) {
                    bindText.setText(fillInMsg);
                }
            } else {
                ViewStub stub = (ViewStub) rootView.findViewById(R.id.ma);
                if (stub != null) {
                    bindPhoneGuideView = stub.inflate();
                    TextView bindText = (TextView) bindPhoneGuideView.findViewById(R.id.gb);
                    if (!StringUtils.isBlank(fillInMsg)) {
                        bindText.setText(fillInMsg);
                    }
                    bindPhoneGuideView.findViewById(R.id.a3).setOnClickListener(this);
                    bindPhoneGuideView.findViewById(R.id.U0).setOnClickListener(this);
                }
            }
        }
    }

    private void handleInvitedPlan(ResultInvitedJoinPlan plan) {
        // A null plan leaves the popup in its current state.
        if (plan == null) {
            return;
        }
        int applyStatus = plan.applyStatus;
        // Statuses 3, 4 and 999 show the popup, and any other status hides it. Status 3 also
        // resets the click-failed flag, so a later status 4 can show again.
        if (applyStatus == 3 || applyStatus == 4 || applyStatus == 999) {
            if (applyStatus == 3) {
                PrefsHelper.setClickFailedStatus(getContext(), false);
            }
            showInvitePlan(applyStatus, plan.topBanner);
        } else {
            hideInvitePlan();
        }
    }
}
