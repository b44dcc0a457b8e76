package com.norterix.amo.model.item.entity;

/**
 * 系统控制
 */
public class ResultSettingsCommon {

    /**
     * 客户端视频上传
     */
    public boolean clientUpload;
}
