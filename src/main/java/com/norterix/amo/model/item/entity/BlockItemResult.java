/*
 * Serializable wrapper holding one list of blacklisted users, each an ItemUserInfo from the parent
 * model package.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemUserInfo;

import java.io.Serializable;
import java.util.List;

public class BlockItemResult implements Serializable {
    private static final long serialVersionUID = 8814340423740403732L;

    public List<ItemUserInfo> blacklistUserList;
}
