/*
 * Plain data holder for one official entry: id, name, icon, the latest content with its time, and
 * an unread count. Every field is a String, including the unread number, and each is exposed
 * through a getter and a setter with no checks.
 */
package com.norterix.amo.model.retrofit.notifymessage.OfficialList;

public class Official {

	private String id;
	private String lastContent;
	private String lastNoticeTime;
	private String name;
	private String icon;
	private String unReadNum;

	public String getId() {
		return id;
	}

	public String getLastContent() {
		return lastContent;
	}

	public String getLastNoticeTime() {
		return lastNoticeTime;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getUnReadNum() {
		return unReadNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public void setLastNoticeTime(String lastNoticeTime) {
		this.lastNoticeTime = lastNoticeTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setUnReadNum(String unReadNum) {
		this.unReadNum = unReadNum;
	}

	/**
	 * Prints every field except unReadNum, and only id is printed without quotes.
	 */
	@Override
	public String toString() {
		return "Official{" +
				"id=" + id +
				", icon='" + icon + '\'' +
				", lastContent='" + lastContent + '\'' +
				", lastNoticeTime='" + lastNoticeTime + '\'' +
				", name='" + name + '\'' +
				'}';
	}
}
