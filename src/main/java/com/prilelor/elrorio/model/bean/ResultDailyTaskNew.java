package com.prilelor.elrorio.model.bean;

import java.io.Serializable;
import java.util.List;

public class ResultDailyTaskNew implements Serializable {

    /**
     * actId is a long here, while RalneLioApiImpl takes actId as a String.
     */
    public long actId;
    public String exchangeRewardUrl;
    public int myScore;
    public String moreTaskUrl;
    public List<ItemDailyTaskNew> taskList;
}
