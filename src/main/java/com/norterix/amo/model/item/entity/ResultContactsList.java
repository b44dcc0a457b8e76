/*
 * Serializable wrapper holding one list of ItemContacts entries, null until assigned.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.List;

public class ResultContactsList implements Serializable {
    private static final long serialVersionUID = -28087625755396566L;

    public List<ItemContacts> list;
}
