/*
 * Carries the user's own row shown beside a rank list, as parsed from the reply. It has getters
 * only, so code reads it but never changes it.
 */
package com.prilelor.elrorio.model.ralnelio;

/**
 * The current user's own place in an active-rank list.
 */
public class RalneLioMy {

    /**
     * The rank arrives as text and is returned as is; nothing here parses it into a number.
     */
    private String rank;
    private String headUrl;
    private String userName;
    private String bio;
    /**
     * A long, like the fire score of the list entries.
     */
    private long count;
    private int svipLevel;
    private int colorNameType;
    private String url;

    public String getRank() {
        return rank;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getBio() {
        return bio;
    }

    public long getCount() {
        return count;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public int getColorNameType() {
        return colorNameType;
    }

    public String getUrl() {
        return url;
    }
}
