package com.prilelor.elrorio.ui.activity;

/** The feedback web page's data: the user info the page's getUserInfo bridge call hands over as JSON. */
public class ActivityWebViewFeedback {

    public static class UserInfo {
        public String funId;
        public String userId;
        public String userName;
        public String token;
        public String uiLang;
        public String languageType;
        public String appVersion;
        public String deviceId;
        public String packageName;
        public String local;
    }
}
