/*
 * Holds the two chat-limit switches of the config response returned through
 * ConfigApiImpl.getConfig, with plain getters and setters.
 */
package com.norterix.amo.model.retrofit.chatlimit.config;

public class ConfigResult {
    // true 开启 false 关闭
    private boolean followingUserLimit;

    // 双方关注 true 开启 false 关闭
    private boolean eachOtherFollowingUserLimit;

    /**
     * Returns the same field as isFollowingUserLimit; the two getters are interchangeable.
     */
    public boolean getFollowingUserLimit() {
        return followingUserLimit;
    }

    public boolean isEachOtherFollowingUserLimit() {
        return eachOtherFollowingUserLimit;
    }

    public boolean isFollowingUserLimit() {
        return followingUserLimit;
    }

    public void setEachOtherFollowingUserLimit(boolean eachOtherFollowingUserLimit) {
        this.eachOtherFollowingUserLimit = eachOtherFollowingUserLimit;
    }

    public void setFollowingUserLimit(boolean followingUserLimit) {
        this.followingUserLimit = followingUserLimit;
    }
}
