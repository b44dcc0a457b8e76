/*
 * Serializable list of users who liked a post, together with a like count that is stored apart
 * from the list.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;
import java.util.List;

public class ItemResultLikers implements Serializable {

    public List<UserInfo> likePostUserList;


    public int likeCount;

    /**
     * Non-static inner class, so creating one needs an enclosing ItemResultLikers instance.
     */
    public class UserInfo {
        public String uid;
        public String userName;
        public String faceImgUrl;

    }

}
