package com.prilelor.elrorio.model.common.newuser;

import java.util.List;

/**
 * The tracker levels (newTracker values) whose users are marked in rooms.
 */
public class TrackerPermission {
    private List<Integer> permissions;

    public List<Integer> getPermissions() {
        return permissions;
    }
}
