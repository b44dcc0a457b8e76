package com.prilelor.elrorio.model.rallatro;

/**
 * Reply of creating a party: status "1" means created.
 */
public class RoomActiveCreateState {

    public String status;
}
