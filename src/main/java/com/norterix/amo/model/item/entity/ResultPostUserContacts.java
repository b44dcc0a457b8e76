/*
 * Upload outcome flag uploadRes, which reads as false unless the data sets it.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

//上传手机通讯录返回结果
public class ResultPostUserContacts implements Serializable {
    private static final long serialVersionUID = -3643316336741959252L;

    public boolean uploadRes;
}
