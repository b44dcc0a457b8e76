/*
 * Last login type plus a map of string keys to Boolean switches.
 */
package com.prilelor.elrorio.model.bean;

import java.util.HashMap;

public class ResultCheckThird {

    public String lastLoginType;

    public HashMap<String, Boolean> thirdLoginSwitch;

}
