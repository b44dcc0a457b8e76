/*
 * Broadcast receiver that defines the message action, the keys for title, message and extras, and
 * the notification-type codes shared with push handling.
 */
package com.norterix.amo.model.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushCustomMessageReceiver extends BroadcastReceiver {

    public static final String TAG = "JPush";

    /**
     * Action string other components can use to address this message broadcast.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Type codes are String constants from "1" to "9", one per destination; the comments name the
     * screen or dialog each one opens.
     */
    public static final String NOTIFY_TYPE_DETAILS = "1";//进入该条动态详情页面
    public static final String NOTIFY_TYPE_OFFICIAL_TXT = "2";//弹出消息框，显示该推送消息的文字
    public static final String NOTIFY_TYPE_OFFICIAL_LINK = "3";//弹出消息框，显示该条推送内容的链接
    public static final String NOTIFY_TYPE_REWARD_PAGE = "4";//进入该条推送消息的打赏活动界面
    public static final String NOTIFY_TYPE_NORMAL_WEBVIEW = "5";//弹出普通的WebView
    public static final String NOTIFY_TYPE_SAMPLE_GUIDE = "6";//样片引导
    public static final String NOTIFY_TYPE_OFFICIAL_MESSAGE = "7";//官方消息界面
    public static final String NOTIFY_TYPE_ACTIVITY = "8";//跳转到活动界面
    public static final String NOTIFY_TYPE_USER_CENTER_SELF = "9";//跳转到个人中心

    public JPushCustomMessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }


}
