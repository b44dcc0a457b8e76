package com.norterix.amo.ui.activity;

/**
 * Links and switches the screens read: help and feedback pages, the official social pages,
 * admin uids ('#'-separated) and a few flags. Null or false until set.
 */
public abstract class AppConfig {
    public static String FEEDBACK_URL;
    public static String feedbackUrl;
    public static String feedbackLink;
    public static String lockedHelpUrl;
    public static String facebookUrl;
    public static String instagramUrl;
    public static String twitterUrl;
    public static String youtubeUrl;
    public static String adminUserIds;
    public static boolean showInstallActivity;
    public static boolean installActivityOpen;
    public static boolean forceShareSuccess;
    public static boolean walletGuideEnabled;
}
