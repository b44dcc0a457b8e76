/*
 * Comment outcome: a success boolean together with the resulting ItemPostComment.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemPostComment;

import java.io.Serializable;

//帖子评论结果
public class ResultPostComment implements Serializable {
    private static final long serialVersionUID = 3346386396936108415L;

    public boolean result;
    public ItemPostComment comment;
}
