/*
 * Holds the single action string returned for the recharge dialog.
 */
package com.prilelor.elrorio.model.bean;

public class ResultRechargeDialogInfo {
  public String action;
}
