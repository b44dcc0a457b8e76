package com.prilelor.elrorio.model.ralnelio;

/**
 * Reply of an active-rank list request: the page and the session it was served in.
 */
public class RalneLioResult {

    private RalneLioData result;
    private String sessionId;
    private int listType;

    public RalneLioData getResult() {
        return result;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getListType() {
        return listType;
    }
}
