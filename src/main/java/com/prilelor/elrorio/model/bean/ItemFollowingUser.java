/*
 * Public-field user record with ids, bio, face image, name and online flag.
 */
package com.prilelor.elrorio.model.bean;

public class ItemFollowingUser {

    public String charmId;
    public long funid;
    public String bio;
    public String faceImgUrl;
    public String userName;
    public boolean online;
}
