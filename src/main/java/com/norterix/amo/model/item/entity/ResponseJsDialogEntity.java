/*
 * Serializable dialog payload: a long id together with the title and message text to show.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResponseJsDialogEntity implements Serializable {
    private static final long serialVersionUID = 5575709515807015231L;

    public long id;
    public String title;
    public String message;
}
