/*
 * Carries a yes/no permission flag with a message, a diamond amount kept as a string, a rule URL,
 * a default Templates value and a preview length in minutes; only the first four fields have
 * accessors, and the last two are public.
 */
package com.prilelor.elrorio.model.rallatro;

public class BeforeCreate {
    private boolean isAllow;
    private String msg;
    private String needDiamonds;
    private String ruleUrl;
    public Templates defaultTemplate;
    /**
     * 预览时长（单位分钟）
     */
    public int previewMinute;

    public boolean getIsAllow() {
        return isAllow;
    }

    public String getMsg() {
        return msg;
    }

    public String getNeedDiamonds() {
        return needDiamonds;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    /**
     * isAllow() and getIsAllow() read the same field, and setAllow and setIsAllow both write it,
     * so either naming style reaches one flag.
     */
    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }

    public void setIsAllow(boolean allow) {
        this.isAllow = allow;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNeedDiamonds(String needDiamonds) {
        this.needDiamonds = needDiamonds;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }
}
