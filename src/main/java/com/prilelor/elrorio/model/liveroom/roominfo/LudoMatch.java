package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * Reply of a ludo match request (same path as GameMatch, without versionCode).
 */
public class LudoMatch {

}
