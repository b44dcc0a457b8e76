/*
 * Serializable base post model with ids, counters, media URLs at several qualities, duration,
 * aspect ratio, type codes, the author and a download restriction. ItemPost and its subclasses
 * build on it.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;

public class ItemPostSimple implements Serializable {
    /**
     * Declared explicitly, so the serialization stream id stays fixed when compatible fields are
     * added.
     */
    private static final long serialVersionUID = -3034054562064823997L;

    public String sessionId;

    // 水平条广告bean
    public boolean showAd;
    public String postId;
    public String hashPostId;
    public int like;
    public int view;
    public int type;

    public long topicId;

    public String thumbnail;
    public String url;
    public String midUrl;
    public String lowUrl;
    /**
     * The url field and the mid, low and high URLs are separate strings, and none of them is
     * derived from another.
     */
    public String highUrl;

    //视频时长
    public long durationValue;

    // 1 广告 2 专题
    public int postStatus;
    /**
     * Height divided by width, so a 720 by 1080 frame gives 1080 / 720 = 1.5.
     */
    public float heighDivideWidth;

    //特殊发现视频，1普通视频，2发现视频
    public int specialType;
    public boolean hasLike;
    //附近类型
    public int recommendType;

    //相隔距离
    public String nearby;
    public UserInfoSimple apiPostUser;

    /**
     * A plain int, kept apart from the heighDivideWidth ratio.
     */
    public int height;

    //是否需要过滤下载，人工审核下来的视频不允许下载
    public boolean forbitDownloadVideo;//true 不允许下载

    public String distanceDesc;
}
