/*
 * Single boolean result telling whether check-in is allowed, false unless set.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultCanCheckIn implements Serializable {
    private static final long serialVersionUID = -3287768952220012628L;

    public boolean canCheckin;
}
