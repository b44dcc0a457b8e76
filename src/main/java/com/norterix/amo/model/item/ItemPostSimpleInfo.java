/*
 * Serializable lightweight post with session and post ids, a thumbnail, a URL, a height-to-width
 * ratio and a type.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;

public class ItemPostSimpleInfo implements Serializable {

    public String sessionId;
    public String postId;
    public String thumbnail;
    public String url;
    public float heighDivideWidth;
    public int type;


}
