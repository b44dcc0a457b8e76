/*
 * Read-only video entry: the fields can only be filled by deserialization, since there are no
 * setters, and the getters return them as stored.
 */
package com.prilelor.elrorio.model.cinema;

/**
 * One video of the room cinema, and the user who added it.
 */
public class CinemaInfo {

    private String id;
    private String siteId;
    private String title;
    private String thumbnail;
    /**
     * The duration comes as display text, so no numeric length is available here.
     */
    private String durationText;
    private User user;

    public String getId() {
        return id;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDurationText() {
        return durationText;
    }

    public User getUser() {
        return user;
    }

    /**
     * The adder's name and avatar, also read-only.
     */
    public static class User {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
