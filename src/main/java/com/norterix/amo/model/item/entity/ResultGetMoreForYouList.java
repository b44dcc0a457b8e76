/*
 * Serializable wrapper holding a single post list, datalist, of ItemPost entries, null until
 * assigned.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemPost;

import java.io.Serializable;
import java.util.List;

/**
 * 为你推荐更多列表
 */
public class ResultGetMoreForYouList implements Serializable {
    private static final long serialVersionUID = 5341726218352744381L;

    public List<ItemPost> datalist;
}
