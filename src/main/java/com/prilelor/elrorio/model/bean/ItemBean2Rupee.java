/*
 * Serializable holder for a pair of long bounds, from and to.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ItemBean2Rupee implements Serializable {

    private static final long serialVersionUID = -941193431529387658L;
    public long from;
    public long to;
}
