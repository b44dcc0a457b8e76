/*
 * Two boolean switches, one for video download and one for comments, both false unless set.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultSettingsForbit implements Serializable {
    private static final long serialVersionUID = -8563077222366902243L;

    public boolean forbitDownloadVideo;
    public boolean forbitComment;
}
