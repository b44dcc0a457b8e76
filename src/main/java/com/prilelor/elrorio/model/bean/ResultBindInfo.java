/*
 * Serializable account link state: a value string and an int status for each of facebook, google,
 * phone and twitter, plus passwordStatus and thirdBindSwitch. A missing key in that map yields
 * null, which throws if it is unboxed.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;
import java.util.HashMap;

public class ResultBindInfo implements Serializable  {
    private static final long serialVersionUID = 6481020887928991497L;

    public String facebook;
    public String google;
    public String phone;
    public String facebookName;
    public String googleName;
    public String twitter;
    public String twitterName;
    public int passwordStatus;
    public int facebookStatus;
    public int googleStatus;
    public int phoneStatus;
    public int twitterStatus;
    public HashMap<String,Boolean> thirdBindSwitch;
    public String countryType;
    public String warnText;
}
