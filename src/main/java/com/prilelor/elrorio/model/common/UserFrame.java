package com.prilelor.elrorio.model.common;

/**
 * An avatar frame handed to a user (uid, name) for some minutes, by an admin when isAdmin.
 */
public class UserFrame {
    public boolean isAdmin;
    public String name;
    public String uid;
    public String url;
    public String minute;
    public String adminName;
    public String adminUid;
}
