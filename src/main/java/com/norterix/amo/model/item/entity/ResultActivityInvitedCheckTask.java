/*
 * Task form of the invite check, with the same kind of showType code plus a task expiry long.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultActivityInvitedCheckTask implements Serializable {
    private static final long serialVersionUID = -5497978470193704202L;

    public int showType;// 不展示:1 展示:2
    public long taskExpire;
}
