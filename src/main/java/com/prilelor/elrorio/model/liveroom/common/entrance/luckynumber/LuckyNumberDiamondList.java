/*
 * Data holder pairing a diamond amount, stored as a long, with a string id.
 */
package com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber;

public class LuckyNumberDiamondList {

    private long diamond;
    private String id;

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
