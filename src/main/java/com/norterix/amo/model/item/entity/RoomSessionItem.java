/*
 * A session item that also records the room it belongs to.
 */
package com.norterix.amo.model.item.entity;

/**
 * Inherits sessionId from SessionItem and adds the room id.
 */
public class RoomSessionItem extends SessionItem {
	private static final long serialVersionUID = -1663714519188415942L;
	public String roomId;
}
