/*
 * Holds one shared report record for analytics events: device fields filled at construction,
 * per-event fields, and an extra key-value map that callers fill before serializing everything
 * with getJsonStr. getInstance clears the per-event fields on every call after the first, so the
 * usual order is getInstance, then set fields, then getJsonStr. The setters and getJsonStr are
 * synchronized on the instance.
 */
package com.norterix.amo.model;

import app.util.AppUtils;
import app.util.LogUtils2;
import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.norterix.amo.model.item.entity.SessionItem;
import com.norterix.amo.util.DeviceIdProvider;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.AIReportItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIDataHelper {
    /**
     * getJsonStr serializes this whole object; Gson includes the private fields too, and
     * extractMap appears as a nested object.
     */
    public class DataItem implements Serializable{
        public String uid="";
        public double lat;
        public double lng;
        public long postId;
        public String sessionId;
        private String appVersion;
        private String systemVersion;
        private String clientType;
        private String deviceId;
        public long videoTime;
        public int eventType;
        public String postUid;
        public int playPostFromListType;
        public String languageType;
        // extra report fields, keyed by name
        private Map<String, Object> extractMap = new HashMap<>();
    }

    public DataItem data = new DataItem();

    private Gson gson = new Gson();
    private static volatile AIDataHelper mInstance;

    /**
     * Every call after the first resets the per-event fields before returning, so event data must
     * be set after obtaining the instance.
     */
    public static AIDataHelper getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null)
                    mInstance = new AIDataHelper();
            }
        }else {
            mInstance.initAllData();
        }
        return mInstance;
    }
    /**
     * Device fields are filled once here; initAllData never clears them, nor uid, lat, lng or
     * languageType.
     */
    public AIDataHelper() {
        final AppBase appBase = AppBase.getInstance();
        data.appVersion = String.valueOf(AppUtils.getVersionCode(appBase));
        data.systemVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        data.clientType = "android";
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(appBase);
        data.deviceId = deviceIdProvider.getDeviceId();
        data.languageType = PrefsHelper.getSelectLanguage(appBase, "en");
    }
    public synchronized String getJsonStr(){
        String jsonStr = gson.toJson(data);
        LogUtils2.AppLogger.info(jsonStr);
        return jsonStr;
    }
    public synchronized void initAllData(){
        this.data.extractMap.clear();
        data.playPostFromListType = 0;
        data.eventType = 0;
        data.postId = 0;
        data.sessionId = null;
        data.videoTime = 0;
        data.postUid = null;
    }
    public synchronized void setPlayVideoFromType(int videoFromType){
        // All setters share one map, so a repeated key overwrites the earlier value until the next
        // reset.
        data.extractMap.put("fromType",videoFromType);
    }
    public synchronized void setType2Data(String key, List<SessionItem> list){
        data.extractMap.put(key,list);
    }
    public synchronized void setType178Data(String key, String value){
        data.extractMap.put(key,value);
    }
    public synchronized void setExtraData(String key, List<AIReportItem> list){
        data.extractMap.put(key,list);
    }
}
