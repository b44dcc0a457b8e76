package com.prilelor.elrorio.model.common;

import java.util.List;

/**
 * One level of report reasons; end marks the last level, submitted with the chosen reason. toast
 * is the note shown below the list.
 */
public class ResultReport {
    public List<ItemReport> data;
    public boolean end;
    public String toast;
}
