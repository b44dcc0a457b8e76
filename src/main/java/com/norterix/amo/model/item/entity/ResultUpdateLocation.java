/*
 * Serializable wrapper holding one city name string.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultUpdateLocation implements Serializable {
    private static final long serialVersionUID = -4376197960079339307L;

    public String cityName;
}
