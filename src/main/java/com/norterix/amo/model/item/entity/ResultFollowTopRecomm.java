/*
 * Serializable wrapper holding a single users list made of ItemUserInfo entries.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemUserInfo;

import java.io.Serializable;
import java.util.List;

public class ResultFollowTopRecomm implements Serializable {
    private static final long serialVersionUID = -2790926211653357886L;

    public List<ItemUserInfo> users;
}
