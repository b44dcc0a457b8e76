/*
 * A session item tied to a user, carrying uid, funid and room id.
 */
package com.norterix.amo.model.item.entity;

public class UserSessionItem extends SessionItem{
	private static final long serialVersionUID = 5991880917576902676L;
	public String uid;
	public long funid;
	public String roomId;
}
