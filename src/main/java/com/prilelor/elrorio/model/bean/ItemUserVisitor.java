/*
 * Visitor record with two user ids, display data, visit count, long exposure and diff times, and
 * an exposure position.
 */
package com.prilelor.elrorio.model.bean;

public class ItemUserVisitor {
    public String uid;
    public long id;
    public String avatar;
    public String name;
    public String visitorUid;
    public long exposureTime;
    public int visitNum;
    public String sessionId;
    public long diffTime;
    public int exposurePos;
}
