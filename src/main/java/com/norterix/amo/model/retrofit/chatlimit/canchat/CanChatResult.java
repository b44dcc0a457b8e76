/*
 * Gson-mapped reply of the canChat and canReceive calls, holding block status and type, a canChat
 * flag as text and two report action strings.
 */
package com.norterix.amo.model.retrofit.chatlimit.canchat;

public class CanChatResult {
	private int blockStatus;
	private int blockType;
	/**
	 * Kept as the server's text, not as a boolean.
	 */
	private String canChat;
	public String reportMsgAction;
	public String reportUserAction;

	public int getBlockStatus() {
		return blockStatus;
	}

	public int getBlockType() {
		return blockType;
	}

	public String getCanChat() {
		return canChat;
	}

	public void setBlockStatus(int blockStatus) {
		this.blockStatus = blockStatus;
	}

	public void setBlockType(int blockType) {
		this.blockType = blockType;
	}

	public void setCanChat(String canChat) {
		this.canChat = canChat;
	}
}
