/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.prilelor.elrorio.ui.view.common;

public abstract class CommonSpacer {
}
