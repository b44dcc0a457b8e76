/*
 * Base serializable holder of a session id, extended by the room and user session items.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the serialization runtime derives one from the
 * class shape.
 */
public class SessionItem implements Serializable {

    public String sessionId;
}
