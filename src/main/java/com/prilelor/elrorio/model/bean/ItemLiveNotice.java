package com.prilelor.elrorio.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A server notice shown as a dialog; type picks the dialog, data carries its content.
 */
public class ItemLiveNotice implements Serializable {
    public long id;
    public int type;
    public String title;
    public boolean isHideClose;
    public ItemNoticeData data;
    public List<ItemNoticeButton> buttons;
}
