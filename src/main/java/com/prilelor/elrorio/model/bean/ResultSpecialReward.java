package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of special-attention rewards; args is sent back to get the next page.
 */
public class ResultSpecialReward {
    public List<ItemSpecialReward> apiSpecialAttentionRewards;
    public String announce;
    public String args;
    public boolean more;
    public int canGetBonusCount;
    public int allBonusCount;
}
