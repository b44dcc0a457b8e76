/*
 * Generic holder that pairs a payload of type T with a version kept as a String, where
 * Gson_CommonSettings uses an int.
 */
package com.norterix.amo.model.gson;

public class Gson_JsonData<T> {

    public T jsonData;
    public String version;

    @Override
    public String toString() {
        return "{ version:" + version + ", jsonData:" + jsonData + " }";
    }

}
