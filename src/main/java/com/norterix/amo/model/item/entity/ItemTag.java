/*
 * Serializable topic tag: id, name, post count, description and cover, several content strings,
 * int codes for ranking, tag type, activity page and category, and reward data in rewardTagTopic.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ItemTag implements Serializable {
    private static final long serialVersionUID = 6814342491740406132L;

    public long id;//标签id
    public String name;//标签名
    public int postCount;//标签下帖子数
    public String tagDesc;//简介
    public String slideshow;//标签封面
    public String original;
    public String topicContent;
    public String upload;
    public int rankType;// 0:无排行显示,1:显示周榜,2:显示总榜
    public int type;// 帖子标签类型：0:普通话题标签，1:ugc活动标签，2:专栏标签, 3:配音标签
    public int activity;// 0:无展示活动页面，1:展示活动页面
    public int categoryId;// 分类ID 0 无分类
    public ItemRewardTagTopic rewardTagTopic;
}
