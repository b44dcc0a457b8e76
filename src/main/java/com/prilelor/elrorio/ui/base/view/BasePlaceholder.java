/*
 * Declares an abstract class with no members of its own, so it can only be extended.
 */
package com.prilelor.elrorio.ui.base.view;

public abstract class BasePlaceholder {
}
