/*
 * Feeds a three-column RecyclerView grid of posts, with an optional drafts entry (type 401) pinned
 * at index 0 and any posts flagged isUpload kept across reloads. replacePosts, appendPosts,
 * refreshDrafts and syncDraftItem rebuild or patch the shared posts list and then call
 * notifyDataSetChanged. bindPost loads each cell's thumbnail, sets its icons and badge, and wires
 * a click handler. That click opens the drafts screen for the drafts entry; for other posts it
 * hands a window of up to 100 posts to ViewPagerVerticalActivity, along with the current page, a
 * user id and a sub-type chosen by the hosting fragment's class.
 */
package com.norterix.amo.ui.adatper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.ui.activity.ActivityDrafts;
import com.norterix.amo.ui.activity.ViewPagerVerticalActivity;
import com.norterix.amo.ui.fragment.BaseApiListFragment;
import com.norterix.amo.ui.fragment.FragmentMomentUserPage;
import com.norterix.amo.ui.fragment.UserPostGridFragment;
import com.norterix.amo.ui.fragment.UserPostListFragment;
import com.norterix.amo.util.videotools.DraftUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class PostGridAdapter extends RecyclerView.Adapter<PostGridAdapter.PostViewHolder> {
    /**
     * Raw list that is only read here: it is passed to createDraftPost and sent as the
     * "uploadIndicators" extra when the drafts entry is tapped.
     */
    private volatile ArrayList drafts = new ArrayList<>();
    private volatile ArrayList<ItemPost> posts = new ArrayList<>();
    private Fragment fragment;
    /**
     * Starts at 1 and is changed only by appendPosts; openPostViewer forwards it as
     * "current_page".
     */
    private int currentPage = 1;
    private Context context;
    private String draftLabel = "";
    private boolean showDrafts;
    /**
     * Fixed at construction; a drafts entry is inserted only when both this flag and showDrafts
     * are true.
     */
    private boolean isUserPostsFragment;

    public PostGridAdapter(Fragment fragment, Context context, boolean showDrafts) {
        this.fragment = fragment;
        this.context = context;
        draftLabel = context.getString(R.string.Y2);
        this.showDrafts = showDrafts;
        this.isUserPostsFragment = fragment instanceof UserPostListFragment;
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so ids of all posts shift by one when the drafts entry
        // is added or removed at index 0.
        return position;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t1, parent, false);
        PostViewHolder holder = new PostViewHolder(view);

        // Screen width less 4dp, split into three columns, and used as the height so that cells
        // come out square. For example, with a 1080px screen and dpToPx returning 12, the height
        // is (1080 - 12) / 3 = 356px.
        int width = (ScreenUtils.getCachedScreenWidth(view.getContext()) - ScreenUtils.dpToPx(view.getContext(), 4f)) / 3;
        holder.thumbnail.getLayoutParams().height = width;
        return holder;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        bindPost(holder, position);
    }

    public void replacePosts(List<ItemPost> newPosts) {
        synchronized (this) {
            // Posts still uploading are carried over ahead of the new page, so a reload does not
            // drop them. The order becomes: uploads, then newPosts, then the drafts entry moved to
            // index 0 if createDraftPost returns one.
            List<ItemPost> uploaded = new ArrayList<>();
            for (ItemPost post : posts) {
                if (post.isUpload) {
                    uploaded.add(post);
                }
            }
            posts.clear();
            if (uploaded.size() > 0) {
                posts.addAll(uploaded);
            }
            posts.addAll(newPosts);
            if (showDrafts && isUserPostsFragment) {
                ItemPost draft = DraftUtils.getInstance().createDraftPost(drafts);
                if (draft != null) {
                    posts.add(0, draft);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void appendPosts(List<ItemPost> newPosts, int page) {
        // Leaves uploads and the drafts entry in place; currentPage is recorded only after the
        // list has been notified.
        posts.addAll(newPosts);
        notifyDataSetChanged();
        currentPage = page;
    }

    public void refreshDrafts() {
        // Like replacePosts but keeps only uploading posts and discards every loaded post. The
        // drafts entry additionally requires a logged-in user, and this method does not lock the
        // adapter.
        List<ItemPost> uploaded = new ArrayList<>();
        for (ItemPost post : posts) {
            if (post.isUpload) {
                uploaded.add(post);
            }
        }
        posts.clear();
        if (uploaded.size() > 0) {
            posts.addAll(uploaded);
        }
        if (showDrafts && isUserPostsFragment && UserManager.getInstance(context).getIsLogin()) {
            ItemPost draft = DraftUtils.getInstance().createDraftPost(drafts);
            if (draft != null) {
                posts.add(0, draft);
            }
        }
        notifyDataSetChanged();
    }

    public void syncDraftItem() {
        synchronized (this) {
            if (!showDrafts || !isUserPostsFragment) {
                return;
            }
            // Type 401 marks the drafts entry kept at the top of the list
            ItemPost draft = DraftUtils.getInstance().createDraftPost(drafts);
            if (draft != null) {
                // Replaces an existing drafts entry in place rather than stacking a second one.
                // When createDraftPost returns null, a stale entry at index 0 is removed instead.
                if (posts.size() > 0 && posts.get(0).type == 401) {
                    posts.set(0, draft);
                } else {
                    posts.add(0, draft);
                }
            } else if (posts.size() > 0 && posts.get(0).type == 401) {
                posts.remove(0);
            }
            notifyDataSetChanged();
        }
    }

    public void bindPost(PostViewHolder holder, final int position) {
        final ItemPost item = posts.get(position);
        if (item != null) {
            // A server thumbnail is loaded at the size derived from heighDivideWidth. Uploads and
            // posts with a blank thumbnail decode a bitmap from the local coverPath, with frame(0)
            // taking the first video frame and no disk caching.
            if (!StringUtils.isBlank(item.thumbnail) && !item.isUpload) {
                ScreenUtils.Dimensions dimensions = ScreenUtils.computeBoundsForRatio
                        (context.getApplicationContext(), item.heighDivideWidth);
                ImageLoader.loadImageSized(context.getApplicationContext(), item.thumbnail, holder.thumbnail, dimensions.width, dimensions.height);
            } else {
                BaseRequestOptions ro = new RequestOptions();
                ro.frame(0L);
                ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .load(item.coverPath)
                        .apply(ro)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                        .into(holder.thumbnail);
            }

            // The type-5 icon uses F0 only when exactly one resource is listed; a null momentVO or
            // resource list falls back to E0.
            if (item.type == 5) {
                holder.typeIcon.setVisibility(View.VISIBLE);
                if (item.momentVO != null && item.momentVO.momentResourceVOList != null
                        && item.momentVO.momentResourceVOList.size() == 1) {
                    holder.typeIcon.setImageResource(R.drawable.F0);
                } else {
                    holder.typeIcon.setImageResource(R.drawable.E0);
                }
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }
            // The status icon appears only when postStatus is 2.
            if (item.postStatus == 2) {
                holder.statusIcon.setImageResource(R.drawable.C0);
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
            // Badge for draft items
            if (item.type == 401) {
                // The draft badge replaces the view count only when the drafts entry is at index
                // 0; elsewhere it shows a view count like any post.
                if (position == 0) {
                    holder.draftBadge.setVisibility(View.VISIBLE);
                    holder.viewCountText.setVisibility(View.GONE);
                } else {
                    holder.draftBadge.setVisibility(View.GONE);
                    holder.viewCountText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.draftBadge.setVisibility(View.GONE);
                holder.viewCountText.setVisibility(View.VISIBLE);
            }
            holder.viewCountText.setText(String.valueOf(item.view));
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on posts that are still uploading are ignored.
                    if(item.isUpload){
                        return;
                    }
                    if (item.type == 401) {
                        Intent intent = new Intent(context, ActivityDrafts.class);
                        // NEW_TASK lets startActivity succeed even when context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("uploadIndicators", drafts);
                        context.startActivity(intent);
                    } else {
                        // isFastDoubleClick keeps repeated taps from opening the viewer twice.
                        if (!AppUtils.isFastDoubleClick())
                            openPostViewer(item, position);
                    }
                }
            });
            holder.overlayView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
        }
    }

    private void openPostViewer(ItemPost item, int position) {
        int type = item.type;
        Intent intent = new Intent(context, ViewPagerVerticalActivity.class);

        // Pass at most 100 posts to the viewer
        if (posts.size() > 100) {
            int start, end;
            if (posts.size() - position > 100) {
                start = position;
                end = start + 100;
            } else {
                end = posts.size();
                start = end - 100;
            }

            ArrayList<ItemPost> tmpArr = new ArrayList<>();
            for (int i = start; i < end; i++) {
                tmpArr.add(posts.get(i));
            }
            intent.putExtra("data_list", tmpArr);
            intent.putExtra("start_pos", position - start);
            intent.putExtra("interval_pos", start);
        } else {
            ArrayList<ItemPost> dataList = new ArrayList<>();
            dataList.addAll(posts);
            // The drafts entry is dropped and the position shifted so that start_pos still points
            // at the tapped post. For example, a tap at 3 becomes start_pos 2. The list cannot be
            // empty here because a cell was tapped.
            if (dataList.get(0).type == 401) {
                dataList.remove(0);
                position--;
            }
            intent.putExtra("data_list", dataList);
            intent.putExtra("start_pos", position);
        }
        // userId defaults to the logged-in user; inside UserPostListFragment it becomes the post
        // author's uid. subType is 0, 1 or 2 according to the fragment class, and stays 0 for any
        // other fragment.
        String userId = UserManager.getInstance(context.getApplicationContext()).getUserId();
        int subType = 0;
        if (fragment instanceof UserPostListFragment) {
            subType = 0;
            userId = item.apiPostUser.uid;
        } else if (fragment instanceof FragmentMomentUserPage) {
            subType = 1;
        } else if (fragment instanceof UserPostGridFragment) {
            subType = 2;
        }
        intent.putExtra("current_page", currentPage);
        intent.putExtra("current_userid", userId);
        intent.putExtra("data_list_sub_type", subType);
        intent.putExtra("data_list_type", 5);
        // The cast requires the hosting fragment to be a BaseApiListFragment. It is pushed before
        // the launch so the viewer can reach it, and the result with request code 1 returns to
        // that fragment.
        ViewPagerVerticalActivity.pushFragment((BaseApiListFragment) fragment);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Looks up each cell's child views once so that binding avoids repeated findViewById calls.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView typeIcon;
        ImageView statusIcon;
        TextView viewCountText;
        View draftBadge;
        TextView titleText;
        View overlayView;
        View tagView;
        TextView subtitleText;
        TextView dateText;

        public PostViewHolder(View v) {
            super(v);
            this.thumbnail = (ImageView) v.findViewById(R.id.D4);
            this.statusIcon = (ImageView) v.findViewById(R.id.l1);
            this.viewCountText = (TextView) v.findViewById(R.id.Tb);
            this.draftBadge = v.findViewById(R.id.i2);
            this.titleText = (TextView) v.findViewById(R.id.L7);
            this.overlayView = v.findViewById(R.id.O7);
            this.tagView = v.findViewById(R.id.P8);
            this.subtitleText = (TextView) v.findViewById(R.id.O8);
            this.dateText = (TextView) v.findViewById(R.id.Q8);
            this.typeIcon = (ImageView) v.findViewById(R.id.q7);
        }
    }
}
