package com.prilelor.elrorio.model.bean;

/**
 * The user's application to a family; state 1 is applied, waiting for review.
 */
public class ResultFamilyApply {
    public int state;
}
