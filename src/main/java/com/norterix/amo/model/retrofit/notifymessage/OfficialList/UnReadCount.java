/*
 * Holds three unread counters, for likes, comments and follows, as plain ints that default to 0
 * until set.
 */
package com.norterix.amo.model.retrofit.notifymessage.OfficialList;

public class UnReadCount {

	private int like;
	private int comment;
	private int follow;

	public int getComment() {
		return comment;
	}

	public int getFollow() {
		return follow;
	}

	public int getLike() {
		return like;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setLike(int like) {
		this.like = like;
	}

	/**
	 * Prints all three counters in like, comment, follow order.
	 */
	@Override
	public String toString() {
		return "UnReadCount{" +
				"like=" + like +
				", comment=" + comment +
				", follow=" + follow +
				'}';
	}
}
