package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * The user's sign-in reward history and the note below it.
 */
public class ResultSignReward {
    public List<ItemSignRecord> recordList;
    public String footer;
}
