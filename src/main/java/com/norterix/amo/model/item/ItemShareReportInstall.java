/*
 * Serializable payload holding only a user id string.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;

public class ItemShareReportInstall implements Serializable {
    private static final long serialVersionUID = -3203570912077017804L;
    public String uid;

}
