/*
 * Minimal user record of uid, avatar and user name strings.
 */
package com.prilelor.elrorio.model.bean;

public class ItemShareUser {

    public String uid;
    public String avatar;
    public String userName;
}
