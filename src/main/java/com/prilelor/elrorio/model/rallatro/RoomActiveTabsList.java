package com.prilelor.elrorio.model.rallatro;

/**
 * The tabs of the party page.
 */
public class RoomActiveTabsList {

}
