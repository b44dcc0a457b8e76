package com.prilelor.elrorio.model.badge;

import java.util.List;

/**
 * A badge of a user. Its level runs from startCondition to endCondition experience (userExp is the
 * user's own); badgesUrl holds the icons of the badge's levels, inactivatedIcon the icon while
 * not activated. worn marks the badge the user wears.
 */
public class BadgeDetail {
    public String id;
    public String name;
    public String icon;
    public String inactivatedIcon;
    public List<String> badgesUrl;
    public String descNew;
    public String nowExp;
    public String endTime;
    public long startCondition;
    public long endCondition;
    public long userExp;
    public boolean activated;
    public boolean worn;

    public String getId() {
        return id;
    }
}
