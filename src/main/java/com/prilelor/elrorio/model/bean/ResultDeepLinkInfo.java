/*
 * Three strings: country code, country name and language type.
 */
package com.prilelor.elrorio.model.bean;

public class ResultDeepLinkInfo {
    public String countryCode;
    public String countryName;
    public String languageType;
}
