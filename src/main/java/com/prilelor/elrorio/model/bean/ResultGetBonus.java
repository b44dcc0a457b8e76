package com.prilelor.elrorio.model.bean;

/**
 * Answer to claiming a daily task bonus; no caller reads its content.
 */
public class ResultGetBonus {
}
