package com.prilelor.elrorio.model.billing;

/**
 * What a web recharge page reports back when it closes: status "1" is paid; the rest is the
 * result dialog's text and links.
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
