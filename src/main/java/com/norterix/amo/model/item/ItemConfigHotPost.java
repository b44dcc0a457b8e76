/*
 * Hot topic post, an ItemPost extended with topic image, title, content, web link, an enabled
 * flag, a position and a topic id.
 */
package com.norterix.amo.model.item;

/**
 * 热门话题
 */
public class ItemConfigHotPost extends ItemPost {

    //话题图片
    public String postImageUrl;
    //是否开启
    public boolean enabled;
    public int position;
    //web活动链接
    public String webViewUrl;
    //话题内容
    public String topicContent;
    //话题标题
    public String topicTitle;

    /**
     * This field hides the inherited ItemPostSimple.topicId, so code typed as a base class reads
     * that other field.
     */
    public long topicId;
}
