/*
 * Binds a feed of posts into RecyclerView rows and turns taps on a row into navigation, likes,
 * follows, deletion or reporting. bindPost fills a PostViewHolder from an ItemPost and its moment,
 * then wires one shared click listener whose handleItemClick dispatches by view id. Opening a
 * post's details records currentPosition, which updatePost later uses to swap in the copy returned
 * from that screen. Likes update the row before the server call, while follow styling and
 * deletions wait for the server reply. Many actions send an analytics event through the shared
 * AIDataHelper singleton.
 */
package com.norterix.amo.ui.adatper;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.MamuApp;
import com.norterix.amo.R;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.db.FollowingDao;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.UserInfoSimple;
import com.norterix.amo.model.item.moment.ItemMoment;
import com.norterix.amo.model.retrofit.PostActionApi;
import com.norterix.amo.ui.activity.ActivityBigImageList;
import com.norterix.amo.ui.activity.ActivityLogin;
import com.norterix.amo.ui.activity.ActivityMomentDetails;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.activity.AppConfig;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.norterix.amo.ui.view.ReadMoreTextView;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.ScreenUtils;

import actionrouter.ActionRouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostListAdapter extends HeaderFooterAdapter<ItemPost> {
    /**
     * List kind given by the owning fragment; 17 hides the follow button, and the value is copied
     * into every analytics event as playPostFromListType.
     */
    private int listType;
    /**
     * Host fragment: its activity type decides follow-button visibility, and it launches the
     * details screen so the result comes back to it.
     */
    private Fragment fragment;
    /**
     * One spacing decoration shared by every multi-image grid; it is created in setDatas and
     * attached in bindPost.
     */
    private ItemSpacingDecoration itemDecoration;
    private FollowingDao followingDao;
    /**
     * Data index of the post last opened in details; updatePost only checks this slot.
     */
    private int currentPosition;

    public PostListAdapter(Fragment fragment, int listType) {
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public void bindDataItem(RecyclerView.ViewHolder holder, int position, int exposurePos, ItemPost item, List<Object> payloads) {
        bindPost(holder, position, exposurePos, item, payloads);
    }

    /**
     * Appends without rebinding existing rows; the inserted range starts at the item count read
     * before the add.
     */
    public void addData(List<ItemPost> data) {
        int i = getItemCount();
        items.addAll(data);
        notifyItemRangeInserted(i, data.size());
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<ItemPost> getData() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.m1, parent, false);
        return new PostViewHolder(itemView);
    }

    /**
     * Holders are recycled, so each section both sets content and resets visibility; otherwise a
     * row would keep parts of the previously bound post.
     */
    public void bindPost(RecyclerView.ViewHolder holder, int position,int exposurePos, ItemPost item, List<Object> payloads) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;

        // Exposure slot and bind time are stamped on the item on every bind, before the checks
        // that end the bind early.
        if (item != null) {
            item.exposurePos = exposurePos;
            item.exposureTime = System.currentTimeMillis();
        }

        if (item == null) {
            return;
        }

        ItemMoment itemMoment = item.momentVO;

        // Posts without a moment get no further binding.
        if (itemMoment == null) {
            return;
        }

        // One listener serves all tappable children; handleItemClick tells them apart by view id,
        // so those ids must match the ones looked up in PostViewHolder.
        View.OnClickListener onClickListener = v -> handleItemClick(item, postViewHolder, position, exposurePos, itemMoment, v);

        // Divider is hidden only under the last data item: with 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == items.size() - 1) {
            postViewHolder.divider.setVisibility(View.GONE);
        } else {
            postViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // A blank title hides both text views; otherwise exactly one of them is shown.
        if (StringUtils.isBlank(item.title)) {
            postViewHolder.readMoreText.setVisibility(View.GONE);
            postViewHolder.highlightText.setVisibility(View.GONE);
        } else if (itemMoment != null) {
            // contentExpand true shows the text uncollapsed; the flag is written back through the
            // callback by setContentExpanded, so the state survives rebinding.
            if (itemMoment.contentExpand) {
                postViewHolder.readMoreText.setCollapse(false);
            } else {
                postViewHolder.readMoreText.setCollapse(true);
            }
            postViewHolder.readMoreText.setContentClick(() -> onContentClick(postViewHolder, position));

            postViewHolder.readMoreText.setCallback(expanded -> setContentExpanded(itemMoment, expanded));
            // Replace "@funid" mentions with "@name" and make each one open the user's page
            if (!CollectionUtils.isEmpty(item.apiPostAtList)) {
                // Titles arrive with "@funid" and are rewritten to "@name" first, so every span
                // offset below refers to the text actually shown.
                String title = item.title;
                for (ItemMoment.ApiPostAt at : item.apiPostAtList) {
                    title = title.replace("@" + at.funid, "@" + at.name);
                }
                ArrayList<MentionInfo> mentionInfos = new ArrayList<>();
                for (ItemMoment.ApiPostAt at : item.apiPostAtList) {
                    MentionInfo mentionInfo = new MentionInfo();
                    // Only the first occurrence of each name is linked: "hi @123" with funid 123
                    // and name Ann becomes "hi @Ann", start 3, end 3 + 3 + 1 = 7, covering "@Ann".
                    // Two mentions with the same name get the same range.
                    mentionInfo.start = title.indexOf("@" + at.name);
                    mentionInfo.end = mentionInfo.start + at.name.length() + 1;
                    mentionInfo.name = at.name;
                    mentionInfo.uid = at.uid;
                    mentionInfos.add(mentionInfo);
                }

                SpannableString spannableString = new SpannableString(title);

                if (!CollectionUtils.isEmpty(mentionInfos)) {
                    for (MentionInfo mention : mentionInfos) {
                        // A name not found in the final title gives start -1 and is skipped
                        // instead of being passed to setSpan.
                        if (mention.start < 0) {
                            continue;
                        }
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                ActivityUserPage.start((Activity) postViewHolder.itemView.getContext(),
                                        "moment_high_light", mention.uid, "");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#ff9100"));
                                ds.setUnderlineText(false);
                            }
                        }, mention.start, mention.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                postViewHolder.highlightText.setText(spannableString);

                // Highlight color 0 removes the tap background, and LinkMovementMethod is what
                // lets the ClickableSpan taps reach onClick.
                postViewHolder.highlightText.setHighlightColor(0);
                postViewHolder.highlightText.setMovementMethod(LinkMovementMethod.getInstance());
                postViewHolder.highlightText.setLongClickable(false);

                postViewHolder.highlightText.setVisibility(View.VISIBLE);
                // Titles with mentions use the plain TextView, so they are never collapsed by the
                // read-more view.
                postViewHolder.readMoreText.setVisibility(View.GONE);
            } else {
                postViewHolder.highlightText.setVisibility(View.GONE);
                postViewHolder.readMoreText.setVisibility(View.VISIBLE);
                postViewHolder.readMoreText.setText(item.title);
                // Refresh is posted so it runs on a later pass of the UI thread, after the new
                // text has been set and laid out.
                postViewHolder.readMoreText.post(() ->   refreshReadMoreText(postViewHolder));
            }
        }

        // Fun-team label and description are shown or hidden together; tapping the description
        // opens the team's action.
        if (item.apiFunTeam != null) {
            postViewHolder.funTeamLabelText.setVisibility(View.VISIBLE);
            postViewHolder.funTeamDescText.setVisibility(View.VISIBLE);
            postViewHolder.funTeamDescText.setText(item.apiFunTeam.desc);
            postViewHolder.funTeamDescText.setOnClickListener(v -> openFunTeamAction(postViewHolder,item,v));
        } else {
            postViewHolder.funTeamLabelText.setVisibility(View.GONE);
            postViewHolder.funTeamDescText.setVisibility(View.GONE);
        }

        // Avatar, nickname and subtitle share the row listener; the subtitle is hidden here even
        // though its taps are wired.
        if (item.apiPostUser != null) {
            postViewHolder.nicknameText.setOnClickListener(onClickListener);
            postViewHolder.subtitleText.setOnClickListener(onClickListener);
            postViewHolder.avatar.setOnClickListener(onClickListener);

            ImageLoader.loadImage(postViewHolder.itemView.getContext(), item.apiPostUser.uIco, postViewHolder.avatar);
            postViewHolder.nicknameText.setText(item.apiPostUser.userName);
            postViewHolder.subtitleText.setVisibility(View.GONE);


            // Follow button is hidden on a user's own page, for list type 17 and for the signed-in
            // user's own posts; an author with a null uid falls into the follow branch.
            if (fragment.getActivity() instanceof ActivityUserPage || listType == 17) {
                postViewHolder.followButton.setVisibility(View.GONE);

            } else if (item.apiPostUser.uid == null || !item.apiPostUser.uid.equals(
                    UserManager.getInstance(AppBase.getInstance()).getUserId())) {

                // An author in the app's pendingItems set, or a post flagged follow, gets
                // showUnfollowedStyle, which hides the button; every other author gets the visible
                // showFollowedStyle button.
                if (((MamuApp) AppBase.getInstance()).pendingItems.contains(item.apiPostUser.uid) || item.follow) {
                    showUnfollowedStyle(postViewHolder.followButton);
                } else {
                    showFollowedStyle(postViewHolder.followButton);
                }
                postViewHolder.followButton.setOnClickListener(onClickListener);
            } else {
                postViewHolder.followButton.setVisibility(View.GONE);
            }
        }

        if (itemMoment != null) {
            if (itemMoment.online) {
                postViewHolder.onlineIndicator.setVisibility(View.VISIBLE);
            } else {
                postViewHolder.onlineIndicator.setVisibility(View.GONE);
            }
            // Relative time is formatted from the post's createTime.
            postViewHolder.timeText.setText(FormatUtils.formatRelativeTime(item.createTime));
        } else {
            postViewHolder.readMoreText.setVisibility(View.GONE);
        }

        // Liked posts show the animation's last frame and others its first; doLike is what plays
        // it.
        if (item.hasLike) {
            postViewHolder.likeAnimation.setProgress(1);
        } else {
            postViewHolder.likeAnimation.setProgress(0);
        }

        postViewHolder.likeAnimation.setOnClickListener(onClickListener);
        postViewHolder.commentCountText.setOnClickListener(onClickListener);

        // Counts come from the item, so doLike and doUnlike change item.like before showing the
        // new value here and in their own text updates.
        postViewHolder.likeCountText.setText(FormatUtils.formatCount(item.like));
        postViewHolder.commentCountText.setText(FormatUtils.formatCount(item.comment));

        if (!StringUtils.isBlank(item.tagName)) {
            postViewHolder.tagText.setText("#" + item.tagName);
            postViewHolder.tagText.setOnClickListener(onClickListener);
            postViewHolder.tagText.setVisibility(View.VISIBLE);
        } else {
            postViewHolder.tagText.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(item.nearby)) {
            postViewHolder.nearbyText.setText(item.nearby);
            postViewHolder.nearbyText.setVisibility(View.VISIBLE);
        } else {
            postViewHolder.nearbyText.setVisibility(View.GONE);
        }

        // Blank distance becomes empty text so a recycled row never shows another post's distance.
        postViewHolder.distanceText.setText(StringUtils.isBlank(item.distanceDesc) ? "" : item.distanceDesc);

        // Type 5 posts show moment resources: more than one goes to a 3-column grid sized by its
        // content, one or none to a single cover sized from the first resource's height/width
        // ratio.
        if (item.type == 5 && itemMoment != null) {
            postViewHolder.imageContainer.setVisibility(View.VISIBLE);
            postViewHolder.coverOverlay.setVisibility(View.GONE);
            postViewHolder.badgeImage.setVisibility(View.GONE);

            if (itemMoment.momentResourceVOList != null && itemMoment.momentResourceVOList.size() > 1) {
                ViewGroup.LayoutParams layoutParams = postViewHolder.imageContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                postViewHolder.imageContainer.setLayoutParams(layoutParams);
                postViewHolder.imageList.setVisibility(View.VISIBLE);
                postViewHolder.coverImage.setVisibility(View.GONE);
                postViewHolder.imageList.setLayoutManager(
                        new GridLayoutManager(postViewHolder.itemView.getContext(), 3));
                MomentImageAdapter imageAdapter = new MomentImageAdapter(listType,item);
                postViewHolder.imageList.setAdapter(imageAdapter);
                // Removing before adding keeps exactly one copy of the shared decoration on a
                // recycled grid; adding it twice would double the spacing.
                postViewHolder.imageList.removeItemDecoration(itemDecoration);
                postViewHolder.imageList.addItemDecoration(itemDecoration);
                postViewHolder.imageList.setOnClickListener(v -> onImageListClick(postViewHolder, position, v));
                // The author's funid is passed as text, or empty when there is no author.
                imageAdapter.setImages(itemMoment.momentResourceVOList,
                        item.apiPostUser == null ? "" : String.valueOf(item.apiPostUser.funid));
            } else {
                postViewHolder.coverImage.setVisibility(View.VISIBLE);
                postViewHolder.imageList.setVisibility(View.GONE);
                // dimen stays 0 when there are no resources, so the container is hidden yet still
                // sized for ratio 0 below.
                float dimen = 0;
                ScreenUtils.Dimensions dimensions;
                if (CollectionUtils.isEmpty(itemMoment.momentResourceVOList)) {
                    postViewHolder.imageContainer.setVisibility(View.GONE);
                } else {
                    dimen = itemMoment.momentResourceVOList.get(0).heightDivideWidth;
                    // The image is requested at 0.8 of the size for its ratio, while the container
                    // below uses the full size.
                    dimensions = ScreenUtils.computeSizeForRatio(dimen, 0.8f);
                    ImageLoader.loadRoundedImage(postViewHolder.itemView.getContext(),
                            itemMoment.momentResourceVOList.get(0).smallUrl, postViewHolder.coverImage, dimensions.width,
                            dimensions.height);
                }
                dimensions = ScreenUtils.computeSizeForRatio(dimen, 1f);
                ViewGroup.LayoutParams layoutParams = postViewHolder.imageContainer.getLayoutParams();
                layoutParams.width = dimensions.width;
                layoutParams.height = dimensions.height;
                postViewHolder.imageContainer.setLayoutParams(layoutParams);
                postViewHolder.coverImage.setAdjustViewBounds(false);
                postViewHolder.imageContainer.setOnClickListener(onClickListener);
            }
        } else if (!StringUtils.isBlank(item.thumbnail)) {
            postViewHolder.imageContainer.setVisibility(View.VISIBLE);
            postViewHolder.coverImage.setVisibility(View.VISIBLE);
            postViewHolder.imageList.setVisibility(View.GONE);
            postViewHolder.coverOverlay.setVisibility(View.VISIBLE);
            postViewHolder.badgeImage.setVisibility(View.VISIBLE);
            // Thumbnail posts show the overlay and badge; the image is always requested at 0.8
            // scale, and the container follows the ratio only when it is positive.
            ScreenUtils.Dimensions dimensions = ScreenUtils.computeSizeForRatio(item.heighDivideWidth, 0.8f);
            ImageLoader.loadRoundedImage(postViewHolder.itemView.getContext(), item.thumbnail,
                    postViewHolder.coverImage, dimensions.width, dimensions.height);

            if (item.heighDivideWidth > 0) {
                dimensions = ScreenUtils.computeSizeForRatio(item.heighDivideWidth, 1f);
                ViewGroup.LayoutParams layoutParams = postViewHolder.imageContainer.getLayoutParams();
                layoutParams.width = dimensions.width;
                layoutParams.height = dimensions.height;
                postViewHolder.imageContainer.setLayoutParams(layoutParams);
                postViewHolder.coverImage.setAdjustViewBounds(false);
            } else {
                // With no usable ratio the container has a fixed 220dp height and wrapping width,
                // and adjustViewBounds lets the image keep its own aspect.
                ViewGroup.LayoutParams layoutParams = postViewHolder.imageContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ScreenUtils.dpToPx(postViewHolder.itemView.getContext(), 220);
                postViewHolder.imageContainer.setLayoutParams(layoutParams);
                postViewHolder.coverImage.setAdjustViewBounds(true);
            }
            postViewHolder.imageContainer.setOnClickListener(onClickListener);
        } else {
            postViewHolder.imageContainer.setVisibility(View.GONE);
        }

        postViewHolder.moreButton.setOnClickListener(onClickListener);
        // Tapping the row itself opens details without scrolling to the comments.
        postViewHolder.itemView.setOnClickListener(v -> onItemClick(postViewHolder, position, v));
    }

    /**
     * Looks up every child view once when the row is created, so each bind only assigns content.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nicknameText;
        TextView subtitleText;
        TextView timeText;
        ImageView onlineIndicator;
        TextView highlightText;
        ReadMoreTextView readMoreText;
        TextView tagText;
        TextView followButton;
        TextView nearbyText;
        TextView distanceText;
        TextView commentCountText;
        View divider;
        LottieAnimationView likeAnimation;
        TextView likeCountText;
        ImageView moreButton;
        ImageView coverImage;
        RecyclerView imageList;
        View coverOverlay;
        ImageView badgeImage;
        View imageContainer;
        TextView funTeamDescText;
        TextView funTeamLabelText;

        public PostViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.C4);
            coverOverlay = itemView.findViewById(R.id.u1);
            badgeImage = itemView.findViewById(R.id.v7);
            imageList = itemView.findViewById(R.id.G4);
            imageContainer = itemView.findViewById(R.id.F4);
            avatar = itemView.findViewById(R.id.ub);
            nicknameText = itemView.findViewById(R.id.Bb);
            subtitleText = itemView.findViewById(R.id.Z9);
            timeText = itemView.findViewById(R.id.Q6);
            onlineIndicator = itemView.findViewById(R.id.R6);
            highlightText = itemView.findViewById(R.id.T1);
            readMoreText = itemView.findViewById(R.id.R1);
            tagText = itemView.findViewById(R.id.Ja);
            followButton = itemView.findViewById(R.id.k3);
            nearbyText = itemView.findViewById(R.id.H5);
            distanceText = itemView.findViewById(R.id.d2);
            commentCountText = itemView.findViewById(R.id.V0);
            likeAnimation = itemView.findViewById(R.id.g5);
            likeCountText = itemView.findViewById(R.id.l5);
            moreButton = itemView.findViewById(R.id.k6);

            funTeamDescText = itemView.findViewById(R.id.E);
            funTeamLabelText = itemView.findViewById(R.id.F);
            divider = itemView.findViewById(R.id.ha);
        }
    }

    // Spacing for a three-column image grid; the outer edges get no spacing
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column is adapter position mod 3: position 3 gives column 0 with no left gap,
            // position 4 column 1 with spacing on all sides, position 5 column 2 with no right
            // gap. Top and bottom always get spacing.
            int position = parent.getChildAdapterPosition(view);
            int column = position % 3;

            if (column == 0) {
                outRect.set(0, spacing, spacing, spacing);
            } else if (column == 2) {
                outRect.set(spacing, spacing, 0, spacing);
            } else {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
    }

    private void openFunTeamAction(PostViewHolder holder,ItemPost item ,View v) {
        // Routes the team's action string through ActionRouter with an empty fallback.
        ActionRouter.startActivityWithFallback(holder.itemView.getContext(), item.apiFunTeam.action, "");
    }

    private void refreshReadMoreText(PostViewHolder holder) {
        holder.readMoreText.refresh();
    }

    private void onContentClick(PostViewHolder holder, int position) {
        // Content taps open details at the top, not at the comments.
        openMomentDetails((Activity) holder.itemView.getContext(), position,false);
    }

    private static void setContentExpanded(ItemMoment moment, boolean expanded) {
        // Stores the negation of the callback flag; bindPost reads contentExpand on the next bind
        // to choose setCollapse.
        moment.contentExpand = !expanded;
    }

    public void updatePost(ItemPost item) {
        // Replaces only when currentPosition is still in range and holds the same postId, so a
        // list reloaded since details opened is left alone. The notify index adds
        // getHeaderCount(): with one header and currentPosition 3, adapter row 4 is refreshed.
        if (items.size() > currentPosition && items.get(currentPosition).postId != null
                && items.get(currentPosition).postId.equals(item.postId)) {
            items.set(currentPosition, item);
            notifyItemChanged(getHeaderCount() + currentPosition);
        }
    }


    private void onImageListClick(PostViewHolder holder, int position, View v) {
        openMomentDetails((Activity) holder.itemView.getContext(), position,false);
    }

    private void onItemClick(PostViewHolder holder, int position, View v) {
        openMomentDetails((Activity) holder.itemView.getContext(), position,false);
    }

    private void showMoreDialog(Context context, ItemPost item, int position) {
        // Inflated with no parent; the dialog's single action label and behaviour depend on
        // whether the viewer is the author, an admin or neither.
        View contentView = LayoutInflater.from(context).inflate(R.layout.l0, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).show();
        TextView actionTextView = contentView.findViewById(R.id.K8);


        // Needs a login and a user id equal to the author's uid; item.apiPostUser must be non-null
        // here.
        boolean isUser = UserManager.getInstance(context).getIsLogin() && UserManager.getInstance(context).getUserId()
                .equals(item.apiPostUser.uid);

        // Admin user ids come as one '#'-separated string
        boolean isAdmin = false;
        // "11#22" gives [11, 22]; the current user counts as admin when their id is in that list,
        // and a blank setting means no admins.
        if (!StringUtils.isBlank(AppConfig.adminUserIds)) {
            List<String> userIds = Arrays.asList(AppConfig.adminUserIds.split("#"));
            if (userIds != null && userIds.size() > 0) {
                if (userIds.contains(UserManager.getInstance(context).getUserId())) {
                    isAdmin = true;
                }
            }
        }

        // Viewers who are neither author nor admin see R.string.e0; authors and admins see
        // R.string.c0.
        String actionText = !isUser && !isAdmin ? context.getString(R.string.e0) : context.getString(R.string.c0);
        actionTextView.setText(actionText);

        // isAdmin is reassigned above, so the lambda needs final copies.
        boolean finalIsUser = isUser;
        boolean finalIsAdmin = isAdmin;
        actionTextView.setOnClickListener(v -> onMoreOptionSelected(finalIsUser,context,item,position,finalIsAdmin,dialog,v));
    }

    private void onMoreOptionSelected(boolean isUser,Context context,ItemPost item,int position,boolean isAdmin,AlertDialog dialog,View v) {
        // Authors delete at once, admins confirm first through DeletePostRunnable, and everyone
        // else reports after a login check; the dialog closes in every case, even when login
        // redirects.
        if (isUser) {
            deletePost((Activity) context, item.postId, position);
        } else if (isAdmin) {
            DialogHelper.showMessageWithAction((Activity) context, "Are you sure delete this post?", new DeletePostRunnable(this,context,item,position));
        } else if (requireLogin(context, "nearby_moment_list_more_report")) {
            ActionRouter.startActivityWithFallback(context, item.momentReportAction, null);
        }
        dialog.dismiss();
    }

    /**
     * Dispatches by clicked view id and reports analytics codes 4 for follow, 5 for profile, 16
     * for the single-image viewer and 15 for comments; a tap on the tag view does nothing.
     */
    private void handleItemClick(ItemPost item, PostViewHolder viewHolder, int position,int exposurePos, ItemMoment itemMoment, View v) {
        int id = v.getId();
        if (id == R.id.k3) {
            toggleFollow(item.apiPostUser, viewHolder.followButton);

            // Event 4 is sent right after the follow request starts, before its result is known.
            reportAiEvent(viewHolder.likeAnimation.getContext(), item, 4, position);

        } else if (id == R.id.ub || id == R.id.Bb || id == R.id.Z9) {
            ActivityUserPage.start((Activity) viewHolder.itemView.getContext(), "nearby_moment_list",
                    item.apiPostUser.uid, item.apiPostUser.uIco);

            reportAiEvent(viewHolder.likeAnimation.getContext(), item, 5, position);
        } else if (id == R.id.g5) {
            // Liking needs a login; hasLike picks the direction, and exposurePos is handed on so
            // the like event carries the exposure slot.
            if (requireLogin(viewHolder.itemView.getContext(),"nearby_moment_list")) {
                if (item.hasLike) {
                    doUnlike(item, viewHolder);
                } else {
                    doLike(item, viewHolder, exposurePos);
                }
            }
        } else if (id == R.id.Ja) {
        } else if (id == R.id.F4) {
            // Only type-5 posts with exactly one resource open the full-screen viewer at index 0;
            // every other image tap opens details.
            if (item.type == 5 && itemMoment.momentResourceVOList != null
                    && itemMoment.momentResourceVOList.size() == 1) {

                reportAiEvent(viewHolder.itemView.getContext(), item, 16, position);

                ActivityBigImageList.startWithList(viewHolder.itemView.getContext(), itemMoment.momentResourceVOList,
                        String.valueOf(item.apiPostUser.funid), 0);
            } else {
                openMomentDetails((Activity) viewHolder.itemView.getContext(), position,false);
            }
        } else if (id == R.id.k6) {
            showMoreDialog(viewHolder.itemView.getContext(), item, position);
        } else if (id == R.id.V0) {
            // Comment-count taps open details scrolled to the comments and report event 15 instead
            // of 17.
            openMomentDetails((Activity) viewHolder.itemView.getContext(), position, true);
            reportAiEvent(viewHolder.likeAnimation.getContext(), item, 15, position);
        }
    }


    private void openMomentDetails(Activity activity, int position,boolean scrollToComment) {
        // Positions past the list end, for example after a deletion, are ignored.
        if (items.size() <= position) {
            return;
        }
        if(!scrollToComment) {
            // Event 17 is sent only for plain opens, not for comment opens.
            reportAiEvent(activity, items.get(position), 17, position);
        }

        // Recorded so updatePost can match the post that comes back from details.
        currentPosition = position;
        Intent intent = new Intent(activity, ActivityMomentDetails.class);
        intent.putExtra("current_moment", (Serializable) items.get(position));
        intent.putExtra("current_pos", position);
        intent.putExtra("current_moment_comment_click", scrollToComment);
        // Started through the fragment with request code 3, so the result goes to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 3);
    }

    private boolean requireLogin(Context context, String from) {
        // Without a login it opens the login screen tagged with the caller's source string and
        // returns false so the caller stops.
        if (!UserManager.getInstance(context).getIsLogin()) {
            Intent intent = new Intent(context, ActivityLogin.class);
            intent.putExtra("from", from);
            context.startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    private void reportAiEvent(Context context, ItemPost item, int event,int position) {
        // Writes into a shared singleton; fields set only in the item branch keep their earlier
        // values when item is null.
        AIDataHelper helper = AIDataHelper.getInstance();
        helper.data.eventType = event;
        helper.data.playPostFromListType = listType;

        if(item != null) {
            helper.data.postUid = item.apiPostUser == null ? "" : item.apiPostUser.uid;
            helper.data.sessionId = item.sessionId;
            helper.data.videoTime = item.durationValue;

            // postId resets to 0 and stays 0 for blank or non-numeric ids such as "abc".
            helper.data.postId = 0L;
            try {
                if (!StringUtils.isBlank(item.postId)) {
                   helper.data.postId = Long.parseLong(item.postId);
               }
            } catch (NumberFormatException e) {
                // Do nothing
            }

            // Like events (3) attach one report entry with a 1-based position: exposure slot 2 is
            // sent as 3.
            if(event == 3) {
                List<AIReportItem> positions = new ArrayList<>();
                AIReportItem report = new AIReportItem();
                report.postId = item.postId;
                report.position = position + 1;

                report.postUid = item.apiPostUser == null ? "" : String.valueOf(item.apiPostUser.funid);
                report.sessionId = item.sessionId;
                report.time = FormatUtils.formatDate(System.currentTimeMillis(),FormatUtils.dateTimeFormat);
                positions.add(report);

                helper.setExtraData(String.valueOf(event), positions);
            }
        }


        // The helper's whole state at this moment is serialized and sent.
        FollowFragment.requestReportAIDataNew(context, helper.getJsonStr());
    }

    private void toggleFollow(UserInfoSimple uInfo, TextView followTxt) {
        // Created on first use from the button's context.
        if (followingDao == null) {
            followingDao = new FollowingDao(followTxt.getContext());
        }
        // Membership in pendingItems picks the direction: present sends an unfollow request,
        // absent a follow request. The button style changes only on success; failures leave it
        // unchanged.
        if (((MamuApp) AppBase.getInstance()).pendingItems.contains(uInfo.uid)) {
            FollowFragment.requestDisFollow(fragment.getActivity(), uInfo.uid, new FollowFragment.FollowCallback() {
                @Override
                public void onSuccess() {
                    showFollowedStyle(followTxt);
                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            // Follow uses the application instance as context, while unfollow uses the fragment's
            // activity.
            FollowFragment.requestFollow(AppBase.getInstance(), uInfo.uid, new FollowFragment.FollowCallback() {
                @Override
                public void onSuccess() {
                    showUnfollowedStyle(followTxt);
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    private void deletePost(Activity activity, String postId, int position) {
        // The row is removed only after the server returns data true; position is the one captured
        // when the dialog opened.
        PostActionApi.getPostDel(postId)
                .subscribe(new Observer<Gson_Result<Boolean>>() {

                    private void handleDeleteResult(Gson_Result<Boolean> model) {
                        // Nothing is changed or shown once the activity is finishing, and a null
                        // reply is ignored.
                        if (!activity.isFinishing() && model != null) {
                            if (model.data) {
                                // 刷新
                                items.remove(position);
                                // A full refresh rebinds every row, so listeners that captured
                                // positions pick up the shifted indexes.
                                notifyDataSetChanged();
                                ToastUtils.showShort(activity, "delete success!");
                            } else if (!StringUtils.isBlank(model.message)) {
                                ToastUtils.showShort(activity, model.message);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Gson_Result<Boolean> model) {
                        handleDeleteResult(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors only show a toast, and only while the activity is alive.
                        if (!activity.isFinishing()) {
                            ToastUtils.showShort(activity, "delete failed");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    void deletePostByAdmin(Activity activity, String postId, int position) {
        // Admin deletion uses its own endpoint with a second argument of 0; success handling
        // mirrors deletePost, and errors are only printed.
        PostActionApi.getPostDelByAdmin(postId, 0)
                .subscribe(new Consumer<Gson_Result<Boolean>>() {

                    private void handleDeleteResult(Gson_Result<Boolean> model) {
                        if (!activity.isFinishing() && model != null) {
                            if (model.data) {
                                // 刷新
                                items.remove(position);
                                notifyDataSetChanged();
                                ToastUtils.showShort(activity, "delete success!");
                            } else if (!StringUtils.isBlank(model.message)) {
                                ToastUtils.showShort(activity, model.message);
                            }
                        }
                    }

                    @Override
                    public void accept(Gson_Result<Boolean> model) throws Exception {
                        handleDeleteResult(model);
                    }
                }, error -> logError(error));
    }


    private static void logError(Throwable error) {
        error.printStackTrace();
    }

    private void doLike(ItemPost item, PostViewHolder viewHolder, int position) {
        // Updates the row before the request: the pre-increment stores and shows the new count, so
        // 9 becomes 10.
        item.hasLike = true;
        viewHolder.likeCountText.setText(FormatUtils.formatCount(++item.like));
        viewHolder.likeAnimation.playAnimation();
        requestLikeState(true, item.postId);
        // position here is the exposure slot handed down from handleItemClick.
        reportAiEvent(viewHolder.likeAnimation.getContext(), item, 3, position);
    }

    private void doUnlike(ItemPost item, PostViewHolder viewHolder) {
        item.hasLike = false;
        // The count never goes below zero: 0 stays 0 and shows "0", while 5 becomes 4.
        viewHolder.likeCountText.setText(
                item.like > 0 ? FormatUtils.formatCount(--item.like) : "0");
        requestLikeState(false, item.postId);

        // The animation jumps straight to its first frame rather than playing backward.
        viewHolder.likeAnimation.setProgress(0);
    }

    private void requestLikeState(boolean isLike, String postId) {
        // One endpoint is called for both directions; isLike only picks the toast text, and errors
        // are ignored, so the local count stays changed after a failed call.
        PostActionApi.getPostLike(postId)
                .subscribe(new Observer<Gson_Result<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Gson_Result<Long> model) {
                        handleLikeResult(model);
                    }

                    private void handleLikeResult(Gson_Result<Long> model) {
                        if (isLike) {
                            ToastUtils.showShort(AppBase.getInstance(), "like success");
                        } else {
                            ToastUtils.showShort(AppBase.getInstance(), "unlike success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }

    private void showFollowedStyle(TextView followTxt) {
        // Visible style with white text on drawable m1.
        followTxt.setBackgroundResource(R.drawable.m1);
        followTxt.setText(followTxt.getContext().getString(R.string.f1));
        followTxt.setTextColor(Color.parseColor("#ffffff"));
        followTxt.setVisibility(View.VISIBLE);
    }

    private void showUnfollowedStyle(TextView followTxt) {
        // Grey style that also hides the button.
        followTxt.setBackgroundResource(R.drawable.n1);
        followTxt.setText(followTxt.getContext().getString(R.string.p0));
        followTxt.setTextColor(Color.parseColor("#c2c4cb"));
        followTxt.setVisibility(View.GONE);
    }

    public void setDatas(List<ItemPost> post) {
        // The decoration is built once at 2dp spacing and shared by every grid; the list is then
        // replaced in full.
        if(itemDecoration == null) {
            itemDecoration = new ItemSpacingDecoration(ScreenUtils.dpToPx(AppBase.getInstance(),2));
        }
        items.clear();
        items.addAll(post);
        notifyDataSetChanged();
    }

    /**
     * Character range of one mention in the shown title: start is inclusive at '@', end is
     * exclusive just after the name.
     */
    private class MentionInfo {
        int start;
        int end;
        String name;
        String uid;
    }
}
