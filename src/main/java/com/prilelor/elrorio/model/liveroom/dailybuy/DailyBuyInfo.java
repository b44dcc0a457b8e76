package com.prilelor.elrorio.model.liveroom.dailybuy;

import java.util.List;

/**
 * The daily offer window: its poster, the recharge it asks for, the button, and the extra gifts
 * with the user's progress towards each.
 */
public class DailyBuyInfo {

    private String posterUrl;
    private String productId;
    private String rechargeMoney;
    private boolean canRecharge;
    private String buttonText;
    private String extraTitle;
    private String extraSubTitle;
    private List<DailyExtraGift> extraGifts;
    private int backColor;

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public boolean isCanRecharge() {
        return canRecharge;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    public String getExtraSubTitle() {
        return extraSubTitle;
    }

    public List<DailyExtraGift> getExtraGifts() {
        return extraGifts;
    }

    public int getBackColor() {
        return backColor;
    }
}
