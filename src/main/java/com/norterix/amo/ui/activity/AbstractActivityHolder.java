/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.norterix.amo.ui.activity;

public abstract class AbstractActivityHolder {
}
