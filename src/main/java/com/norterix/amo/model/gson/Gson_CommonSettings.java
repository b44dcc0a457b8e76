/*
 * Generic holder that pairs a payload of type T with an int version, read and written only through
 * its getters and setters.
 */
package com.norterix.amo.model.gson;

public class Gson_CommonSettings<T> {
    private T jsonData;
    private int version;

    public T getJsonData() {
        return jsonData;
    }

    public int getVersion() {
        return version;
    }

    public void setJsonData(T value) {
        this.jsonData = value;
    }

    public void setVersion(int value) {
        this.version = value;
    }

}
