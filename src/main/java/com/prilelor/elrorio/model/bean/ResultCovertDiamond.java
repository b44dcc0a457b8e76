package com.prilelor.elrorio.model.bean;

/**
 * Answer to converting a balance to diamonds; no caller reads its content.
 */
public class ResultCovertDiamond {
}
