/*
 * Follow callback that, on success, sets the chat activity's follow state to true; a failure
 * changes nothing.
 */
package com.norterix.amo.ui.activity;

import com.norterix.amo.ui.fragment.FollowFragment;

class ToggleOnCallback implements FollowFragment.FollowCallback {
    ToggleOnCallback(ActivityChat activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ActivityChat.setFollowStateFor(activity, true);
    }

    @Override
    public void onFailed() {
    }

    final ActivityChat activity;
}
