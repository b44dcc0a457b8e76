package com.prilelor.elrorio.model.rank;

import java.util.List;
import com.prilelor.elrorio.model.liveroom.roominfo.Banner;

/**
 * One page of an active's rank list, with its banner and a tip line that opens action.
 */
public class RankData {

    private List<Rank> list;
    private boolean more;
    private List<Banner> banner;
    private String tips;
    private String action;
    private String defaultAction;

    public List<Rank> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public String getTips() {
        return tips;
    }

    public String getAction() {
        return action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }
}
