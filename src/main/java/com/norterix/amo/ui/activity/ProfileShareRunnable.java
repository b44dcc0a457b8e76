/*
 * Turns the off-screen share view into a bitmap, saves it and hands the file to the share helper.
 * It runs on the root view's queue after the callback's delay and checks again that the fragment
 * is still attached. It then measures and lays out the parentless view at its natural size and
 * saves the drawing cache with quality argument 70. Finally it shares the saved file under the
 * callback's ID.
 */
package com.norterix.amo.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import app.util.BitmapSaver;
import app.storage.StoragePaths;

class ProfileShareRunnable implements Runnable {
    final ProfileShareCallback callback;

    ProfileShareRunnable(final ProfileShareCallback context) {
        this.callback = context;
    }

    @Override
    public void run() {
        if (!callback.fragment.isAdded()) {
            return;
        }
        // An UNSPECIFIED spec lets the view take the size its content asks for. A view that was
        // never measured and laid out has zero size, so nothing would be drawn into the cache.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        callback.view.measure(spec, spec);
        View shareContainer = callback.view;
        shareContainer.layout(0, 0, shareContainer.getMeasuredWidth(), callback.view.getMeasuredHeight());
        callback.view.buildDrawingCache();
        Bitmap bitmapMap = callback.view.getDrawingCache();
        // This closes the dialog that shareProfile opened. The path is stored on the fragment, so
        // the save and the share call read the same value.
        UserCenterFragment.dismissLoading(callback.fragment);
        UserCenterFragment.setSharePath(callback.fragment, StoragePaths.get("share_user_info.jpg"));
        BitmapSaver.saveBitmap(bitmapMap, UserCenterFragment.getSharePath(callback.fragment), 70);
        callback.shareHelper.fetchAndShare(callback.fragment.getActivity(), String.valueOf(callback.funId), "2", UserCenterFragment.getSharePath(callback.fragment));
    }
}
