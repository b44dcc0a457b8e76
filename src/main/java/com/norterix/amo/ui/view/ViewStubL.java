/*
 * Declares an empty abstract class; it has no members of any kind.
 */
package com.norterix.amo.ui.view;

public abstract class ViewStubL {
}
