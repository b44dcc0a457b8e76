package com.norterix.amo.model.item.entity;

import java.io.Serializable;

//配音信息
public class ItemDubs implements Serializable {
    private static final long serialVersionUID = 2814342491730406138L;

    /**
     * type picks on-demand (0) or live (1); favor stays false until it is set.
     */
    public int type;// 0:点播/1:直播
    public long id; // 配音id
    public String url;// OSS视频链接
    public String coverUrl;//封面URL
    public String dubsName;//配音名
    public String userName;// 演唱歌手
    public String uploader;// 上传者
    public String fileName;//文件名
    public boolean favor;//true:收藏
}
