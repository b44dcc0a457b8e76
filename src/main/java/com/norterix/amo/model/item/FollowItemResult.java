/*
 * Serializable result holding a count and a list of ItemUserInfo users, where the count is its own
 * field and is not taken from the list size.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;
import java.util.List;

public class FollowItemResult implements Serializable {
	private static final long serialVersionUID = 4814340491740403732L;
	public int count;
	public List<ItemUserInfo> apiUserList;
}
