package com.prilelor.elrorio.model.collectioncard;

/**
 * A line of the exchange ticker: an icon shown where the content says "icon".
 */
public class ExchangeInfo {
    private String icon;
    private String content;

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }
}
