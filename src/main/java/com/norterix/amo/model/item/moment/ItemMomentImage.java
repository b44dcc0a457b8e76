/*
 * Serializable image entry with small and big URLs, an aspect ratio and a long-image flag.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;

public class ItemMomentImage implements Serializable {

    private static final long serialVersionUID = 6510859308303942343L;

    public String smallUrl;
    public String bigUrl;

    /**
     * heightDivideWidth代表照片的长/宽的比例
     * <p>
     * lone字段，判断是否出现长图（lone为true表示长图）
     */
    public float heightDivideWidth;
    public boolean lone;
}
