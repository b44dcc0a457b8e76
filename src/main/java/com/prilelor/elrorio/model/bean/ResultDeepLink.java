package com.prilelor.elrorio.model.bean;

/**
 * The action a deep link maps to.
 */
public class ResultDeepLink {
    public String action;
}
