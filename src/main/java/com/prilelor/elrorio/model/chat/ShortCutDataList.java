package com.prilelor.elrorio.model.chat;

/**
 * The chat shortcut list; no caller reads its content.
 */
public class ShortCutDataList {
}
