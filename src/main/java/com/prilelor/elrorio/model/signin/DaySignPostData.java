/*
 * Carries the sign-in POST response: texts, the DaySign result whose icon the reward dialog shows,
 * tips used as its message, and the countdown settings. showRewardDialog counts down only when
 * countDown is positive and popupTask is true.
 */
package com.prilelor.elrorio.model.signin;

public class DaySignPostData {

    private String desc;

    private DaySign result;

    private String tips;

    private String title;

    /** 弹框倒计时秒数 */
    public int countDown;

    /** 是否弹框提示 true-弹框提示 false-不弹框 */
    public boolean popupTask;

    public String getDesc() {
        return desc;
    }

    public DaySign getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setResult(DaySign result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
