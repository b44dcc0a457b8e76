/*
 * Extends UserInfoSimple with type, charmId, bio, token, level, imd and a newUser flag; it holds
 * fields only.
 */
package com.norterix.amo.model.item;

public class UserInfo extends UserInfoSimple {
    /**
     * 用户类型
     */
    public int type;

    /**
     * 交友id
     */
    public String charmId;

    public String bio;

    public String token;

    public int level;

    public String imd;

    public boolean newUser;
}
