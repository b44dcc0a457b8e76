package com.prilelor.elrorio.model.bean;

/**
 * The ride (vehicle) a user has on; url is its animation.
 */
public class ItemUserRide {
    private String url;

    public String getUrl() {
        return url;
    }
}
