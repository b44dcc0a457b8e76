/*
 * Serializable entry pairing a privilege id with a day count and an expiry date string.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ResultPrivilegeList implements Serializable {
  private static final long serialVersionUID = -3538483769906708954L;

  public long privilegeId;
  public int days;
  public String expireDate;
}
