package com.prilelor.elrorio.model.rallatro;

import java.util.List;

/**
 * One page of a party's subscribers, and how many there are in all.
 */
public class ActiveSubscriber {

    public boolean isMore;
    public List<RoomUser> subscribeRecords;
    public int recordNum;
}
