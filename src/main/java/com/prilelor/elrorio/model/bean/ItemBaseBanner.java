package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

/**
 * What every banner has: the image shown on its page.
 */
public class ItemBaseBanner implements Serializable {
    public String imageUrl;
}
