/*
 * Serializable flag telling whether the photo wall is switched on.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;

/**
 * 照片墙是否开启
 */
public class ResultMomentPhotoOpen implements Serializable {

    public boolean momentOpen;
}
