/*
 * Serializable record for one picture: its id, path, MIME type, pixel size, orientation, URI and
 * source code.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;

public class Image implements Serializable{

    private static final long serialVersionUID = 8658030435319203186L;
    public long _id;
    public String path;
    public String mime;
    public int width;
    public int height;
    public int orientation;
    public String uri;
    public int source;
}
