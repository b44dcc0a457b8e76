package com.norterix.amo.ui.activity;

/**
 * Settings of the user page (ActivityUserPage).
 */
final class UserPageConfig {
    /** The tab shown when the caller names none: 0 profile, 1 moments. */
    static final int DEFAULT_TAB = 0;

    private UserPageConfig() {
    }
}
