/*
 * A callback that reports a result code, a source type and a last-page flag.
 */
package com.norterix.amo.ui.fragment;

public interface ResultCallback2 {
    public void onResult(int resultCode,String fromType,boolean isLastPage);
}
