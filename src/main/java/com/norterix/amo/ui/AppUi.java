/*
 * Static helpers that gate features on login, build sized dialogs and apply server-driven
 * switches. checkActiveSwitch and checkLiveUser send a request, write the response into
 * GeneralPreference, PrefsHelper and static fields of ActivityMainPage, ActivityFamilyHome and
 * BaseActivity, and then run the caller's callback. loadTestGroups does the same for A-B groups
 * but takes no callback. createDialog is shared by the confirm and reward dialogs; each inflates a
 * layout, sizes the window in dp and wires click listeners that dismiss the dialog and record
 * flags in PrefsHelper. The only state held in this class is cnUserMessage.
 */
package com.norterix.amo.ui;

import app.moment.payload.MomentPayload;
import app.event.RoomEvent;
import app.notice.NoticeDialogManager;
import app.util.ImageLoader;
import app.util.PrefsHelper;
import app.util.StringUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.icu.util.TimeZone;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ResultForbid;
import com.norterix.amo.model.item.entity.ItemTestGroup;
import com.norterix.amo.model.item.entity.ResultActiveSwitch;
import com.norterix.amo.model.item.entity.ResultLiveUser;
import com.norterix.amo.model.retrofit.ReportServerApi;
import com.norterix.amo.model.retrofit.TagApi;
import com.norterix.amo.ui.activity.ActivityForbid;
import com.norterix.amo.ui.activity.ActivityLogin;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.ActivityWebViewActivity;
import com.prilelor.apisdk.dns.DnsUtils;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.ui.activity.ActivityFamilyHome;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;

import com.prilelor.elrorio.utils.FontManager;
import push.RecallPushHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * 通用UI组件辅助类
 */
public abstract class AppUi
{
    /**
     * Set from the response message when checkActiveSwitch sees isCnUser(); it stays null until
     * then, and nothing in this class clears it.
     */
    public static String cnUserMessage;

    /**
     * Returns true when the user is logged in, when context is null, or when UserManager returns
     * null. Otherwise it opens the login screen with the from extra and returns false, so the
     * caller should stop its action.
     */
    public static boolean requireLogin(Context context, String from)
    {
        if (context != null)
        {
            UserManager um = UserManager.getInstance(context);
            if (um != null && !um.getIsLogin())
            {
                Intent intent = new Intent(context, ActivityLogin.class);
                intent.putExtra("from", from);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (!(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a titleless dialog around canvas without showing it; widthDp is converted to pixels,
     * and a heightDp of 0 or less keeps the window's default height.
     */
    public static Dialog createDialog(Activity activity, View canvas, int widthDp, int heightDp)
    {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(canvas);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.dpToPx(widthDp);
        if (heightDp > 0)
            params.height = ScreenUtils.dpToPx(heightDp);
        dialog.getWindow().setAttributes(params);
        // Callers may replace this color background, as showConfirmDialog does.
        dialog.getWindow().setBackgroundDrawableResource(R.color.g);
        return dialog;
    }

    /**
     * 尝试处理A-B实验结果数据
     *
     * @param gsonResult 实验结果数据
     */
    private static void applyTestGroups(Gson_Result<List<ItemTestGroup>> gsonResult)
    {
        // Groups are matched by the name n. startupPage sets bit 1 when its page is moment, and
        // roomRecharge sets bit 524288 when its group g is "1".
        if (gsonResult != null && !CollectionUtils.isEmpty(gsonResult.data))
        {
            for (ItemTestGroup item : gsonResult.data)
            {
                if ("startupPage".equals(item.n))
                {
                    // A startupPage item with a null p falls through to the roomRecharge check,
                    // which cannot match its name, so the item changes nothing.
                    if (item.p != null)
                    {
                        GeneralPreference.updateAbTestSwitch(1, "moment".equals(item.p.page), true);
                        continue;
                    }
                }
                if ("roomRecharge".equals(item.n))
                {
                    GeneralPreference.updateAbTestSwitch(524288, "1".equals(item.g), true);
                }
            }
        }
    }

    private static void logError(Throwable throwable)
    {
        throwable.printStackTrace();
    }

    /**
     * 更新状态开关
     *
     * @param activity 发起更新的页面
     * @param callback 请求返回后在页面仍存活时执行
     */
    public static void checkActiveSwitch(final Activity activity, final Runnable callback)
    {
        // Reset to null before the request, so a null value means the switch has not arrived; it
        // stays null if the request fails or the response is not ok.
        ActivityMainPage.sIsShow = null;
        TagApi.getActiveSwitch().subscribe(new Observer<Gson_Result<ResultActiveSwitch>>()
        {
            @Override
            public void onSubscribe(Disposable disposable)
            {

            }

            @Override
            public void onNext(Gson_Result<ResultActiveSwitch> gsonResult)
            {
                if (gsonResult != null)
                {
                    if (gsonResult.isOk() && gsonResult.data != null)
                    {
                        // 房间游戏按钮开关
                        boolean oldGameSwitch = GeneralPreference.hasAbTestFlag(512);
                        boolean newGameSwitch = gsonResult.data.showGameTab;
                        // Event code 103 is sent only when stored bit 512 actually changes, so
                        // repeated identical responses do not notify listeners again.
                        if (oldGameSwitch != newGameSwitch)
                        {
                            GeneralPreference.updateAbTestSwitch(512, gsonResult.data.showGameTab, true);
                            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(103L));
                        }
                        // Blank Facebook values leave the SDK's current application id and client
                        // token in place.
                        if (!StringUtils.isBlank(gsonResult.data.fbAppId))
                            FacebookSdk.setApplicationId(gsonResult.data.fbAppId);
                        if (!StringUtils.isBlank(gsonResult.data.fbToken))
                            FacebookSdk.setClientToken(gsonResult.data.fbToken);
                        // noDoh is inverted, so a response where it is false enables DNS over
                        // HTTPS.
                        DnsUtils.INSTANCE.setUseDoh(!gsonResult.data.noDoh);
                        // Bit 16 is cleared on every ok response, whatever the data holds.
                        GeneralPreference.setAbTestSwitch(16, false);
                        ActivityMainPage.sTabIndex = gsonResult.data.tabIndex;
                        ActivityMainPage.sIsShow = gsonResult.data.isShow;
                        ActivityMainPage.sAdType = gsonResult.data.adType;
                        ActivityMainPage.sHidePackage = gsonResult.data.hidePackage;
                        ActivityMainPage.sDynamicUrl = gsonResult.data.dynamicUrl;
                        ActivityMainPage.sDynamic = gsonResult.data.dynamic;
                        ActivityMainPage.sMyBalanceAction = gsonResult.data.myBalanceAction;
                        ActivityMainPage.sLiveRecordAction = gsonResult.data.liveRecordAction;
                        ActivityMainPage.sCloseWhatsAppCountryList = gsonResult.data.closeWhatsAppCountryList;
                        // exploreNewAb must equal exactly 2; any other value puts the user outside
                        // group B.
                        BaseActivity.sLiveGroupB = (gsonResult.data.exploreNewAb == 2);
                        GeneralPreference.setAbTestSwitch(4194304,
                                gsonResult.data.enableNoiseReduction
                        );
                        // Stored under key_prefer_user_wallet_entrance in the sp_load_time file.
                        PrefsHelper.putInt2(activity.getApplicationContext(), "sp_load_time", "key_prefer_user_wallet_entrance", gsonResult.data.walletEntrance);

                        // This step only turns the natural-install flag on; a false nature value
                        // never clears it.
                        if (gsonResult.data.nature && !PrefsHelper.isGoogleInstallNature(activity.getApplicationContext(), false)) {
                            PrefsHelper.setGoogleInstallNature(activity.getApplicationContext(), true);
                        }

                        // The recall push object is kept as JSON text only when its params exist;
                        // otherwise the JSON held before remains.
                        if (gsonResult.data.recallPush != null && gsonResult.data.recallPush.params != null) {
                            String recallPushData = new Gson().toJson(gsonResult.data.recallPush);
                            RecallPushHolder.getInstance().recallPushJson = recallPushData;
                        }

                        // When urls is absent, the four URL statics keep their previous values.
                        if (gsonResult.data.urls != null) {
                            ActivityMainPage.sUrlFeedbackHome = gsonResult.data.urls.feedbackHome;
                            ActivityFamilyHome.sUrlFamilySquare = gsonResult.data.urls.familySquare;
                            ActivityFamilyHome.sUrlFamilyReward = gsonResult.data.urls.familyRank;
                            ActivityMainPage.sUrlSanitizeRoom = gsonResult.data.urls.sanitizeRoom;
                        }

                        if (gsonResult.data.thirdLoginSwitch != null) {
                            // Keys "1", "2" and "3" feed the Facebook, Google and phone login
                            // preferences. A missing key stores true, so a login method stays
                            // enabled unless the server sends false.
                            Boolean faceBookSwitch = gsonResult.data.thirdLoginSwitch.get("1");
                            GeneralPreference.putBooleanPref(activity.getApplicationContext(),
                                    "common_preference",
                                    "key_facebook_login",
                                    faceBookSwitch == null ? true : faceBookSwitch);


                            Boolean googleSwitch = gsonResult.data.thirdLoginSwitch.get("2");
                            GeneralPreference.putBooleanPref(activity.getApplicationContext(),
                                    "common_preference",
                                    "key_goole_login",
                                    googleSwitch == null ? true : googleSwitch);


                            Boolean phoneSwitch = gsonResult.data.thirdLoginSwitch.get("3");
                            GeneralPreference.putBooleanPref(activity.getApplicationContext(),
                                    "common_preference",
                                    "key_phone_login",
                                    phoneSwitch == null ? true : phoneSwitch);

                            // Code 15 is sent after all three login flags are written, so
                            // listeners see the new values; it is not sent when thirdLoginSwitch
                            // is absent.
                            EventBus.getEventBus().sendEvent(MomentPayload.ofCode(15L));

                        }

                    } else if (gsonResult.code == 4030)
                    {
                        new Handler().postDelayed(() -> {
                            ActivityForbid.start(AppBase.getInstance(), new Gson().fromJson(gsonResult.message, ResultForbid.class));
                        }, 3000);
                    } else if (gsonResult.isCnUser())
                    {
                        cnUserMessage = gsonResult.message;
                    } else if (gsonResult.code == 9999) {
                        showLiveNotices(activity, gsonResult.message);
                    }
                    // The callback runs for every non-null response whatever its code; it is
                    // skipped when gsonResult is null or the page is finishing.
                    if (callback != null && activity != null && !activity.isFinishing())
                        callback.run();
                }
            }

            @Override
            public void onError(Throwable throwable)
            {
                logError(throwable);
                // Errors still run the callback so the caller's flow continues.
                if (callback != null && activity != null && !activity.isFinishing())
                    callback.run();
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * 是否是活跃用户（留存）
     */
    public static void checkLiveUser(final Activity activity, final Runnable callback)
    {
        // An AssertionError from the short display name is caught, timeZone stays null, and the
        // request is still sent with the zone id and region.
        String timeZone = null;
        try {
            timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (AssertionError assertionError) {
            assertionError.printStackTrace();
        }
        String zoneId = TimeZone.getDefault().getID();
        String region = Locale.getDefault().getCountry();
        ReportServerApi.getLiveUser(timeZone, zoneId, region).subscribe(new Observer<Gson_Result<ResultLiveUser>>()
        {
            @Override
            public void onSubscribe(Disposable disposable)
            {

            }

            @Override
            public void onNext(Gson_Result<ResultLiveUser> gsonResult)
            {
                if (gsonResult != null && gsonResult.data != null)
                {
                    // The result is stored under key_is_live_user in sp_jpush_switch; null data
                    // leaves the stored value unchanged.
                    PrefsHelper.putBoolean2(activity, "sp_jpush_switch", "key_is_live_user",
                            gsonResult.data.result);
                }
                // Unlike checkActiveSwitch, the callback here runs without checking whether the
                // activity is finishing.
                if (callback != null)
                    callback.run();
            }

            @Override
            public void onError(Throwable throwable)
            {
                if (callback != null)
                    callback.run();
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * 加载A-B实验配置
     */
    public static void loadTestGroups()
    {
        // The comma-separated names request exactly the two groups that applyTestGroups handles.
        TagApi.getABTestGroup("startupPage,roomRecharge").subscribe(
                AppUi::applyTestGroups,
                AppUi::logError
        );
    }

    // 开播弹窗
    public static void showLiveNotices(Activity activity, String data) {
        Gson json = new Gson();
        Type type = new TypeToken<List<ItemLiveNotice>>() {}.getType();
        // data must be a JSON array of notices; each one is queued in order on a single
        // NoticeDialogManager.
        List<ItemLiveNotice> noticeList = json.fromJson(data, type);

        NoticeDialogManager dialogManager = new NoticeDialogManager(activity);

        for (ItemLiveNotice item: noticeList) {
            dialogManager.enqueueNotice(item);
        }
    }


    /**
     * 去开播 对话框
     */
    public static void showConfirmDialog(Activity activity, Runnable confirm)
    {
        // Does nothing for a null or finishing activity, so callers need not check first.
        if (activity != null && !activity.isFinishing())
        {
            View view = activity.getLayoutInflater().inflate(R.layout.m0, null);
            // The width is the screen width minus 80 dp, for example 280 dp on a 360 dp screen; a
            // height of 0 keeps the default height.
            final Dialog dialog = createDialog(activity, view, ScreenUtils.getScreenWidthDp() - 80, 0);
            // Replaces the color background that createDialog set.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.q1);
            dialog.show();
            TextView tvSubTitle = view.findViewById(R.id.Ua);
            tvSubTitle.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));

            View.OnClickListener onClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int id = v.getId();
                    // Both buttons reset the dialog-shown flag to false and dismiss the dialog;
                    // only O6 runs confirm, and it does so first.
                    if (id ==  R.id.O6)
                    {
                        if (confirm != null)
                            confirm.run();
                        PrefsHelper.setDialogShown(activity, false);
                        dialog.dismiss();
                    } else if (id == R.id.S0) {
                        PrefsHelper.setDialogShown(activity, false);
                        dialog.dismiss();
                    }
                }
            };
            view.findViewById(R.id.S0).setOnClickListener(onClickListener);
            TextView btnOk = view.findViewById(R.id.O6);
            btnOk.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
            btnOk.setOnClickListener(onClickListener);
        }
    }

    /**
     * 确认/取消 对话框
     */
    public static void showChoiceDialog(Activity activity, Runnable confirm, Runnable cancel)
    {
        if (activity != null && !activity.isFinishing())
        {
            View view = activity.getLayoutInflater()
                    .inflate(R.layout.j0, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(view).show();
            final TextView okButton = view.findViewById(R.id.Y1);
            final TextView cancelButton = view.findViewById(R.id.X1);
            TextView mTipTextView = view.findViewById(R.id.Z1);
            mTipTextView.setText(activity.getString(R.string.z1));
            View.OnClickListener onClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog is dismissed before the matching runnable runs; a null runnable
                    // just closes it.
                    if (v.getId() == R.id.Y1)
                    {
                        alertDialog.dismiss();
                        if (confirm != null)
                            confirm.run();
                    } else if (v.getId() == R.id.X1)
                    {
                        alertDialog.dismiss();
                        if (cancel != null)
                            cancel.run();
                    }
                }
            };
            okButton.setText(activity.getString(R.string.y1));
            okButton.setOnClickListener(onClickListener);
            cancelButton.setText(activity.getString(R.string.A1));
            cancelButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * 奖励通知 对话框
     */
    public static void showRewardDialog(Activity activity, String coinCount, String imgUrl)
    {
        // Skipped once the user has opted out through the checkbox; the opt-out flag is read with
        // a default of false.
        if (activity != null && !activity.isFinishing() && !PrefsHelper.isDialogPopupReward(activity, false))
        {
            View view = activity.getLayoutInflater()
                    .inflate(R.layout.q0, null);
            final Dialog dialog = createDialog(activity, view, 300, 0);
            dialog.show();
            CheckBox mTipCheckbox = view.findViewById(R.id.N0);
            ImageView mImageView = view.findViewById(R.id.z4);
            TextView mNameTextView = view.findViewById(R.id.Xa);

            ImageLoader.loadImageHighPriority(activity, imgUrl, mImageView);
            // coinCount is inserted into the f0 format string, formatted with Locale.US.
            mNameTextView.setText(String.format(Locale.US, activity.getString(R.string.f0), coinCount));

            // The opt-out is saved on any dismissal, including by button, back key or outside tap,
            // as long as the box is checked.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mTipCheckbox.isChecked()) {
                        PrefsHelper.setDialogPopupReward(activity, true);
                    }
                }
            });

            // Only O6 gets a listener; it opens the reward_video web page and then dismisses,
            // which triggers the opt-out check above.
            View.OnClickListener onClickListener = v -> {
                if (v.getId() == R.id.O6){
                    ActivityWebViewActivity.start(activity, "reward_video");
                    dialog.dismiss();
                }
            };

            view.findViewById(R.id.O6).setOnClickListener(onClickListener);

        }
    }
}
