/*
 * Serializable wallet entry: a long creatTime, asset, record and action ids and a count, plus desc
 * and uid strings.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ItemWalletHistory implements Serializable{

    private static final long serialVersionUID = -3940608588408943875L;
    public long creatTime;
    public long assetId;
    public long id;
    public long count;
    public long assetActionId;
    public String desc;
    public String uid;
}
