/*
 * Declares an empty abstract base type with no members or behavior of its own.
 */
package com.norterix.amo.ui.adatper;

public abstract class AbstractItemBase {
}
