/*
 * Balance and level data from GiftLoadApi.getGiftTopBar: bean and diamond counts plus a
 * level-progress string.
 */
package com.prilelor.elrorio.model.liveroom.gift;

public class GiftTopBar {
    private long myBeans;
    private String levelProgress;
    private long myDiamonds;

    public String getLevelProgress() {
        return levelProgress;
    }

    public long getMyBeans() {
        return myBeans;
    }

    public long getMyDiamonds() {
        return myDiamonds;
    }

    public void setLevelProgress(String levelProgress) {
        this.levelProgress = levelProgress;
    }

    /**
     * These setters take int while the fields and getters are long, so any value set through them
     * stays within int range.
     */
    public void setMyBeans(int myBeans) {
        this.myBeans = myBeans;
    }

    public void setMyDiamonds(int myDiamonds) {
        this.myDiamonds = myDiamonds;
    }
}
