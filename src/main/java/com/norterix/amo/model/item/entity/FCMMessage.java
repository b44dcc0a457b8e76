/*
 * Serializable push payload in which type says how url is read, and activity with params names a
 * target page.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.Map;

//FCM推送消息
public class FCMMessage implements Serializable {
    private static final long serialVersionUID = 5813939064284172527L;

    public int type;//1:img 2:link
    public String url;//图片url或链接地址
    public String activity;//页面
    public Map<String, String> params;//参数
}
