package com.prilelor.elrorio.model.cinema;

import java.util.List;

/**
 * The room's cinema playlist: its items, how many it holds and may hold, and a footer tip.
 */
public class CinemaPlayListData {

    private List<CinemaInfo> list;
    private int size;
    private int maxSize;
    private String tips;

    public List<CinemaInfo> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getTips() {
        return tips;
    }
}
