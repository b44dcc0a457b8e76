/*
 * Serializable wrapper for a single boolean result from a call.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;

public class ResultBoolean implements Serializable {
    private static final long serialVersionUID = -4773444581123560386L;

    public boolean result;
}
