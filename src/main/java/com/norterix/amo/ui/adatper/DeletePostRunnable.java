/*
 * Holds everything needed to delete one post as an admin and runs that deletion later. It captures
 * the adapter, a context that must be an Activity, the post and its list position, and run passes
 * them to PostListAdapter.deletePostByAdmin.
 */
package com.norterix.amo.ui.adatper;

import android.app.Activity;
import android.content.Context;

import com.norterix.amo.model.item.ItemPost;

class DeletePostRunnable implements Runnable {
    final PostListAdapter adapter;
    final Context context;
    final ItemPost post;
    final int position;

    DeletePostRunnable(PostListAdapter adapter, Context context, ItemPost post, int position) {
        this.adapter = adapter;
        this.context = context;
        this.post = post;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.deletePostByAdmin((Activity) context, post.postId, position);
    }
}
