/*
 * Two activity flags that both default to true, so both read as closed unless the data sets them
 * to false.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultHasReward implements Serializable {
    private static final long serialVersionUID = -637406761327043743L;

    public boolean isFeedbackClosed = true;//反馈活动：true 不展示已结束，false 展示
    public boolean isInstallActivityClosed = true;//安装送钻活动：true 不展示已结束，false 展示
}
