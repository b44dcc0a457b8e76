/*
 * Serializable holder pairing a list of ItemPostComment with a commentCount integer.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;
import java.util.List;

public class ResultGetPostComments implements Serializable {

    public List<ItemPostComment> comments;

    public int commentCount;
}
