package com.prilelor.elrorio.model.collectioncard;

/**
 * A card that can be exchanged for needAsset points; state 1 can be exchanged, else warning
 * tells why not.
 */
public class CollectionCard {
    private long id;
    private String name;
    private String resUrl;
    private int needAsset;
    private String pointIcon;
    private int state;
    private String warning;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getNeedAsset() {
        return needAsset;
    }

    public String getPointIcon() {
        return pointIcon;
    }

    public int getState() {
        return state;
    }

    public String getWarning() {
        return warning;
    }
}
