/*
 * Serializable task record; ResultDailyTaskNew holds a list of these in taskList.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ItemDailyTaskNew implements Serializable {
    public long id;
    public String taskName;
    public String imageUrl;
    public int taskType;
    public int status;
    public int integral;
}
