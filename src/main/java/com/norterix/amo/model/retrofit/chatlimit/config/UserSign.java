package com.norterix.amo.model.retrofit.chatlimit.config;

/**
 * The signature the IM login needs for the signed-in user.
 */
public class UserSign {
    private String userSig;

    public String getUserSig() {
        return userSig;
    }
}
