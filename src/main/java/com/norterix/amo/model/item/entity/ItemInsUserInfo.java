/*
 * Serializable user record split into a Meta part holding a numeric code and a Data part holding
 * an id and a username.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

/**
 * Ins用户信息
 */
public class ItemInsUserInfo implements Serializable {
    private static final long serialVersionUID = 4814342491743406132L;

    public Meta meta;

    public Data data;

    public class Meta implements Serializable {
        public int code;
    }

    public class Data implements Serializable {
        public String id;
        public String username;
    }
}
