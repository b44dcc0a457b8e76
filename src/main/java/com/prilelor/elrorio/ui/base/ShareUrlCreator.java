package com.prilelor.elrorio.ui.base;

import android.net.Uri;

/**
 * Makes the link a share carries: the app action link, with the store page to go to where the app
 * is not installed.
 */
public class ShareUrlCreator {

    public interface Callback {
        void onCreated(Uri uri);
    }

    public void create(String link, String downloadLink, Callback callback) {
        callback.onCreated(Uri.parse(link).buildUpon().appendQueryParameter("download", downloadLink).build());
    }
}
