/*
 * Join plan status: an int applyStatus code plus top banner text and popup title, subtitle and
 * button strings.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

/**
 * 邀请入驻计划状态
 */
public class ResultInvitedJoinPlan implements Serializable {
    private static final long serialVersionUID = 8823538780460376219L;

    public int applyStatus;// 申请入驻状态：1已填写邀请码 2否
    public String topBanner;
    public String popTitle;
    public String popSubTitle;
    public String popBtn;
}
