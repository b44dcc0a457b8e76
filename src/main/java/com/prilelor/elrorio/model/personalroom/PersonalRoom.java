package com.prilelor.elrorio.model.personalroom;

import java.util.List;

/**
 * A user's rooms page: the user's own room and the rooms they joined, each under its title.
 */
public class PersonalRoom {

    public RoomInfo my;
    public String roomTitle;
    public List<RoomInfo> list;
    public String roomListTitle;
    public boolean more;
}
