package com.norterix.amo.model.retrofit.location;

/**
 * A place a moment can be tagged with: its name, address and coordinates. Posted as the moment's
 * placeInfo.
 */
public class Location {
    public String name;
    public String address;
    public double lng;
    public double lat;
}
