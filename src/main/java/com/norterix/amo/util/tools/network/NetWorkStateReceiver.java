/*
 * Broadcast receiver that checks whether mobile or Wi-Fi data is connected each time it fires and
 * posts the result on the app event bus. When connected it sends two events: a moment payload with
 * code 5 and a room event with index 1. When not connected it sends only a room event with index
 * 2.
 */
package com.norterix.amo.util.tools.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.prilelor.apisdk.rxbus.EventBus;

import app.moment.payload.MomentPayload;

import app.event.RoomEvent;

public class NetWorkStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			//获取联网状态的NetworkInfo对象
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Devices without a mobile or wifi radio report null for that type
			if ((mobNetInfo != null && mobNetInfo.isConnected())
					|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {
				EventBus.getEventBus().sendEvent(MomentPayload.ofCode(5L));
				EventBus.getEventBus().sendEvent(RoomEvent.ofIndex(1));
			} else {
				Log.d("NetWorkDebug","DisConnect");
				EventBus.getEventBus().sendEvent(RoomEvent.ofIndex(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
