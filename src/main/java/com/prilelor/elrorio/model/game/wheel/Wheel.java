package com.prilelor.elrorio.model.game.wheel;

/**
 * One reward slot of the lucky wheel.
 */
public class Wheel {

    private String id;
    private String name;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
