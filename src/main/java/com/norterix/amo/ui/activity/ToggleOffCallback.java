/*
 * Follow callback that, on success, sets the chat activity's follow state to false; a failure
 * changes nothing.
 */
package com.norterix.amo.ui.activity;

import com.norterix.amo.ui.fragment.FollowFragment;

class ToggleOffCallback implements FollowFragment.FollowCallback {
    ToggleOffCallback(ActivityChat activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ActivityChat.setFollowStateFor(activity, false);
    }

    @Override
    public void onFailed() {
    }

    final ActivityChat activity;
}
