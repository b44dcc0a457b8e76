package com.prilelor.im.model.base;

/**
 * Payload of a BD inviter reward message (type IMUtils.TYPE_BD_INVITER_REWARD_RECEIVE).
 */
public class CustomRewardReceive {
}
