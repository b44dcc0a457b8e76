/*
 * Serializable tab button entry: a buttonTab string plus image strings for its checked and normal
 * states.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ItemMainPageScheme implements Serializable{

    private static final long serialVersionUID = 3832308127829232383L;
    public String buttonTab;
    public String buttonImgChecked;
    public String buttonImgNormal;
}
