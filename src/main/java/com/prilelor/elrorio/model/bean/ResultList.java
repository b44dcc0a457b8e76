package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of a paged list.
 */
public class ResultList<T> {
    public List<T> list;
}
