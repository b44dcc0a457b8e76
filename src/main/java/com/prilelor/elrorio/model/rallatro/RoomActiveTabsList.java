package com.prilelor.elrorio.model.rallatro;

import java.util.List;

/**
 * The tabs of the party page.
 */
public class RoomActiveTabsList {

    public List<RoomActiveTab> tabs;
}
