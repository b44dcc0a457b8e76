package com.norterix.amo.ui.fragment;

import com.norterix.amo.api.Api;
import com.norterix.amo.ui.view.pulltorefresh.SwipeRefreshLoadMoreRecyclerView;

/**
 * A post list that hears the Api's results while it is the active (top) list of the player.
 */
public abstract class BaseApiListFragment extends FollowFragment<SwipeRefreshLoadMoreRecyclerView> implements Api.ApiObserver {

    /** The list became the top of the player's stack. */
    public void onActivated() {
        Api.addObserver(this);
    }

    /** Another list went on top, or this one was popped. */
    public void onDeactivated() {
        Api.removeObserver(this);
    }
}
