/*
 * Public-field member record: avatar, three ids, name, month credit, role, two levels and medal
 * URL.
 */
package com.prilelor.elrorio.model.bean;

public class ItemFamilyMember {
    public String avatar;
    public long fid;
    public long memberId;
    public String name;
    public String uid;
    public long monthCredit;
    public int role;
    public int charmLevel;
    public int wealthLevel;
    public String vipMedalUrl;
}
