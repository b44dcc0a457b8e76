package com.prilelor.im.model.base;

/**
 * Payload of an image-to-text message (type IMUtils.TYPE_IMAGE_TEXT).
 */
public class CustomImageText {
}
