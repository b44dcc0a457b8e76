package com.prilelor.elrorio.model.rallatro;

/**
 * A category of parties under a tab; index is its place among the tab's categories.
 */
public class RoomActiveCategory {

    public String id;
    public String title;
    public int index;
}
