/*
 * Single boolean result, which reads as false when never set.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultLiveUser implements Serializable {
    private static final long serialVersionUID = 6572765505847682223L;

    public boolean result;//true:已直播
}
