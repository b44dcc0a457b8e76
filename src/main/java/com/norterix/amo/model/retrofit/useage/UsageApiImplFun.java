/*
 * Front end for the usage endpoints. A lazily created singleton holds one UsageApiFun Retrofit
 * service, and each public method gathers identifiers from app state (user id or token, selected
 * language, and the device id decrypted with XorCrypto) before firing a request on the RxJava IO
 * scheduler. Callers get no result or completion signal, and failures are only printed. The
 * wake-up report is the only call that acts on the reply: a returned WakeupPush is turned into a
 * custom-layout notification by popNotification, and a display event is then sent through report.
 */
package com.norterix.amo.model.retrofit.useage;

import com.prilelor.elrorio.utils.NetworkUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.res.DrawableIds;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.jpush.WakeupPush;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import actionrouter.ActionRouter;

import app.analytics.EventTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class UsageApiImplFun {

    /**
     * APP is also used as the notification group key in popNotification.
     */
    public static final String APP = "0";
    public static final String SYS = "1";
    public static final int ARRIVED_TYPE = 1;
    public static final int CLICK_TYPE = 2;
    public static final int PLATFORM_TYPE_EXIT = 0;
    public static final int PLATFORM_TYPE_MI = 1;
    public static final int PLATFORM_TYPE_FCM = 2;

    private static UsageApiImplFun serviceApi;

    /**
     * Assigned once in the constructor, so it is set before get() ever returns the instance.
     */
    private UsageApiFun mHttpService;

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls share
     * one instance and one Retrofit service.
     */
    public static synchronized UsageApiImplFun get() {
        if (serviceApi == null) {
            serviceApi = new UsageApiImplFun();
        }

        return serviceApi;
    }

    private UsageApiImplFun() {
        initService();
    }

    /**
     * Extra key under which the normalized push target is put on the notification intent.
     */
    private static final String JUMP_ACTION = "jump_action";

    private void initService() {

        // Unlike UploadApiImpl, this passes a fourth false argument to
        // RetrofitRxFactory.createService.
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), UsageApiFun.class, new FunHostInterceptor(), false);
    }
    /**
     * Builds and posts the notification synchronously, including two blocking image downloads, so
     * it must not run on the main thread. A null push is ignored.
     */
    private void popNotification(Context context, WakeupPush wakeupPush) {
        if (wakeupPush == null) {
            return;
        }
        String pkgName = context.getPackageName();
        String title = wakeupPush.getTitle();
        String content = wakeupPush.getSubTitle();
        String buttonUrl = TextUtils.isEmpty(wakeupPush.getBtnUrl()) ? "" : wakeupPush.getBtnUrl();
        String imgUrl = TextUtils.isEmpty(wakeupPush.getImgUrl()) ? "" : wakeupPush.getImgUrl();
        Intent notificationIntent;
        // The target is routed directly when the main activity is already active or the target
        // contains "popRecharge". Otherwise the main activity is opened in a new, cleared task and
        // the target travels only as an extra. Example: a target containing "popRecharge" is
        // routed directly even with the app closed.
        if (ActivityMainPage.isActive || (!TextUtils.isEmpty(wakeupPush.getTarget()) && wakeupPush.getTarget().contains("popRecharge"))) {
            notificationIntent = ActionRouter.getActionIntent(context, wakeupPush.getTarget());
        } else {
            notificationIntent = new Intent(context, ActivityMainPage.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Added on both branches, so the normalized target is attached whichever intent was built.
        notificationIntent.putExtra(JUMP_ACTION, ActionRouter.normalizeUrl(wakeupPush.getTarget()));
        // Restricting the package keeps the intent from resolving to another app's component.
        notificationIntent.setPackage("com.norterix.amo");
        // Request code 0 with FLAG_UPDATE_CURRENT means each new push overwrites the extras of the
        // previously issued pending intent rather than creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, AppEnvUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        String channelId = context.getString(R.string.S);
        // notification提示
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.O1);
        // Priority 2 is PRIORITY_MAX and setDefaults(-1) is DEFAULT_ALL (sound, vibration,
        // lights). Both only take effect below Android O; from O on, the channel importance
        // decides.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.D0) // 设置通知小ICON
                .setLargeIcon(largeIcon) // 设置通知栏横条内的图标
                .setContentTitle(title) // 标题信息
                .setContentText(content) // 摘要信息
                .setAutoCancel(true)// 点击后自动消失
                .setGroupSummary(true)// 禁止用户点击删除按钮删除
                .setGroup(APP)
                .setDefaults(-1)
                .setContentIntent(pendingIntent)
                .setPriority(2);
        // 设置自定义通知栏的样式
        RemoteViews mLayoutNotice = new RemoteViews(pkgName, R.layout.D1);
        // RemoteViews applies this by reflection, calling setBackgroundColor on view h1 when the
        // layout is inflated.
        mLayoutNotice.setInt(R.id.h1, "setBackgroundColor", Color.WHITE);

        Bitmap btnIcon = null;
        // Only a non-blank button URL is fetched. Integer.MIN_VALUE is Glide's original-size
        // marker, and get() blocks until the bitmap arrives or fails. A failed load leaves btnIcon
        // null, which hides M6 below.
        if (!StringUtils.isBlank(buttonUrl)) {
            try {
                btnIcon = Glide.with(context).asBitmap().load(buttonUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (btnIcon != null) {
            mLayoutNotice.setViewVisibility(R.id.M6, View.VISIBLE);
            mLayoutNotice.setImageViewBitmap(R.id.M6, btnIcon);
        } else {
            mLayoutNotice.setViewVisibility(R.id.M6, View.GONE);
        }
        mLayoutNotice.setTextViewText(R.id.Xa, title);
        // An empty subtitle hides R1 instead of leaving a blank line under the title.
        if (!TextUtils.isEmpty(content)) {
            mLayoutNotice.setTextViewText(R.id.R1, content);
            mLayoutNotice.setViewVisibility(R.id.R1, View.VISIBLE);
        } else {
            mLayoutNotice.setViewVisibility(R.id.R1, View.GONE);
        }

        mLayoutNotice.setViewVisibility(R.id.w7, View.GONE);
        mLayoutNotice.setViewVisibility(R.id.L5, View.GONE);
        Bitmap imgIcon = null;
        // This load runs even when imgUrl is empty. Any failure leaves imgIcon null, and the
        // bundled drawable e1 is used instead.
        try {
            imgIcon = Glide.with(context).asBitmap().load(imgUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (imgIcon == null) {
            imgIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.e1);
        }
        // decodeResource can return null, so the image is only set when one of the two sources
        // produced a bitmap.
        if (imgIcon != null) {
            mLayoutNotice.setImageViewBitmap(R.id.A4, imgIcon);
        }
        mBuilder.setContent(mLayoutNotice);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel. Recreating an existing channel id does
        // not reset the importance the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Recall notify", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        // The fixed id 3 means a newer wake-up push replaces the previous one instead of stacking.
        manager.notify(3, mBuilder.build());
    }

    /**
     * Builds the value JSON from platform, title and sourceObj. For example, platform 2, title
     * "Hi" and sourceObj "banner" give {"platform":2,"title":"Hi","displayType":"banner"} (key
     * order may vary). Gson drops null map values by default, so a null title omits that key. url
     * is sent as the event name, and a null context returns before any request.
     */
    public void pushReport(Context context, String url, int platform, String title, String sourceObj, int actionType, String sys, String notificationId) {
        Log.d("ReportDebug", "PushType : " + url + "  Platform : " + platform + "  Title : " + title + "   DisplayType : " + sourceObj + "  ActionType : " + actionType);
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("title", title);
        map.put("displayType", sourceObj);
        String value = gson.toJson(map);
        if (context == null) {
            return;
        }
        mHttpService.pushReport(value, url, actionType, PrefsHelper.getSelectLanguage(context, "en"),
                UserManager.getInstance(context).getUserId(),
                XorCrypto.decrypt(new DeviceIdProvider(context).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                sys, notificationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Gson_Result<String>>() {
                    @Override
                    public void accept(Gson_Result<String> result) throws Exception {
                        Log.d("ReportDebug", "Result : " + result.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.d("ReportDebug", "Throwable : " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Shorthand that skips the EventTracker log and sends only the server report.
     */
    public void report(Context context, String eventParam, String valueParam) {
        report(context, eventParam, valueParam, false);
    }

    /**
     * Sends the stored FunId as JSON, e.g. {"FunId":"abc"}, under the fixed event "CheatEvent",
     * identified by user id rather than token. Results are observed on IO because neither consumer
     * touches the UI.
     */
    public void reportFunId(Context context) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("FunId", UserManager.getInstance(context).getFunId());
        String value = gson.toJson(map);
        mHttpService.report(value, "CheatEvent", UserManager.getInstance(context).getUserId(),
                XorCrypto.decrypt(new DeviceIdProvider(context).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey())).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                //传输成功，不需要处理
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * campaignid is sent as its decimal string, and the device id comes from decryption. tdeviceId
     * and android_id are passed through unchanged. With no observeOn, both consumers run on the IO
     * thread.
     */
    public void reportGpInstall(Context context, String mapValue, String campaign_id,
                                String adgroup_id, String networkId, String tracker, String tdeviceId, String adid, String android_id,
                                long campaignid, String campaign_group_id, String site, String original_request) {
        mHttpService.reportGpInstall(mapValue, PrefsHelper.getSelectLanguage(context, "en"), campaign_id,
                adgroup_id, networkId, tracker, tdeviceId, XorCrypto.decrypt(new DeviceIdProvider(context).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                adid, String.valueOf(campaignid), campaign_group_id, site, original_request, android_id).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object result) throws Exception {
                //传输成功，不需要处理
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * Free space on external storage is measured only when it is mounted or not removable, so it
     * stays 0 for removable storage that is absent. Free space on the data partition is always
     * measured. Both figures are posted in bytes with the token, the FCM token and the getAc
     * value.
     */
    public void wakeUpReport(Context context) {
        if (context == null) {
            return;
        }
        long externalRes = 0;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File sysdir = Environment.getExternalStorageDirectory();
            externalRes = sysdir.getFreeSpace();
        }
        File data = Environment.getDataDirectory();
        long internalRes = data.getFreeSpace();
        // Observed on IO rather than the main thread because the success consumer calls
        // popNotification, which blocks on image loads.
        mHttpService.wakeUpReport(XorCrypto.decrypt(new DeviceIdProvider(context).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()), UserManager.getInstance(context).getToken(),
                internalRes, externalRes, PrefsHelper.getFcmTokenId(context, ""), NetworkUtils.getAc(context)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Gson_Result<WakeupPush>>() {
            @Override
            public void accept(Gson_Result<WakeupPush> result) throws Exception {
                // Only a reply with a data payload shows a notification. The display event is
                // reported after popNotification returns, that is, after both image loads have
                // finished.
                if (result != null && result.data != null) {
                    popNotification(context, result.data);
                    //曝光
                    UsageApiImplFun.get().report(context, "bi_event_wake_up_push", "display");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * When isFirebaseReportable is true, the event is also logged to EventTracker first; the
     * token-based server report is sent either way. Example: report(ctx, "bi_event_wake_up_push",
     * "display") sends event bi_event_wake_up_push with value display.
     */
    public void report(Context context, String eventParam, String valueParam, boolean isFirebaseReportable) {
        LogUtils2.logDebug("EventDebug", "Event : " + eventParam + "   Value : " + valueParam);
        if (isFirebaseReportable) {
            EventTracker.Companion.getInstance().logEvent(eventParam, valueParam);
        }
        mHttpService.reportByToken(valueParam, eventParam, UserManager.getInstance(context).getToken(),
                XorCrypto.decrypt(new DeviceIdProvider(context).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey())).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //传输成功，不需要处理
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });
    }
}
