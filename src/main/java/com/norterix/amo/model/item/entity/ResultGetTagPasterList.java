/*
 * Serializable wrapper holding a pasterRank list made of CameraRec entries.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.retrofit.camerarec.CameraRec;

import java.io.Serializable;
import java.util.List;

public class ResultGetTagPasterList implements Serializable {
    private static final long serialVersionUID = 2814342391743203132L;

    public List<CameraRec> pasterRank;
}
