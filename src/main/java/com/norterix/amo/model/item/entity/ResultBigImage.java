/*
 * Serializable wrapper around a single original avatar image URL string.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultBigImage implements Serializable {
    private static final long serialVersionUID = 6221620005992155854L;

    public String faceImgUrl;//原图
}
