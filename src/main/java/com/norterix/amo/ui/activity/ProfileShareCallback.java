/*
 * Connects the avatar load to the snapshot step. When the image finishes loading, it schedules a
 * ProfileShareRunnable 500 ms later on the fragment's root view. It passes itself along, so the
 * runnable can read the stored fragment, snapshot view, share helper and ID.
 */
package com.norterix.amo.ui.activity;

import android.view.View;

import app.util.ImageLoader;
import com.prilelor.elrorio.ui.base.WhatsappShareHelper;

class ProfileShareCallback implements ImageLoader.OnCompleteListener {
    final UserCenterFragment fragment;
    final View view;
    final WhatsappShareHelper shareHelper;
    final long funId;

    ProfileShareCallback(final UserCenterFragment witch, final View place, final WhatsappShareHelper bind, final long found) {
        this.fragment = witch;
        this.view = place;
        this.shareHelper = bind;
        this.funId = found;
    }

    @Override
    public void onComplete() {
        // A detached fragment has no activity to share from, so nothing is scheduled.
        if (!fragment.isAdded()) {
            return;
        }
        UserCenterFragment.getRootView(fragment).postDelayed(new ProfileShareRunnable(this), 500L);
    }
}
