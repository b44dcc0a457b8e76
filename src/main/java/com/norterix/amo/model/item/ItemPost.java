/*
 * Serializable post model that extends ItemPostSimple with text, counters, tag data, exposure
 * tracking, upload progress state, and comment, dub and mention references. tagId starts at -1,
 * not 0, so an unset tag can be told apart from id 0. toString prints only fields declared in this
 * class, and not all of them: inherited fields, nested lists and objects, roomDesc, exposure data,
 * isUploadImage and streamUrl are left out.
 */
package com.norterix.amo.model.item;

import com.norterix.amo.model.item.moment.ItemMoment;

import java.util.List;

public class ItemPost extends ItemPostSimple {

    public String title;
    public long createTime;
    public int comment;
    public boolean follow;
    /**
     * Carried as an opaque string, and toString prints it last.
     */
    public String algorithm;
    public int share;

    public String moneyDesc;

    //分享到whatsapp 获取的奖励
    public boolean whatsappReward;
    //收藏数量
    public int saveCount;
    public String roomDesc;

    //hot topic 话题
    public long tagId = -1;
    public String tagName;
    public boolean activity;

    public int fromType; //'列表接口请求时标识来自哪个tab'	0-普通视频  1-热门话题  2-附近  3. live	4- 关注  5- 点赞  6- 收藏

    public int exposurePos; //曝光的位置
    public long exposureTime;//曝光的时间戳

    /**
     * volatile makes a write from one thread visible to readers on other threads without locking,
     * but a read-modify-write such as progress++ is still not atomic.
     */
    public volatile int progress;
    public String uploadId;
    public String coverPath;

    public boolean isUpload; //收否显示上传sheet
    /**
     * A separate flag from isUpload, and the two are set independently.
     */
    public boolean isUploadImage;

    public boolean uploadSuccess;

    //评论相关
    public String commentId;

    //水印类型
    public int watermarkType;

    /**
     * Mention entries use the nested ItemMoment.ApiPostAt type.
     */
    public List<ItemMoment.ApiPostAt> apiPostAtList;

    public long dubsId;
    public String dubsName;

    //帖子的活动
    public List<ItemUserInfo> broadcastUsers;

    //帖子当前头像框
    public ItemMoment.ApiFunTeam apiFunTeam;

    /**
     * 用户举报该动态相关操作信息反馈
     */
    public String momentReportAction;

    /**
     * 跳转到关注者页面  为了获取 视频类型和跳转视频
     */
    public ItemMoment momentVO;

    public String showDangerContent;//弹窗展示普通、疑似涉政、涉黄  500001 正常   500002 涉政    500003 情色   500009 其它

    /**
     * Not included in toString output.
     */
    public String streamUrl;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null title prints as title='null'.
        return "ItemPost{" +
                "title='" + title + '\'' +
                ", createTime=" + createTime +
                ", comment=" + comment +
                ", follow=" + follow +
                ", share=" + share +
                ", moneyDesc='" + moneyDesc + '\'' +
                ", whatsappReward=" + whatsappReward +
                ", saveCount=" + saveCount +
                ", progress=" + progress +
                ", coverPath='" + coverPath + '\'' +
                ", isUpload=" + isUpload +
                ", uploadId='" + uploadId + '\'' +
                ", uploadSuccess=" + uploadSuccess +
                ", commentId='" + commentId + '\'' +
                ", watermarkType=" + watermarkType +
                ", dubsId=" + dubsId +
                ", dubsName='" + dubsName + '\'' +
                ", tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                ", activity=" + activity +
                ", fromType=" + fromType +
                ", showDangerContent='" + showDangerContent + '\'' +
                ", algorithm='" + algorithm + '\'' +
                '}';
    }
}
