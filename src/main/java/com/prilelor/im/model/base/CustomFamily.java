package com.prilelor.im.model.base;

/**
 * Payload of a family message (type IMUtils.TYPE_FAMILY).
 */
public class CustomFamily {
}
