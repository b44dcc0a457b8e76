/*
 * Plain data holder for one language entry, with three string fields exposed through getters and
 * setters; every field stays null until set.
 */
package com.norterix.amo.model.retrofit.languagechoose;

public class LanguageInfo {

    private String commonLang;
    private String languageType; // 语言类型代码
    private String localLang; // 语言显示的内容

    public String getCommonLang() {
        return commonLang;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getLocalLang() {
        return localLang;
    }

    public void setCommonLang(String commonLang) {
        this.commonLang = commonLang;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setLocalLang(String localLang) {
        this.localLang = localLang;
    }
}
