/*
 * Text and action strings, held by ItemUserProfile.svip.
 */
package com.prilelor.elrorio.model.bean;

public class ItemSvip {

    public String text;
    public String action;
}
