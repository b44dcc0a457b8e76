package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * Recent wins of the teen game, scrolled one at a time.
 */
public class ResultTeenHistory {
    public List<ItemTeenHistory> list;
}
