/*
 * Plain data holder for one country entry: a country name, a code, a region number, a flag string,
 * an open flag and a list of LanguageInfo entries.
 */
package com.norterix.amo.model.retrofit.languagechoose;

import java.util.List;

/**
 * 语言国家的相关信息
 */
public class LanguageCountry {

    /**
     * These three fields are public with no accessors, so they are read and written directly; the
     * remaining fields go through getters and setters.
     */
    public String countryCode; // 国家代码
    public int region;
    public String nationalFlag;

    private String mcc;

    private String country; // 国家
    private boolean isOpen;

    private List<LanguageInfo> languageInfos;


    public String getCountry() {
        return country;
    }

    public List<LanguageInfo> getLanguageInfos() {
        return languageInfos;
    }

    public String getMcc() {
        return mcc;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguageInfos(List<LanguageInfo> languageInfos) {
        this.languageInfos = languageInfos;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

}
