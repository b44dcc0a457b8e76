package com.prilelor.elrorio.model.billing;

/**
 * What a third-party recharge page reports back when it closes: status "1" is paid; the texts,
 * contact and links are shown in the result dialog.
 */
public class ResultRechargeThird {
    public String status;
    public String title;
    public String content;
    public String whatsapp;
    public String showCopy;
    public String appView;
    public String qaUrl;
}
