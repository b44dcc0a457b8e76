package com.norterix.amo.ui.fragment;

/**
 * The post lists' name for {@link FollowFragment}: its follow and report requests and its
 * FollowCallback.
 */
public abstract class PostListFragment<T> extends FollowFragment<T> {
}
