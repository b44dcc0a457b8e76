/*
 * Extends SessionItem with room, post and post-owner ids, a time string and an int position.
 */
package com.norterix.amo.model.item.entity;

public class PostSessionItem extends SessionItem {
    private static final long serialVersionUID = 5814342491740403132L;

    public String roomId;
    public String postId;
    public String postUid;
    public String time;
    public int position;
}
