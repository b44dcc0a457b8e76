package com.norterix.amo.model.retrofit.location;

import java.util.List;

/**
 * The places found near a point.
 */
public class LocationList {
    public List<Location> list;
}
