package com.prilelor.im.model.base;

import java.util.List;

/**
 * Payload of a relation (CP) message: its subtype, level and the privileges that come with it.
 */
public class CustomRelation {
    private int messageType;
    private int level;
    private List<RelationPrivileges> privileges;

    public int getMessageType() {
        return messageType;
    }

    public int getLevel() {
        return level;
    }

    public List<RelationPrivileges> getPrivileges() {
        return privileges;
    }

    public static class RelationPrivileges {
        public int type;
        public String text;
        public String icon;
    }
}
