package com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber;

/**
 * The lucky-number game settings of a room, sent as an entrance's ext: the diamond amount a round
 * costs now.
 */
public class LuckyNumExt {

    public int currentDiamond;
}
