package com.prilelor.elrorio.model.rallatro;

/**
 * Reply of creating a party: status "1" means created; index and subIndex are the tab and sub
 * tab that list it.
 */
public class RoomActiveCreateState {

    public String status;
    public int index;
    public int subIndex;
}
