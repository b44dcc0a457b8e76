/*
 * Data holder for a wallet's beans and diamonds balances.
 */
package com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber;

public class WalletData {

    private long beans;
    private long diamonds;




    public long getBeans() {
        return beans;
    }

    public long getDiamonds() {
        return diamonds;
    }

    /**
     * The setters take int while the fields are long, so values outside int range can't be set
     * through them.
     */
    public void setBeans(int beans) {
        this.beans = beans;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }
}
