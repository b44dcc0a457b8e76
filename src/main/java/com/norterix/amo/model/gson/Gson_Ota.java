/*
 * Configuration bean for an app update offer, holding version name and code, release note,
 * download URL and a few switches. defaultValue overwrites every field in place with a baseline
 * and returns the same instance, not a new one. eqauls compares all seven fields, and clone copies
 * them through Object.clone.
 */
package com.norterix.amo.model.gson;

import android.content.Context;

import com.prilelor.base.model.gson.IGsonConfig;

public class Gson_Ota implements IGsonConfig {

    public String versionName;
    public int versionCode;

    public String releaseNote;
    public boolean notifyDisabled;

    public String downloadUrl;
    /**
     * Both viaCDN and mandatory are ints rather than booleans, and defaultValue sets each to 0.
     */
    public int viaCDN;
    public int mandatory;

    @Override
    public String toString() {
        return "{ versionName:" + versionName + " versionCode:" + versionCode + " notifyDisabled:" + notifyDisabled
                + " releaseNote:" + releaseNote + " downloadUrl:" + downloadUrl + " viaCDN:" + viaCDN + " mandatory:" + mandatory + " }";
    }

    @Override
    public IGsonConfig defaultValue(Context context) {

        // Resets every field of this object, including any values already loaded, so callers get
        // back the same reference they called it on.
        versionName = "V1.0";
        versionCode = 1;
        releaseNote = "";
        notifyDisabled = false;

        downloadUrl = "";
        viaCDN = 0;
        mandatory = 0;

        return this;
    }

    @Override
    public boolean eqauls(Object obj) {

        if ((obj != null) && (obj instanceof Gson_Ota)) {

            Gson_Ota compare = (Gson_Ota) obj;

            // Every field counts, with strings compared by content and the numbers and flag by
            // value, so two beans that differ only in releaseNote are not equal.
            return versionName.equals(compare.versionName) &&
                    releaseNote.equals(compare.releaseNote) &&
                    (versionCode == compare.versionCode) &&
                    (notifyDisabled == compare.notifyDisabled) &&
                    downloadUrl.equals(compare.downloadUrl) &&
                    (viaCDN == compare.viaCDN) &&
                    (mandatory == compare.mandatory);
        }

        return false;
    }

    @Override
    public Object clone() {

        Gson_Ota bean = null;

        try {
            // Object.clone copies each field one by one, and the String fields end up shared
            // between the two beans.
            bean = (Gson_Ota) super.clone();

        } catch (CloneNotSupportedException e) {
            // When cloning fails, the stack trace is printed and the method returns null instead
            // of throwing.
            e.printStackTrace();
        }

        return bean;
    }

}
