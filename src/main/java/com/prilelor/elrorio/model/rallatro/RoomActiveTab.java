package com.prilelor.elrorio.model.rallatro;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tab of the party page; a tab with sub tabs shows them as a second row of tabs.
 */
public class RoomActiveTab implements Serializable {

    public String id;
    public String title;
    public ArrayList<RoomActiveTab> subTabs;
}
