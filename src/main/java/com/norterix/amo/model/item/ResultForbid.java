/*
 * Serializable data holder with public fields action, time, reason, appealAction, type and funId,
 * and no behavior.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;

public class ResultForbid implements Serializable {

    private static final long serialVersionUID = -3441582610973447878L;
    public String action;

    public long time;

    public String reason;

    public String appealAction;

    public String type;
    public String funId;
}
