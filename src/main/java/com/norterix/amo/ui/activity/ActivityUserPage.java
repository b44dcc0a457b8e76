/*
 * Shows one user's profile page. It takes the target id, source tag, optional avatar URL and tab
 * hint from the launching intent, then loads the user info. An accepted info result triggers the
 * count, follow-state, block-check and profile requests, and their results fill the header, tabs,
 * badges, frames and ride animation. Each result handler checks isFinishing, and most also check
 * that the returned record matches the current userId or userFunId before touching views. On the
 * viewer's own page, a user with a high enough SVIP level can pick, crop, size-check and upload a
 * background to OSS, after which the server is notified and the page reloads. onResume asks for
 * the profile and follow state again once a profile has been accepted.
 */
package com.norterix.amo.ui.activity;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.util.AnalyticsHelper;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.prilelor.elrorio.utils.FontManager;
import app.placeholder.PlaceholderRes;
import app.storage.FileSizeUtils;
import app.storage.StoragePaths;

import actionrouter.ActionRouter;

import app.notice.ActiveStatusDialog;

import app.ui.adapter.BadgeListAdapter;
import app.ui.adapter.HonoraryIconAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.item.entity.ResultGetUserCountInfo;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.AppUi;
import com.norterix.amo.ui.fragment.FragmentMomentUserPage;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.norterix.amo.ui.fragment.UserProfileFragment;
import com.norterix.amo.ui.view.DialogHelper;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.norterix.amo.model.item.moment.OssStsToken;
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voicerecord.SVIPBgBizParam;
import com.prilelor.elrorio.model.voicerecord.UploadOSSApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityReport;
import com.prilelor.elrorio.ui.activity.ActivityVisitors;
import com.prilelor.elrorio.ui.base.BaseFragmentActivity;
import com.prilelor.elrorio.ui.base.PictureSaver;
import com.prilelor.elrorio.ui.view.SPAView;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.ui.view.custom.VehiclePlayView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.BitmapUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LiveRoomUiHelper;
import com.prilelor.elrorio.utils.MediaTypeHelper;
import com.norterix.amo.util.OssClientFactory;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.UriFileConverter;
import com.prilelor.uikit.animplayer.AnimConfig;
import com.prilelor.uikit.animplayer.AnimView;
import com.prilelor.uikit.animplayer.inter.IAnimListener;
import com.prilelor.uikit.animplayer.util.ScaleType;
import com.prilelor.uikit.svgaplayer.SVGACallback;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAScaleYImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;
import com.prilelor.elrorio.ui.base.view.NenoRobotoBoldTextView;
import com.prilelor.elrorio.ui.base.view.NenoTextView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivityUserPage extends BaseFragmentActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Id of the viewed user. It starts as the intent's "userId" extra, which may hold either a uid
     * or a funid. onUserInfoLoaded replaces it with the server uid, so requests issued after that
     * use the uid.
     */
    private String userId;
    /**
     * The funid as a string, set only in onUserInfoLoaded. onProfileLoaded ignores profile results
     * until it is set. The first tab's fragment receives it when that fragment is created.
     */
    private String userFunId;
    /**
     * Computed once in initData. It gates profile editing, the visitors list, the background
     * picker, the share login check and the more menu.
     */
    private boolean isSelf = false;
    /**
     * The last accepted user info. It stays null until the first matching response, which is why
     * the click handlers and share check it.
     */
    private ItemUserInfo pageUserInfo;
    private String pageFrom;
    /**
     * The profile record from the billing API. Once it is non-null, refreshData treats the first
     * load as done and starts re-requesting on resume.
     */
    private ItemUserProfile userProfile;
    /**
     * Kept as a number so a follow or unfollow can adjust the shown count by one without
     * refetching. The share card also reads it.
     */
    private long fansCount;
    private long likeCount;
    private long followingCount;
    private String[] tabTitles;
    /**
     * Set by the follow check and after each successful follow toggle. The follow button uses it
     * to choose between the follow and unfollow requests.
     */
    private boolean isFollowing;
    private TextView toolbarTitle;
    private AppBarLayout appBarLayout;
    /**
     * The raw "extra_tab_index" extra, interpreted in bindUserInfo.
     */
    private String tabIndex;

    private SVGAScaleYImageView rideSvgaView;
    private AnimView rideAnimView;
    /**
     * Object key of the last put that succeeded. It is written on the io thread in uploadObject
     * and read on the main thread when the upload result is reported to the server.
     */
    private String uploadedKey;
    /**
     * The background picker sheet opened from the own-page background button. onNotifyResult
     * dismisses it after a successful upload notice.
     */
    private BottomSheetDialog bgPickerDialog;
    /**
     * URL of the ride whose playback was last started. onProfileLoaded compares against it so that
     * refreshes from onResume do not replay the same ride.
     */
    private String playedRideUrl;
    private BadgeListAdapter badgeAdapter;
    private StringBuilder textBuilder = new StringBuilder();
    private String rideFilePath;
    /**
     * At most one loading dialog is tracked, because showLoading dismisses the current one before
     * creating another.
     */
    private Dialog loadingDialog;


    /**
     * Requests the follow state unless userId matches the logged-in user's stored id or fun id. A
     * blank userId still sends the request.
     */
    private void checkFollow() {
        if (StringUtils.isBlank(userId) || (!userId.equals(GeneralPreference.getUserId(getApplicationContext())) && !userId.equals(GeneralPreference.getFunId(getApplicationContext())))) {
            loadFollowState();
        }
    }

    /**
     * Returns true when the user is logged in. Otherwise it opens ActivityLogin with the given
     * "from" tag and returns false so the caller stops.
     */
    private boolean requireLogin(String from) {
        if (!UserManager.getInstance(getApplicationContext()).getIsLogin()) {
            Intent loginIntent = new Intent(this, ActivityLogin.class);
            loginIntent.putExtra("from", from);
            startActivity(loginIntent);
            return false;
        }

        return true;
    }

    /**
     * The request code routes the result in onActivityResult: code 1 goes through the square crop,
     * and code 2 goes straight to setProfile with the picked image. The chooser intent is tried
     * first, then the picker. If neither activity exists, the tap does nothing.
     */
    private void pickPhoto(boolean fromCamera) {
        try {
            startActivityForResult(AppEnvUtils.createImageChooserIntent(), fromCamera ? 2 : 1);
            return;
        } catch (android.content.ActivityNotFoundException e) {
        }
        try {
            startActivityForResult(AppEnvUtils.createImagePickerIntent(), fromCamera ? 2 : 1);
            return;
        } catch (android.content.ActivityNotFoundException e) {

        }
    }

    /**
     * Shows a non-cancelable loading dialog and sends the image size and type to the server. The
     * server answers with upload credentials and object keys, which uploadFromOuter uses. A
     * non-null fileUri marks the uncropped path and sends image type 1 with suffix "gif". A null
     * fileUri marks the cropped local file and sends type 0 with "jpg". For example, a 640x640
     * crop sends height "640", width "640" and type 0.
     */
    private void uploadBackground(Uri fileUri, String filePath, int height, int width) {
        showLoading("Uploading...", false);
        SVIPBgBizParam svipBgBizParam = new SVIPBgBizParam();
        svipBgBizParam.setHeight(String.valueOf(height));
        svipBgBizParam.setWidth(String.valueOf(width));
        svipBgBizParam.setImageType(fileUri != null ? 1 : 0);
        String bizParam = new Gson().toJson(svipBgBizParam);

        UploadOSSApiImpl.Companion.get().postSVIPBg(fileUri == null ? "jpg" : "gif", bizParam).subscribe(new Consumer<ResultLimitedInfo>() {
            @Override
            public void accept(ResultLimitedInfo resultLimitedInfo) {
                if (resultLimitedInfo != null) {
                    uploadFromOuter(resultLimitedInfo, filePath, fileUri);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // handleError also hides the loading dialog shown above.
                handleError(error);
            }
        });
    }

    /**
     * Fills the header from an accepted ItemUserInfo and installs a fresh pager adapter. It also
     * starts the follow and block checks. It runs again whenever user info is reloaded, for
     * example after a background upload.
     */
    private void bindUserInfo(ItemUserInfo userInfo) {
        checkFollow();

        // tab
        TabLayout tabLayout = (TabLayout) findViewById(R.id.Ea);
        // The first tab is marked as selected before the pager jumps to the chosen page. If the
        // page changes, the pager's page-change listener moves the selection.
        indicatorTab(tabLayout, tabLayout.getTabAt(0));

        //页面内容
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), userInfo.faceImgUrl);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.C7);
        viewPager.setAdapter(adapter);
        // "3" selects page 0, "Moment" selects page 1, and anything else keeps
        // UserPageConfig.DEFAULT_TAB. The "0" passed by start and startFrom matches neither, so
        // those launches get the default.
        int defaultTab = UserPageConfig.DEFAULT_TAB;
        if (tabIndex != null) {
            if (tabIndex.equals("3")) {
                defaultTab = 0;
            } else if (tabIndex.equals("Moment")) {
                defaultTab = 1;
            }
        }
        viewPager.setCurrentItem(defaultTab);
        // Uses the uid from the response rather than the intent id.
        loadBlockCheck(userInfo.uid);

        //name
        TextView nickname = (TextView) findViewById(R.id.Bb);
        nickname.setOnClickListener(this);
        // The trailing edit icon is shown only on the viewer's own page. On other pages the end
        // drawable is cleared.
        nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isSelf ? DrawableIds.selfEditIcon : 0, 0);
        nickname.setText(userInfo.userName);

        // Sex icon, age and online text share views. updateProfileBadges draws the icon first and
        // then may overwrite the age text.
        updateProfileBadges(userInfo.sex, userInfo.birthday, userInfo.onlineDesc);
        ImageView userpageBg = (ImageView) findViewById(R.id.rb);
        com.prilelor.elrorio.utils.ImageLoader.loadActivityImage(this, userInfo.bgUrl, userpageBg);

        TextView specialIcon = (TextView) findViewById(R.id.Fb);
        specialIcon.setOnClickListener(this);
        //special user level
        if (userInfo.specialUserLevel == 1) {
            specialIcon.setVisibility(View.VISIBLE);
            specialIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.q0, 0, 0, 0);
        } else if (userInfo.specialUserLevel == 2) {
            specialIcon.setVisibility(View.VISIBLE);
            specialIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.s0, 0, 0, 0);
        } else if (userInfo.specialUserLevel == 3) {
            specialIcon.setVisibility(View.VISIBLE);
            specialIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.u0, 0, 0, 0);
        } else {
            specialIcon.setVisibility(View.GONE);
        }

        // Avatar
        ImageView avatar = (ImageView) findViewById(R.id.ub);
        // A blank URL falls back to the placeholder and replaces any avatar shown from the intent
        // extra.
        if (!StringUtils.isBlank(userInfo.faceImgUrl)) {
            ImageLoader.loadImage(getApplicationContext(), userInfo.faceImgUrl, avatar);
        } else {
            avatar.setImageResource(PlaceholderRes.defaultAvatar);
        }

        // The id row changes only when the user has a positive funid or a charm id. Otherwise its
        // views keep their layout state.
        if (userInfo.funid > 0 || !TextUtils.isEmpty(userInfo.charmId)) {
            TextView goodId = (TextView) findViewById(R.id.C3);
            SVGAImageView userIdSvga = (SVGAImageView) findViewById(R.id.E0);
            TextView userCharmId = (TextView) findViewById(R.id.F0);
            if (!TextUtils.isEmpty(userInfo.charmId)) {
                // The animation starts only while the SVGA view is hidden and idle, so repeated
                // bindUserInfo calls do not restart it. If loading fails, the view stays hidden.
                if (userIdSvga.getVisibility() == View.GONE && !userIdSvga.isAnimating()) {
                    SvgaCache.preload(this, "custom_number.svga", new SvgaCache.LoadListener() {
                        @Override
                        public void loadFinished(SVGAVideoEntity videoEntity, SVGADrawable drawable) {
                            userIdSvga.setVisibility(View.VISIBLE);
                            userIdSvga.setImageDrawable(drawable);
                            userIdSvga.startAnimation();
                        }

                        @Override
                        public void loadFailed() {

                        }
                    });
                }

                userCharmId.setVisibility(View.VISIBLE);
                userCharmId.setText(userInfo.charmId);
                goodId.setVisibility(View.GONE);
                userCharmId.setOnClickListener(v -> copyCharmId(userInfo, v));
            } else {
                userIdSvga.stopAnimation();
                userIdSvga.setVisibility(View.GONE);
                userCharmId.setVisibility(View.GONE);
                goodId.setVisibility(View.VISIBLE);
                // Locale.US keeps the digits ASCII whatever the device locale. Tapping the text
                // copies the funid.
                goodId.setText(String.format(Locale.US, getString(R.string.b3), userInfo.funid));
                goodId.setOnClickListener(v -> copyFunId(userInfo, v));
            }

        }

    }

    /**
     * tabTitles must be built before initView, because initView creates one tab per title and the
     * pager adapter counts pages from the same array.
     */
    private void initData() {
        tabTitles = new String[]{getString(StringRes.profileTabTitle), getString(R.string.i1)};
        Intent intent = getIntent();
        tabIndex = intent.getStringExtra("extra_tab_index");
        userId = intent.getStringExtra("userId");
        pageFrom = intent.getStringExtra("extra_user_page_from");
        String headUrl = intent.getStringExtra("extra_user_page_head_url");
        ImageView avatar = (ImageView) findViewById(R.id.ub);
        // The intent-supplied avatar is shown at once so the header is not empty while the user
        // info request is pending.
        if (!StringUtils.isBlank(headUrl)) {
            ImageLoader.loadImage(getApplicationContext(), headUrl, avatar);
        }
        // True when userId equals either the stored user id or the stored fun id. A null userId
        // counts as another user's page.
        isSelf = (userId != null)
                && (userId.equals(GeneralPreference.getUserId(getApplicationContext())) || userId.equals(GeneralPreference.getFunId(getApplicationContext())));

        // The event value joins isSelf and the source, for example "false_user_page_relation".
        UsageApiImplFun.get().report(getApplicationContext(), "event_user_profile_enter", isSelf + "_" + pageFrom);
        initView();
        loadUserInfo();
        toolbarTitle = (TextView) findViewById(R.id.Xa);
        appBarLayout = (AppBarLayout) findViewById(R.id.C);
        appBarLayout.addOnOffsetChangedListener(this);
    }


    /**
     * Error path of the background upload request. It logs the error and closes the loading dialog
     * so the page is not left blocked.
     */
    private void handleError(Throwable error) {
        error.printStackTrace();
        hideLoading();
    }

    /**
     * Copies the charm id to the clipboard as plain text. If the clipboard service is unavailable,
     * nothing is copied and no toast appears.
     */
    private void copyCharmId(ItemUserInfo userInfo, View v) {
        ClipData data = ClipData.newPlainText("text",  userInfo.charmId);
        ClipboardManager manager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(data);
            ToastUtils.showShort(getApplicationContext(), "Maza ID copied");
        }
    }


    /**
     * Same as copyCharmId, but copies the numeric funid converted with String.valueOf.
     */
    private void copyFunId(ItemUserInfo userInfo, View v) {
        ClipData data = ClipData.newPlainText("text", String.valueOf(userInfo.funid));
        ClipboardManager manager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(data);
            ToastUtils.showShort(getApplicationContext(), "Maza ID copied");
        }
    }

    /**
     * Drops failed, empty or late results. It also drops results for a different user: the data
     * must match userId by uid or by funid string. For example, an intent userId "12345" and
     * data.funid 12345 pass, after which userId becomes data.uid.
     */
    private void onUserInfoLoaded(Gson_Result gson_result) {
        if (!gson_result.isOk() || isFinishing() || gson_result.data == null) {
            return;
        }
        ItemUserInfo data = (ItemUserInfo) gson_result.data;

        if (userId == null || !(userId.equals(data.uid) || userId.equals(String.valueOf(data.funid)))) {
            return;
        }

        // A userCancelStatus of 2 shows the non-cancelable exit dialog and skips all binding.
        if (data.userCancelStatus == 2) {
            showExitDialog();
        } else {
            pageUserInfo = data;
            // Reset to false on every accepted load. showMoreMenu and the block confirmation read
            // it to choose the label and the value sent.
            pageUserInfo.isBlocked = false;
            // Normalising to the uid means later requests, and the match check on the next load,
            // use the uid.
            userId = pageUserInfo.uid;
            userFunId = String.valueOf(pageUserInfo.funid);
            if (!TextUtils.isEmpty(pageUserInfo.shownTips)) {
                ToastUtils.showToast(ActivityUserPage.this, pageUserInfo.shownTips, Toast.LENGTH_LONG);
            }

            // userFunId is assigned above this line, so the match check in onProfileLoaded can
            // pass when the profile request below answers.
            loadCountInfo();
            bindUserInfo(data);
            loadUserProfile(null, String.valueOf(data.funid));
        }
    }

    /**
     * Only logs. The page keeps whatever the intent extras supplied.
     */
    private static void onUserInfoError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Tapping the SVGA ride view stops it early and hides it.
     */
    private void hideRideAnim(View v) {
        rideSvgaView.stopAnimation();
        rideSvgaView.setVisibility(View.GONE);
    }

    /**
     * Hides the SVGA ride view when playback finishes, unless the activity is finishing. Pause,
     * repeat and step events are ignored.
     */
    private class RideSvgaCallback implements SVGACallback {
        RideSvgaCallback() {
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
            if (!isFinishing()) {
                rideSvgaView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }
    }

    /**
     * Hides the MP4 ride view once the video completes. Start, render, destroy and failure events
     * are ignored.
     */
    private class RideAnimListener implements IAnimListener {
        RideAnimListener() {
        }

        @Override
        public boolean onVideoConfigReady(AnimConfig config) {
            return true;
        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoRender(int frameIndex, AnimConfig config) {

        }

        @Override
        public void onVideoComplete() {
            // player callbacks arrive off the main thread
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    rideAnimView.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onVideoDestroy() {

        }

        @Override
        public void onFailed(int errorType, String errorMsg) {

        }
    }

    /**
     * Logs how long the MP4 ride took to download. For example, a start time of 1000 and success
     * at 1450 logs "450 ms". Failures are ignored.
     */
    private class RideMp4DownloadCallback implements MediaTypeHelper.Callback {
        private final long mp4LoadTimeBegin;

        RideMp4DownloadCallback(long mp4LoadTimeBegin) {
            this.mp4LoadTimeBegin = mp4LoadTimeBegin;
        }

        @Override
        public void onDownloadFail(File path) {

        }

        @Override
        public void onDownloadSuccess(File path) {
            Log.d("ActivityUserPage", "mp4 ride loaded in " + (System.currentTimeMillis() - mp4LoadTimeBegin) + " ms");
        }
    }

    /**
     * SVGA counterpart of RideMp4DownloadCallback. Its field receives the same start time as the
     * MP4 callback.
     */
    private class RideSvgaDownloadCallback implements MediaTypeHelper.Callback {
        private final long mp4LoadTimeBegin;

        RideSvgaDownloadCallback(long mp4LoadTimeBegin) {
            this.mp4LoadTimeBegin = mp4LoadTimeBegin;
        }

        @Override
        public void onDownloadFail(File path) {

        }

        @Override
        public void onDownloadSuccess(File path) {
            Log.d("ActivityUserPage", "svga ride loaded in " + (System.currentTimeMillis() - mp4LoadTimeBegin) + " ms");
        }
    }

    /**
     * Opens another user page for the related user with the "user_page_relation" source. The
     * listener is attached only when hasRelation is true.
     */
    private void openRelation(View v) {
        ActivityUserPage.start(ActivityUserPage.this, "user_page_relation",
                userProfile.relationUid, userProfile.relationAvatar);
    }

    /**
     * Has two parts. The first block runs only for a profile whose uid or funid matches userFunId.
     * The page-border part after it runs for any non-null result.
     */
    private void onProfileLoaded(com.norterix.amo.model.gson.Gson_Result gson_result) {
        if (isFinishing()) {
            return;
        }

        if (gson_result != null && gson_result.data != null
                && userFunId != null && (userFunId.equals(((ItemUserProfile) gson_result.data).uid) || userFunId.equals(String.valueOf(((ItemUserProfile) gson_result.data).funid)))) {
            userProfile = (ItemUserProfile) gson_result.data;
            // On the viewer's own page, the SVIP level and sex are also cached in UserManager for
            // other screens.
            if (isSelf) {
                UserManager.getInstance(getApplicationContext()).mSuperVipLevel = userProfile.svipLevel;
                UserManager.getInstance(getApplicationContext()).setSex(userProfile.sex);
            }
            updateSexIcon(userProfile.sex);
            // The background-change button exists only on the viewer's own page.
            findViewById(R.id.u0).setVisibility(isSelf ? View.VISIBLE : View.GONE);
            // On the own page, a non-blank avatar is both stored in UserManager and redrawn.
            if (!StringUtils.isBlank(userProfile.avatar) && isSelf) {
                ImageView avatar = (ImageView) findViewById(R.id.ub);
                UserManager.getInstance(getApplicationContext()).setUserHeadUrl(userProfile.avatar);
                ImageLoader.loadImage(this, userProfile.avatar, avatar);
            }
            //in room status
            TextView tvRoom = (TextView) findViewById(R.id.b3);
            // A non-blank currentRoomId switches the room icon on and shows the room entry views.
            if (!StringUtils.isBlank(userProfile.currentRoomId)) {
                tvRoom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, DrawableIds.roomIconOn, 0, 0);
                findViewById(R.id.a9).setVisibility(View.VISIBLE);
                findViewById(R.id.J4).setVisibility(View.VISIBLE);
            } else {
                tvRoom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, DrawableIds.roomIconOff, 0, 0);
            }

            //badge
            if (!CollectionUtils.isEmpty(userProfile.userBadgeInfoList)) {
                badgeAdapter.setData(userProfile.userBadgeInfoList);
            }

            //名字
            NenoTextView userName = (NenoRobotoBoldTextView) findViewById(R.id.Bb);
            ImageView levelIcon = (ImageView) findViewById(R.id.ta);
            // With SVIP above 0, colorNameType 2 uses the drawable style, 1 uses gold text and
            // anything else uses normal text, and the level tag is shown. Without SVIP, the name
            // is always normal and the tag is hidden.
            if (userProfile.svipLevel > 0) {
                if (userProfile.colorNameType == 2) {
                    userName.setNeedDrawable(true);
                } else {
                    userName.setNeedDrawable(false);
                    if (userProfile.colorNameType == 1) {
                        userName.setDrawGoldText();
                    } else {
                        userName.setNormalText();
                    }
                }
                levelIcon.setVisibility(View.VISIBLE);
                com.prilelor.elrorio.utils.ImageLoader.loadActivityImage(this, userProfile.levelTagUrl, levelIcon);
            } else {
                userName.setNormalText();
                levelIcon.setVisibility(View.GONE);
            }

            //坐骑
            if (userProfile.userCustomizedRide != null && !TextUtils.isEmpty(userProfile.userCustomizedRide.getVehicleMp4Url())) {
                VehiclePlayView vehiclePlayView = (VehiclePlayView) findViewById(R.id.Jb);
                vehiclePlayView.setVisibility(View.VISIBLE);
                vehiclePlayView.play(userProfile.userCustomizedRide.getEffects(), userProfile.userCustomizedRide.getSkin(),
                        userProfile.userCustomizedRide.getVehicleMp4Url(), userProfile.userCustomizedRide.getFaceImgUrl(),
                        userProfile.userCustomizedRide.getUserName());
            } else if (userProfile.userRide != null && (TextUtils.isEmpty(playedRideUrl) || !playedRideUrl.equals(userProfile.userRide.getUrl())) && !AppEnvUtils.isSmallScreen()) {
                // Recorded before loading starts, so a later refresh does not start the same ride
                // again even if this load fails.
                playedRideUrl = userProfile.userRide.getUrl();
                rideSvgaView.setOnClickListener(v -> hideRideAnim(v));
                rideSvgaView.setCallback(new RideSvgaCallback());
                rideAnimView.setAnimListener(new RideAnimListener());
                long mp4LoadTimeBegin = System.currentTimeMillis();
                // Both download callbacks share one start time and are used only for timing logs.
                MediaTypeHelper.loadRideVideo(this, userProfile.userRide.getUrl(),
                        new RideMp4DownloadCallback(mp4LoadTimeBegin),
                        new RideSvgaDownloadCallback(mp4LoadTimeBegin));
            }

            //level
            LevelItemView hobbyLevel = (LevelItemView) findViewById(R.id.c5);
            // The charm level feeds the level widget. The plain level becomes text such as "Lv.12"
            // for level 12, on a nameplate background chosen from the same level.
            hobbyLevel.setLevel(userProfile.charmLevel);
            hobbyLevel.setVisibility(View.VISIBLE);
            TextView yuanbaoLevel = (TextView) findViewById(R.id.b5);
            yuanbaoLevel.setVisibility(View.VISIBLE);
            String levelString = "Lv." + userProfile.level;
            yuanbaoLevel.setText(levelString);
            Typeface typeface = FontManager.getInstance().getTypeface("Roboto-Medium.ttf");
            yuanbaoLevel.setTypeface(typeface);
            yuanbaoLevel.setBackground(com.prilelor.elrorio.utils.LogUtils2.getNameplateDrawable(getApplicationContext(), userProfile.level));
            // On the own page, a server requestId that differs from the last stored request id
            // triggers an analytics report. The report carries the client and server request ids
            // and the funid as a JSON map.
            if (isSelf) {
                if (userProfile.requestId != null && !userProfile.requestId.equals(GeneralPreference.getLastRequestId())) {
                    Map<String, String> params = new HashMap<>();

                    params.put("client_requestId", GeneralPreference.getClientRequestId());
                    params.put("server_requestId", userProfile.requestId);
                    params.put("error_id", "" + userProfile.funid);
                    Gson gson = new Gson();
                    UsageApiImpl.get().report(this, "DissMyProfile", gson.toJson(params));
                }
            }

            //名字
            ImageView ivMedal = (ImageView) findViewById(R.id.L6);
            TextView usName = (TextView) findViewById(R.id.Bb);
            // The medal is hidden when there is no URL, and otherwise loaded through the cached
            // loader.
            if (TextUtils.isEmpty(userProfile.vipMedalUrl)) {
                ivMedal.setVisibility(View.GONE);
            } else {
                ivMedal.setVisibility(View.VISIBLE);
                ImageLoader.loadImageCached(getApplicationContext(), userProfile.vipMedalUrl, ivMedal);
            }


            //荣誉勋章
            RecyclerView honoraryIconList = (RecyclerView) findViewById(R.id.y4);
            // Personal titles are shown in a three-column grid. A new adapter is created on each
            // accepted load.
            if (CollectionUtils.isEmpty(userProfile.personTitleList)) {
                honoraryIconList.setVisibility(View.GONE);
            } else {
                honoraryIconList.setVisibility(View.VISIBLE);
                honoraryIconList.setLayoutManager(new GridLayoutManager(this, 3));
                HonoraryIconAdapter adapter = new HonoraryIconAdapter();
                honoraryIconList.setAdapter(adapter);
                adapter.setData(userProfile.personTitleList);
            }

            // The name and its colour are taken from the profile and the vipLevel, replacing the
            // text set by bindUserInfo.
            usName.setText(userProfile.name);
            usName.setTextColor(com.prilelor.elrorio.utils.LogUtils2.getRankColor(userProfile.vipLevel));

            //头像框
            SVGAImageView headFrame = (SVGAImageView) findViewById(R.id.p4);
            // An SVGA frame loops Integer.MAX_VALUE times. When the URL is not SVGA but
            // wearFrameUrl is non-blank, a static frame is loaded instead. Neither branch hides a
            // frame shown before.
            if (com.prilelor.elrorio.utils.LogUtils2.isSvgaFile(userProfile.wearFrameSvgaUrl)) {
                SvgaCache.loadWithListener(getApplicationContext(), userProfile.wearFrameSvgaUrl,
                        new SvgaCache.LoadListener() {
                            @Override
                            public void loadFinished(SVGAVideoEntity videoEntity, SVGADrawable drawable) {
                                // The loader can answer after the user has left, so nothing is
                                // shown once the activity is finishing.
                                if (isFinishing()) {
                                    return;
                                }
                                headFrame.setVisibility(View.VISIBLE);
                                headFrame.setImageDrawable(drawable);
                                headFrame.setLoops(Integer.MAX_VALUE);
                                headFrame.startAnimation();
                            }

                            @Override
                            public void loadFailed() {

                            }
                        });
            } else if (!StringUtils.isBlank(userProfile.wearFrameUrl)) {
                ImageView headFrameIm = (ImageView) findViewById(R.id.j4);
                com.prilelor.elrorio.utils.ImageLoader.loadActivityImage(this, userProfile.wearFrameUrl, headFrameIm);
            }

            //关系
            SVGAImageView relationIcon = (SVGAImageView) findViewById(R.id.C8);
            View relationIconGroup = findViewById(R.id.E8);
            // The relation group appears only when hasRelation is true. It shows the relation
            // icon, the related user's avatar (placeholder when blank) and that user's frame,
            // chosen like the viewed user's frame.
            if (userProfile.hasRelation) {
                relationIcon.setVisibility(View.VISIBLE);
                SvgaCache.loadInto(getApplicationContext(), userProfile.relationIcon, relationIcon);
                relationIconGroup.setVisibility(View.VISIBLE);
                relationIconGroup.setOnClickListener(v -> openRelation(v));
                //关系用户头像
                ImageView relationUserAvatar = (ImageView) findViewById(R.id.H8);
                if (!StringUtils.isBlank(userProfile.relationAvatar)) {
                    ImageLoader.loadImage(getApplicationContext(), userProfile.relationAvatar, relationUserAvatar);
                } else {
                    relationUserAvatar.setImageResource(PlaceholderRes.defaultAvatar);
                }
                //关系用户头像框
                SVGAImageView relationWearFrame = (SVGAImageView) findViewById(R.id.F8);
                if (com.prilelor.elrorio.utils.LogUtils2.isSvgaFile(userProfile.relationWearFrameSvgaUrl)) {
                    SvgaCache.loadWithListener(getApplicationContext(), userProfile.relationWearFrameSvgaUrl,
                            new SvgaCache.LoadListener() {
                                @Override
                                public void loadFinished(SVGAVideoEntity videoEntity, SVGADrawable drawable) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    relationWearFrame.setVisibility(View.VISIBLE);
                                    relationWearFrame.setImageDrawable(drawable);
                                    relationWearFrame.setLoops(Integer.MAX_VALUE);
                                    relationWearFrame.startAnimation();
                                }

                                @Override
                                public void loadFailed() {

                                }
                            });
                } else if (!StringUtils.isBlank(userProfile.relationWearFrameUrl)) {
                    ImageView relationWearFrameIm = (ImageView) findViewById(R.id.D8);
                    com.prilelor.elrorio.utils.ImageLoader.loadActivityImage(this, userProfile.relationWearFrameUrl, relationWearFrameIm);
                }
            } else {
                relationIcon.setVisibility(View.GONE);
                relationIconGroup.setVisibility(View.GONE);
            }

            ImageView countryFlag = (ImageView) findViewById(R.id.q1);
            // The flag is shown only when a country URL exists and is hidden otherwise.
            if (userProfile != null && !StringUtils.isBlank(userProfile.countryUrl)) {
                countryFlag.setVisibility(View.VISIBLE);
                com.prilelor.elrorio.utils.ImageLoader.loadActivityImage(this, userProfile.countryUrl, countryFlag);
            } else {
                countryFlag.setVisibility(View.GONE);
            }

            // diamondSeller values 1 and 2 both show the same view. Any other value hides it.
            if (userProfile.diamondSeller == 1) {
                findViewById(R.id.A9).setVisibility(View.VISIBLE);
            } else if (userProfile.diamondSeller == 2) {
                findViewById(R.id.A9).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.A9).setVisibility(View.GONE);
            }
        }

        // The border below is drawn for any non-null profile result, whether or not it matched
        // userFunId.
        if (gson_result == null || gson_result.data == null) {
            return;
        }
        SPAView spaView = (SPAView) findViewById(R.id.tb);
        ImageView gifView = (ImageView) findViewById(R.id.sb);
        ItemUserProfile borderProfile = (ItemUserProfile) gson_result.data;
        // A border with a supported suffix plays in the SPAView, looping and fitted to the top.
        // Any other URL goes to the image loader. No border hides both views.
        if (!TextUtils.isEmpty(borderProfile.profilePageBorder)) {
            if (MediaTypeHelper.isSupportedSuffix(borderProfile.profilePageBorder)) {
                spaView.setVisibility(View.VISIBLE);
                spaView.setLoopCount(Integer.MAX_VALUE);
                spaView.setScarType(ScaleType.FIT_TOP);
                spaView.preload(borderProfile.profilePageBorder);
            } else {
                gifView.setVisibility(View.VISIBLE);
                com.prilelor.elrorio.utils.ImageLoader.loadActivityImage(this, borderProfile.profilePageBorder, gifView);
            }

        } else {

            gifView.setVisibility(View.GONE);
            spaView.setVisibility(View.GONE);
        }
    }

    private static void onProfileError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Handles the server's answer to an upload result notice. It hides the loading dialog and
     * shows any server message. Only state 1 with a non-empty key reloads user info, so the new
     * background URL is bound, and closes the picker sheet.
     */
    private void onNotifyResult(int state, String key, com.norterix.amo.model.gson.Gson_Result gson_result) {
        if(isFinishing()){
            return;
        }
        hideLoading();
        if (!TextUtils.isEmpty(gson_result.message)) {
            ToastUtils.showShort(getApplicationContext(), gson_result.message);
        }
        if (state == 1) {
            if (!TextUtils.isEmpty(key)) {
                loadUserInfo();
                if (bgPickerDialog != null && bgPickerDialog.isShowing()) {
                    bgPickerDialog.dismiss();
                }
            }
        }
    }

    private static void onNotifyError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Bound to the picker sheet's gallery entry. Request code 1 later goes through cropping.
     */
    private void pickGallery(View v) {
        pickPhoto(false);
    }

    /**
     * Bound to the picker sheet's second entry. Request code 2 skips cropping.
     */
    private void pickCamera(View v) {
        pickPhoto(true);
    }

    /**
     * The data is a string. Only "false" on another user's page reveals the more-menu view. Any
     * other value leaves that view unchanged.
     */
    private void onBlockCheckResult(Gson_Result gson_result) {
        if(gson_result == null){
            return;
        }
        if(!isSelf){
            if (!isFinishing()) {
                if (!StringUtils.isBlank((String) gson_result.data)) {
                    if(((String) gson_result.data).equals("false")){
                        findViewById(R.id.p0).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    private static void onBlockCheckError(Throwable error) {
        error.printStackTrace();
    }


    /**
     * When the block update answers "true" on another user's page, it shows a toast, tells
     * ChatUtils to stop receiving from this userId, and hides the more-menu view.
     */
    private void onBlockUpdateResult(Gson_Result gson_result) {
        if (gson_result == null) {
            return;
        }

        if (!isSelf) {
            if (!isFinishing()) {

                if (!StringUtils.isBlank((String) gson_result.data)) {
                    if (((String) gson_result.data).equals("true")){
                        ToastUtils.showShort(this, getString(R.string.s));
                        ChatUtils.getInstance().updateReceiveMap(userId, false);
                        findViewById(R.id.p0).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private static void onBlockUpdateError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * The data is cast to Boolean. true shows the following state (1) and false shows the follow
     * state (2). Results for the own page are ignored.
     */
    private void onFollowCheckResult(Gson_Result gson_result) {
        if (!gson_result.isOk() || isSelf || isFinishing()) {
            return;
        }

        boolean follow = (Boolean) gson_result.data;
        if (follow) {
            isFollowing = true;
            updateFollowButton(1);
        } else {
            isFollowing = false;
            updateFollowButton(2);
        }
    }

    private static void onFollowCheckError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Stores the fans, likes and following counts for the share card and local follow adjustments,
     * then shows all four counts through FormatUtils.formatCount.
     */
    private void onCountInfoResult(Gson_Result gson_result) {
        if (!gson_result.isOk() || isFinishing() || gson_result.data == null) {
            return;
        }
        ResultGetUserCountInfo countInfo = (ResultGetUserCountInfo) gson_result.data;
        fansCount = countInfo.fansCount;
        likeCount = countInfo.allLikeCount;
        followingCount = countInfo.followingCount;
        ((TextView) findViewById(R.id.q3)).setText(FormatUtils.formatCount(fansCount));
        ((TextView) findViewById(R.id.t3)).setText(FormatUtils.formatCount(countInfo.followingCount));
        ((TextView) findViewById(R.id.k5)).setText(FormatUtils.formatCount(countInfo.allLikeCount));
        ((TextView) findViewById(R.id.Vb)).setText(FormatUtils.formatCount(countInfo.visitorUserCount));
    }

    private static void onCountInfoError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Only the positive button closes the dialog and finishes the activity.
     */
    private void onExitConfirm(final DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Runs inside Completable.create on the io thread, where putObject blocks until the upload
     * ends. With a null fileUri the local path is sent; otherwise the Uri is converted to a file.
     * The callback body type is attached unless limitInfo.noCallBack is set, while the uploadId
     * variable is always attached. A 200 status is then confirmed with doesObjectExist before
     * completing. Any exception becomes an error on the emitter.
     */
    private void uploadObject(Uri fileUri, String bucket, String key, String filePath, ResultLimitedInfo limitInfo, OSSClient client, CompletableEmitter emitter) {
        try {
            // 1. 构造上传请求，参数依次为Bucket名，objectKey名，文件地址
            PutObjectRequest put;
            if (fileUri == null) {
                put = new PutObjectRequest(bucket, key, filePath);
            } else {
                put = new PutObjectRequest(bucket, key, UriFileConverter.toFile(fileUri, getApplicationContext()));
            }

            if (!limitInfo.noCallBack) {
                // 携带自定义参数
                put.setCallbackParam(new UploadCallbackParams());
            }

            // 传入自定义变量参数中定义的变量
            put.setCallbackVars(new UploadCallbackVars(limitInfo));

            // 2. 授权上传
            PutObjectResult putResult = client.putObject(put);

            if (putResult.getStatusCode() == 200) {
                //上传成功
                boolean exist = client.doesObjectExist(bucket, key);
                if (exist) {
                    uploadedKey = key;
                    emitter.onComplete();
                } else {
                    Throwable throwable = new Throwable("File not exist");
                    emitter.onError(throwable);
                }
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Reports state 1 with the stored key and an empty message.
     */
    private void onUploadSuccess(ResultLimitedInfo limitInfo) {
        notifyUploadResult(uploadedKey, limitInfo.uploadId, 1, "");
    }

    /**
     * Reports state 2 with the key and the error message from the failed upload.
     */
    private void onUploadFailure(ResultLimitedInfo limitInfo, Throwable error) {
        notifyUploadResult(uploadedKey, limitInfo.uploadId,2, error.getMessage());
    }

    /**
     * Builds a share card and captures it as a picture. The local long userId shadows the String
     * field and holds the numeric funid. The own page reads the name, avatar and funid from
     * UserManager; other pages read them from pageUserInfo. Counts appear as, for example, "120 "
     * plus the label, and the id as "ID: 12345".
     */
    private void share() {
        showLoading(getResources().getString(StringRes.shareLoading), true);
        String avatar, userName;
        long userId;
        if (isSelf) {
            UserManager instance = UserManager.getInstance(getApplicationContext());
            avatar = instance.getUserHeadUrl();
            userName = instance.getUserNickname();
            userId = instance.getFunId();
        } else {
            if (pageUserInfo == null) {
                return;
            }
            userName = pageUserInfo.userName;
            avatar = pageUserInfo.faceImgUrl;
            userId = pageUserInfo.funid;
        }

        View share = getLayoutInflater().inflate(R.layout.a0, null);
        ImageView img = (ImageView) share.findViewById(R.id.ub);
        ((TextView) share.findViewById(R.id.Bb)).setText(userName);
        ((TextView) share.findViewById(R.id.n3)).setText("" + fansCount + " " + getString(R.string.s0));
        ((TextView) share.findViewById(R.id.m5)).setText("" + likeCount + " " + getString(R.string.a3));
        ((TextView) share.findViewById(R.id.wb)).setText("ID: " + userId);

        // The placeholder is set first, so the card still has an image if the avatar load fails.
        // The capture happens in ShareAvatarListener after that load ends.
        img.setImageResource(PlaceholderRes.defaultShareAvatar);
        final PictureSaver saver = new PictureSaver();
        saver.bind(this);

        ImageLoader.loadCircleImageWithCallback(getApplicationContext(), img,
                avatar, new ShareAvatarListener(share, saver, userId));
    }

    /**
     * Once the avatar load ends (loaded or not) the card is tagged "NO." plus the id and
     * captured, for example "NO.12345".
     */
    private class ShareAvatarListener implements ImageLoader.OnCompleteListener {
        private final View share;
        private final PictureSaver saver;
        private final long userId;

        ShareAvatarListener(View share, PictureSaver saver, long userId) {
            this.share = share;
            this.saver = saver;
            this.userId = userId;
        }

        @Override
        public void onComplete() {
            StringBuilder text = new StringBuilder();
            text.append("NO.").append(userId);
            saver.setNumber("", text.toString());
            saver.saveShot(ActivityUserPage.this, share);
        }
    }

    /**
     * Callback parameters for the OSS put, marking the callback body as JSON.
     */
    private class UploadCallbackParams extends HashMap<String, String> {
        UploadCallbackParams() {
            put("callbackBodyType", "application/json");
        }
    }

    /**
     * Custom callback variables carrying the upload id, so the server callback can tie the stored
     * object to this upload.
     */
    private class UploadCallbackVars extends HashMap<String, String> {
        UploadCallbackVars(ResultLimitedInfo limitInfo) {
            put("x:uploadId", limitInfo.uploadId);
        }
    }

    /**
     * Sends userId and the page source. The result goes to onUserInfoLoaded and errors are only
     * logged.
     */
    private void loadUserInfo() {
        UserApi.getUserInfoByUid(userId, pageFrom)
                .subscribe(gson_result -> onUserInfoLoaded(gson_result),
                        error -> onUserInfoError(error));
    }

    /**
     * Inflates a custom tab view with its title. indicatorTab later toggles its title and
     * indicator.
     */
    private View getHighLightTab(String tabTitle) {
        View tabView = LayoutInflater.from(this).inflate(ResourceIds2.tabItemLayout, null);
        ((TextView) tabView.findViewById(ResourceIds.tabTitle)).setText(tabTitle);
        return tabView;
    }

    /**
     * Opens the own profile editor with the stored user id and the current user info as a
     * serializable extra.
     */
    private void gotoProfile() {
        final Intent intent = new Intent(this, ActivityProfile.class);
        intent.putExtra("userId", GeneralPreference.getUserId(this));
        final Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", UserManager.getInstance(this).getCurrentUserInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The token is null for the first load and for other users' pages. refreshData passes the
     * login token on the own page.
     */
    private void loadUserProfile(String token, String userId) {
        BillingApiImpl.getUserProfile(token,userId)
                .subscribe((gson_result) -> onProfileLoaded(gson_result),
                        error -> onProfileError(error));
    }

    /**
     * Does nothing when there is no dialog or it is not showing, so it can be called before any
     * showLoading.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Enables the title and shows the indicator only for the selected position. Other tabs use
     * INVISIBLE so they keep their layout space. It stops at the first tab without a custom view
     * and leaves later tabs untouched.
     */
    private void indicatorTab(TabLayout tabLayout, TabLayout.Tab selectedTab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            if (customView == null) {
                return;
            }
            TextView tabTitle = (TextView) customView.findViewById(ResourceIds.tabTitle);

            View tabIndicator = customView.findViewById(ResourceIds.tabIndicator);

            if (i == selectedTab.getPosition()) {
                tabTitle.setEnabled(true);
                tabIndicator.setVisibility(View.VISIBLE);
            } else {
                tabTitle.setEnabled(false);
                tabIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets up the badge list, ride views, click targets and tabs. It must run after setContentView
     * and after tabTitles is built. Every registered view routes taps to onClick, which switches
     * on the view id.
     */
    private void initView() {
        RecyclerView rvBadgeList = (RecyclerView) findViewById(R.id.K);
        rvBadgeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        badgeAdapter = new BadgeListAdapter();
        rvBadgeList.setAdapter(badgeAdapter);

        rideSvgaView = (SVGAScaleYImageView) findViewById(R.id.Db);
        rideAnimView = (AnimView) findViewById(R.id.Cb);

        findViewById(R.id.k4).setOnClickListener(this);
        findViewById(R.id.o3).setOnClickListener(this);
        findViewById(R.id.s3).setOnClickListener(this);
        findViewById(R.id.n5).setOnClickListener(this);
        findViewById(R.id.Ub).setOnClickListener(this);
        findViewById(R.id.a9).setOnClickListener(this);
        findViewById(R.id.m0).setOnClickListener(this);
        findViewById(R.id.u0).setOnClickListener(this);
        findViewById(R.id.p0).setOnClickListener(this);
        findViewById(R.id.s0).setOnClickListener(this);
        // The share entry is made visible on every page, own or not.
        findViewById(R.id.s0).setVisibility(View.VISIBLE);
        findViewById(R.id.ub).setOnClickListener(this);
        findViewById(R.id.b3).setOnClickListener(this);
        findViewById(R.id.i3).setOnClickListener(this);
        findViewById(R.id.H0).setOnClickListener(this);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.C7);
        // Keeps one neighbouring page alive, so with two tabs both fragments stay created.
        viewPager.setOffscreenPageLimit(1);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.Ea);
        TabLayout.Tab tab;
        int size = tabTitles.length;
        for (int i = 0; i < size; i++) {
            tab = tabLayout.newTab();
            tab.setCustomView(getHighLightTab(tabTitles[i]));
            tabLayout.addTab(tab);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // Selecting or reselecting a tab updates the indicators and moves the pager.
        // TabLayoutOnPageChangeListener selects the tab when the user swipes, which triggers
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                indicatorTab(tabLayout, selectedTab);
                viewPager.setCurrentItem(selectedTab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselectedTab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselectedTab) {
                indicatorTab(tabLayout, reselectedTab);
                viewPager.setCurrentItem(reselectedTab.getPosition());
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        indicatorTab(tabLayout, tabLayout.getTabAt(0));

        // more
        findViewById(R.id.g0).setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * Two pages, one per entry in tabTitles. Position 0 is the profile fragment with funid, uid
     * and avatar URL. Every other position is the moments fragment with the uid and a fixed
     * background colour. The fields are read when FragmentPagerAdapter first asks for each page.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        String headUrl;

        public TabPagerAdapter(FragmentManager fragmentManager, String headUrl) {
            super(fragmentManager);
            this.headUrl = headUrl;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return UserProfileFragment.newInstance(userFunId, userId, headUrl);
                default:
                    return FragmentMomentUserPage.newInstance(userId, "#F5F7FA");
            }
        }
    }



    /**
     * Result handling is in onBlockCheckResult. Errors are only logged.
     */
    private void loadBlockCheck(String userId) {
        UserApi.getBlockCheck(userId)
                .subscribe(gson_result -> onBlockCheckResult(gson_result),
                        error -> onBlockCheckError(error));
    }

    /**
     * isBlock is "1" or "2", chosen in the block confirmation from pageUserInfo.isBlocked.
     */
    private void updateBlock(String userId,String isBlock) {

        UserApi.getBlockUpdate(userId,isBlock)
                .subscribe(gson_result -> onBlockUpdateResult(gson_result),
                        error -> onBlockUpdateError(error));
    }

    /**
     * Uses the current userId, which is the uid once user info has been accepted.
     */
    private void loadFollowState() {
        UserApi.getHasFollow(userId)
                .subscribe(gson_result -> onFollowCheckResult(gson_result),
                        error -> onFollowCheckError(error));
    }

    private void loadCountInfo() {
        // On the own page an empty id is sent instead of userId.
        String userId = isSelf ? "" : this.userId;
        UserApi.getUserCountInfo(userId)
                .subscribe(gson_result -> onCountInfoResult(gson_result),
                        error -> onCountInfoError(error));
    }

    /**
     * 1 shows the following text and icon. Any other value shows the follow state.
     */
    private void updateFollowButton(int isFollow) {
        TextView followButton = (TextView) findViewById(R.id.i3);
        TextView sendMessage = (TextView) findViewById(R.id.H0);
        if (1 == isFollow) {
            followButton.setText(getString( StringRes.followingText));
            followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,  DrawableIds.followedIcon, 0, 0);
        } else {
            followButton.setText(getString( StringRes.followText));
            followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,  DrawableIds.followIcon, 0, 0);
        }
    }

    /**
     * retry(3) resubscribes after an error up to three more times, so the notice is attempted at
     * most four times before onNotifyError logs it.
     */
    private void notifyUploadResult(String key, String uploadId, int state, String message) {
        UploadOSSApiImpl.Companion.get().postSVIPBgResultNotice(uploadId, state, message).retry(3)
                .subscribe(gson_result -> onNotifyResult(state, key, gson_result),
                        error -> onNotifyError(error));
    }

    /**
     * Checks and uploads the cropped background file. The bounds-only decode fills outWidth and
     * outHeight without allocating pixels. Images over 1080 on either side are rejected with a
     * toast. Files over 2 * 1024 * 1024 = 2,097,152 bytes are also rejected. For example, a
     * 640x640 crop passes the dimension check. On success the file is previewed without cache and
     * uploaded with a null Uri, which selects the "jpg" path.
     */
    private void processPhoto( String origin) {
        if (!isFinishing()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(origin, options);
            File file = new File(origin);
            if(file.exists()) {
                LiveRoomUiHelper.INSTANCE.compressIfLarger(file, file,100, 2);
            }
            // 判断图片尺寸
            if (options.outHeight > 1080 || options.outWidth > 1080) {
                ToastUtils.showToast(getApplicationContext(), getString(StringRes.maxDimensionTip), Toast.LENGTH_LONG);
                return;
            }

            // 判断文件尺寸
            if (FileSizeUtils.getFileSize(file) > 2 * 1024 * 1024) {
                ToastUtils.showToast(getApplicationContext(), String.format(Locale.US,
                        getString(StringRes.maxSizeTip), 2), Toast.LENGTH_LONG);
                return;
            }

            com.prilelor.elrorio.utils.ImageLoader.loadFileImageNoCache(this,file,(ImageView) findViewById(R.id.rb));
            uploadBackground(null, origin, options.outHeight, options.outWidth);
        }

    }

    /**
     * Shows the more menu in an AlertDialog that closes on an outside tap. The report and block
     * entries get the shared listener. That listener dismisses the menu after handling a tap. The
     * block label is chosen from pageUserInfo.isBlocked.
     */
    private void showMoreMenu(final Activity activity) {
        // 利用layoutInflater获得View
        View menuView = LayoutInflater.from(activity).inflate(R.layout.e0, null);
        // 下面是Dialog
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(menuView)
                .show();

        dialog.setCanceledOnTouchOutside(true);

        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.W1:
                        showDetailInfo();
                        break;
                    case R.id.K8:
                        if(userProfile != null) {
                            // The report action from the profile is opened through ActionRouter,
                            // and only once a profile has loaded.
                            ActionRouter.startActivityWithFallback(activity,userProfile.userProfileReportAction,null);
                        }
                        break;
                    case R.id.W:

                        UsageApiImplFun.get().report(ActivityUserPage.this, "event_block_pop_display", "");

                        DialogHelper.showTitledTwoButtonDialog(ActivityUserPage.this,
                                getString(R.string.q),
                                getString(R.string.r),
                                getString(R.string.n),
                                getString(StringRes.btnConfirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {

                                            // Sends "2" when the user is marked blocked and "1"
                                            // otherwise. The analytics calls below are wrapped in
                                            // try/catch so a failure there cannot skip the dialog
                                            // dismiss.
                                            updateBlock(userId,pageUserInfo.isBlocked?"2":"1");

                                            try {

                                                UsageApiImplFun.get().report(ActivityUserPage.this, "event_block_pop_click", "Block");

                                                UsageApiImplFun.get().report(ActivityUserPage.this, "event_block_who",
                                                        "From:" + GeneralPreference.getUserId(ActivityUserPage.this)
                                                                + " To:" + userId
                                                );

                                            }catch (Exception error){
                                                error.printStackTrace();
                                            }
                                        }else if (which == DialogInterface.BUTTON_NEGATIVE){
                                            UsageApiImplFun.get().report(ActivityUserPage.this, "event_block_pop_click", "Cancel");
                                        }

                                        dialog.dismiss();

                                    }
                                }, false);


                        break;
                    case R.id.X:
                        ActivityReport.start(activity,"adminBlockAccountInLive", userId,"");
                        break;
                    case R.id.N8:
                        ActivityReport.start(activity,"adminResetNickname", userId,"");
                        break;
                    case R.id.M8:
                        ActivityReport.start(activity,"adminResetBio", userId,"");
                        break;
                    case R.id.L8:
                        ActivityReport.start(activity,"adminResetAvatar", userId,"");
                        break;
                }
                dialog.dismiss();
            }
        };

        TextView blockTV =  (TextView) menuView.findViewById(R.id.W);
        menuView.findViewById(R.id.K8).setOnClickListener(ocl);
        blockTV.setOnClickListener(ocl);

        if(pageUserInfo.isBlocked){
            blockTV.setText(R.string.t);
        }else {
            blockTV.setText(R.string.n);
        }

    }

    /**
     * Shown when the account's cancel status is 2. It cannot be cancelled and has only an exit
     * button.
     */
    private void showExitDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> onExitConfirm(dialog, which);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(StringRes.exitMessage)
                .setCancelable(false)
                .setPositiveButton(getString(StringRes.btnExit), listener)
                .show();
        // getButton returns the button only after show(), which is why setAllCaps follows the show
        // call.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setAllCaps(false);
    }

    /**
     * Replaces any visible loading dialog with a new one carrying the given text and cancel
     * setting.
     */
    private void showLoading(String text, boolean cancelable) {
        hideLoading();
        loadingDialog = com.prilelor.elrorio.ui.base.view.DialogHelper.createMessageDialog(this, text, cancelable);
    }

    /**
     * Shows a detail dialog. The level and role texts are filled only when a profile has loaded,
     * and the avatar only when user info has loaded.
     */
    private void showDetailInfo() {
        final View view = getLayoutInflater().inflate(R.layout.t0, null);
        final Dialog dialog = AppUi.createDialog(this, view,286, 0);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.q1);
        dialog.show();
        ImageView img = (ImageView) view.findViewById(R.id.i4);
        TextView level = (TextView) view.findViewById(R.id.o8);
        TextView type = (TextView) view.findViewById(R.id.X8);

        if (userProfile != null) {
            level.setText("User value level: " + userProfile.rechargeLevel);
            type.setText("Roles: " + userProfile.role);
        }
        if (pageUserInfo != null) {
            ImageLoader.loadImageWithPlaceholder(getApplicationContext(), pageUserInfo.faceImgUrl, DrawableIds.placeholderAvatar, img);
        }

    }

    /**
     * Checks and uploads an uncropped picked image. It decodes the full bitmap from the content
     * Uri to get both dimensions and a byte count. The same 1080 limit applies. The size limit
     * here uses getByteCount, which counts decoded pixel memory: at the default four bytes per
     * pixel, 720x720 gives 2,073,600 bytes and passes, while 1080x1080 gives 4,665,600 bytes and
     * is rejected. The bitmap is recycled on every path before the Uri is previewed and uploaded.
     */
    private void setProfile(Uri contentUri) {
        if (!isFinishing()) {
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            try (InputStream in = getContentResolver().openInputStream(contentUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
                BitmapUtils.recycleBitmap(bitmap);
                return;
            }

            if (options.outHeight > 1080 || options.outWidth > 1080) {
                BitmapUtils.recycleBitmap(bitmap);
                ToastUtils.showToast(getApplicationContext(), getString(StringRes.maxDimensionTip), Toast.LENGTH_LONG);
                return;
            }

            if (bitmap != null && bitmap.getByteCount() > 2 * 1024 * 1024) {
                BitmapUtils.recycleBitmap(bitmap);
                ToastUtils.showToast(getApplicationContext(), String.format(Locale.US,
                        getString(StringRes.maxSizeTip), 2), Toast.LENGTH_LONG);
                return;
            }

            BitmapUtils.recycleBitmap(bitmap);

            com.prilelor.elrorio.utils.ImageLoader.loadUriImageNoCache(this, contentUri, (ImageView) findViewById(R.id.rb));
            uploadBackground(contentUri, null, options.outHeight, options.outWidth);
        }
    }

    /**
     * Launches with tab "0", which bindUserInfo treats as the default tab.
     */
    public static void start(Activity activity, String from, String _id, String headUrl) {
        launch(activity, from, "", _id, headUrl, "0");
    }

    /**
     * Crops the picked image into a fixed file, user/svip_bg.jpg. Any old output is deleted first,
     * or the folder is created when missing. The crop is a 1:1 square capped at 640x640 with
     * free-style cropping off. The result returns under UCrop.REQUEST_CROP.
     */
    private void startUCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        File file = new File(StoragePaths.resolve("user/" + "svip_bg.jpg"));
        File fileDir = new File(StoragePaths.resolve("user"));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.d));
        options.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.d));
        options.setFreeStyleCropEnabled(false);
        UCrop.of(uri, Uri.fromFile(new File(StoragePaths.resolve("user/" + "svip_bg.jpg"))))
                .withAspectRatio(1, 1)
                .withMaxResultSize(640, 640).withOptions(options)
                .start(this);

    }

    public static void startFrom(Activity activity, String from, String extra, String _id, String headUrl) {
        launch(activity, from,extra, _id, headUrl,"0");
    }

    /**
     * The extra keys written here are the ones initData reads.
     */
    public static void launch(Activity activity, String from, String extra, String _id, String headUrl, String tabIndex) {
        Intent intent = new Intent(activity, ActivityUserPage.class);
        intent.putExtra("userId", _id);
        intent.putExtra("extra_user_page_from", from);
        intent.putExtra("extra_user_page_head_url", headUrl);
        intent.putExtra("extra_tab_index", tabIndex);
        activity.startActivity(intent);
    }

    /**
     * Sex values 1 and 2 each pick their own start drawable on the shared sex/age view. Any other
     * value hides it.
     */
    private void updateSexIcon(int sex) {
        TextView sexAge = (TextView) findViewById(R.id.Z9);
        if (sex == 1) {
            sexAge.setVisibility(View.VISIBLE);
            sexAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.J0, 0, 0, 0);
        } else if (sex == 2) {
            sexAge.setVisibility(View.VISIBLE);
            sexAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.I0, 0, 0, 0);
        } else {
            sexAge.setVisibility(View.GONE);
        }
    }

    /**
     * A positive birthday sets the age text and forces the view visible even when updateSexIcon
     * hid it. A blank onlineDesc hides the online text.
     */
    private void updateProfileBadges(int sex, long birthday, String onlineDesc) {
        updateSexIcon(sex);
        if (birthday > 0) {
            TextView sexAge = (TextView) findViewById(R.id.Z9);
            // age in years, counted from the birthday timestamp
            sexAge.setText(String.valueOf((System.currentTimeMillis() - birthday) / 86400000L / 365L + 1L));
            sexAge.setVisibility(View.VISIBLE);
        }
        TextView onlineStatus = (TextView) findViewById(R.id.T6);
        if (StringUtils.isBlank(onlineDesc)) {
            onlineStatus.setVisibility(View.GONE);
        } else {
            onlineStatus.setVisibility(View.VISIBLE);
            onlineStatus.setText(onlineDesc);
        }
    }

    /**
     * Builds an OSS client from the returned endpoint and temporary credentials, and creates one
     * Completable per object key. Merging them completes only when every put completes, and fails
     * on the first error. The work is subscribed on the io thread and observed on the main thread,
     * so the success and failure handlers run on the UI thread. Since each source blocks inside
     * create and merge subscribes to them in order, the puts run one after another.
     */
    private void uploadFromOuter(ResultLimitedInfo limitInfo, String filePath, Uri fileUri) {
        String endpoint = limitInfo.endpoint;
        OssStsToken stsToken = limitInfo.ossSTSToken;
        OSSClient client = OssClientFactory.createOssClient(this, endpoint, stsToken.stsAccessKey, stsToken.stsAccessKeySecret,
                stsToken.securityToken);
        String bucket = limitInfo.bucket;
        List<Completable> uploads = new ArrayList<>();
        for (int i = 0; i < limitInfo.objectKeys.size(); i++) {
            String key = limitInfo.objectKeys.get(i);
            uploads.add(Completable.create(emitter -> uploadObject(fileUri, bucket, key, filePath, limitInfo, client, emitter)));
        }
        Completable.merge(uploads).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onUploadSuccess(limitInfo), error -> onUploadFailure(limitInfo, error));
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode,
                                 final Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    if(data.getData() != null) {
                        if (data.getData().toString().startsWith("file://")) {
                            startUCrop(LogUtils2.getUriForFile(getApplicationContext(), new File(data.getData().getPath())));
                        } else {
                            startUCrop(data.getData());
                        }
                    }
                }
                break;
            case 2:
                if (data != null) {
                    if(data.getData() != null) {
                        if (data.getData().toString().startsWith("file://")) {
                            setProfile(LogUtils2.getUriForFile(getApplicationContext(), new File(data.getData().getPath())));
                        } else {
                            setProfile(data.getData());
                        }
                    }
                }
                break;
            case 3:
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    processPhoto(StoragePaths.resolve("user/" + "svip_bg.jpg" ));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single click handler for the header views registered in initView and bindUserInfo. Several
     * branches need pageUserInfo or userProfile and do nothing until those have loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bb:
            case R.id.k4:
                // Tapping the nickname or its neighbour opens the profile editor only on the own
                // page.
                if(isSelf) {
                    gotoProfile();
                }
                break;
            case R.id.b3:
                if (userProfile != null && !StringUtils.isBlank(userProfile.currentRoomId)) {
                    GameMessageUtils.openRoomSimple(getApplicationContext(), userProfile.currentRoomId, "user_center");
                } else {
                    ToastUtils.showShort(getApplicationContext(), getString(StringRes.notInRoomTip));
                }
                break;
            case R.id.i3:
                if (pageUserInfo != null) {
                    // Follow and unfollow require login. A request is sent only after user info
                    // has loaded.
                    if (!requireLogin("user_center_follow")) {
                        return;
                    }
                    if (isFollowing) {
                        FollowFragment.requestDisFollow(this, userId, new FollowFragment.FollowCallback() {
                            @Override
                            public void onSuccess() {
                                final TextView tvCount = (TextView) findViewById(R.id.q3);
                                // The count is lowered locally without refetching, for example 10
                                // becomes 9.
                                final long count = --fansCount;
                                tvCount.setText(FormatUtils.formatCount(count));

                                isFollowing = false;
                                updateFollowButton(2);
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    } else {
                        FollowFragment.requestFollow(this, userId, new FollowFragment.FollowCallback() {
                            @Override
                            public void onSuccess() {
                                isFollowing = true;
                                updateFollowButton(1);

                                final TextView tvCount = (TextView) findViewById(R.id.q3);
                                // The count is raised locally, for example 9 becomes 10.
                                final long count = ++fansCount;
                                tvCount.setText(FormatUtils.formatCount(count));
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                }
                break;
            case R.id.H0:
                if (!requireLogin("sendMessage")) {
                    return;
                }
                if (pageUserInfo == null)
                    return;
                // Chat opens only when uid, avatar and name are all non-empty. The analytics event
                // is logged either way.
                if (!TextUtils.isEmpty(pageUserInfo.uid) && !TextUtils.isEmpty(pageUserInfo.faceImgUrl)
                        && !TextUtils.isEmpty(pageUserInfo.userName)) {
                    ChatUtils.getInstance().startTalkActivity(this, String.valueOf(pageUserInfo.funid), pageUserInfo.uid, pageUserInfo.faceImgUrl, pageUserInfo.userName, "Personal_center");
                }
                AnalyticsHelper.logEvent(getApplicationContext(), "message", null);
                break;
            case R.id.n5:
                break;
            case R.id.Ub:
                if (isSelf) {
                    ActivityVisitors.start(this, userId,"user_profile");
                }
                break;
            case R.id.ub:
                if (isSelf) {
                    // The own avatar opens full size only when logged in with a stored head URL. A
                    // logged-out user is sent to login instead.
                    if (UserManager.getInstance(getApplicationContext()).getIsLogin()) {
                        if (!StringUtils.isBlank(UserManager.getInstance(getApplicationContext()).getUserHeadUrl())) {
                            ActivityBigImage.start(this,
                                    UserManager.getInstance(getApplicationContext()).getUserHeadUrl(), "self",
                                    UserManager.getInstance(getApplicationContext()).getUserId());
                        }
                    } else {
                        startActivity(new Intent(this, ActivityLogin.class));
                    }
                } else if (pageUserInfo != null && !StringUtils.isBlank(pageUserInfo.faceImgUrl)) {
                    ActivityBigImage.start(this, pageUserInfo.faceImgUrl, "other", userId);
                }
                break;
            case R.id.a9:
                if (userProfile != null && !StringUtils.isBlank(userProfile.currentRoomId)) {
                    // The enter source is recorded before opening the room.
                    LiveRoomState.getInstance().setEnterSource(com.prilelor.elrorio.utils.LogUtils2.buildEnterSource(null, 5));
                    GameMessageUtils.openRoomSimple(getApplicationContext(), userProfile.currentRoomId, "user_center");
                }
                break;
            case R.id.s0:
                UsageApiImplFun.get().report(getApplicationContext(), "event_user_profile_click", "share");
                //分享
                if (isSelf) {
                    // Sharing the own page requires login. Other users' pages can be shared
                    // without it.
                    if (!requireLogin("user_center_share")) {
                        return;
                    }
                }
                share();
                break;
            case R.id.p0:
                UsageApiImplFun.get().report(getApplicationContext(), "event_user_profile_click", "menu");
                if(!isSelf && pageUserInfo != null) {
                    showMoreMenu(this);
                }
                break;
            case R.id.u0:
                if (userProfile != null) {
                    // SVIP level 5 or higher opens the background picker sheet. Lower levels get
                    // ActiveStatusDialog instead.
                    if (userProfile.svipLevel >= 5) {
                        bgPickerDialog = new BottomSheetDialog(this);
                        bgPickerDialog.setContentView(R.layout.r0);
                        bgPickerDialog.findViewById(R.id.ia).setOnClickListener(view -> pickGallery(view));
                        bgPickerDialog.findViewById(R.id.J3).setOnClickListener(view -> pickCamera(view));
                        bgPickerDialog.show();
                    } else {
                        new ActiveStatusDialog().show(this, String.valueOf(55));
                    }
                }
                break;
            case R.id.m0:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The layout must be set before initData, since initData and initView look up views right
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.S);
        initData();
    }

    /**
     * Removes the offset listener that initData registered.
     */
    @Override
    protected void onDestroy() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
        super.onDestroy();
    }

    /**
     * remaining is the scroll range left before the app bar fully collapses. Below the 50dp
     * threshold the toolbar shows the user name, fading in as the bar collapses. For example, with
     * a 300px range, an offset of -280 and a threshold of 150px, remaining is 20 and alpha is (150
     * - 20) / 150 ≈ 0.87.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int mHeaderMaxDragRange = appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset);
        int appbarScrollThreshold = ScreenUtils.dpToPx(getApplicationContext(), 50);
        if (mHeaderMaxDragRange < appbarScrollThreshold && pageUserInfo != null) {
            toolbarTitle.setText(pageUserInfo.userName);
            toolbarTitle.setAlpha((float) (appbarScrollThreshold - mHeaderMaxDragRange) / appbarScrollThreshold);
        } else {
            toolbarTitle.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideFloatView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFloatView();
        // Data is refreshed on every resume, including the first one right after onCreate.
        // refreshData does nothing until a profile has loaded.
        refreshData();
    }

    /**
     * Runs only after the first profile has been accepted. The own page sends the login token and
     * stored funid. Other pages send pageUserInfo's funid when it is set. The follow state is
     * checked again in both cases.
     */
    public void refreshData() {

        if(userProfile != null) {

            if (isSelf) {
                loadUserProfile(UserManager.getInstance(getApplicationContext()).getToken(),
                        String.valueOf(UserManager.getInstance(getApplicationContext()).getFunId()));
            } else {
                if (pageUserInfo != null) {
                    loadUserProfile(null, String.valueOf(pageUserInfo.funid));
                }
            }
            checkFollow();
        }
    }

}
