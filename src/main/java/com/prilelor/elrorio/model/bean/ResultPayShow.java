package com.prilelor.elrorio.model.bean;

/**
 * Customer service contact shown on the recharge pages: text, WhatsApp number and help page url.
 */
public class ResultPayShow {
    public String content;
    public String whatsapp;
    public String url;
}
