/*
 * Serializable holder pairing a display name with a second string, pName.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private static final long serialVersionUID = -7255976631091485127L;

    public String name;
    public String pName;
}
