/*
 * Mutable bean describing how a push is restricted: by percentage range, version list, language
 * list, or not at all.
 */
package com.norterix.amo.model.jpush;

import java.util.List;

public class PushLimitType {
    /**
     * Fields are package-private with public accessors, and none of the flags excludes another.
     */
    boolean percentLimit;//百分比例
    boolean versionLimit;//版号限制
    boolean languageLimit;//语言限制
    boolean noLimit;//无限制
    /**
     * Together with endIndex, the start and end positions used by the percentage limit.
     */
    int startIndex;//开始位置
    int endIndex;//结束位置


    /**
     * Both lists stay null until set, so callers must check before iterating.
     */
    List<Integer> versionList;
    List<String> languageList;

    public int getEndIndex() {
        return endIndex;
    }

    public boolean isLanguageLimit() {
        return languageLimit;
    }

    public List<String> getLanguageList() {
        return languageList;
    }

    public boolean isNoLimit() {
        return noLimit;
    }

    public boolean isPercentLimit() {
        return percentLimit;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public boolean isVersionLimit() {
        return versionLimit;
    }

    public List<Integer> getVersionList() {
        return versionList;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setLanguageLimit(boolean languageLimit) {
        this.languageLimit = languageLimit;
    }

    public void setLanguageList(List<String> languageList) {
        this.languageList = languageList;
    }

    public void setNoLimit(boolean noLimit) {
        this.noLimit = noLimit;
    }

    public void setPercentLimit(boolean percentLimit) {
        this.percentLimit = percentLimit;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setVersionLimit(boolean versionLimit) {
        this.versionLimit = versionLimit;
    }

    public void setVersionList(List<Integer> versionList) {
        this.versionList = versionList;
    }
}
