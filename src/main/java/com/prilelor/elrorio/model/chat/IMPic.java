package com.prilelor.elrorio.model.chat;

/**
 * A picture of a user's profile card: its small and big image and the post it belongs to.
 */
public class IMPic {
    public String url;
    public String bigUrl;
    public String postId;
}
