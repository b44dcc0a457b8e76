/*
 * User info result: an ItemUserInfo, the bound phone, join status as a ResultInvitedJoinPlan, an
 * ItemUpdateCount from another package, and the fill-in message and type.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemUserInfo;
import com.prilelor.elrorio.model.bean.ItemUpdateCount;

import java.io.Serializable;

public class ResultGetUserInfo implements Serializable {
    private static final long serialVersionUID = 2053570150403952368L;

    public ItemUserInfo apiUser;
    public String bindPhone;//绑定手机号
    public ResultInvitedJoinPlan applyStatus;//邀请入驻状态
    public ItemUpdateCount updateCount;
    public String fillInMsg;//头像昵称信息填写内容
    public int fillInType;//头像昵称信息填写类型 0普通填写,1去掉跳过按钮
}
