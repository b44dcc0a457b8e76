/*
 * Declares an empty abstract base type that has no members or behavior.
 */
package com.norterix.amo.ui.activity;

public abstract class BaseMomentActivity {
}
