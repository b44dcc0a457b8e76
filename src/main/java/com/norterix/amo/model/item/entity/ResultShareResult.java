/*
 * Share reward summary: a type code, money values kept as display strings, a daily percent and
 * per-day DayList entries.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 发帖后获取提醒后返回
 */
public class ResultShareResult implements Serializable {
    private static final long serialVersionUID = -5641359518981892869L;

    public int type;
    public String onceShareMoney;
    public String totalMoneyShow;
    public int oneDayPercent;
    public String totalShareMoneyForDay;
    public String hasShareMoneyForDay;
    public String totalDay;
    public List<DayList> whatsappShareDayList;

    /**
     * Static nested class, so an entry serializes without an enclosing ResultShareResult; each
     * holds day text, money and finished and today flags.
     */
    public static class DayList implements Serializable {
        private static final long serialVersionUID = 4522386256597264614L;
        public String dayShow;
        public String hasShareMoney;
        public boolean hasFinish;
        public boolean today;
    }
}
