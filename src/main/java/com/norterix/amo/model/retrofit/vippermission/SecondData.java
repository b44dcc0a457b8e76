/*
 * Holds the maximum recording length in seconds that VipVideoApi returns.
 */
package com.norterix.amo.model.retrofit.vippermission;

public class SecondData {

    private int maxSecond;

    public int getMaxSecond() {
        return maxSecond;
    }

    public void setMaxSecond(int maxSecond) {
        this.maxSecond = maxSecond;
    }
}
