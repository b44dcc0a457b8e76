package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of a family list; more tells whether another page follows.
 */
public class ResultFamilyList<T> {
    public List<T> result;
    public boolean more;
}
