/*
 * Same shape as ResultContactsList: a single list of ItemContacts entries.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.List;

public class ResultRecommendFollowList implements Serializable {
    private static final long serialVersionUID = 8802807724171189795L;

    public List<ItemContacts> list;
}
