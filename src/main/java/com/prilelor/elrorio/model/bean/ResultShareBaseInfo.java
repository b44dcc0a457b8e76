/*
 * Plain holder for a copy link and ItemShareUser entries.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * 分享必要信息（推荐用户信息，拷贝链接）
 */
public class ResultShareBaseInfo {

    public String copyLink;
    public List<ItemShareUser> recommendUsers;

}
