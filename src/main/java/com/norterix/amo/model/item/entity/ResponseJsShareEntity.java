/*
 * Share payload: a type given as a string code, ready-made content text, the link, a feature
 * version code and a telephone number.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResponseJsShareEntity implements Serializable {
    private static final long serialVersionUID = 6834342491743406132L;

    public String type;// 1:分享whatsapp、复制链接。2：只分享whatsapp（AMO无该类型）
    public String content;// 文案+链接，链接根据type进行拼装
    public String linkUrl;// 链接
    public int versionCode;// 功能版本
    public String tel;// 电话
}
