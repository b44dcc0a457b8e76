package com.prilelor.elrorio.model.bean;

/**
 * A family's card. state above 0 means the family exists (3 and above: approved); mineRole is the
 * viewer's role in it (4 and above: plain member or none), mineFid the viewer's own family.
 */
public class ItemFamilyInfo {
    public long fid;
    public long mineFid;
    public String name;
    public String tag;
    public String notice;
    public String approvedAvatar;
    public int state;
    public int level;
    public int mineRole;
    public int currentMembers;
    public int maxMembers;
    public int approveMembers;
    public String createUid;
    public String patriarchName;
    public String patriarchAvatar;
}
