/*
 * Serializable wrapper for a list of topic tags.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;
import java.util.List;

public class ResultTopicList implements Serializable {

    public List<ItemMomentTag> result;
}
