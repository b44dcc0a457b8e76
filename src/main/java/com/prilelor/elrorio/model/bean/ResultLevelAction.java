package com.prilelor.elrorio.model.bean;

/**
 * An entrance given by the server as the action it opens.
 */
public class ResultLevelAction {
    public String action;
}
