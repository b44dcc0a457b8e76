/*
 * Wraps the single validateToken string from a response.
 */
package com.prilelor.elrorio.model.bean;

public class ResultValidateToken {
  public String validateToken;
}
