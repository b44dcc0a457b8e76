package com.prilelor.elrorio.model.badge;

/**
 * Answer of the badge-view API; no caller reads its content.
 */
public class BadgeView {
}
