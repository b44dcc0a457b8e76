package com.prilelor.elrorio.model.common;

/**
 * The page the server asks the app to open; android holds the action for this platform.
 */
public class PostActionResult {
    private AppAction android;

    public AppAction getAndroid() {
        return android;
    }
}
