/*
 * Tracks the latest battery temperature and overheat flag from the system battery broadcast and
 * serves them as a JSON string. The first getInstance call builds the single instance and
 * registers a receiver on the context it is given; later calls ignore their context. Each battery
 * broadcast overwrites both fields, and getStatusJson reads whatever was last stored, so both stay
 * 0 until the first broadcast arrives.
 */
package com.prilelor.elrorio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BatteryTemperatureMonitor {

    private int temperature = 0;    // 电池温度
    private int thermalState = 0;   // 是否发热

    private static BatteryTemperatureMonitor instance;

    private BatteryTemperatureMonitor(Context context) {
        registerBatteryReceiver(context);
    }

    /**
     * Synchronized so that two threads making the first call at once still create and register
     * only one instance.
     */
    public static synchronized BatteryTemperatureMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryTemperatureMonitor(context);
        }
        return instance;
    }

    private void registerBatteryReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 获取电池温度
                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // 获取电池健康状态
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                // Any health other than overheat, including the 0 default when the extra is
                // missing, resets the state to 0.
                if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                    // 电池过热
                    thermalState = 3;
                } else {
                    thermalState = 0;
                }
                Log.d("BatteryUtil", "Battery info updated: temperature=" + temperature);
            }
        }, intentFilter);
    }

    public String getStatusJson() {
        Map<String, Object> map = new HashMap<>();
        // The reported temperature is ten times the stored extra, so a stored 315 appears as 3150.
        map.put("temperature", temperature * 10);
        map.put("thermalState", thermalState);
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
