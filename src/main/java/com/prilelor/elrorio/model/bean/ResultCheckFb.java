/*
 * Pair of strings, fbAppId and fbToken, held in public fields.
 */
package com.prilelor.elrorio.model.bean;

public class ResultCheckFb {
    public String fbAppId;
    public String fbToken;
}
