/*
 * Empty abstract base with only a no-argument constructor.
 */
package com.norterix.amo.ui.adatper;

public abstract class BaseItemAdapter {

    public BaseItemAdapter() {
    }

}
