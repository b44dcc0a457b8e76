/*
 * Empty abstract base type that declares no members of its own.
 */
package com.prilelor.elrorio.ui.activity;

public abstract class ActivitySupport {
}
