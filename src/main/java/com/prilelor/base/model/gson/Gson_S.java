/*
 * Wraps one shared Gson instance for JSON conversion; fromJson and toJson catch any exception, log
 * it through LogUtils2, and return null, so callers must treat null as failure.
 */
package com.prilelor.base.model.gson;

import app.util.LogUtils2;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Gson_S {
    static Gson sGson = new Gson();
  
    public static <T> T fromJson(String json, Type type) {
        try {
            return sGson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils2.AppLogger.error("Gson_S fromJson met an error json:" + e);
            return null;
        }
    }
      
    /**
     * Exposes the shared instance for callers that need Gson calls not wrapped here.
     */
    public static final Gson gson() {
        return sGson;
    }
  
    public static String toJson(Object src) {
        try {
            return sGson.toJson(src);
        } catch (Exception e) {
            LogUtils2.AppLogger.error("Gson_S toJson met an error object:" + src);
            return null;
        }
    }
}
