package com.prilelor.elrorio.model.rallatro;

/**
 * A tab of the party page.
 */
public class RoomActiveTab {

    public String id;
    public String title;
}
