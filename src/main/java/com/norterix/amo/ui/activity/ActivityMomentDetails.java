/*
 * Shows one moment post in detail: author row, title, topic, location, like and comment counts,
 * and a media area that is a three-column image grid, a single sized image or a video-style
 * thumbnail, with a comment sheet beneath. onCreate takes the post from the launching intent or
 * fetches it by id. populateViews then binds every view, and showBottomBar attaches the comment
 * sheet. One click listener routes taps by view id to like, follow, profile, media viewer and the
 * more menu. Likes change the shared post object at once and roll back on error, follow changes on
 * callback, and setResultWithPost hands the post back to the caller.
 */
package com.norterix.amo.ui.activity;

import app.comment.CommentSheet;
import app.moment.payload.ItemPayload;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.ToastUtils;

import actionrouter.ActionRouter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.norterix.amo.model.retrofit.MomentApi;
import com.norterix.amo.model.retrofit.PostActionApi;
import com.norterix.amo.ui.adatper.MomentImageAdapter;
import com.norterix.amo.ui.adatper.PostListAdapter;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Holds one ItemPost in the field post; every handler reads and mutates that same object, so the
 * like, follow and comment state on screen and the state returned in the result come from one
 * place.
 */
public class ActivityMomentDetails extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate from the intent or replaced in loadMomentDetail; stays null when neither an
     * extra post nor a non-blank id arrives, and then no view is bound.
     */
    private ItemPost post;
    /**
     * Comment sheet created by showBottomBar; it is null until a post has been bound, which is why
     * the scroll listener checks it before paging.
     */
    private CommentSheet actionBar;
    /**
     * Created lazily on the first follow tap rather than in onCreate.
     */
    private FollowingDao followingDao;

    /**
     * Returns true when a user is logged in; otherwise starts the login screen with the given tag
     * in the from extra and returns false, so callers skip their action and the user has to tap
     * again after logging in.
     */
    private boolean requireLogin(Activity activity, String reporter) {
        if (!UserManager.getInstance(activity).getIsLogin()) {
            Intent i = new Intent(activity, ActivityLogin.class);
            i.putExtra("from", reporter);
            activity.startActivity(i);
            return false;
        }
        return true;
    }

    /**
     * Whether the author's uid is in the application's pendingItems collection selects unfollow,
     * otherwise follow. Button style, post.follow and the refresh happen only in onSuccess, so a
     * failed request leaves the screen unchanged. post.apiPostUser is non-null here because the
     * follow button only gets its listener when an author exists.
     */
    private void toggleFollow(TextView followButton) {
        if (followingDao == null) {
            followingDao = new FollowingDao(this);
        }
        MamuApp app = (MamuApp) getApplicationContext();
        if (app.pendingItems.contains(post.apiPostUser.uid)) {
            FollowFragment.requestDisFollow(this, post.apiPostUser.uid, new FollowFragment.FollowCallback() {
                @Override
                public void onSuccess() {
                    styleFollowButton(followButton);
                    post.follow = false;
                    refreshCommentCount();
                }

                @Override
                public void onFailed() {
                }
            });
        } else {
            FollowFragment.requestFollow(this, post.apiPostUser.uid, new FollowFragment.FollowCallback() {
                @Override
                public void onSuccess() {
                    // Event code 4 is reported only for a successful follow, never for unfollow.
                    reportPostEvent(getApplicationContext(), post, 4);
                    styleFollowedButton(followButton);
                    post.follow = true;
                    // refreshCommentCount also publishes the post on the event bus, so the changed
                    // follow flag reaches subscribers too.
                    refreshCommentCount();
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * Only a response whose data is Boolean TRUE counts as deleted: result code 1 with the post
     * and its list position is set before finishing, so the caller receives it. Any other response
     * shows the server message when it is non-blank. The isFinishing check keeps toasts and a
     * second finish from running after the user has already left.
     */
    private void deletePost(Activity activity, String postId) {
        PostActionApi.getPostDel(postId).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Gson_Result object) {
                if (!activity.isFinishing() && object != null) {
                    if (Boolean.TRUE.equals(object.data)) {
                        ToastUtils.showShort(activity, "delete success!");
                        setResultWithPost(1);
                        finish();
                    } else if (!StringUtils.isBlank(object.message)) {
                        ToastUtils.showShort(activity, object.message);
                    }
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

    /**
     * Rewrites the comment count from post.comment, then publishes the post on the event bus
     * wrapped with the key 3000 so subscribers get the same updated object. Returns early once the
     * activity is finishing, before any view lookup.
     */
    private void refreshCommentCount() {
        if (isFinishing()) return;
        TextView commentCountView = (TextView) findViewById(R.id.V0);
        commentCountView.setText(FormatUtils.formatCount(post.comment));
        EventBus.getEventBus().sendEvent(ItemPayload.ofItem(3000L, post));
    }

    /**
     * Packs the current post and the list position the caller passed as current_pos (-1 when
     * absent) into the result intent; callers pick the code: 1 after a delete, RESULT_CANCELED for
     * back and for the close view.
     */
    private void setResultWithPost(int value) {
        Intent i = new Intent();
        i.putExtra("hot_current_item", post);
        i.putExtra("current_pos", getIntent().getIntExtra("current_pos", -1));
        setResult(value, i);
    }

    /**
     * Not-followed look: the m1 background with the f1 text in white; used when the author is not
     * in pendingItems and after a successful unfollow.
     */
    private void styleFollowButton(TextView followButton) {
        followButton.setBackgroundResource(R.drawable.m1);
        followButton.setText(followButton.getContext().getString(R.string.f1));
        followButton.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Followed look: the n1 background with the p0 text in #c2c4cb.
     */
    private void styleFollowedButton(TextView followButton) {
        followButton.setBackgroundResource(R.drawable.n1);
        followButton.setText(followButton.getContext().getString(R.string.p0));
        followButton.setTextColor(Color.parseColor("#c2c4cb"));
    }
    /**
     * Opens the vertical pager for this post with list type 15 and request code 3; the comment
     * extra is added only when requested, so otherwise the receiver finds it absent rather than
     * false.
     */
    private void openVerticalViewer(Activity activity, boolean openComment) {
        Intent i = new Intent(activity, ViewPagerVerticalActivity.class);
        if (openComment) {
            i.putExtra("extra_open_comment", true);
        }
        i.putExtra("hot_current_item", post);
        i.putExtra("data_list_type", 15);
        startActivityForResult(i, 3);
    }

    /**
     * Builds a new comment sheet over the c9 view on each call; the owner uid falls back to an
     * empty string for a post without an author. The first comment page loads right away, and when
     * openComment is true the sheet is also asked to open its comment panel.
     */
    private void showBottomBar(boolean openComment) {
        actionBar = new CommentSheet(this, findViewById(R.id.c9), new CommentSheet.Listener() {
            @Override
            public void onCommentSubmitted(String comment) {
            }

            @Override
            public void onCommentRemoved() {
                refreshCommentCount();
            }

            @Override
            public void onCommentAdded() {
                // Event code 7 is reported only when a comment was added, not on removal or
                // submission.
                reportPostEvent(getApplicationContext(), post, 7);
                refreshCommentCount();
            }
        });
        actionBar.init();
        actionBar.setPost(post);
        actionBar.setPostOwner(post.apiPostUser == null ? "" : post.apiPostUser.uid);
        actionBar.setPostId(String.valueOf(post.postId));
        actionBar.loadComments(null, false, 0);
        if (openComment) {
            actionBar.tryOpenComment("moment_list", false);
        }
    }

    /**
     * Binds every view from post and installs the shared click listener. Optional parts are hidden
     * rather than left blank: a blank title, topic or location sets its view to GONE. The media
     * area has three cases: type 5 moments, other posts with a thumbnail, and posts with neither,
     * whose media container is hidden.
     */
    private void populateViews() {
        ImageView thumbView = (ImageView) findViewById(R.id.C4);
        View thumbContainer = findViewById(R.id.F4);
        RecyclerView photoRecyclerView = (RecyclerView) findViewById(R.id.G4);
        ImageView avatarView = (ImageView) findViewById(R.id.ub);
        ImageView onlineView = (ImageView) findViewById(R.id.R6);
        TextView nameView = (TextView) findViewById(R.id.Bb);
        TextView registerTimeView = (TextView) findViewById(R.id.Z9);
        TextView publishTimeView = (TextView) findViewById(R.id.Q6);
        TextView titleView = (TextView) findViewById(R.id.R1);
        TextView momentTopicView = (TextView) findViewById(R.id.Ja);
        TextView locationView = (TextView) findViewById(R.id.H5);
        TextView distanceView = (TextView) findViewById(R.id.d2);
        TextView commentCountView = (TextView) findViewById(R.id.V0);
        LottieAnimationView likeView = (LottieAnimationView) findViewById(R.id.g5);
        TextView likeCountView = (TextView) findViewById(R.id.l5);
        TextView followButton = (TextView) findViewById(R.id.k3);
        ImageView moreView = (ImageView) findViewById(R.id.m6);
        View videoOverlay = findViewById(R.id.u1);
        ImageView playIcon = (ImageView) findViewById(R.id.v7);

        // One listener serves every tappable view; it captures the like and follow views so
        // handleClick can update them without looking them up again.
        View.OnClickListener listener = v -> ActivityMomentDetails.this.handleClick(likeCountView, likeView, followButton, v);
        if (StringUtils.isBlank(post.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(post.title);
        }

        // Author views are wired only when an author exists; without one, the avatar, name and
        // follow button keep their layout defaults and get no listener.
        if (post.apiPostUser != null) {
            nameView.setOnClickListener(listener);
            registerTimeView.setOnClickListener(listener);
            avatarView.setOnClickListener(listener);
            ImageLoader.loadImage(getApplicationContext(), post.apiPostUser.uIco, avatarView);
            nameView.setText(post.apiPostUser.userName);
            registerTimeView.setVisibility(View.GONE);
            // A null uid counts as someone else's post, so the follow button stays visible; only a
            // uid equal to the logged-in user's id hides it.
            if (post.apiPostUser.uid != null && post.apiPostUser.uid.equals(UserManager.getInstance(getApplicationContext()).getUserId())) {
                followButton.setVisibility(View.GONE);
            } else {
                MamuApp app = (MamuApp) getApplicationContext();
                if (app.pendingItems.contains(post.apiPostUser.uid)) {
                    styleFollowedButton(followButton);
                } else {
                    styleFollowButton(followButton);
                }
                followButton.setOnClickListener(listener);
            }
        }

        // The online marker is changed only when momentVO is present; otherwise it keeps its
        // layout visibility.
        if (post.momentVO != null) {
            if (post.momentVO.online) {
                onlineView.setVisibility(View.VISIBLE);
            } else {
                onlineView.setVisibility(View.GONE);
            }
        }
        publishTimeView.setText(FormatUtils.formatRelativeTime(post.createTime));

        // The like animation is set to its end frame (progress 1) for an already liked post and to
        // its start frame otherwise, without playing.
        if (post.hasLike) {
            likeView.setProgress(1);
        } else {
            likeView.setProgress(0);
        }
        likeView.setOnClickListener(listener);
        commentCountView.setOnClickListener(listener);
        likeCountView.setText(FormatUtils.formatCount(post.like));
        commentCountView.setText(FormatUtils.formatCount(post.comment));

        if (!StringUtils.isBlank(post.tagName)) {
            momentTopicView.setText("#" + post.tagName);
            momentTopicView.setOnClickListener(listener);
            momentTopicView.setVisibility(View.VISIBLE);
        } else {
            momentTopicView.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(post.nearby)) {
            locationView.setText(post.nearby);
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }
        distanceView.setText(StringUtils.isBlank(post.distanceDesc) ? "" : post.distanceDesc);

        // type 5: moment with a list of images
        if (post.type == 5) {
            thumbContainer.setVisibility(View.VISIBLE);
            videoOverlay.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            thumbView.setVisibility(View.GONE);
            // More than one resource goes to a three-column grid; exactly one is shown as a single
            // rounded image whose container is sized from that image's ratio; an empty or null
            // list leaves the container visible with nothing in it. momentVO and apiPostUser are
            // used here without null checks, so a type 5 post must carry both.
            if (post.momentVO.momentResourceVOList != null && post.momentVO.momentResourceVOList.size() > 1) {
                photoRecyclerView.setVisibility(View.VISIBLE);
                photoRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3)); // 3 columns
                MomentImageAdapter momentImageAdapter = new MomentImageAdapter(-1, post);
                photoRecyclerView.setAdapter(momentImageAdapter);
                // Grid cells are spaced 2 dp apart, and the author's funid is passed as a string
                // with the image list.
                photoRecyclerView.addItemDecoration(new PostListAdapter.ItemSpacingDecoration(ScreenUtils.dpToPx(2)));
                momentImageAdapter.setImages(post.momentVO.momentResourceVOList, String.valueOf(post.apiPostUser.funid));
            } else {
                photoRecyclerView.setVisibility(View.GONE);
                if (!CollectionUtils.isEmpty(post.momentVO.momentResourceVOList)) {
                    thumbView.setVisibility(View.VISIBLE);
                    float heightDivideWidth = post.momentVO.momentResourceVOList.get(0).heightDivideWidth;
                    // The image is requested at the size computed for the ratio with factor 0.8,
                    // while the container below is sized with factor 1 from the same ratio.
                    ScreenUtils.Dimensions gridItemDimensions = ScreenUtils.computeSizeForRatio(heightDivideWidth, 0.8f);
                    ImageLoader.loadRoundedImage(this, post.momentVO.momentResourceVOList.get(0).smallUrl, thumbView, gridItemDimensions.width, gridItemDimensions.height);

                    ScreenUtils.Dimensions containerDimensions = ScreenUtils.computeSizeForRatio(heightDivideWidth, 1f);
                    ViewGroup.LayoutParams lp = thumbContainer.getLayoutParams();
                    lp.width = containerDimensions.width;
                    lp.height = containerDimensions.height;
                    thumbContainer.setLayoutParams(lp);
                    // With explicit container dimensions, view-bound adjustment is turned off; the
                    // unknown-ratio branch below turns it on instead.
                    thumbView.setAdjustViewBounds(false);
                    // Only the single-image case makes the container tappable here; in the grid
                    // case the container gets no listener in this method.
                    thumbContainer.setOnClickListener(listener);
                }
            }
        } else if (!StringUtils.isBlank(post.thumbnail)) {
            // A post that is not type 5 but has a thumbnail is shown as video: overlay and play
            // icon visible, grid hidden.
            thumbContainer.setVisibility(View.VISIBLE);
            thumbView.setVisibility(View.VISIBLE);
            photoRecyclerView.setVisibility(View.GONE);
            videoOverlay.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            ScreenUtils.Dimensions gridItemDimensions = ScreenUtils.computeSizeForRatio(post.heighDivideWidth, 0.8f);
            ImageLoader.loadRoundedImage(this, post.thumbnail, thumbView, gridItemDimensions.width, gridItemDimensions.height);
            // A ratio of zero or below is treated as unknown: the container then wraps its width
            // at a fixed 220 dp height, and the image adjusts its bounds to keep its own
            // proportions.
            if (post.heighDivideWidth > 0) {
                ScreenUtils.Dimensions containerDimensions = ScreenUtils.computeSizeForRatio(post.heighDivideWidth, 1f);
                ViewGroup.LayoutParams lp = thumbContainer.getLayoutParams();
                lp.width = containerDimensions.width;
                lp.height = containerDimensions.height;
                thumbContainer.setLayoutParams(lp);
                thumbView.setAdjustViewBounds(false);
            } else {
                ViewGroup.LayoutParams lp = thumbContainer.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ScreenUtils.dpToPx(220f);
                thumbContainer.setLayoutParams(lp);
                thumbView.setAdjustViewBounds(true);
            }
            thumbContainer.setOnClickListener(listener);
        } else {
            thumbContainer.setVisibility(View.GONE);
        }

        moreView.setOnClickListener(listener);
    }
    /**
     * Dispatches taps from the shared listener by view id. Avatar, name and register-time views
     * report event 5 and open the author's profile; the like view toggles like for logged-in users
     * only; the media container opens the image list at index 0 for type 5 posts (event 16) or the
     * vertical pager for others.
     */
    private void handleClick(TextView likeCountView, LottieAnimationView pstLikeV, TextView followButton, View view) {
        int id = view.getId();
        if (id == R.id.ub || id == R.id.Bb || id == R.id.Z9) {
            reportPostEvent(getApplicationContext(), post, 5);
            UserInfoSimple uis = post.apiPostUser;
            // uis is non-null here because these three views receive the listener only when
            // post.apiPostUser exists.
            ActivityUserPage.start(this, "nearby_moment_list", uis.uid, uis.uIco);
        } else if (id == R.id.g5) {
            if (requireLogin(this, "nearby_moment_list")) {
                // post.hasLike, not the animation state, decides the direction, so repeated taps
                // alternate like and unlike.
                if (post.hasLike) {
                    unlikePost(likeCountView, pstLikeV);
                } else {
                    likePost(likeCountView, pstLikeV);
                }
            }
        } else if (id == R.id.Ja) {

        } else if (id == R.id.F4) {
            if (post.type == 5) {
                reportPostEvent( getApplicationContext(),post, 16);
                ActivityBigImageList.startWithList(this, post.momentVO.momentResourceVOList, String.valueOf(post.apiPostUser.funid), 0);
            } else {
                openVerticalViewer(this, false);
            }
        } else if (id == R.id.V0) {
        } else if (id == R.id.k3) {
            toggleFollow(followButton);
        } else if (id == R.id.m6) {
            showMoreMenu(this, post);
        }
    }

    /**
     * The response body is not inspected: any emitted result shows the like or unlike toast,
     * through the application context rather than the activity.
     */
    private static void showLikeResult(boolean liked, Gson_Result gson) {
        if (liked) ToastUtils.showShort(AppBase.getInstance(), "like success");
        else
            ToastUtils.showShort(AppBase.getInstance(), "unlike success");
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * The owner gets delete; anyone else gets the route from post.momentReportAction, behind the
     * login check. The dialog is dismissed in every case, including when the login screen opened
     * instead.
     */
    private void onMoreMenuItemClick(boolean isPostOwner, Activity activity, ItemPost post, AlertDialog alertDialog, View v) {
        if (isPostOwner) {
            deletePost(activity, post.postId);
        } else {
            if (requireLogin(activity, "nearby_moment_list_more_report")) {
                ActionRouter.startActivityWithFallback(activity, post.momentReportAction, null);
            }
        }
        alertDialog.dismiss();
    }

    /**
     * Optimistic like: flag, animation and count change before the request is sent. A count of 10
     * shows 11 at once; if the request fails, rollbackLike returns it to 10 and resets the
     * animation. Event 3 is reported whatever the request's outcome.
     */
    private void likePost(TextView likeCountView, LottieAnimationView pstLikeV) {
        post.hasLike = true;
        pstLikeV.playAnimation();
        post.like = post.like + 1;
        likeCountView.setText(FormatUtils.formatCount(post.like));
        requestLike(true, post.postId);
        reportPostEvent(getApplicationContext(), post, 3);
    }
    /**
     * The boolean only picks the success toast text and the rollback direction; the same
     * getPostLike call is made for both like and unlike.
     */
    private void requestLike(boolean like, String postId) {
        PostActionApi.getPostLike(postId).subscribe(
                gson -> showLikeResult(like, gson),
                e -> {
                    logError(e);
                    rollbackLike(like);
                });
    }

    /**
     * Reverses the optimistic change for the given direction. After a failed like the flag becomes
     * false and the count drops by one, clamped at zero; after a failed unlike the flag becomes
     * true and the count rises by one, e.g. 10 back to 11. Views are looked up again by id, and
     * nothing is touched once the activity is finishing.
     */
    private void rollbackLike(boolean like) {
        if (isFinishing()) return;
        post.hasLike = !like;
        post.like = like ? Math.max(0, post.like - 1) : post.like + 1;
        LottieAnimationView likeView = (LottieAnimationView) findViewById(R.id.g5);
        likeView.cancelAnimation();
        likeView.setProgress(like ? 0 : 1);
        ((TextView) findViewById(R.id.l5)).setText(FormatUtils.formatCount(post.like));
    }

    /**
     * Used when only an id arrived. A non-null post replaces the field and gets the same binding
     * as onCreate, except that the comment panel never opens; null data, a finishing activity and
     * errors leave the screen unbound.
     */
    private void loadMomentDetail(String postId) {
        MomentApi.getMomentDetail(postId).subscribe(new Observer<Gson_Result<ItemPost>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(Gson_Result<ItemPost> gson) {
                if (gson != null && gson.data != null && !isFinishing()) {
                    post = gson.data;
                    populateViews();
                    // Header title: the author's name, then 's and the i1 string; skipped for
                    // posts without an author.
                    if (post.apiPostUser != null)
                        ((TextView) findViewById(R.id.Xa)).setText(post.apiPostUser.userName + "'s " + getString(R.string.i1));
                    showBottomBar(false);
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
    /**
     * Fills the fields of the singleton's shared data object, then sends its JSON through
     * requestReportAIDataNew. Each report sets the list type to 18; eventCode names the action (3
     * like, 4 follow, 5 profile open, 7 comment added, 16 image list open). The object is shared,
     * so fields not set here keep their earlier values.
     */
    private void reportPostEvent(Context ctx,ItemPost post, int eventCode) {
        AIDataHelper h = AIDataHelper.getInstance();
        h.data.eventType = eventCode;
        h.data.playPostFromListType = 18;
        if (post != null) {
            h.data.postUid = post.apiPostUser == null ? "" : post.apiPostUser.uid;
            h.data.sessionId = post.sessionId;
            h.data.videoTime = post.durationValue;
            // A blank or non-numeric postId is skipped, leaving the previous postId in the shared
            // data; NumberFormatException is caught so reporting still goes ahead.
            try {
                if (!StringUtils.isBlank(post.postId)) {
                    h.data.postId = Long.parseLong(post.postId);
                }

            } catch (NumberFormatException e) {
            }
        }
        FollowFragment.requestReportAIDataNew(ctx, h.getJsonStr());
    }


    /**
     * Unlike applies at once: flag cleared and animation reset to its first frame without playing.
     * The count drops only when above zero, so 0 stays 0 and the view shows the literal "0".
     */
    private void unlikePost(TextView likeCountView, LottieAnimationView pstLikeV) {
        post.hasLike = false;
        pstLikeV.setProgress(0);
        String likeString = "0";
        if (post.like > 0) {
            post.like = post.like - 1;
            likeString = FormatUtils.formatCount(post.like);
        }
        likeCountView.setText(likeString);
        requestLike(false, post.postId);
    }
    /**
     * Inflates the l0 layout into a dialog shown at once, then labels and wires its K8 text view.
     * Ownership needs a logged-in user whose id equals the author's uid; signed-out users and
     * posts without an author always get the non-owner option.
     */
    private void showMoreMenu(Activity activity, ItemPost post) {
        View view = LayoutInflater.from(activity).inflate(R.layout.l0, null);

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .show();
        TextView convertToAP = view.findViewById(R.id.K8);

        boolean isPostOwner;
        if (UserManager.getInstance(activity).getIsLogin()) {
            isPostOwner = post.apiPostUser != null && UserManager.getInstance(activity).getUserId().equals(post.apiPostUser.uid);
        } else {
            isPostOwner = false;
        }
        convertToAP.setText(activity.getString(isPostOwner ? R.string.c0 : R.string.e0));
        convertToAP.setOnClickListener((v) -> onMoreMenuItemClick(isPostOwner, activity, post, alertDialog, v));
    }
    /**
     * Entry point for lists: passes the post as a serializable extra and the flag that makes
     * showBottomBar open the comment panel. It starts without a request code, so the result from
     * setResultWithPost is not delivered to this caller.
     */
    public static void open(Activity activity, ItemPost post, boolean openComment) {
        Intent i = new Intent(activity, ActivityMomentDetails.class);
        i.putExtra("current_moment", post);
        i.putExtra("current_moment_comment_click", openComment);
        activity.startActivity(i);
    }
    /**
     * Back sets RESULT_CANCELED but still carries the post, so a caller can read any changed like
     * and follow state.
     */
    @Override
    public void onBackPressed() {
        setResultWithPost(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Only the G view, wired in onCreate, is routed here, and it behaves like back.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.G) {
            setResultWithPost(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * The post arrives either as a serialized object under current_moment, bound at once, or as an
     * id under current_moment_id, fetched by loadMomentDetail; with neither, the screen stays
     * unbound. Only the first route honors current_moment_comment_click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.y);
        findViewById(R.id.G).setOnClickListener(this);
        post = (ItemPost) getIntent().getSerializableExtra("current_moment");
        if (post != null) {
            populateViews();
            if (post.apiPostUser != null)
                ((TextView) findViewById(R.id.Xa)).setText(post.apiPostUser.userName + "'s " + getString(R.string.i1));
            showBottomBar(getIntent().getBooleanExtra("current_moment_comment_click", false));
        } else {
            String postId = getIntent().getStringExtra("current_moment_id");
            if(!StringUtils.isBlank(postId)) {
                loadMomentDetail(postId);
            }
        }
        ((NestedScrollView) findViewById(R.id.t6)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // load the next comment page once scrolled to the bottom
                int diff = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                // diff is the scroll range, content height minus viewport height: 3000 - 1800 =
                // 1200, so the next comment page is requested when scrollY equals 1200 exactly, on
                // every scroll event that lands on the bottom.
                if (scrollY == diff) {
                    // actionBar is still null while loadMomentDetail waits, so bottom hits then
                    // are ignored.
                    if(actionBar!=null){
                        actionBar.loadNextPage(0);
                    }
                }
            }
        });
    }
}
