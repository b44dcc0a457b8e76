/*
 * Builds a JSON payload for AI event reports. The constructor fills a DataItem with app version,
 * SDK level, client type, device id, language and the stored location. Callers then set the event
 * fields and add lists to extractMap, and getJsonStr serializes the DataItem with Gson.
 * reportAIDataExposure follows this sequence for a display event and sends the result through
 * UsageApiImpl.
 */
package com.prilelor.elrorio.utils.aireport;

import android.app.Application;
import android.os.Build;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DeviceIdManager;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prilelor.elrorio.model.useage.UsageApi;

public class AIDataHelper {
    public static final String LOG_TAG = "AIReport";

    public final static int LIST_TYPE_5 = 5;
    public final static int LIST_TYPE_54 = 54;
    public final static int LIST_TYPE_1003 = 1003;

    private Gson gson;
    public DataItem data;

    public class DataItem implements Serializable {
        public int eventType;
        public String sessionId;

        public int playPostFromListType;
        public long postId;
        public String postUid;
        public long videoTime;

        public double lat;
        public double lng;
        public String languageType;
        public String uid = "";

        private String appVersion;
        private String clientType;
        private String deviceId;
        private String systemVersion;
        /**
         * Keyed extras that Gson serializes as a nested JSON object; a value can be a string or a
         * list.
         */
        private Map<String, Object> extractMap = new HashMap<>();
    }

    public AIDataHelper() {
        gson = new Gson();
        data = new DataItem();

        Application context = ElroRioApplication.getApplication();
        data.appVersion = "" + LogUtils2.getAppVersionCode();
        data.systemVersion = "" + Build.VERSION.SDK_INT;
        data.clientType = "android";
        data.deviceId = new DeviceIdManager(context).getDeviceUuid();

        String language = GeneralPreference.getSelectLanguage(context, "en");
        data.languageType = language;

        try {
            // A new DataItem always has lat and lng at 0, so both are read from preferences, where
            // they are stored as strings with a default of "0".
            if (data.lat == 0) {
                data.lat = Double.parseDouble(GeneralPreference.getLocationLat(context, "0"));
            }
            if (data.lng == 0) {
                data.lng = Double.parseDouble(GeneralPreference.getLocationLng(context, "0"));
            }
        } catch (NumberFormatException ex) {
        }
    }

    public static void reportAIDataExposure(String sessionId, int playPostFromListType, List<AIReportItem> list) {
        AIDataHelper helper = new AIDataHelper();
        helper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
        helper.data.sessionId = sessionId;
        helper.data.playPostFromListType = playPostFromListType;
        helper.data.uid = GeneralPreference.getUserId(ElroRioApplication.application);
        helper.clearExtractMap();
        // The exposure list goes under key "2" in extractMap.
        helper.setList(String.valueOf(2), list);
        UsageApiImpl.get().aiReport(ElroRioApplication.application, helper.getJsonStr());
    }

    /**
     * clearExtractMap and getJsonStr share this helper's lock, so clearing and serializing do not
     * interleave.
     */
    public synchronized void clearExtractMap() {
        data.extractMap.clear();
    }

    public synchronized String getJsonStr() {
        return gson.toJson(data);
    }

    // The list type is the second "-"-separated part of the session id; 0 if missing or invalid.
    public int getPlayListBySessionId(String sessionId) {
        int listType = 0;
        // For "abc-54-9" the parts are abc, 54 and 9, giving 54; for "abc" there is one part,
        // index 1 throws, the exception is caught and 0 is returned.
        String[] sessionIdArr = sessionId.split("-");
        if (sessionIdArr != null && sessionIdArr.length > 0) {
            try {
                listType = Integer.parseInt(sessionIdArr[1]);
            } catch (Exception e) {
            }
        }
        return listType;
    }

    public void setList(String key, String json) {
        data.extractMap.put(key, json);
    }

    public void setList(String key, List<?> list) {
        data.extractMap.put(key, list);
    }
}
