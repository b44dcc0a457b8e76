package com.prilelor.base.model.gson;

import android.content.Context;

/**
 * A configuration read from JSON: its value when nothing was read, its comparison and its copy.
 */
public interface IGsonConfig extends Cloneable {

    IGsonConfig defaultValue(Context context);

    boolean eqauls(Object obj);

    Object clone();
}
