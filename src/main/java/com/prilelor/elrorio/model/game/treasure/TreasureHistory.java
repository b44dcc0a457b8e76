/*
 * Plain data holder for one treasure history entry. It stores display strings (name, icon, money
 * amount and money icon, time), a button made of a TreasureAction and its label, and a gift flag,
 * all exposed through getters and setters.
 */
package com.prilelor.elrorio.model.game.treasure;

public class TreasureHistory {
    private String id;

    private String name;

    private String iconUrl;
    /**
     * The amount is kept as text, so nothing here parses or checks it as a number.
     */
    private String money;
    private String moneyUrl;
    private String time;

    /**
     * The button's action and its label are separate fields, and setting one leaves the other
     * unchanged.
     */
    private TreasureAction buttonAction;
    private String buttonText;

    private boolean isGift;

    /**
     * Public field with no getter or setter, so callers read and write it directly.
     */
    public String rewardValue;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyUrl() {
        return moneyUrl;
    }

    public String getTime() {
        return time;
    }

    public TreasureAction getButtonAction() {
        return buttonAction;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyUrl(String moneyUrl) {
        this.moneyUrl = moneyUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setButtonAction(TreasureAction buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * The parameter is named gift, so it does not shadow the field and the assignment writes
     * isGift.
     */
    public void setGift(boolean gift) {
        isGift = gift;
    }

}
