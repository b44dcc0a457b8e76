package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of the game list; sessionId and listType identify the list in reports.
 */
public class ResultGame {
    public List<ItemGame> list;
    public boolean more;
    public String sessionId;
    public int listType;
}
