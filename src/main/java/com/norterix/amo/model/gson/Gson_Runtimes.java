/*
 * Configuration bean for runtime UI state: a function-disabled flag plus camera facing, media
 * center tab, reshape and skin values. defaultValue assigns only camera facing, reshape and skin
 * in place and returns the same instance. eqauls compares all five fields, and clone copies them
 * through Object.clone.
 */
package com.norterix.amo.model.gson;

import android.content.Context;

import com.prilelor.base.model.gson.IGsonConfig;

public class Gson_Runtimes implements IGsonConfig {

    public boolean functionDisabled;

    public int cameraFacing;
    public int mediaCenterTab;
    public int reshape;
    public int skin;

    @Override
    public String toString() {
        return "{ " + "Gson_Runtimes: functionDisabled:" + functionDisabled +
                "cameraFacing:" + cameraFacing + ", mediaCenterTab:" + mediaCenterTab +" }";
    }

    @Override
    public IGsonConfig defaultValue(Context context) {

        // functionDisabled and mediaCenterTab are not assigned here, so they keep the values the
        // object already holds, which are false and 0 on a fresh instance.
        cameraFacing = 1;


        reshape = 2;

        skin = 3;
        return this;
    }

    @Override
    public boolean eqauls(Object obj) {

        if ((obj != null) && (obj instanceof Gson_Runtimes)) {

            Gson_Runtimes bean = (Gson_Runtimes) obj;

            // All five fields take part in the comparison, including reshape and skin, which
            // toString does not print.
            return functionDisabled == bean.functionDisabled &&
                    cameraFacing == bean.cameraFacing &&
                    mediaCenterTab == bean.mediaCenterTab &&
                    reshape == bean.reshape &&
                    skin == bean.skin;
        }

        return false;
    }

    @Override
    public Object clone() {

        Gson_Runtimes bean = null;

        try {
            bean = (Gson_Runtimes) super.clone();

        } catch (CloneNotSupportedException e) {
            // When cloning fails, the stack trace is printed and null is returned.
            e.printStackTrace();
        }

        return bean;
    }

}
