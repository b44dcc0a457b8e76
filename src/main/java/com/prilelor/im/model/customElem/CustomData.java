/*
 * Holds the envelope of a custom IM message: id, version, locale, sender and receiver in two
 * forms, block and feedback flags, and the type that says how to parse data. Every field except
 * block has a setter; block is public, so it is set directly. CustomIMData wraps it.
 */
package com.prilelor.im.model.customElem;

/**
 * The typed payload of a custom IM message: who sends it to whom, and data, the JSON of the
 * class that type names (IMUtils.TYPE_*).
 */
public class CustomData {
    private String id;
    private int version;
    private String countryCode;
    private String languageType;
    /**
     * from and to are stored apart from fromUid and toUid, and this class never ties the two pairs
     * together.
     */
    private String from;
    private String to;
    private String fromUid;
    private String toUid;
    public boolean block;
    private int feedbackType;
    private int type;
    /**
     * Kept as a string, so reading the payload takes a second JSON parse chosen by type. Changing
     * type without also changing data leaves the two out of step.
     */
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public boolean isBlock() {
        return block;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
