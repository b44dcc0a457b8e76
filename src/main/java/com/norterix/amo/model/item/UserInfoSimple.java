/*
 * Serializable data holder of public profile fields (sex, birthday, contact, uIco, userName,
 * funid, uid, specialUserLevel, levelImgUrl); it has no methods.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;

public class UserInfoSimple implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -5657239656218613448L;

    /**
     * 性别
     */
    public int sex;

    /**
     * 生日
     */
    public long birthday;

    /**
     * 联系方式
     */
    public String contact;

    /**
     * 头像
     */
    public String uIco;

    /**
     * 昵称
     */
    public String userName;

    public long funid;

    public String uid;

    public int specialUserLevel;

    public String levelImgUrl;
}
