/*
 * A batch of ItemPostComment entries, with the more flag telling whether further comments remain.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemPostComment;

import java.io.Serializable;
import java.util.List;

public class ResultPostCommentSubMore implements Serializable {
    private static final long serialVersionUID = 5561412386019681419L;

    public List<ItemPostComment> comments;// 新的数据
    public boolean more; // true 还有更多评论，false 没有更多评论
}
