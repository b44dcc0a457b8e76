package com.norterix.amo.model.db;

import java.io.Serializable;
import java.util.List;

/**
 * One notification row as the notice list APIs return it. itemType is set on the client and picks
 * the card row (7 notice, 8 trailing loading row, 10 and 11 in the notice cards).
 */
public class NewsTable implements Serializable {

    public int itemType;
    public int noticeType;
    public String cardType;
    public String uid;
    public String userIcon;
    public String relateUserName;
    public String levelImgUrl;
    public String content;
    public String commentMsg;
    public String postIcon;
    public String btnText;
    public String appUrl;
    public String defaultAppUrl;
    public String iconAppUrl;
    public long noticeTime;
    public Boolean hasOpen;
    public List<String> collapseIcons;
    public List<String> collapseIconUrls;
}
