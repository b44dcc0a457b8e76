/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.norterix.amo.ui.view;

public abstract class ViewStubJ {
}
