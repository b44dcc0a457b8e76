/*
 * Declares an empty abstract class with no fields or methods at all.
 */
package com.norterix.amo.ui.view;

public abstract class ViewCallbackB {
}
