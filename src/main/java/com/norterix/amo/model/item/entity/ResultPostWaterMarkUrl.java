/*
 * Holds one watermark video URL string, which stays null if never set.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultPostWaterMarkUrl implements Serializable {
    private static final long serialVersionUID = -7077935838954817970L;

    public String watermarkVideoUrl;// 水印视频的OSS地址,空字符串表示失败
}
