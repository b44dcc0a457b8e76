/*
 * Declares an empty abstract class with no fields, methods or behaviour.
 */
package com.norterix.amo.ui.adatper;

public abstract class BaseAdapterStub {
}
