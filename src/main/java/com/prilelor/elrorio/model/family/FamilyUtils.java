/*
 * Maps numeric family level, member role and review status codes to drawable resource IDs, display
 * strings and an SVGA file name. Every method is a switch on its int argument with no other state.
 * For the four level tables, levels 0 and 1 share the first-level resources and levels 2 to 4 each
 * have their own. Codes outside the handled cases return 0, an empty string or null, depending on
 * the return type.
 */
package com.prilelor.elrorio.model.family;

import app.res.DrawableIds;
import app.res.StringRes;

import com.prilelor.elrorio.ui.ElroRioApplication;

public class FamilyUtils {

    /**
     * Level 0 falls through to level 1's icon; any value above 4 or below 0 returns 0, which
     * callers must treat as no drawable. For example, getLevelIcon(0) and getLevelIcon(1) both
     * return family_level_icon_1, and getLevelIcon(5) returns 0.
     */
    public static int getLevelIcon(int level) {
        switch (level) {
            case 1:
            case 0:
                return DrawableIds.family_level_icon_1;
            case 2:
                return DrawableIds.family_level_icon_2;
            case 3:
                return DrawableIds.family_level_icon_3;
            case 4:
                return DrawableIds.family_level_icon_4;
            default:
                return 0;
        }
    }
    /**
     * The text is fetched through the application object on every call; nothing is cached here.
     * Unknown levels give "" rather than null, so the result can be shown without a null check.
     */
    public static String getLevelName(int level) {
        switch (level) {
            case 0:
            case 1:
                return ElroRioApplication.getApplication().getString(StringRes.family_level_name_1);
            case 2:
                return ElroRioApplication.getApplication().getString(StringRes.family_level_name_2);
            case 3:
                return ElroRioApplication.getApplication().getString(StringRes.family_level_name_3);
            case 4:
                return ElroRioApplication.getApplication().getString(StringRes.family_level_name_4);
            default:
                return "";
        }
    }
    /**
     * Uses the same table shape as getLevelIcon: 0 and 1 share a resource, and unknown levels give
     * 0. When a level is added, the four level switches have to be kept in step.
     */
    public static int getLevelBackgroundSmall(int level) {
        switch (level) {
            case 1:
            case 0:
                return DrawableIds.family_level_bg_small_1;
            case 2:
                return DrawableIds.family_level_bg_small_2;
            case 3:
                return DrawableIds.family_level_bg_small_3;
            case 4:
                return DrawableIds.family_level_bg_small_4;
            default:
                return 0;
        }
    }
    /**
     * Has the same cases as getLevelBackgroundSmall but returns the large variants;
     * family_level_bg_big_1 covers both level 0 and level 1.
     */
    public static int getLevelBackgroundBig(int level) {
        switch (level) {
            case 1:
            case 0:
                return DrawableIds.family_level_bg_big_1;
            case 2:
                return DrawableIds.family_level_bg_big_2;
            case 3:
                return DrawableIds.family_level_bg_big_3;
            case 4:
                return DrawableIds.family_level_bg_big_4;
            default:
                return 0;
        }
    }
    /**
     * Only levels 3 and 4 have a frame animation. Every other level, including 0 to 2, returns
     * null, so callers must check for null before loading the file name.
     */
    public static String getLevelFrame(int level) {
        switch (level) {
            case 3:
                return "family_level_3.svga";
            case 4:
                return "family_level_4.svga";
            default:
                return null;
        }
    }
    /**
     * Roles run from 1 to 3 with no case for 0, unlike levels. Role 0 or any other value returns
     * 0.
     */
    public static int getRoleBackground(int role) {
        switch (role) {
            case 1:
                return DrawableIds.family_role_bg_1;
            case 2:
                return DrawableIds.family_role_bg_2;
            case 3:
                return DrawableIds.family_role_bg_3;
            default:
                return 0;
        }
    }

    /**
     * Uses the same role range as getRoleBackground: roles 1 to 3 map to their icons and anything
     * else returns 0.
     */
    public static int getRoleIcon(int role) {
        switch (role) {
            case 1:
                return DrawableIds.family_role_icon_1;
            case 2:
                return DrawableIds.family_role_icon_2;
            case 3:
                return DrawableIds.family_role_icon_3;
            default:
                return 0;
        }
    }

    /**
     * Roles 1 to 3 map to localised names. Any other role returns "", never null.
     */
    public static String getMineRoleName(int role) {
        switch (role) {
            case 1:
                return ElroRioApplication.getApplication().getString(StringRes.family_role_name_1);
            case 2:
                return ElroRioApplication.getApplication().getString(StringRes.family_role_name_2);
            case 3:
                return ElroRioApplication.getApplication().getString(StringRes.family_role_name_3);
            default:
                return "";
        }
    }

    /**
     * Only statuses 1 and 2 have text; any other status, such as 0, is shown as "".
     */
    public static String getReviewStatus(int status) {
        switch (status) {
            case 1:
                return ElroRioApplication.getApplication().getString(StringRes.family_review_status_1);
            case 2:
                return ElroRioApplication.getApplication().getString(StringRes.family_review_status_2);
            default:
                return "";
        }
    }
}
