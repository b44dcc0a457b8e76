package com.prilelor.elrorio.model.bean;

/**
 * The chat background theme of a user friend; no caller reads its fields.
 */
public class ItemUserFriendChatBg {
}
