/*
 * Serializable reward details for a tag: start and end as longs, banner and time texts, two URLs,
 * user status, post day and income.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ItemRewardTagTopic implements Serializable {
    private static final long serialVersionUID = 5828465625125322391L;

    public long start;
    public long end;
    public String bannerTitle;
    public String bannerDesc;
    public String timeDesc;
    public String faqUrl;
    public String winnerUrl;
    public int userStatus;
    public long postDay;
    public String income;
}
