/*
 * Three strings: relationIcon, hours and diamonds; none is a numeric type.
 */
package com.prilelor.elrorio.model.bean;

public class ResultCpCheck {
    public String relationIcon;
    public String hours;
    public String diamonds;
}
