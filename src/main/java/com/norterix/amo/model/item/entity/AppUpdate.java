/*
 * Getter-and-setter bean describing an update prompt: title, action string, VIP level, update type
 * and mode, a normal-or-redirect flag and a list of version codes. The TYPE_ and MODE_ constants
 * give the values that updateType and updateMode are meant to hold. The class checks nothing, so
 * any int can be stored in either field.
 */
package com.norterix.amo.model.item.entity;

import java.util.List;

public class AppUpdate {
    public static final int TYPE_GP = 0;//更新方式：0：跳转GooglePlay，1：弹窗内点击更新
    public static final int TYPE_OTHER = 1;
    public static final int MODE_SMALL = 0;//0：小于VersionCode
    public static final int MODE_EQUAL = 1;//1：等于VersionCode

    /**
     * Starts as the empty string, so getTitle returns empty rather than null until setTitle stores
     * something else.
     */
    private String title = "";
    private String updateAction;
    private int vipLevel;
    private int updateType;
    private int updateMode;
    /**
     * Defaults to true, so the normal path applies unless setCanUseNormal(false) is called.
     */
    private boolean canUseNormal = true;//true:常规方式，false:重定向后方式
    private List<Integer> versionCodes;

    public String getTitle() {
        return title;
    }

    public String getUpdateAction() {
        return updateAction;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public List<Integer> getVersionCodes() {
        return versionCodes;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isCanUseNormal() {
        return canUseNormal;
    }

    public void setCanUseNormal(boolean canUseNormal) {
        this.canUseNormal = canUseNormal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateAction(String updateAction) {
        this.updateAction = updateAction;
    }

    public void setUpdateMode(int updateMode) {
        this.updateMode = updateMode;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setVersionCodes(List<Integer> versionCodes) {
        // Keeps the caller's list reference as is, so later changes to that list show through
        // getVersionCodes.
        this.versionCodes = versionCodes;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
