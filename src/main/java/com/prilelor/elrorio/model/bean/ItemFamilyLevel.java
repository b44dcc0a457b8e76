/*
 * Public-field holder of four long credit values, month rank, level and two action strings.
 */
package com.prilelor.elrorio.model.bean;

public class ItemFamilyLevel {
    public long mineCredit;
    public long monthCredit;
    public long previousCredit;
    public long nextLevelCredit;
    public int monthRank;
    public int level;
    public String action;
    public String rewardRuleAction;
}
