package com.prilelor.elrorio.model.bean;

/**
 * An entrance of the user center (agency, diamond agent): its title and the action it opens.
 */
public class ItemAgency {
    public String title;
    public String action;
    public String defaultAction;
}
