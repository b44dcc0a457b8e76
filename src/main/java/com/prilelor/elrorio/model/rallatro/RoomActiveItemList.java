package com.prilelor.elrorio.model.rallatro;

import java.util.List;

/**
 * One page of parties of a category; haveMore tells whether a next page exists.
 */
public class RoomActiveItemList {

    public List<RoomActiveItem> list;
    public boolean haveMore;
}
