/*
 * Serializable holder with a list of ItemPost entries, a totalPage value and four count fields.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;
import java.util.List;

public class ResultUserPagePost implements Serializable {

    public List<ItemPost> apiPostList;
    public int momentCount;
    public int totalPage;
    public int commentCount;
    public int postCount;
    public int likeCount;
}
