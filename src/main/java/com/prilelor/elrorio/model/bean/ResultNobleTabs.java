package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * The noble level tabs and the action of the help (question) button.
 */
public class ResultNobleTabs {
    public List<ItemNobleTabs> tabs;
    public String action;
}
