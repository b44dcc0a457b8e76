/*
 * Serializable result holding a count and a list of user id strings, with the count stored apart
 * from the list size.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;
import java.util.List;

public class FollowingListUidResult implements Serializable {

    private static final long serialVersionUID = -8938708191495871413L;
    public int count;
    public List<String> uidList;

}
