/*
 * Response body for a user-info update, carrying the updated user as an ItemUserInfo.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemUserInfo;

import java.io.Serializable;

public class ResultUpdateUserInfo implements Serializable {
    private static final long serialVersionUID = -3644863919254593490L;

    public ItemUserInfo user;
}
