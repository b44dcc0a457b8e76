/*
 * Turns Firebase Cloud Messaging pushes into system notifications and keeps the device's messaging
 * token registered. onMessageReceived filters each message against the JSON limits in its
 * "pushLimitType" data field, then hands title, body and data to sendNotificationWithType. That
 * method parses the "notification-type" JSON and, when it is present, fetches the image with Glide
 * and builds a styled notification in popNotification on an IO thread; otherwise it falls back to
 * the plain sendNotification. Both builders turn the data's "target" or "4fun-params" into the tap
 * intent, the latter through getIntentWithExtra, and both report the push through UsageApiImplFun
 * before posting.
 */
package com.norterix.amo.model.jpush;

import app.res.DrawableIds;
import app.util.AppUtils;
import app.util.LogUtils2;
import app.util.PrefsHelper;
import app.util.StringUtils;

import actionrouter.ActionRouter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.R;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.FCMMessage;
import com.norterix.amo.model.retrofit.ReportServerApi;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.prilelor.elrorio.utils.AppEnvUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Stateless apart from the constants: every method works only from its arguments, stored
 * preferences and static app state such as ActivityMainPage.isRunning.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Used by popNotification when the push gives no backgroundColor; it must stay in a form
     * Color.parseColor accepts.
     */
    public static final String DEFAULT_NOTIFICATION_BACKGROUND_COLOR = "#cccccc";

    public static final String DEFAULT_TYPE= "0";
    public static final String VIDEO_TYPE= "1";

    //IM消息
    public static final int NOTIFY_TYPE_OFFICIAL_TXT = 2;
    //IM链接
    public static final int NOTIFY_TYPE_OFFICIAL_LINK = 3;

    //IM端内活动
    public static final int NOTIFY_TYPE_ACTIVITY = 8;

    //查看active推送信息
    public static final int NOTIFY_TYPE_USER_CENTER_SELF = 9;

    //游戏界面
    public static final int NOTIFY_TYPE_GAME_BOARD = 10;

    /**
     * Runs once per incoming message; nothing is shown when the uninstall-tracking key is present
     * or when isDisplayPush rejects the data.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils2.Logger.debug("[Firebase-Messaging]From: " + remoteMessage.getFrom());

        // A message carrying this key is dropped before any filtering or reporting, so it never
        // shows a notification.
        if (remoteMessage.getData().containsKey("af-uinstall-tracking")) {
            return;
        }

        // Check if message contains a data payload.
        Map<String, String> realParams = null;
        // realParams stays null when the data map is empty, and isDisplayPush then lets the
        // message through.
        if (remoteMessage.getData().size() > 0) {
            LogUtils2.Logger.debug("[Firebase-Messaging]Message data payload: " + remoteMessage.getData());
            realParams = remoteMessage.getData();

        }

        if (!isDisplayPush(realParams)) {
            //需要屏蔽此消息
            return;
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtils2.Logger.debug("[Firebase-Messaging]Message Notification Body: " + remoteMessage.getNotification().getBody());
            // A notification payload wins: its title and body are used, while the data map still
            // supplies targets and styling.
            sendNotificationWithType(getApplicationContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), realParams);
        } else if (remoteMessage.getData() != null) {
            LogUtils2.Logger.debug("[Firebase-Messaging]Message Data Body: " + remoteMessage.getData().toString());
            sendNotificationWithType(getApplicationContext(), remoteMessage.getData().get("title"), remoteMessage.getData().get("messageBody"), realParams);
        }
    }

    /**
     * 判断是否展示此条推送
     */
    private boolean isDisplayPush(Map<String, String> pushParams) {
        // Returns true to show the push and false to suppress it; no data or no "pushLimitType"
        // means no limits, so the push is shown.
        if (null == pushParams) {
            return true;
        }

        String pushLimitType = pushParams.get("pushLimitType");
        if (TextUtils.isEmpty(pushLimitType)) {
            return true;
        }

        // Stays true unless at least one enabled limit rejects this device; the name is kept but
        // true means display.
        boolean isIntercept = true;

        // The field holds JSON; a malformed string makes Gson throw here, and the exception
        // propagates up to onMessageReceived.
        PushLimitType pushLimit = new Gson().fromJson(pushLimitType, PushLimitType.class);
        // Stored per-device bucket used by the percent limit; -1 when none has been saved.
        int currentPercent = PrefsHelper.getPrefferPercentNumb(MyFirebaseMessagingService.this, -1);
        if (pushLimit != null) {
            if (pushLimit.isNoLimit()) {
                //无限制，直接展示
                isIntercept = true;
            } else {
                boolean languageIntercept = false;

                // The language check applies only when the flag is on and the list is non-empty;
                // an enabled flag with an empty list rejects nothing. Example: list ["en","es"],
                // stored language "fr" (default "en") rejects; "es" passes.
                if (pushLimit.isLanguageLimit() && (null != pushLimit.getLanguageList()) && pushLimit.getLanguageList().size() > 0) {
                    String currentLanguage = PrefsHelper.getSelectLanguage(MyFirebaseMessagingService.this, "en");
                    languageIntercept = pushLimit.isLanguageLimit();

                    for (String s : pushLimit.getLanguageList()) {
                        if (s.equals(currentLanguage)) {
                            languageIntercept = false;
                            break;
                        }
                    }
                }

                boolean percentIntercept = false;

                // Bounds are inclusive: start 0, end 49 accepts buckets 0 to 49 and rejects 60.
                // With no stored bucket (-1) only a range that includes -1 accepts.
                if (pushLimit.isPercentLimit()) {
                    percentIntercept = pushLimit.isPercentLimit();
                    if (pushLimit.getStartIndex() <= currentPercent &&  pushLimit.getEndIndex() >= currentPercent) {
                        percentIntercept = false;
                    }
                }

                boolean versionIntercept = false;

                // Like the language rule, the app's version code must equal one list entry; an
                // empty or null list skips the check.
                if (pushLimit.isVersionLimit() && (null != pushLimit.getVersionList()) && pushLimit.getVersionList().size() > 0) {
                    int currentVersionCode = AppUtils.getVersionCode(getApplicationContext());
                    versionIntercept = pushLimit.isVersionLimit();

                    for (Integer version : pushLimit.getVersionList()) {
                        if (version.intValue() == currentVersionCode) {
                            versionIntercept = false;
                            break;
                        }
                    }
                }

                // The limits combine with AND: any single rejecting rule suppresses the push,
                // whatever the others say.
                if (languageIntercept || percentIntercept || versionIntercept) {
                    isIntercept = false;
                }
            }
        }

        return isIntercept;
    }

    /**
     * Description:创建并显示通知
     */
    private void sendNotification(final Context context, final String title, final String messageBody, final Map<String,String> data) {
        Map<String, String> realParams = data;
        String params = "";
        PendingIntent pendingIntent = null;
        // With null data, or with neither "target" nor "4fun-params", pendingIntent stays null and
        // tapping the notification only dismisses it.
        if (null != realParams) {
            String targetUrl = realParams.get("target");
            if (!TextUtils.isEmpty(targetUrl)) {
                final Intent intent;
                // When the main activity is not running it is started first and the target travels
                // in the "activity_new_intent" extra; when it is running, ActionRouter builds the
                // destination intent directly.
                if(!ActivityMainPage.isRunning){
                    intent = new Intent(context, ActivityMainPage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else {
                    intent = ActionRouter.getActionIntent(
                            context,
                            targetUrl);
                }
                // Pins the intent to the app's own package so it cannot resolve to another app.
                intent.setPackage("com.norterix.amo");
                intent.putExtra("activity_new_intent",ActionRouter.normalizeUrl(targetUrl));
                String jumpTo=realParams.get("jumpTo");
                if(!TextUtils.isEmpty(jumpTo)){
                    intent.putExtra("jumpTo",jumpTo);
                }
                String pushType=realParams.get("pushType");
                if(!TextUtils.isEmpty(pushType)){
                    intent.putExtra("pushType",pushType);
                }
                String pushTitle=realParams.get("title");
                if(!TextUtils.isEmpty(pushTitle)){
                    intent.putExtra("title",pushTitle);
                }
                intent.putExtra("notificationId", "0");
                // Request code 0 with FLAG_ONE_SHOT: the intent can fire once, and AppEnvUtils
                // adds the immutable flag required on newer Android versions.
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, AppEnvUtils.addImmutableFlag(PendingIntent.FLAG_ONE_SHOT));
            }
            else {
                // Older payload format: the JSON in "4fun-params" is turned into an intent by
                // getIntentWithExtra and also kept raw in "activity_old_intent".
                params = realParams.get("4fun-params");
                if (!TextUtils.isEmpty(params)) {
                    Intent intent = getIntentWithExtra(context, params);
                    intent.setPackage("com.norterix.amo");
                    intent.putExtra("activity_old_intent",params);
                    String jumpTo=realParams.get("jumpTo");
                    if(!TextUtils.isEmpty(jumpTo)){
                        intent.putExtra("jumpTo",jumpTo);
                    }
                    String pushType=realParams.get("pushType");
                    if(!TextUtils.isEmpty(pushType)){
                        intent.putExtra("pushType",pushType);
                    }
                    String pushTitle=realParams.get("title");
                    if(!TextUtils.isEmpty(pushTitle)){
                        intent.putExtra("title",pushTitle);
                    }
                    intent.putExtra("notificationId", "0");
                    pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, AppEnvUtils.addImmutableFlag(PendingIntent.FLAG_ONE_SHOT));
                }
            }
        }

        // The same channel id is used for both kinds of notification, so both share one channel
        // and its user settings.
        String channelId = getString(R.string.notification_channel_id);
        Bitmap largeIcon= BitmapFactory.decodeResource(getResources(), DrawableIds.notification_large_icon);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setPriority(2)
                        .setGroupSummary(true)
                        .setGroup("0")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(channel);
        }

        // Reported before posting, with a null push type when there is no data; the report
        // therefore happens even if notify then fails.
        UsageApiImplFun.get().pushReport(MyFirebaseMessagingService.this, realParams != null ? realParams.get("pushType") : null, 2, title, "0", 1, "0", "0");

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * 不同类型.包含图片
     */
    private void sendNotificationWithType(final Context context, final String title, final String messageBody, final Map<String,String> data) {
        // The parse runs inside defer so any failure becomes an error signal instead of an
        // exception. A null data map, or a missing "notification-type" (Gson yields null and
        // RxJava rejects a null item), ends in the error consumer, which posts the plain
        // notification.
        Observable.defer(new Callable<ObservableSource<PushData>>() {
            @Override
            public ObservableSource<PushData> call() throws Exception {

                String notificationType=data.get("notification-type");
                PushData pushData=new Gson().fromJson(notificationType,PushData.class);
                return Observable.just(pushData);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushData>()
                {
                    @Override
                    public void accept(PushData pushData) throws Exception
                    {
                        if(null!=pushData){
                            // A null or unreachable image URL reaches onLoadFailed, and the styled
                            // notification is still posted with the default image.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(pushData.getImgUrl()) //图片请求地址。
                                    .into(new SimpleTarget<Bitmap>()
                                    {
                                        @Override
                                        public void onLoadFailed(final Drawable drawable)
                                        {
                                            // popNotification blocks on a second Glide download
                                            // and on network reporting, so it is moved to an IO
                                            // thread; its errors here are swallowed silently.
                                            Observable.defer(new Callable<ObservableSource<Boolean>>() {
                                                @Override
                                                public ObservableSource<Boolean> call() throws Exception {
                                                    popNotification(context,title,messageBody,pushData,data,null);
                                                    return Observable.just(true);
                                                }
                                            }).subscribeOn(Schedulers.io())
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean aBoolean) throws Exception {

                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {

                                                        }
                                                    });

                                        }
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {

                                            Observable.defer(new Callable<ObservableSource<Boolean>>() {
                                                @Override
                                                public ObservableSource<Boolean> call() throws Exception {
                                                    // A recycled bitmap cannot be drawn into
                                                    // RemoteViews, so it is treated like a failed load
                                                    // and popNotification substitutes the default image.
                                                    if(null!=resource){
                                                        if(!resource.isRecycled()){
                                                            popNotification(context,title,messageBody,pushData,data,resource);
                                                        }
                                                        else {
                                                            popNotification(context,title,messageBody,pushData,data,null);
                                                        }
                                                    }
                                                    else {
                                                        popNotification(context,title,messageBody,pushData,data,null);
                                                    }
                                                    return Observable.just(true);
                                                }
                                            }).subscribeOn(Schedulers.io())
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean aBoolean) throws Exception {

                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            throwable.printStackTrace();

                                                        }
                                                    });
                                        }
                                    });
                        }

                        else {
                            // Reached when parsing yielded no object without raising an error; the
                            // plain notification is used.
                            sendNotification(context,title,messageBody,data);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendNotification(context,title,messageBody,data);
                    }
                });

    }
    /**
     * Description:创建并显示通知（可带自定义视图）
     */
    private void popNotification(final Context context, final String title, final String messageBody, PushData pushData,Map<String,String> data,Bitmap resource) {
        Map<String, String> realParams = data;
        String params = "";
        PendingIntent pendingIntent = null;
        String packageName=context.getPackageName();
        String notificationId = "0";
        // The id doubles as notify id, PendingIntent request code and group key. Example: "7"
        // posts as 7, and a later push with id "7" replaces it.
        if(!TextUtils.isEmpty(pushData.getNotificationId())){
            notificationId = pushData.getNotificationId();
        }

        try{
            // A non-numeric id such as "abc" makes the method return with no notification and no
            // report.
            Integer.valueOf(notificationId);
        }catch (Exception e){
            return;
        }


        String notifyStyle = "0";

        if(!TextUtils.isEmpty(pushData.getNotifyStyle())){
            notifyStyle = pushData.getNotifyStyle();
        }

        // Both flags default to shown when unset and to hidden for any value except "1"; they are
        // also forced off when the image failed, and are evaluated before resource is replaced
        // with the default.
        boolean isShowPalyBtn = false;
        if (TextUtils.isEmpty(pushData.getDisplayPlayBtn())) {
            //未设置时默认显示
            isShowPalyBtn = true;
        } else {
            //是否显示播放按钮 "0": 隐藏/部显示, "1": 显示
            isShowPalyBtn = (!TextUtils.isEmpty(pushData.getDisplayPlayBtn()) && pushData.getDisplayPlayBtn().equals("1"));
        }
        isShowPalyBtn = isShowPalyBtn && (resource != null);

        boolean isShowLogo = false;

        if (TextUtils.isEmpty(pushData.getDisplayLogo())) {
            //未设置时默认显示
            isShowLogo = true;
        } else {
            //是否显示logo "0": 隐藏/部显示, "1": 显示
            isShowLogo = (!TextUtils.isEmpty(pushData.getDisplayLogo()) && pushData.getDisplayLogo().equals("1"));
        }
        isShowLogo = isShowLogo && (resource != null);


        // Any supplied color must be a string Color.parseColor accepts; an invalid value throws
        // there only in style "1", ending this call without a notification.
        String backgroundColor = DEFAULT_NOTIFICATION_BACKGROUND_COLOR;
        if (!TextUtils.isEmpty(pushData.getBackgroundColor())) {
            //推送背景颜色 背景位色色值 : #0000E1",默认 "#cccccc"
            backgroundColor = pushData.getBackgroundColor();
        }

        String btnUrl = "";
        if(!TextUtils.isEmpty(pushData.getBtnUrl())){
            btnUrl = pushData.getBtnUrl();
        }

        //logo图片
        if(null==resource){
            resource= BitmapFactory.decodeResource(context.getResources(), R.drawable.push_default_image);
        }

        if (null != realParams) {
            String target = realParams.get("target");
            if (!TextUtils.isEmpty(target)) {
                final Intent intent;
                if(!ActivityMainPage.isRunning){
                    intent = new Intent(context, ActivityMainPage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else {
                    intent = ActionRouter.getActionIntent(
                            context,
                            target);
                }
                intent.setPackage("com.norterix.amo");
                intent.putExtra("activity_new_intent", ActionRouter.normalizeUrl(target));
                String jumpTo=realParams.get("jumpTo");
                if(!TextUtils.isEmpty(jumpTo)){
                    intent.putExtra("jumpTo",jumpTo);
                }
                String pushType=realParams.get("pushType");
                if(!TextUtils.isEmpty(pushType)){
                    intent.putExtra("pushType",pushType);
                }
                String pushTitle=realParams.get("title");
                if(!TextUtils.isEmpty(pushTitle)){
                    intent.putExtra("title",pushTitle);
                }
                intent.putExtra("displayType", notifyStyle);
                intent.putExtra("notificationId", notificationId);
                // FLAG_UPDATE_CURRENT with the id as request code: a newer push with the same id
                // overwrites the extras of the earlier pending intent, while different ids keep
                // separate intents.
                pendingIntent = PendingIntent.getActivity(context, Integer.valueOf(notificationId), intent, AppEnvUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
            }
            else {
                params = realParams.get("4fun-params");
                if (!TextUtils.isEmpty(params)) {
                    Intent intent = getIntentWithExtra(context, params);
                    intent.setPackage("com.norterix.amo");
                    intent.putExtra("activity_old_intent", params);
                    String jumpTo=realParams.get("jumpTo");
                    if(!TextUtils.isEmpty(jumpTo)){
                        intent.putExtra("jumpTo",jumpTo);
                    }
                    String pushType=realParams.get("pushType");
                    if(!TextUtils.isEmpty(pushType)){
                        intent.putExtra("pushType",pushType);
                    }
                    String pushTitle=realParams.get("title");
                    if(!TextUtils.isEmpty(pushTitle)){
                        intent.putExtra("title",pushTitle);
                    }
                    intent.putExtra("displayType", notifyStyle);
                    intent.putExtra("notificationId", notificationId);
                    pendingIntent = PendingIntent.getActivity(context, Integer.valueOf(notificationId), intent, AppEnvUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
                }
            }
        }

        String resultTitle = title;
        String resultText = messageBody;

        // Only the device locale decides: any language other than "en" switches to title2 and
        // desc2 when they are non-empty, otherwise keeping the caller's title and body. Example:
        // locale "es" with title2 set uses title2.
        String sysLang = AppUtils.getLocale(context).getLanguage();

        if (!sysLang.equals("en")) {
            if (!TextUtils.isEmpty(pushData.getTitle2())) {
                resultTitle = pushData.getTitle2();
            }

            if (!TextUtils.isEmpty(pushData.getDesc2())) {
                resultText = pushData.getDesc2();
            }
        }


        String channelId = context.getString(R.string.notification_channel_id);
        Bitmap largeIcon=BitmapFactory.decodeResource(context.getResources(), DrawableIds.notification_large_icon);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(resultTitle)
                        .setContentText(resultText)
                        .setAutoCancel(true)
                        .setPriority(2)
                        .setGroupSummary(true)
                        .setGroup(notificationId)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent);


        // Only "1" builds the custom layout; "0" and any unknown style post the standard
        // notification and report with style "0".
        switch (notifyStyle) {
            case "1":
                //大图模式
                UsageApiImplFun.get().pushReport(context,realParams.get("pushType"), 2, resultTitle, "1", 1, "0", notificationId);
                //自定义View
                RemoteViews contentView = new RemoteViews(packageName, R.layout.layout_push_notification);
                // Color.parseColor throws on an unparseable string, which aborts the notification.
                contentView.setInt(R.id.push_root, "setBackgroundColor", Color.parseColor(backgroundColor));

                //1.网络图片。
                Bitmap netBitmap = null;
                // Blocking download of the button image, allowed here because this method runs on
                // an IO thread; the two MIN_VALUE sizes are Glide's request for the original size.
                // On failure the button view is hidden instead of shown empty.
                try {
                    //Glide图片转为Bitmap
                    netBitmap = Glide.with(context)
                            .asBitmap()
                            .load(btnUrl) //图片请求地址。
                            .submit(Integer.MIN_VALUE,Integer.MIN_VALUE) //图片大小
                            .get(); //被转换好的图片
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(null!=netBitmap){
                    contentView.setViewVisibility(R.id.push_button_image, View.VISIBLE);
                    contentView.setImageViewBitmap(R.id.push_button_image, netBitmap);
                }
                else {
                    contentView.setViewVisibility(R.id.push_button_image, View.GONE);
                }
                if (null != resource) {
                    contentView.setImageViewBitmap(R.id.push_image, resource);
                }
                contentView.setTextViewText(R.id.push_title, resultTitle);
                if(!TextUtils.isEmpty(resultText)){
                    contentView.setTextViewText(R.id.push_desc, resultText);
                    contentView.setViewVisibility(R.id.push_desc, View.VISIBLE);
                }
                else {
                    contentView.setViewVisibility(R.id.push_desc, View.GONE);
                }

                if (isShowPalyBtn) {
                    contentView.setViewVisibility(R.id.push_play_button, View.VISIBLE);
                } else {
                    contentView.setViewVisibility(R.id.push_play_button, View.GONE);
                }

                if (isShowLogo) {
                    contentView.setViewVisibility(R.id.push_logo, View.VISIBLE);
                } else {
                    contentView.setViewVisibility(R.id.push_logo, View.GONE);
                }
                // The custom view replaces the standard content layout; the title, text and large
                // icon set on the builder stay as set.
                notificationBuilder.setContent(contentView);
                break;
            case "0":
                //默认模式
                UsageApiImplFun.get().pushReport(context,realParams.get("pushType"), 2, resultTitle, "0", 1, "0", notificationId);
                break;
            default:
                UsageApiImplFun.get().pushReport(context,realParams.get("pushType"), 2, resultTitle, "0", 1, "0", notificationId);
                break;
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(channel);
        }

        // The parse check at the top guarantees this conversion succeeds.
        notificationManager.notify(Integer.valueOf(notificationId), notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils2.Logger.debug("[Firebase-Messaging]Refreshed token");

        sendRegistrationToServer(token);
        //把token存在appsflyer的sdk里
        AppsFlyerLib.getInstance().updateServerUninstallToken(this.getApplicationContext(), token);
    }

    /**
     * Saves the token and reports the active-open event.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // Stored before the report, so the saved token is current even if the network call fails.
        PrefsHelper.setFcmTokenId(MyFirebaseMessagingService.this, token);

        // The report sends "1" when the preferences mark a new user (defaulting to true) and "2"
        // otherwise; the result is ignored and errors are only printed.
        boolean isActiveOpen = PrefsHelper.isNewUser(getApplicationContext(),true);

        ReportServerApi.postActiveOpenReport(getApplicationContext(), isActiveOpen ? "1" : "2")
                .subscribe(new Consumer<Gson_Result>() {
                    @Override
                    public void accept(Gson_Result result) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Maps the "4fun-params" JSON to a launch intent; blank input or any exception falls back to
     * opening ActivityMainPage with no extras. Public and static so other code can build the same
     * intent.
     */
    public static Intent getIntentWithExtra(Context context, String strParams) {
        LogUtils2.Logger.debug("[Firebase-Messaging] params:" + strParams);
        Intent intent = new Intent(context, ActivityMainPage.class);
        try {
            if (!StringUtils.isBlank(strParams)) {
                // A type outside the listed codes keeps the default ActivityMainPage intent built
                // above.
                FCMMessage mFCMMessage = new Gson().fromJson(strParams, new TypeToken<FCMMessage>() {
                }.getType());
                LogUtils2.Logger.debug("[Firebase-Messaging] msg:" + mFCMMessage.toString());
                switch (mFCMMessage.type) {
                    case NOTIFY_TYPE_ACTIVITY:

                        // Targets an activity by class name inside this package taken from the
                        // message, copying each param as an extra.
                        intent=new Intent();
                        intent.setClassName(context.getPackageName(), mFCMMessage.activity);
                        LogUtils2.Logger.debug("[Firebase-Messaging] xxxparams:" + mFCMMessage.activity + "  parmas :" +mFCMMessage.params.toString());

                        if (mFCMMessage.params != null) {

                            for (Map.Entry<String, String> entry : mFCMMessage.params.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                // Values are typed by rule: "heighDivideWidth" becomes a Float,
                                // the exact strings "true" and "false" become booleans, everything
                                // else stays a String. Example:
                                // {"heighDivideWidth":"1.5","full":"true"} gives 1.5f and true. A
                                // non-numeric ratio throws, and the catch returns the intent built
                                // so far.
                                if ("heighDivideWidth".equals(key)) {
                                    intent.putExtra("heighDivideWidth", Float.valueOf(value));
                                } else if ("true".equals(value) || "false".equals(value)) {
                                    intent.putExtra(key, Boolean.valueOf(value));
                                } else {
                                    LogUtils2.Logger.debug("[Firebase-Messaging] key:" + value);
                                    intent.putExtra(key, value);
                                }
                            }
                        }
                        break;
                    case NOTIFY_TYPE_OFFICIAL_TXT:
                        intent = new Intent(context, ActivityMainPage.class);
                        // Opens the main page on its message tab; the tab index is read there from
                        // the "tab_index" extra.
                        intent.putExtra("tab_index", ActivityMainPage.TAB_INDEX_MESSAGE);
                        break;
                    case NOTIFY_TYPE_USER_CENTER_SELF:
                        intent = new Intent(context, ActivityMainPage.class);
                        intent.putExtra("tab_index", ActivityMainPage.TAB_INDEX_USER_CENTER);
                        break;
                    case NOTIFY_TYPE_GAME_BOARD:
                        intent = new Intent(context, ActivityMainPage.class);
                        break;
                    case NOTIFY_TYPE_OFFICIAL_LINK:
                        // Opens the URL in whatever app handles it; a blank url leaves an
                        // ACTION_VIEW intent with no data.
                        intent = new Intent(Intent.ACTION_VIEW);
                        //防止跳转出现url为null的情况
                        if (!StringUtils.isBlank(mFCMMessage.url)) {
                            intent.setData(Uri.parse(mFCMMessage.url));
                        }
                        break;
                }

            }
        } catch (Exception e) {
            LogUtils2.Logger.error("[Firebase-Messaging]  Get message extra JSON error!" + e.toString());
        }
        // Flags are set on every path, including the fallback, so the intent can start from the
        // service's non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

}
