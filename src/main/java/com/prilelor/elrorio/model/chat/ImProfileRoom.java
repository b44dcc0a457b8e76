package com.prilelor.elrorio.model.chat;

/**
 * The room a user is in, shown on the profile card; no caller reads its fields.
 */
public class ImProfileRoom {
}
