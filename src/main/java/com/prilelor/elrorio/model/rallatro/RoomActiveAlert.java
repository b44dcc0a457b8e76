package com.prilelor.elrorio.model.rallatro;

/**
 * Reply of subscribing to or unsubscribing from a party.
 */
public class RoomActiveAlert {

}
