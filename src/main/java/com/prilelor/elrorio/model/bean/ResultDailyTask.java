package com.prilelor.elrorio.model.bean;

/**
 * The daily task list; no caller reads its content.
 */
public class ResultDailyTask {
}
