/*
 * Wraps the list of server notices, each shown as a dialog.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

public class ResultLiveNotice {
    public List<ItemLiveNotice> list;
}
