package com.prilelor.elrorio.model.ralnelio;

import java.util.List;

/**
 * The top entries of an active, shown as reward cards.
 */
public class RalneLioTopResult {

    private List<RalneLio> rewardList;

    public List<RalneLio> getRewardList() {
        return rewardList;
    }
}
