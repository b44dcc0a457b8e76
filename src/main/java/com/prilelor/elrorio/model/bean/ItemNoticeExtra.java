/*
 * Icon and name of an extra shown with a notice.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ItemNoticeExtra implements Serializable {
    public String iconUrl;
    public String name;
}
