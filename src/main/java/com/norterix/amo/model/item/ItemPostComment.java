/*
 * Serializable comment model holding like state, a pin flag, the author and a related user, the
 * text, a distance and a list of sub comments of the same type, so replies can nest to any depth.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;
import java.util.List;

public class ItemPostComment implements Serializable {

    //评论点赞数量
    public long likeCount;
    //是否已新增,需要伸缩动画
    public boolean needAnim;
    //是否评论用户点赞
    public boolean userLike;
    public boolean isPoster;
    //1：置顶，0：非置顶
    public int pin;
    /**
     * A string marker, kept apart from the int pin value above.
     */
    public String flag;    //置顶的标志
    //是否拥有子评论
    public int subCommentCount;

    //评论id
    public long commentId;
    public long postId;
    //评乱创建时间
    public long createTime;
    //评论内容
    public String comment;
    public UserInfo apiCommentUser;
    public UserInfo apiCommentRelateUser;
    /**
     * A float, while the post models keep distance as a descriptive string.
     */
    public float distance;

    //子评论
    public List<ItemPostComment> subComments;
    /**
     * An int page position kept with each comment.
     */
    public int pageIndex;

    //评论举报反馈信息
    public String momentReplyReportAction;

    //如果有图片和小视频
    public String replyCommentText;

}
