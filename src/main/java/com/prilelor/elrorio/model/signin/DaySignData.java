/*
 * Carries the sign-in GET response: dialog texts, whether today can still be signed, the per-day
 * DaySign list with the current index, the score balance, and the daily task link and flag.
 * DaySignManager uses todayCanSignIn to decide whether the dialog may open and whether its button
 * is enabled. A non-empty dailyTaskJumpUrl replaces DaySignManager.TASK_URL.
 */
package com.prilelor.elrorio.model.signin;

import java.util.List;

public class DaySignData {

    private String desc;

    private String footer;

    private String tips;

    private String title;

    private boolean todayCanSignIn;

    private List<DaySign> list;

    public long scoreAsset;

    /**
     * Passed to the adapter together with todayCanSignIn to mark the current day in the grid.
     */
    public int currentIndex;

    public String dailyTaskJumpUrl;

    /**
     * Together with A/B flag 16384, decides in loadSignData whether an automatic popup shows the
     * dialog.
     */
    public boolean isShowDailyTask;

    public boolean subscription;

    public String getDesc() {
        return desc;
    }

    public String getFooter() {
        return footer;
    }

    public List<DaySign> getList() {
        return list;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTodayCanSignIn() {
        return todayCanSignIn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setList(List<DaySign> list) {
        this.list = list;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodayCanSignIn(boolean todayCanSignIn) {
        this.todayCanSignIn = todayCanSignIn;
    }
}
