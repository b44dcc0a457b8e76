package com.prilelor.elrorio.model.ralnelio;

import java.io.Serializable;

/**
 * One rank list under a NewTab. Type 2 is a typed list, any other type a plain rank list.
 */
public class Tab implements Serializable {

    private String id;
    private String title;
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
