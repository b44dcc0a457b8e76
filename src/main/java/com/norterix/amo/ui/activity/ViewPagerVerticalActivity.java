/*
 * Shows a full-screen vertical feed of posts in a RecyclerView, one post per page, with a comment
 * bottom sheet and swipe gestures. onCreate builds postList from intent extras (a single post id,
 * a hot/follow list joined with the static cachedPosts, or a passed page of posts), and initView
 * wires the adapter, the snapping helper and the sheet. Each snap runs onSnap, which updates
 * selectedIndex and currentPost, reports the previous play through reportPlayEnd, starts the next
 * video through playItem and may page in more posts through loadData. Playback counters, lastPost
 * and currentHolder are shared between these steps and are reset by reportPlayEnd. Leaving goes
 * through putResultIntent and releasePlayer, which also refill cachedPosts for the next instance.
 */
package com.norterix.amo.ui.activity;

import app.comment.CommentSheet;
import app.floatview.FloatViewManager;
import com.trello.rxlifecycle3.android.ActivityEvent;
import app.statusbar.PanelHelper;
import com.r0adkll.slidr.model.SlidrPosition;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;
import push.RecallPushHolder;
import snap.SnapListener;
import app.util.AnalyticsHelper;
import app.util.ImageLoader;
import app.util.LogUtils2;
import com.prilelor.elrorio.utils.NetworkUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norterix.amo.MamuApp;
import com.norterix.amo.R;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.db.FollowingDao;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.ItemPostSimple;
import com.norterix.amo.model.item.ResultUserPagePost;
import com.norterix.amo.model.item.entity.ListDataChangedResult;
import com.norterix.amo.model.item.entity.PostSessionItem;
import com.norterix.amo.model.item.entity.ResultDataListHot;
import com.norterix.amo.model.item.entity.SessionItem;
import com.norterix.amo.model.item.moment.ItemMoment;
import com.norterix.amo.model.retrofit.CommentApi;
import com.norterix.amo.model.retrofit.ReportApi;
import com.norterix.amo.model.retrofit.ReportServerApi;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.ui.adatper.PostAdapter;
import com.norterix.amo.ui.fragment.BaseApiListFragment;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.norterix.amo.ui.fragment.ResultCallback2;
import com.norterix.amo.ui.view.SmoothScrollLayout;
import com.norterix.amo.util.DataCache;
import com.norterix.amo.util.videotools.VideoQualityConfig;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class ViewPagerVerticalActivity extends BaseActivity implements ResultCallback2, GestureDetector.OnGestureListener {
    /**
     * Shared by every instance of the activity; pushFragment and popFragment keep the last element
     * as the only activated fragment.
     */
    public static ArrayList fragmentStack = new ArrayList();
    public static int maxViewedPosition = 0;
    private PostAdapter adapter;
    SmoothScrollLayout guideHelper;
    /**
     * Its callbacks are cleared on every page change and again in releasePlayer.
     */
    private Handler mainHandler = new Handler();
    /**
     * Message 1 polls playback progress once a second until danmaku can load; message 3 shows the
     * swipe guide once. releasePlayer sets this field to null, so every other user checks it for
     * null first.
     */
    Handler playProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i != 1) {
                // The guide needs a non-zero list type, a live activity and the preference still
                // set. The snap helper is detached while the guide scrolls the list, and
                // dispatchTouchEvent reattaches it on the first finger move.
                if (i == 3 && ViewPagerVerticalActivity.this.listType != 0 && !ViewPagerVerticalActivity.this.isFinishing() && PrefsHelper.isShowGuideVertical(ViewPagerVerticalActivity.this.getApplicationContext(), true) && ViewPagerVerticalActivity.this.playProgressHandler != null) {
                    ViewPagerVerticalActivity.this.guideHelper.attachToRecyclerView(null);
                    ViewPagerVerticalActivity.this.showGuide();
                    // Clearing the preference means the guide appears at most once across
                    // launches.
                    PrefsHelper.setShowGuideVertical(ViewPagerVerticalActivity.this.getApplicationContext(), false);
                }
                return;
            }
            // Danmaku is loaded once the video has played past its half.
            if (ViewPagerVerticalActivity.this.videoView == null || ViewPagerVerticalActivity.this.currentHolder == null || ViewPagerVerticalActivity.this.videoView.getCurrentPosition() <= ViewPagerVerticalActivity.this.videoView.getDuration() * 0.5) {
                // Polling continues while no video or holder is bound yet. With a 20000 ms clip,
                // polling stops once the position passes 10000 ms.
                sendEmptyMessageDelayed(1, 1000);
                return;
            }
            // No message is re-posted after this point, so danmaku loads at most once per polling
            // run; reportPlayEnd clears pending messages when the page changes.
            ViewPagerVerticalActivity.this.loadDanmaku(ViewPagerVerticalActivity.this.currentHolder);
        }
    };
    /**
     * One comment sheet serves every page; setPost, setPostId and setPostOwner point it at the
     * post that is currently selected.
     */
    private CommentSheet detailPresenter;
    /**
     * Net count of specialType 999 posts entered while moving forward, minus those left while
     * moving back. putResultIntent subtracts it so the caller gets a position in its own list.
     */
    private int extraPlayCount;
    private FollowingDao followingDao;
    /**
     * Cursor for list type 3 paging. parseComments sets it to the last post id of each response,
     * and loadData sends it with the next request.
     */
    private long followingMaxId = 0;
    /**
     * Set to 998 when onCreate parses data_list_type from a string, and to 999 for the first item
     * opened with extra_the_first. reportPlayStartTime uses a positive value as the source type
     * and clears it; reportPlayEnd also clears it.
     */
    private int forcedStartFlag;
    private GestureDetector gestureDetector;
    Handler guideHandler;
    private Runnable hideGuideRunnable;
    /**
     * Set only when the post-id launch carries businessType "follow"; loadData then pages the
     * author's posts, and releasePlayer opens the author's page on exit.
     */
    private boolean isFollowMode;
    private boolean isFromPlayerPaused;
    /**
     * True for list types 1, 11, 6 and 12, and for post-id launches that are not in follow mode.
     * These lists are seeded from cachedPosts and track maxPosition.
     */
    private boolean isHotOrFollowMode;
    private boolean isWhatsappReward;
    private LottieAnimationView loadingAnimView;
    private View loadingView;
    /**
     * Furthest index reached in hot/follow mode; preloadNextPosts caches the posts beyond it for
     * the next instance.
     */
    private int maxPosition;
    /**
     * Post whose playback reportPlayEnd reports. playItem copies currentPost into it after callers
     * have already switched currentPost, so it names the post that is playing.
     */
    private ItemPost lastPost;
    private int listType;
    private int listSubType;
    private int initialPage = 1;
    private int currentPage = 1;
    /**
     * Set by onPageNearEnd before loadData runs, so later snaps do not send a second request; the
     * request callbacks clear it.
     */
    private boolean pendingFlag = false;
    private String currentUserId;
    private long currentTagId;
    private long pauseTime;
    private int scrollState;
    /**
     * Checked when the list idles at its end, where zero allows the end-of-list toast; forward
     * snaps in hot mode reset it to zero.
     */
    private int startPosOffset;
    private Runnable showGuideRunnable;
    private PostAdapter.ClickCallback clickCallback = new PostAdapter.ClickCallback() {

    };
    /**
     * Highest index whose thumbnail preloadAround has fetched, so the next call resumes after it
     * instead of fetching again.
     */
    private int preloadPosition;
    private int currentPosition;
    /**
     * watchCount, skipCount and currentPosition are sent with the play report and reset by
     * reportPlayEnd.
     */
    private int watchCount;
    private int skipCount;
    /**
     * Number of completed loops of the current clip, counted by the completion listener and used
     * to compute total play time.
     */
    private int playedSegments;

    private long playStartTime;
    /**
     * Both are zeroed by startVideo; reportPlayEnd sends a start-time report only when playEndTime
     * is above zero.
     */
    private long playEndTime;
    /**
     * Incremented on every page change and logged as the video_play event in releasePlayer.
     */
    private int videoPlayCount;
    /**
     * The same list instance is handed to PostAdapter, so each change to it must be followed by
     * the matching notify call on the adapter.
     */
    private List postList = new ArrayList();
    private String currentUrl;
    /**
     * Adapter position of the page on screen; payload notifications for the current page target
     * this index.
     */
    private int selectedIndex;
    private RecyclerView recyclerView;
    private VideoView videoView;
    private PostAdapter.PostViewHolder currentHolder;
    /**
     * Index the feed opens at, read from start_pos; it stays 0 for hot-mode lists and for post-id
     * launches.
     */
    private int startPos;
    /**
     * Offset read from interval_pos and added back into the position returned by putResultIntent.
     */
    private int intervalPos;
    private ImageView pauseIconView;
    private ImageView muteIconView;
    private View controlsView;
    private BottomSheetBehavior bottomSheet;
    private ItemPost currentPost;
    private ItemUserProfile userProfile;
    /**
     * Set by onPause so that onResume restarts the video only after a real pause.
     */
    private boolean wasPaused;
    /**
     * Coordinates of the last ACTION_DOWN; dispatchTouchEvent compares them with move events to
     * detect leftward horizontal swipes.
     */
    float touchDownX;
    float touchDownY;

    /**
     * Builds the result extras that tell the caller where the user stopped. The result code is 0
     * in every branch, which Android treats as RESULT_CANCELED, so callers must read the extras
     * rather than the code.
     */
    private void putResultIntent() {
        int resultCode = 0;
        Intent intent = new Intent();

        switch (listType) {
            case 1:
                // For list type 1, a selected post of specialType 999 or 7 returns the post before
                // it, and only when selectedIndex exceeds 1. Otherwise the selected post is
                // returned only past index 0. Example: index 3 of type 999 returns item 2, and
                // index 0 returns no item.
                if (((ItemPost) postList.get(selectedIndex)).specialType == 999 || ((ItemPost) postList.get(selectedIndex)).specialType == 7) {
                    if (selectedIndex > 1) {
                        intent.putExtra("hot_current_item", (Serializable) postList.get(selectedIndex - 1));
                    }
                } else {
                    if (selectedIndex > 0) {
                        intent.putExtra("hot_current_item", (Serializable) postList.get(selectedIndex));
                    }
                }

                // The caller's own start_pos is echoed back unchanged for this list type.
                intent.putExtra("current_pos", getIntent().getIntExtra("start_pos", 0));
                break;
            case 15:
                intent.putExtra("current_pos", getIntent().getIntExtra("start_pos", 0));
                intent.putExtra("hot_current_item", (Serializable) postList.get(selectedIndex));
                break;
            default:
                // Example: selectedIndex 7 with two 999 posts passed and intervalPos 10 gives
                // current_pos 7 - 2 + 10 = 15.
                intent.putExtra("current_pos", selectedIndex - extraPlayCount + intervalPos);
                intent.putExtra("start_pos", intervalPos);
                break;
        }

        setResult(resultCode, intent);
    }

    /**
     * Loads danmaku only when the holder's danmaku view is empty and the preference allows it. The
     * page listener routes comment page 1 into setItems when the view is idle and appends every
     * other page. reportPlayEnd later clears the listener, so pages that arrive late do not reach
     * an old holder.
     */
    private void loadDanmaku(final PostAdapter.PostViewHolder holder) {
        if (holder.danmaView.getDanmaItemCount() == 0 && PrefsHelper.isShowDanma(getApplicationContext(), true)) {
            this.detailPresenter.setPageListener(new CommentSheet.PageListener() {
                @Override
                public void onPageLoaded(int pageNo, final List items) {
                    if (pageNo == 1 && !holder.danmaView.isRunning()) {
                        // The Runnable handed to setItems asks the sheet for the next comment page
                        // through loadNextPage(1).
                        holder.danmaView.setItems(items, new Runnable() {
                            @Override
                            public void run() {
                                ViewPagerVerticalActivity.this.detailPresenter.loadNextPage(1);
                            }
                        });
                        ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "danma_view");

                    } else {
                        holder.danmaView.appendItems(items);
                    }
                }
            });
            // Starts the comment fetch whose pages then reach the listener registered above.
            this.detailPresenter.refreshComments();
        }
    }

    /**
     * Sets the video path and installs the prepared listener. A VideoView keeps a single prepared
     * listener, so this one replaces any listener set earlier for the same view and is the one
     * that runs when preparation ends.
     */
    private void preparePlayer(final String mediaUrl) {
        try {
            videoView.setVideoPath(mediaUrl);

            videoView.setOnPreparedListener(mp -> {
                mp.start();
                if (!isFinishing()) {
                    // Runs asynchronously after playItem has already switched currentHolder, so it
                    // hides the thumbnail of the new page.
                    if (currentHolder != null) {
                        currentHolder.thumbnail.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.GONE);
                }
            });
        } catch (IllegalStateException e) {
            LogUtils2.Logger.error("=======play error = " + e.toString());
        }
    }

    /**
     * Notifies API observers about the items newly loaded for the current page.
     */
    private void notifyListChanged(List items, int htmlType) {
        ListDataChangedResult changedResult = new ListDataChangedResult();
        // Uses currentPage as it stands at notification time, after loadData has already
        // incremented it.
        changedResult.pageNum = this.currentPage;
        changedResult.listData = items;
        changedResult.type = htmlType;
        Api.notifySuccess(3, changedResult);
    }

    /**
     * Loads posts of a user page and appends them to the current list.
     */
    private void loadUserPagePosts(final int pageNo, int pageSize, final String tagId) {
        // Subscribed without a lifecycle binding. Both callbacks clear pendingFlag so that
        // onPageNearEnd can request again.
        ReportApi.getPostListUserPage(pageNo, pageSize, tagId)
                .subscribe(resultGson -> {
                            this.pendingFlag = false;
                            onUserPagePostsLoaded(pageNo, (Gson_Result) resultGson);
                        }, throwable -> {
                            this.pendingFlag = false;
                            logError3(throwable);
                        });
    }

    /**
     * Appends a list of posts to the existing post list and notifies the adapter.
     */
    private void appendPosts(List posts) {
        // Items are added one at a time, then a single range insert starts at the old size. An
        // empty input notifies a range of zero items.
        int startIndex = postList.size();
        for (ItemPost item : (List<ItemPost>) posts) {
            postList.add(item);
        }
        adapter.notifyItemRangeInserted(startIndex, postList.size() - startIndex);
    }

    /**
     * Adds all items in the provided list to the current post list and notifies the adapter.
     */
    private void addAllPosts(List posts) {
        // Same contract as appendPosts, using a bulk add.
        int startIndex = postList.size();
        postList.addAll(posts);
        adapter.notifyItemRangeInserted(startIndex, postList.size() - startIndex);
    }

    /**
     * Notifies the comment sheet that the activity is resumed.
     */
    private void resumeGuide() {
        if (detailPresenter != null) {
            detailPresenter.onResume();
        }
    }

    /**
     * Shows the comment sheet if hidden, or hides it if already open.
     */
    private void toggleBottomSheet() {
        // Any state other than expanded, including collapsed, hidden or mid-drag, leads to
        // expanding.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Preloads the thumbnails of the posts following the given position.
     */
    private void preloadAround(int position) {
        // Preloads thumbnails up to three posts ahead. Example: at startPos 4 it fetches 6 and 7;
        // after that preloadPosition is 7, so a snap to 5 fetches only 8. Moving backward to 3
        // makes the loop run zero times, because it would start at 9 and end at 6.
        int count = postList.size();

        if (position != startPos) {
            for (int i = preloadPosition + 1; i <= position + 3; i++) {
                preloadPostAtIndex(count, i);
            }
        } else {
            int safePos1 = position + 2;
            for (int i = safePos1; i <= position + 3; i++) {
                preloadPostAtIndex(count, i);
            }
        }
    }

    /**
     * Hands posts from one instance to the next. preloadNextPosts fills it on exit, and onCreate
     * in hot/follow mode appends and clears it.
     */
    public static ArrayList cachedPosts = new ArrayList();

    /**
     * Caches the posts beyond the furthest viewed position.
     */
    private void preloadNextPosts() {
        // Example: with 10 posts and maxPosition 6, it caches posts 7, 8 and 9, skipping any with
        // a blank postId. When nothing lies beyond maxPosition it returns before clearing, so the
        // previous contents stay.
        int count = postList.size();
        if (count <= maxPosition + 1) {
            return;
        }
        cachedPosts.clear();
        int startIndex = maxPosition;
        while (true) {
            startIndex++;
            if (startIndex < count) {
                ItemPost item = (ItemPost) postList.get(startIndex);
                if (!StringUtils.isBlank(item.postId)) {
                    cachedPosts.add(item);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Loads more posts when the current position is near the end of the list.
     */
    private void onPageNearEnd(int currentPage) {
        // More posts load when within 5 of the end; with 20 posts, positions 15 and up trigger it.
        // This runs on a snap at such a position while no earlier load is pending.
        if (!this.pendingFlag && currentPage >= postList.size() - 5) {
            // Set before loadData, which may run a request asynchronously, so snaps in the
            // meantime do not start another load.
            this.pendingFlag = true;
            loadData();
        }
    }

    /** Notifies the comment sheet that the activity is paused. */
    private void pausePlayback() {
        // Calls release on the sheet, not a pause method; onResume's resumeGuide calls onResume on
        // the same sheet.
        if (this.detailPresenter != null) {
            this.detailPresenter.release();
        }
    }

    /**
     * Opens the comment sheet, optionally at the given comment.
     */
    private synchronized void openComment(String currentUserId, boolean forceLoad) {
        // Passes its first argument straight to loadComments; onPageSelected passes the post's
        // commentId with forceLoad true, or null with false. Because it toggles, calling it while
        // the sheet is expanded hides the sheet instead.
        CommentSheet commentSheet = this.detailPresenter;
        commentSheet.loadComments(currentUserId, forceLoad, 0);
        toggleBottomSheet();
    }

    /** Reports the missing post, then closes the activity. */
    private void finishWithInvalidPost(String reportType) {
        // The report result is ignored, and finish runs right after subscribing without waiting
        // for a response.
        ReportServerApi.getReportPostIdNull(reportType)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    public void handleResult(Gson_Result result) {
                    }

                    @Override
                    public void onNext(Object gson_Result) {
                        handleResult((Gson_Result) gson_Result);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        ToastUtils.showShort(getApplicationContext(), "invalid post");
        finish();
    }

    /** Tears down the player, releases resources, and finishes the activity. */
    private void releasePlayer(boolean hadPreviousView) {
        // Undoes what onResume did: it re-enables the floating view for logged-in users and
        // unmutes remote audio unless the engine is locally silenced.
        if (UserManager.getInstance(getApplicationContext()).getIsLogin()) {
            FloatViewManager.getInstance().enabled = true;
        }

        if (!VoiceEngine.Companion.get().isLocalSilence()) {
            VoiceEngine.Companion.get().muteAllRemoteAudioStreams(false);
        }
        // Deactivates the fragment on top of the shared stack, if there is one.
        popFragment();
        releaseRes();
        if (this.playProgressHandler != null) {
            this.playProgressHandler.removeCallbacksAndMessages(null);
            // Nulling this handler also lets onDestroy tell that the teardown already ran.
            this.playProgressHandler = null;
        }
        // Must run before currentHolder is nulled, because reportPlayEnd returns immediately
        // without a holder.
        reportPlayEnd();
        this.mainHandler.removeCallbacksAndMessages(null);
        this.currentHolder = null;
        FollowFragment.distach(this);
        Api.removeObserver(this.apiObserver);
        if (this.detailPresenter != null) {
            this.detailPresenter.destroy();
        }
        if (this.adapter != null) {
            this.adapter.stopGuideAnimations();
        }
        AnalyticsHelper.logEvent(getApplicationContext(), "video_play", this.videoPlayCount + "");
        DataCache.getInstance().clearAll();
        // Only a back press passes true here. onDestroy passes false, and the slide-close listener
        // calls preloadNextPosts itself.
        if (this.isHotOrFollowMode && hadPreviousView) {
            preloadNextPosts();
        }
        // On leaving follow mode, the current author's page is opened before this activity
        // finishes.
        if (this.isFollowMode && this.currentPost != null && this.currentPost.apiPostUser != null) {
            ActivityUserPage.start(this, "full_screen_notification", this.currentPost.apiPostUser.uid, this.currentPost.apiPostUser.uIco);
        }
        finish();
    }

    /** Shows the swipe-up/down guide after a delay and auto-dismisses it. */
    private void showGuide() {
        // Builds the two guide runnables and schedules them. The show runnable switches on the
        // guide overlay and scrolls down by 40% of screen height at constant speed, for example
        // 800 px on a 2000 px screen. When that scroll goes idle it waits 300 ms and scrolls back
        // with an ease-in-out curve.
        if (this.guideHandler == null) {
            this.guideHandler = new Handler();
        }
        this.showGuideRunnable = new Runnable() {
            @Override
            public void run() {
                ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "guide_layout_visible");
                ViewPagerVerticalActivity.this.recyclerView.smoothScrollBy(0, (int) (((float) ScreenUtils.getCachedScreenHeight(ViewPagerVerticalActivity.this.getApplicationContext())) * 0.4f), new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return input;
                    }
                });
                ViewPagerVerticalActivity.this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // State 0 is SCROLL_STATE_IDLE. The listener removes itself, so each guide
                        // run scrolls back exactly once.
                        if (newState == 0) {
                            recyclerView.removeOnScrollListener(this);
                            ViewPagerVerticalActivity.this.guideHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Guards against the delayed return scroll running after the
                                    // list is gone.
                                    if (ViewPagerVerticalActivity.this.recyclerView == null) {
                                        return;
                                    }
                                    ViewPagerVerticalActivity.this.recyclerView.smoothScrollBy(0, (int) (((float) ScreenUtils.getCachedScreenHeight(ViewPagerVerticalActivity.this.getApplicationContext())) * -0.4f), new Interpolator() {
                                        @Override
                                        public float getInterpolation(float input) {
                                            // Ease-in-out curve: input 0.25 gives 0.125, 0.5 gives
                                            // 0.5 and 0.75 gives 1 - 2 * 0.0625 = 0.875.
                                            if (((double) input) < 0.5d) {
                                                return 2.0f * input * input;
                                            }
                                            input = 1.0f - input;
                                            return 1.0f - (2.0f * input * input);
                                        }
                                    });
                                }
                            }, 300);
                        }
                    }
                });
            }
        };
        this.hideGuideRunnable = new Runnable() {
            @Override
            public void run() {
                if (ViewPagerVerticalActivity.this.adapter == null) {
                    return;
                }
                ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "guide_layout_gone");
                // The field is nulled after running, so it does not hold on to the posted
                // runnable.
                ViewPagerVerticalActivity.this.hideGuideRunnable = null;
            }
        };
        Handler handler = this.guideHandler;
        // The same show runnable is posted at 2000 ms and 5000 ms, and the overlay is hidden at
        // 7300 ms. A finger move in dispatchTouchEvent or onStop cancels all of them.
        handler.postDelayed(this.showGuideRunnable, 2000);
        handler = this.guideHandler;
        handler.postDelayed(this.showGuideRunnable, 5000);
        this.guideHandler.postDelayed(this.hideGuideRunnable, 7300);
    }

    /**
     * Starts playback of the initial post once its view holder is bound.
     */
    private void onPageSelected(final int clickPosition, final PostAdapter.PostViewHolder holder) {
        // Acts only on the first bind of the start position, before any holder plays. Once
        // playItem sets currentHolder, later binds are ignored and playback is driven by onSnap.
        if (this.currentHolder == null && holder != null && this.startPos == clickPosition) {
            this.maxPosition = startPos;
            selectedIndex = startPos;
            final ItemPost clickPost = (ItemPost) postList.get(startPos);
            currentPost = clickPost;
            if (currentPost != null && currentPost.apiPostUser != null) {
                loadUserProfile(null, String.valueOf(currentPost.apiPostUser.funid));
            }
            // Because && binds tighter than ||, list type 7 always reports here, while other types
            // report only in hot/follow mode and not for type 1.
            if (this.isHotOrFollowMode && this.listType != 1 || this.listType == 7) {
                reportPlayFromList(this.currentPost);
            }
            if (this.currentPost != null) {
                if (this.currentPost.apiPostUser != null) {
                    VideoQualityConfig.setUploadTag(this.currentPost.apiPostUser.funid);
                }
            }
            this.detailPresenter.setPost(this.currentPost);
            playItem(true, false, clickPosition, holder);
            // Details are prefetched for the start post, and outside hot mode also for the next
            // one, so onPostDetailsLoaded can fill both pages.
            prefetchPostDetail(this.startPos);
            if (!this.isHotOrFollowMode) {
                prefetchPostDetail(this.startPos + 1);
            }
            boolean openCommentExtra = getIntent().getBooleanExtra("extra_open_comment", false);
            if (!TextUtils.isEmpty(this.currentPost.commentId) || openCommentExtra) {
                final String commentId = this.currentPost.commentId;
                // The sheet opens after 500 ms. The extra_open_comment flag opens it without a
                // target comment; otherwise it opens at the post's commentId with forced loading.
                this.playProgressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ViewPagerVerticalActivity.this.isFinishing()) {
                            return;
                        }
                        if (openCommentExtra) {
                            ViewPagerVerticalActivity.this.openComment(null, false);
                        } else {
                            ViewPagerVerticalActivity.this.openComment(commentId, true);
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Handles list type 3 pages. Posts of specialType 6 are dropped before appending, but the
     * cursor comes from the last post of the whole response. Example: 10 posts returned, 2 of type
     * 6, so 8 are appended and followingMaxId becomes the 10th post's id.
     */
    private void parseComments(Gson_Result gson_result) {
        if (gson_result != null && gson_result.data != null && ((List) gson_result.data).size() > 0) {
            List backupList = new ArrayList();
            for (ItemPost entity : (List<ItemPost>) ((List) gson_result.data)) {
                if (entity.specialType != 6) {
                    backupList.add(entity);
                }

            }
            if (backupList.size() > 0) {
                addAllPosts(backupList);
            }

            if (((List) gson_result.data).get(((List) gson_result.data).size() - 1) != null && !StringUtils.isBlank(((ItemPost) postList.get(postList.size() - 1)).postId)) {
                // Long.valueOf requires a numeric postId; the cursor is what loadData sends for
                // the next following page.
                this.followingMaxId = Long.valueOf(((ItemPost) ((List) gson_result.data).get(((List) gson_result.data).size() - 1)).postId);
            }
        }
    }

    private static void logError(Throwable th) {
        th.printStackTrace();
    }

    private static void startPlayer(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Merges a fetched post detail into the list. It applies only when the detail matches the
     * selected post or the one right after it; any other response is dropped.
     */
    private void onPostDetailsLoaded(Gson_Result result) {
        if (result.code == 200 && result.data != null) {
            ItemPost detail = (ItemPost) result.data;
            if (detail != null && detail.type == 5 && !CollectionUtils.isEmpty(detail.apiPostAtList)) {
                // For type 5 posts, each "@" plus funid in the title becomes "@" plus the name.
                // Example: funid 123 with name x turns "@123" into "@x".
                for (ItemMoment.ApiPostAt item : detail.apiPostAtList) {
                    detail.title = detail.title.replace("@" + item.funid, "@" + item.name);
                }
            }
            applyFollowState(detail);
            // In follow mode the first detail supplies the author id, and loadData then starts
            // paging that author's posts.
            if (this.isFollowMode && this.currentPage == 1 && detail.apiPostUser != null) {
                this.currentUserId = detail.apiPostUser.uid;
                loadData();
            }

            int size = this.postList.size();
            if (size > this.selectedIndex && ((ItemPost) this.postList.get(this.selectedIndex)).postId != null && ((ItemPost) this.postList.get(this.selectedIndex)).postId.equals(detail.postId)) {
                if (this.currentPost != null) {
                    // The detail response replaces the list entry, so the session id from the
                    // entry is carried over to keep reports tied to the same session.
                    detail.sessionId = this.currentPost.sessionId;
                }
                this.currentPost = detail;
                if (this.currentPost.apiPostUser != null) {
                    VideoQualityConfig.setUploadTag(this.currentPost.apiPostUser.funid);
                }
                if (this.detailPresenter == null) {
                    return;
                }
                this.detailPresenter.setPost(this.currentPost);
                postList.set(this.selectedIndex, detail);

                // A post-id launch starts with a placeholder holding only ids, so playback can
                // begin only now, with the full detail in place.
                if (!StringUtils.isBlank(getIntent().getStringExtra("postId"))) {
                    onItemChanged(true, false, this.selectedIndex);
                }
                this.adapter.notifyItemChanged(this.selectedIndex, "content_layout");

                // For list type 14 the WhatsApp share guide shows once: it appears on item 0 and
                // is hidden 4000 ms later, and the preference is cleared first.
                if (this.listType != 14 || !PrefsHelper.getBoolean2(getApplicationContext(), "common", "key_preffer_share_guide_whatsapp", true)) {
                    return;
                }
                PrefsHelper.putBoolean2(getApplicationContext(), "common", "key_preffer_share_guide_whatsapp", false);
                this.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ViewPagerVerticalActivity.this.isFinishing() && ViewPagerVerticalActivity.this.adapter != null) {
                            ViewPagerVerticalActivity.this.adapter.notifyItemChanged(0, "guide_whatsapp_visible");
                        }
                    }
                });
                this.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ViewPagerVerticalActivity.this.isFinishing() && ViewPagerVerticalActivity.this.adapter != null) {
                            ViewPagerVerticalActivity.this.adapter.notifyItemChanged(0, "guide_whatsapp_gone");
                        }
                    }
                }, 4000);
            } else if (size > this.selectedIndex + 1 && ((ItemPost) this.postList.get(this.selectedIndex + 1)).postId != null && ((ItemPost) this.postList.get(this.selectedIndex + 1)).postId.equals(detail.postId)) {
                // Prefetched detail for the next page keeps that entry's session id, and its
                // thumbnail is preloaded at the size computed from its aspect ratio.
                ItemPostSimple moment = (ItemPost) this.postList.get(this.selectedIndex + 1);
                if (moment != null) {
                    detail.sessionId = moment.sessionId;
                }
                checkPlayQuality(detail, true);
                if (this.isWhatsappReward) {
                    detail.whatsappReward = false;
                }
                this.postList.set(this.selectedIndex + 1, detail);
                ScreenUtils.Dimensions dimension = ScreenUtils.computeBoundsForRatio(this, detail.heighDivideWidth);
                ImageLoader.preloadImage(getApplicationContext(), detail.thumbnail, dimension.width, dimension.height);
                this.adapter.notifyItemChanged(this.selectedIndex + 1, "content_layout");
            }
        }
    }

    /**
     * Appends a non-empty page and notifies observers with type 50 for page 1, 51 for page 3 and
     * 52 otherwise. pageNo is the first argument loadData passed, so list type 5 with listSubType
     * 1 sends 3 and gets type 51.
     */
    private void onUserPagePostsLoaded(int pageNo, Gson_Result resultGson) {
        if (resultGson != null && resultGson.data != null && ((ResultUserPagePost) resultGson.data).apiPostList != null && ((ResultUserPagePost) resultGson.data).apiPostList.size() > 0) {
            appendPosts(((ResultUserPagePost) resultGson.data).apiPostList);

            if (pageNo == 1) {
                notifyListChanged(((ResultUserPagePost) resultGson.data).apiPostList, 50);
                return;
            } else if (pageNo == 3) {
                notifyListChanged(((ResultUserPagePost) resultGson.data).apiPostList, 51);
                return;
            } else {
                notifyListChanged(((ResultUserPagePost) resultGson.data).apiPostList, 52);
            }

        }
    }

    private static void logError2(Throwable th) {
        th.printStackTrace();
    }

    private static void logError3(Throwable th) {
        th.printStackTrace();
    }

    /**
     * Ignores positions past the end of the list, posts with a non-zero watermarkType and posts
     * with a blank id.
     */
    private void prefetchPostDetail(int position) {
        if (postList.size() > position) {
            ItemPost post = (ItemPost) postList.get(position);
            if (post.watermarkType == 0 && !StringUtils.isBlank(post.postId)) {
                prefetchDetail(post);
            }
        }
    }

    /**
     * Clears the stored profile, then fetches it again. A response applies only if its funid still
     * matches the current post's author, so answers that arrive after a swipe are dropped.
     */
    private void loadUserProfile(String userId, String targetUserId) {
        this.userProfile = null;
        BillingApiImpl.getUserProfile(userId, targetUserId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    public void handleResult(com.norterix.amo.model.gson.Gson_Result result) {
                        if (ViewPagerVerticalActivity.this.isFinishing()) {
                            return;
                        }
                        if (result != null && result.data != null && ViewPagerVerticalActivity.this.currentPost != null && ViewPagerVerticalActivity.this.currentPost.apiPostUser != null && ((ItemUserProfile) result.data).funid == ViewPagerVerticalActivity.this.currentPost.apiPostUser.funid) {
                            // A non-blank currentRoomId stores the profile, shows the live badge
                            // and sends an explore report; otherwise the badge is hidden.
                            if (!StringUtils.isBlank(((ItemUserProfile) result.data).currentRoomId)) {
                                ViewPagerVerticalActivity.this.userProfile = (ItemUserProfile) result.data;
                                ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "user_live_visible");
                                FollowFragment.requestReportAILiveExplore(ViewPagerVerticalActivity.this.getApplicationContext(), (ItemUserProfile) result.data, 53);
                            } else {
                                ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "user_live_gone");
                            }
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResult((com.norterix.amo.model.gson.Gson_Result) response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts of specialType 7 only end the previous report and start no playback.
     */
    private void onItemChanged(boolean isNewSelection, boolean isPlus, int position) {
        if (this.currentPost != null && this.currentPost.specialType == 7) {
            reportPlayEnd();
        } else {
            playItem(isNewSelection, isPlus, position, (PostAdapter.PostViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position));
        }
    }

    /**
     * Switches playback to the holder at position. It does nothing when the holder is unchanged
     * and the selection is not new, or when the post or holder is null. A blank media url returns
     * before currentHolder changes, so the old holder stays current.
     */
    private void playItem(boolean isNewSelection, boolean isPlus, final int position, final PostAdapter.PostViewHolder holder) {
        ItemPost currentMoment = (ItemPost) this.postList.get(position);
        if ((this.currentHolder != holder || isNewSelection) && currentMoment != null && holder != null) {
            if (holder.lottieEffect.getVisibility() == View.VISIBLE) {
                holder.dubsName.stopMarquee();
            }
            // Ends the previous post's report, which also stops the old holder's video, before the
            // sheet is pointed at the new post.
            reportPlayEnd();
            this.detailPresenter.setPostOwner(currentMoment.apiPostUser == null ? "" : currentMoment.apiPostUser.uid);
            this.detailPresenter.setPostId(currentMoment.postId);

            if (currentMoment.type != 5) {
                String mediaUrl = VideoQualityConfig.selectVideoPath(currentMoment.url, currentMoment.highUrl, currentMoment.midUrl, currentMoment.lowUrl);

                if (StringUtils.isBlank(mediaUrl)) {
                    return;
                }
                if (this.listType != 1) {
                    preloadAround(position);
                }
                // Only specialType 0 and 1 get a video. Posts of type 5 skip the video but still
                // become the current holder.
                if (currentMoment.specialType == 0 || currentMoment.specialType == 1) {
                    this.loadingView = holder.dubsContainer;
                    this.loadingView.setVisibility(View.VISIBLE);
                    this.videoView = holder.videoView;
                    // Loops the video.
                    this.videoView.setOnCompletionListener(mp -> {
                        // Each loop adds one segment; reportPlayEnd counts play time as segments
                        // times duration plus the current position.
                        this.playedSegments++;
                        startPlayer(mp);
                    });
                    this.videoView.setVideoURI(Uri.parse(currentMoment.url));
                    this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(final MediaPlayer mp) {
                            mp.start();
                            if (!ViewPagerVerticalActivity.this.isFinishing()) {
                                if (ViewPagerVerticalActivity.this.currentHolder != null) {
                                    ViewPagerVerticalActivity.this.currentHolder.thumbnail.setVisibility(View.GONE);
                                }
                                holder.thumbnail.setVisibility(View.GONE);
                                ViewPagerVerticalActivity.this.loadingView.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Applies once for index 0 with extra_the_first: the flag marks the start
                    // report and the extra is cleared. The quality is set to mid, which is why the
                    // path is selected again below.
                    if (this.selectedIndex == 0 && getIntent().getBooleanExtra("extra_the_first", false)) {
                        this.forcedStartFlag = 999;
                        getIntent().putExtra("extra_the_first", false);
                        VideoQualityConfig.quality = "mid";
                    }
                    String needPlayUrl = VideoQualityConfig.selectVideoPath(currentMoment.url, currentMoment.highUrl, currentMoment.midUrl, currentMoment.lowUrl);
                    startVideo(needPlayUrl);
                    this.currentUrl = needPlayUrl;
                }
            }
            this.lastPost = this.currentPost;
            this.currentHolder = holder;
        }
    }

    private void checkPlayQuality(ItemPost entity, boolean isNext) {
        if (entity != null && !StringUtils.isBlank(entity.url) && !isNext && !"high".equals(VideoQualityConfig.getSelectedQuality())) {
            "original".equals(VideoQualityConfig.getSelectedQuality());
        }
    }

    /**
     * Deactivates and removes the top fragment. An empty stack only logs the size.
     */
    public static void popFragment() {
        int size = fragmentStack.size();
        if (size > 0) {
            ((BaseApiListFragment) fragmentStack.get(size - 1)).onDeactivated();
            fragmentStack.remove(size - 1);
        }
        LogUtils2.Logger.info("=========pop fragment size = " + fragmentStack.size());
    }

    /** Loads more posts of the current list type. */
    private void loadData() {
        if (this.isFollowMode) {
            loadUserPagePosts(1, ++this.currentPage, this.currentUserId);
        } else if (this.listType == 2) {
            if (!StringUtils.isBlank(((ItemPost) this.postList.get(this.postList.size() - 1)).postId)) {
                // The last post's id must be numeric, because Long.valueOf parses it as the paging
                // cursor.
                ReportApi.getPostList(1, Long.valueOf(((ItemPost) this.postList.get(this.postList.size() - 1)).postId), 2, 0)
                        .subscribe(new Consumer() {
                            public void handleResult(Gson_Result result) {
                                ViewPagerVerticalActivity.this.pendingFlag = false;
                                if (result != null && result.data != null) {
                                    List backupList = new ArrayList();
                                    for (ItemPost entity : (List<ItemPost>) ((List) result.data)) {
                                        if (entity.specialType != 6) {
                                            backupList.add(entity);
                                        }
                                    }
                                    if (backupList.size() > 0) {
                                        ViewPagerVerticalActivity.this.addAllPosts(backupList);
                                    }
                                }
                            }

                            @Override
                            public void accept(Object response) {
                                handleResult((Gson_Result) response);
                            }
                        }, throwable -> {
                            this.pendingFlag = false;
                            throwable.printStackTrace();
                        });
            }
        } else if (this.listType == 3) {
            UserApi.getFollowingListPost(this.followingMaxId, 2, 0)
                    .subscribe(result -> {
                        this.pendingFlag = false;
                        parseComments((Gson_Result) result);
                    }, throwable -> {
                        this.pendingFlag = false;
                        logError(throwable);
                    });
        } else if (this.listType == 5) {
            // Maps listSubType 1 to 3, 2 to 2 and any other value to 1, and passes the result as
            // the first argument of loadUserPagePosts.
            int type = 2;
            if (this.listSubType == 1) {
                type = 3;
            } else if (this.listSubType != 2) {
                type = 1;
            }
            loadUserPagePosts(type, ++this.currentPage, this.currentUserId);
        } else if (this.listType == 9) {
            CommentApi.getClassifyPostList(this.currentTagId, ++this.currentPage, ((ItemPost) this.postList.get(this.postList.size() - 1)).postId)
                    .subscribe(new Consumer() {
                        public void handleResult(Gson_Result result) {
                            ViewPagerVerticalActivity.this.pendingFlag = false;
                            if (result != null && result.data != null && ((ResultDataListHot) result.data).datalist != null && ((ResultDataListHot) result.data).datalist.size() > 0) {
                                ViewPagerVerticalActivity.this.addAllPosts(((ResultDataListHot) result.data).datalist);
                            }
                        }

                        @Override
                        public void accept(Object response) {
                            handleResult((Gson_Result) response);
                        }
                    }, throwable -> {
                        this.pendingFlag = false;
                        throwable.printStackTrace();
                    });
        }
    }

    /**
     * Bounds-checks idx against postCount, records it as the preload high mark and fetches the
     * thumbnail at the size fitted to the post's height-to-width ratio.
     */
    private void preloadPostAtIndex(int postCount, int idx) {
        if (postCount > idx) {
            preloadPosition = idx;
            ItemPost moment = (ItemPost) postList.get(idx);
            ScreenUtils.Dimensions size = ScreenUtils.computeBoundsForRatio(this, moment.heighDivideWidth);
            ImageLoader.preloadImage(getApplicationContext(), moment.thumbnail, size.width, size.height);
        }
    }

    /**
     * A blank url is ignored; otherwise both play timestamps are reset before the player is
     * prepared.
     */
    private void startVideo(final String videoUrl) {
        if (StringUtils.isBlank(videoUrl)) {
            return;
        }
        this.playStartTime = 0;
        this.playEndTime = 0;
        this.preparePlayer(videoUrl);
    }

    /**
     * Activates the new fragment, deactivates the previous top one and pushes the new one, so only
     * the last element stays active.
     */
    public static void pushFragment(BaseApiListFragment f) {
        f.onActivated();
        int size = fragmentStack.size();
        if (size > 0) {
            ((BaseApiListFragment) fragmentStack.get(size - 1)).onDeactivated();
        }
        fragmentStack.add(f);

        LogUtils2.Logger.info("=========push fragment size = " + fragmentStack.size());
    }

    /**
     * Registered in onCreate and removed during teardown. Api code 1 refetches details for the
     * selected post.
     */
    Api.ApiObserver apiObserver = new Api.ApiObserver() {
        @Override
        public void onApiSuccess(int apiCode, Api.ApiResult result) {
            if (apiCode == 1 && ViewPagerVerticalActivity.this.postList.size() > ViewPagerVerticalActivity.this.selectedIndex) {
                ViewPagerVerticalActivity.this.prefetchDetail((ItemPost) ViewPagerVerticalActivity.this.postList.get(ViewPagerVerticalActivity.this.selectedIndex));
            }
        }

        @Override
        public void onApiError(int i, int i1, String s) {
        }
    };

    private void refreshFollowState() {
        applyFollowState(this.currentPost);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(this.selectedIndex, "follow_layout");
        }
    }

    /**
     * Applies the in-memory follow state from MamuApp to the given post.
     */
    private void applyFollowState(ItemPost item) {
        // Leaves the post untouched while the app's pendingItems set is empty. Otherwise follow is
        // true exactly when the author's uid is in the set. Example: a set of {"a"} marks a post
        // by "a" as followed and a post by "b" as not followed.
        String userId = (item == null || item.apiPostUser == null) ? "" : item.apiPostUser.uid;
        final MamuApp mamu = (MamuApp) getApplicationContext();

        if (mamu.pendingItems.size() <= 0) {
            return;
        }
        if (mamu.pendingItems.contains(userId)) {
            if (item != null) {
                item.follow = true;
            }
        } else if (item != null) {
            item.follow = false;
        }
    }

    /** Reports play time and watch/skip counts of the current post, then stops its playback. */
    private void reportPlayEnd() {
        // Without a holder nothing is reported and the counters keep their values.
        if (this.currentHolder == null) {
            return;
        }

        PostAdapter.PostViewHolder holder = this.currentHolder;
        if (this.playEndTime > 0) {
            if (holder.videoView != null) {
                long startTime = System.currentTimeMillis() - this.playEndTime;
                // Example: 6000 ms since playEndTime exceeds 5000, so a start-time report is sent;
                // flag 999 forces the report at any elapsed time.
                if (startTime > 5000 || this.forcedStartFlag == 999) {
                    reportPlayStartTime("startPlayTime", this.lastPost, startTime, -1, this.lastPost == null ? "" : this.lastPost.postId);
                }
            }
        }

        this.forcedStartFlag = 0;

        if (holder.videoView != null && (holder.videoView.getCurrentPosition() > 0 || this.playedSegments > 0) && this.lastPost != null) {
            long duration = this.lastPost.durationValue;
            // Example: 2 loops of a 15000 ms clip plus 4000 ms of position gives 34000 ms of play
            // time.
            long playTime = (((long) this.playedSegments) * this.lastPost.durationValue) + ((long) holder.videoView.getCurrentPosition());
            FollowFragment.requestReportAIData(getApplicationContext(), this.lastPost.postId, this.lastPost.apiPostUser != null ? this.lastPost.apiPostUser.uid : "", UserManager.getInstance(getApplicationContext()).getUserId(), playTime, duration, this.watchCount, this.skipCount, this.currentPosition, this.detailPresenter.getSendStage(), this.lastPost.recommendType);
        }
        stopHolderPlayback(this.currentHolder);
        // Detaching the danmaku listener and clearing handler messages stops comment pages and
        // progress polling from reaching the old holder.
        this.detailPresenter.setPageListener(null);
        if (this.playProgressHandler != null) {
            this.playProgressHandler.removeCallbacksAndMessages(null);
        }
        this.watchCount = 0;
        this.skipCount = 0;
        this.currentPosition = 0;
        this.playedSegments = 0;
        this.detailPresenter.resetSendStage();
    }

    /** Reports a play event with session data for the given post. */
    private void reportPlayFromList(ItemPost entity) {
        // Sends a display event for one post with its session. In hot/follow mode the source type
        // is the list type for the first post in the list and 10 for any other post.
        List<SessionItem> list = new ArrayList<>();
        PostSessionItem item = new PostSessionItem();
        item.postId = entity.postId;
        item.sessionId = entity.sessionId;
        list.add(item);

        AIDataHelper.getInstance().data.eventType = UsageApi.AI_EVENT_DISPLAY;

        AIDataHelper.getInstance().data.sessionId = entity.sessionId;
        if (this.isHotOrFollowMode && this.postList.size() > 0) {
            if (((ItemPost) this.postList.get(0)).postId.equals(entity.postId)) {
                AIDataHelper.getInstance().data.playPostFromListType = this.listType;
            } else {
                AIDataHelper.getInstance().data.playPostFromListType = 10;
            }
        } else {
            AIDataHelper.getInstance().data.playPostFromListType = this.listType;
        }
        AIDataHelper.getInstance().data.postUid = "";
        AIDataHelper.getInstance().setType2Data(String.valueOf(2), list);
        AIDataHelper.getInstance().setPlayVideoFromType(this.listType);
        FollowFragment.requestReportAIDataNew(getApplicationContext(), AIDataHelper.getInstance().getJsonStr());
    }

    /** Reports a video-enter event for the given post. */
    private void reportVideoEnter(ItemPost entity) {
        if (entity == null) {
            return;
        }
        // Event type 12 marks entering the video. A non-numeric postId is skipped, so the postId
        // field keeps its earlier value in the shared data.
        AIDataHelper.getInstance().data.eventType = 12;

        String sessionId = AIDataHelper.getInstance().data.sessionId = entity.sessionId;
        AIDataHelper.getInstance().data.playPostFromListType = this.listType;
        AIDataHelper.getInstance().data.postUid = entity.apiPostUser == null ? "" : entity.apiPostUser.uid;
        AIDataHelper.getInstance().data.sessionId = sessionId;
        AIDataHelper.getInstance().data.videoTime = entity.durationValue;
        try {
            if (!StringUtils.isBlank(entity.postId)) {
                AIDataHelper.getInstance().data.postId = Long.valueOf(entity.postId);
            }
        } catch (NumberFormatException e) {
        }
        FollowFragment.requestReportAIDataNew(getApplicationContext(), AIDataHelper.getInstance().getJsonStr());
    }

    /**
     * The first argument is forwarded as is; reportPlayEnd passes the literal "startPlayTime". A
     * positive forcedStartFlag becomes the source type and is cleared. Otherwise hot/follow mode
     * uses the list type when clickPost is missing or first in the list, and 10 for any other
     * post.
     */
    private void reportPlayStartTime(String postId, ItemPost clickPost, long time, long extraValue, String postIdd) {
        String postId2 = postId;

        int sourceType = 0;
        int timeCompare = Integer.valueOf(this.forcedStartFlag);
        if (timeCompare > 0) {
            this.forcedStartFlag = 0;
            sourceType = timeCompare;
        } else {
            if (this.isHotOrFollowMode && this.postList.size() > 0) {
                if (clickPost == null || clickPost.postId == null) {
                    sourceType = this.listType;
                } else if (clickPost.postId.equals(((ItemPost) this.postList.get(0)).postId)) {
                    sourceType = this.listType;
                } else {
                    sourceType = 10;
                }
            } else {
                sourceType = this.listType;
            }
        }
        ReportServerApi.getReportPlayStartTime(postId2, sourceType, time, extraValue, postIdd)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleResult(Gson_Result result) {
                    }

                    @Override
                    public void onNext(Object gson_Result) {
                        handleResult((Gson_Result) gson_Result);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showEmptyListToast() {
        // Shows the toast only when the list has posts and the network is unavailable; an empty or
        // null list shows nothing.
        if (this.postList != null && this.postList.size() != 0 && !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showShort(getApplicationContext(), getString(R.string.v1));
        }
    }

    private void prefetchDetail(ItemPost entity) {
        int specialType = entity.specialType;
        // Posts of specialType 2, 3, 4 and 7 are never fetched; every other post requests its
        // details.
        if (specialType == 2 || specialType == 3 || specialType == 4 || specialType == 7) {
        } else {
            ReportApi.getPostDetails(entity.postId, this.listType).subscribe(gt -> onPostDetailsLoaded((Gson_Result) gt), ViewPagerVerticalActivity::logError2);
        }
    }

    private void onShareResult(String token, String postId, String userId) {
        if (isFinishing()) {
            return;
        }
    }

    /** Releases the video view, danmaku view, animations, and footer for the given holder. */
    private void stopHolderPlayback(PostAdapter.PostViewHolder holder) {
        // Resets the holder so that the page shows its idle state if it is bound again.
        holder.videoView.stopPlayback();
        holder.dubsContainer.setVisibility(View.GONE);
        holder.danmaView.reset();
        holder.danmaView.setVisibility(View.GONE);
        holder.dubsName.stopMarquee();
        holder.footerRow.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The gesture detector sees every event first, so onFling works even when the event is
        // consumed below.
        this.gestureDetector.onTouchEvent(ev);
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE.
        if (action == 0) {
            this.touchDownX = ev.getX();
            this.touchDownY = ev.getY();
        }
        if (2 == action) {
            // The first move while a guide is scheduled reattaches the snap helper, cancels every
            // guide callback and hides the overlay. Nulling the runnable makes later moves skip
            // this block.
            if (!(this.guideHandler == null || this.showGuideRunnable == null || this.adapter == null)) {
                if (this.recyclerView != null) {
                    this.guideHelper.attachToRecyclerView(this.recyclerView);
                }
                this.guideHandler.removeCallbacksAndMessages(null);
                this.adapter.notifyItemChanged(this.selectedIndex, "guide_layout_gone");
                this.showGuideRunnable = null;
            }
            // Horizontal swipes to the left are consumed here.
            if (this.touchDownX > ev.getX() && Math.abs(this.touchDownX - ev.getX()) > Math.abs(this.touchDownY - ev.getY())) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResult(int resultCode, String targetUserId, boolean isFollowing) {
        // Code 0 updates the follow flag only when the target is the current author; codes 1 and 2
        // rebuild it from the app's pending set.
        if (resultCode == 0) {
            if (this.currentPost != null && this.currentPost.apiPostUser != null && this.currentPost.apiPostUser.uid.equals(targetUserId)) {
                this.currentPost.follow = isFollowing;
                this.adapter.notifyItemChanged(this.selectedIndex, "follow_layout");
            }
        } else if (resultCode == 1) {
            refreshFollowState();

        } else if (resultCode == 2) {
            refreshFollowState();

        }
    }

    /**
     * Wires the comment sheet, the bottom sheet, the list and its snap and scroll listeners.
     * onCreate must set startPos and postList before calling it, because the layout manager
     * scrolls to startPos and the adapter takes the list.
     */
    public void initView() {
        this.loadingAnimView = (LottieAnimationView) findViewById(R.id.z5);
        this.detailPresenter = new CommentSheet(this, getWindow().getDecorView(), new CommentSheet.Listener() {
            @Override
            public void onCommentSubmitted(String content) {
            }

            @Override
            public void onCommentAdded() {
                // The sheet may report a new comment after the activity began finishing, so the
                // refresh is skipped then.
                if (ViewPagerVerticalActivity.this.isFinishing()) {
                    return;
                }
                if (ViewPagerVerticalActivity.this.adapter != null) {
                    ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "content_layout");
                }
                if (!ViewPagerVerticalActivity.this.isFinishing()) {
                    ((NestedScrollView) ViewPagerVerticalActivity.this.findViewById(R.id.t6)).scrollTo(0, 0);
                }
            }

            @Override
            public void onCommentRemoved() {
                if (ViewPagerVerticalActivity.this.adapter != null) {
                    ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "content_layout");
                }
            }

        });
        this.detailPresenter.init();


        findViewById(R.id.S0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPagerVerticalActivity.this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        ((NestedScrollView) findViewById(R.id.t6)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads more comments once the list is scrolled to its bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && ViewPagerVerticalActivity.this.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    ViewPagerVerticalActivity.this.detailPresenter.loadNextPage(0);
                }
            }
        });

        View tagBtm = findViewById(R.id.i0);
        if (tagBtm != null) {
            // The sheet takes 75% of the screen height, for example 1500 px on a 2000 px screen.
            tagBtm.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight() * 0.75f);
            this.bottomSheet = BottomSheetBehavior.from(tagBtm);
            this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        this.bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // The controls are hidden once the sheet is dragged below half open.
                if (slideOffset < 0.5f && ViewPagerVerticalActivity.this.controlsView.getVisibility() == View.VISIBLE) {
                    ViewPagerVerticalActivity.this.controlsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int state) {
                // Hidden or collapsed deactivates the sheet, hides the controls, shows the pause
                // icon if a non-type-5 video is stopped and refreshes the page content. Expanded
                // shows the controls and hides the pause icon; drag states change nothing.
                if (state != BottomSheetBehavior.STATE_HIDDEN && state != BottomSheetBehavior.STATE_COLLAPSED) {
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        ViewPagerVerticalActivity.this.controlsView.setVisibility(View.VISIBLE);
                        ViewPagerVerticalActivity.this.detailPresenter.onShown();
                        if (ViewPagerVerticalActivity.this.videoView != null && !ViewPagerVerticalActivity.this.videoView.isPlaying()) {
                            ViewPagerVerticalActivity.this.pauseIconView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ViewPagerVerticalActivity.this.detailPresenter.setActive(false);
                    ViewPagerVerticalActivity.this.controlsView.setVisibility(View.GONE);
                    if (ViewPagerVerticalActivity.this.videoView != null && !ViewPagerVerticalActivity.this.videoView.isPlaying() && ViewPagerVerticalActivity.this.currentPost != null && ViewPagerVerticalActivity.this.currentPost.type != 5) {
                        ViewPagerVerticalActivity.this.pauseIconView.setVisibility(View.VISIBLE);
                    }
                    ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "content_layout");
                }
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.u8);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Positions the list at the start page before the adapter binds, so the first bind at
        // startPos can start playback.
        layoutManager.scrollToPositionWithOffset(this.startPos, 0);
        this.selectedIndex = this.startPos;
        this.controlsView = findViewById(R.id.W0);
        this.pauseIconView = (ImageView) findViewById(R.id.v7);
        this.muteIconView = (ImageView) findViewById(R.id.h5);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        // The adapter reports each bound position and holder, which onPageSelected uses to start
        // the first video.
        this.adapter = new PostAdapter(this.postList, (clickPosition, holder) -> this.onPageSelected(clickPosition, holder), this.clickCallback);
        this.recyclerView.setAdapter(this.adapter);
        this.guideHelper = new SmoothScrollLayout(48, false, new SnapListener() {
            @Override
            public void onSnap(final int i) {
                // Runs on every snap, including one back to the same page. Only a changed index
                // updates counters and selectedIndex; the current post, sheet and playback are
                // refreshed either way.
                ItemPost currentMoment = (ItemPost) ViewPagerVerticalActivity.this.postList.get(i);
                if (currentMoment != null && currentMoment.apiPostUser != null) {
                    loadUserProfile(null, String.valueOf(currentMoment.apiPostUser.funid));
                }
                // Read before selectedIndex changes, so it is the page being left.
                ItemPostSimple lastMoment = (ItemPost) ViewPagerVerticalActivity.this.postList.get(ViewPagerVerticalActivity.this.selectedIndex);
                boolean forward = false;
                boolean changed = false;

                if (ViewPagerVerticalActivity.this.selectedIndex != i) {
                    changed = true;
                    // True when the new index is smaller than the old one; it is passed on as the
                    // isPlus argument.
                    forward = i < ViewPagerVerticalActivity.this.selectedIndex;
                    ViewPagerVerticalActivity.this.mainHandler.removeCallbacksAndMessages(null);
                    ViewPagerVerticalActivity.this.pauseIconView.setVisibility(View.GONE);
                    if (ViewPagerVerticalActivity.this.isHotOrFollowMode || ViewPagerVerticalActivity.this.listType == 7) {
                        if (currentMoment.specialType != 999) {
                            ViewPagerVerticalActivity.this.reportPlayFromList(currentMoment);
                        }
                    }
                    // The first swipe clears the guide preference, so the delayed guide will not
                    // appear afterwards.
                    if (PrefsHelper.isShowGuideVertical(ViewPagerVerticalActivity.this.getApplicationContext(), true)) {

                        PrefsHelper.setShowGuideVertical(ViewPagerVerticalActivity.this.getApplicationContext(), false);
                    }
                    ViewPagerVerticalActivity.this.videoPlayCount = ViewPagerVerticalActivity.this.videoPlayCount + 1;

                    if (i > ViewPagerVerticalActivity.this.selectedIndex) {
                        // Example: moving forward from 2 to a 999 post at 3 adds one, and moving
                        // back from 3 to 2 subtracts one, for a net of zero.
                        if (currentMoment.specialType == 999) {
                            ViewPagerVerticalActivity.this.extraPlayCount = ViewPagerVerticalActivity.this.extraPlayCount + 1;
                        }
                        if (ViewPagerVerticalActivity.this.isHotOrFollowMode) {
                            ViewPagerVerticalActivity.this.maxPosition = i > ViewPagerVerticalActivity.this.maxPosition ? i : ViewPagerVerticalActivity.this.maxPosition;
                            ViewPagerVerticalActivity.this.startPosOffset = 0;
                            // Reaching the last post runs the toast check; otherwise the next
                            // post's quality is checked.
                            if (i == ViewPagerVerticalActivity.this.postList.size() - 1) {
                                ViewPagerVerticalActivity.this.showEmptyListToast();
                            } else {
                                ItemPost nextEntity = (ItemPost) ViewPagerVerticalActivity.this.postList.get(i + 1);
                                ViewPagerVerticalActivity.this.checkPlayQuality(nextEntity, true);
                            }
                        } else {
                            // Outside hot mode, details for the next post are prefetched ahead of
                            // time, and moving back fetches the landed-on post.
                            ViewPagerVerticalActivity.this.prefetchPostDetail(i + 1);
                        }
                    } else {
                        if (i < ViewPagerVerticalActivity.this.selectedIndex && lastMoment.specialType == 999) {
                            ViewPagerVerticalActivity.this.extraPlayCount = ViewPagerVerticalActivity.this.extraPlayCount - 1;
                        }
                        if (!ViewPagerVerticalActivity.this.isHotOrFollowMode) {
                            ViewPagerVerticalActivity.this.prefetchPostDetail(i);
                        }
                    }

                    ViewPagerVerticalActivity.this.adapter.notifyItemChanged(i, "animation_view");
                    if (ViewPagerVerticalActivity.this.listType == 14) {
                        ViewPagerVerticalActivity.this.adapter.notifyItemChanged(0, "guide_whatsapp_gone");
                    }
                    ViewPagerVerticalActivity.this.selectedIndex = i;
                }
                // currentPost is set before onItemChanged, because playItem copies it into
                // lastPost.
                ViewPagerVerticalActivity.this.currentPost = currentMoment;
                if (ViewPagerVerticalActivity.this.currentPost != null && ViewPagerVerticalActivity.this.currentPost.apiPostUser != null) {
                    VideoQualityConfig.setUploadTag(ViewPagerVerticalActivity.this.currentPost.apiPostUser.funid);
                }

                if (ViewPagerVerticalActivity.this.isWhatsappReward && ViewPagerVerticalActivity.this.currentPost.whatsappReward) {
                    ViewPagerVerticalActivity.this.currentPost.whatsappReward = false;
                    ViewPagerVerticalActivity.this.adapter.notifyItemChanged(ViewPagerVerticalActivity.this.selectedIndex, "whatsapp_layout");
                }

                ViewPagerVerticalActivity.this.detailPresenter.setPost(ViewPagerVerticalActivity.this.currentPost);
                ViewPagerVerticalActivity.this.onItemChanged(changed, forward, i);
                // Passes the snapped index, which onPageNearEnd compares with the list size minus
                // 5.
                ViewPagerVerticalActivity.this.onPageNearEnd(i);
                ViewPagerVerticalActivity.this.detailPresenter.setActive(true);
                if (ViewPagerVerticalActivity.this.postList.size() == 2) {
                    if (i == ViewPagerVerticalActivity.this.postList.size() - 1) {
                        ViewPagerVerticalActivity.this.recyclerView.scrollBy(0, 5);
                    }
                }
            }
        });
        this.guideHelper.attachToRecyclerView(this.recyclerView);
        this.guideHelper.setSnapToEnd(true);

        // Detects that the list cannot scroll further. lastDy stays at the sentinel until real
        // movement is seen, so the zero-dy callback after the first layout does not look like the
        // end.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastDy = Integer.MIN_VALUE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                // Idle without movement: the end of the list was reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastDy == 0 || ViewPagerVerticalActivity.this.postList.size() == 1) {
                    if (ViewPagerVerticalActivity.this.isHotOrFollowMode) {
                        ViewPagerVerticalActivity.this.isFromPlayerPaused = true;
                        if (ViewPagerVerticalActivity.this.startPosOffset == 0) {
                            ViewPagerVerticalActivity.this.showEmptyListToast();
                        }
                        ViewPagerVerticalActivity.this.loadingAnimView.setVisibility(View.VISIBLE);
                    } else {
                        if (ViewPagerVerticalActivity.this.listType == 5) {
                            ToastUtils.showShort(ViewPagerVerticalActivity.this.getApplicationContext(), ViewPagerVerticalActivity.this.getString(R.string.u1));
                        }
                    }

                }
                ViewPagerVerticalActivity.this.scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When starting on the last post, the first zero delta is recorded at once, so an
                // idle at the end is detected without any movement.
                if (lastDy != Integer.MIN_VALUE || dy != 0 || ViewPagerVerticalActivity.this.startPos == ViewPagerVerticalActivity.this.postList.size() - 1) {
                    lastDy = dy;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            // Request 5 fails, with a toast, when the result is not OK and not forced, or when no
            // post is current; otherwise the share is recorded and the recall push holder is
            // marked done.
            if (resultCode != RESULT_OK && !AppConfig.forceShareSuccess || this.currentPost == null) {
                if (!isFinishing()) {
                    ToastUtils.showShort(getApplicationContext(), getString(R.string.d3));
                }
            } else {
                onShareResult(UserManager.getInstance(getApplicationContext()).getToken(), this.currentPost.postId, "3");
                RecallPushHolder.getInstance().setShareDone(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an expanded sheet, then hides visible controls, and only then returns
        // the result and tears down.
        if (this.bottomSheet != null && this.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (this.controlsView == null || this.controlsView.getVisibility() != View.VISIBLE) {
            putResultIntent();
            releasePlayer(true);
        } else {
            this.controlsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the launch checks, so the early returns below still need onDestroy's
        // else branch to unregister.
        FollowFragment.attach(this);
        Api.addObserver(this.apiObserver);
        Intent intent = getIntent();

        String postId = intent.getStringExtra("postId");
        // A post-id launch builds a placeholder post holding only ids and the ratio;
        // onPostDetailsLoaded replaces it later and starts playback.
        if (!StringUtils.isBlank(postId)) {

            String commentId = intent.getStringExtra("commentId");
            String businessType = intent.getStringExtra("businessType");
            this.listType = -1;
            ItemPost moment = new ItemPost();
            moment.postId = postId;
            moment.commentId = commentId;
            String stringExtra = intent.getStringExtra("data_list_type");
            // getIntExtra returns the default -1 when data_list_type was stored as a String, so
            // the string branch then parses it. A parse failure falls back to list type 1.
            if (intent.getIntExtra("data_list_type", -1) == 13) {
                this.listType = 13;
            } else if (!TextUtils.isEmpty(stringExtra)) {
                try {
                    String ratioExtra = intent.getStringExtra("heighDivideWidth");
                    if (!TextUtils.isEmpty(ratioExtra)) {
                        moment.heighDivideWidth = Float.valueOf(ratioExtra).floatValue();
                    }
                    this.listType = Integer.valueOf(stringExtra).intValue();
                    this.forcedStartFlag = 998;
                } catch (NumberFormatException e) {
                    this.listType = 1;
                }
            } else {
                moment.heighDivideWidth = intent.getFloatExtra("heighDivideWidth", 0f);
            }
            this.postList.add(moment);

            if ("follow".equals(businessType)) {
                this.isFollowMode = true;
            } else {
                this.isHotOrFollowMode = true;
                this.postList.addAll(cachedPosts);
                if (cachedPosts.size() <= 1) {//至少2条 否则去提示
                    showEmptyListToast();
                }
                cachedPosts.clear();
            }
        } else {
            // A list launch defaults to list type 1. Type 15 shows one passed post; the hot types
            // read a single current post plus cachedPosts, and all other types read a page of
            // posts with its paging extras.
            this.listType = intent.getIntExtra("data_list_type", 1);
            if (this.listType == 15) {
                Serializable recPost = intent.getSerializableExtra("hot_current_item");
                this.postList.add((ItemPost) recPost);
                if (this.postList.size() > this.startPos) {
                    reportVideoEnter((ItemPost) this.postList.get(this.startPos));
                }
            } else {
                this.isHotOrFollowMode = this.listType == 1 || this.listType == 11 || this.listType == 6 || this.listType == 12;
                if (this.isHotOrFollowMode) {
                    // Hot lists always open at index 0, which is the passed current post, followed
                    // by the cached ones.
                    this.startPos = 0;
                    Serializable list = intent.getSerializableExtra("hot_current_item");
                    if (list == null) {
                        finishWithInvalidPost("internal_list");
                        return;
                    }
                    this.postList.add((ItemPost) list);
                    this.postList.addAll(cachedPosts);
                    if (cachedPosts.size() <= 1) {//至少2条 否则去提示
                        showEmptyListToast();
                    }
                    cachedPosts.clear();
                } else {
                    this.currentTagId = intent.getLongExtra("current_tagid", 0);
                    this.currentPage = intent.getIntExtra("current_page", 1);
                    this.currentUserId = intent.getStringExtra("current_userid");
                    this.listSubType = intent.getIntExtra("data_list_sub_type", 0);
                    this.startPos = intent.getIntExtra("start_pos", 0);
                    this.intervalPos = intent.getIntExtra("interval_pos", 0);
                    Serializable list = intent.getSerializableExtra("data_list");
                    if (list == null) {
                        finishWithInvalidPost("other_list");
                        return;
                    }
                    this.postList.addAll((Collection) list);
                    // List type 2 clears each post's nearby text before display.
                    if (this.listType == 2) {
                        Iterator it = this.postList.iterator();
                        while (it.hasNext()) {
                            ((ItemPost) it.next()).nearby = "";
                        }
                    }
                }
                // The enter report goes out only for launches that pass a list, and only when
                // startPos lies inside it.
                if (this.postList.size() > this.startPos) {
                    reportVideoEnter((ItemPost) this.postList.get(this.startPos));
                }
            }
        }
        this.followingDao = new FollowingDao(this);
        // The early returns above finish before the layout is set, so initView never runs for an
        // invalid launch.
        setContentView(R.layout.U);
        // Swipe from the left edge closes the activity.
        PanelHelper.attach(this, new SlidrConfig.Builder()
                .primaryColor(getResources().getColor(R.color.e))
                .secondaryColor(getResources().getColor(R.color.g))
                .position(SlidrPosition.LEFT)
                .sensitivity(1.0f)
                .scrimColor(-16777216)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0.0f)
                .velocityThreshold(2400.0f)
                .distanceThreshold(0.25f)
                .edge(false)
                .edgeSize(0.18f)
                .listener(new SlidrListener() {
                    @Override
                    public void onSlideChange(float percent) {
                    }

                    @Override
                    public void onSlideStateChanged(int state) {
                    }

                    @Override
                    public void onSlideOpened() {
                    }

                    @Override
                    public void onSlideClosed() {
                        if (ViewPagerVerticalActivity.this.isHotOrFollowMode) {
                            ViewPagerVerticalActivity.this.preloadNextPosts();
                        }
                        ViewPagerVerticalActivity.this.putResultIntent();
                    }
                }).build());
        // Created after the content view and before initView; dispatchTouchEvent feeds it every
        // event.
        this.gestureDetector = new GestureDetector(this, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        PostAdapter.PostViewHolder postViewHolder = this.currentHolder;
        if (postViewHolder != null) {
            // releasePlayer runs here only while currentHolder is set. releasePlayer nulls
            // currentHolder, so after a back press this does not run a second time. If no holder
            // was ever bound and releasePlayer has not run, only the api observer and the follow
            // attachment are removed.
            releasePlayer(false);
        } else if (this.playProgressHandler != null) {
            FollowFragment.distach(this);
            Api.removeObserver(this.apiObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRes();
    }

    private void releaseRes() {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A left fling opens the author's page.
        if (e1 != null && e2 != null && e1.getX() - e2.getX() > ScreenUtils.dpToPx(this, 50.0f) && e1.getY() - e2.getY() < ScreenUtils.dpToPx(this, 50.0f) && Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
            if (this.currentPost != null && this.currentPost.apiPostUser != null) {
                ActivityUserPage.startFrom(this, "fullscreen_fling", String.valueOf(this.currentPost.apiPostUser.funid), this.currentPost.apiPostUser.uid, this.currentPost.apiPostUser.uIco);
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the comment sheet, marks the pause for onResume, pauses the video and stops
        // danmaku; pause errors are only logged.
        pausePlayback();
        wasPaused = true;
        if (this.videoView != null) {
            try {
                this.videoView.pause();
            } catch (IllegalStateException e) {
                LogUtils2.Logger.error("====onPause pause error = " + e.toString());
            }
        }
        if (this.currentHolder != null && this.currentHolder.danmaView != null) {
            this.currentHolder.danmaView.stop();
        }
    }

    @Override
    protected void onResume() {
        // A profile is stored only while the author was live, so it is fetched again on return to
        // refresh the badge.
        if (userProfile != null && currentPost != null && currentPost.apiPostUser != null) {
            loadUserProfile(null, String.valueOf(currentPost.apiPostUser.funid));
        }
        // Remote audio is muted and the floating view disabled while this activity is in front;
        // releasePlayer reverses both.
        if (!VoiceEngine.Companion.get().isLocalSilence()) {
            VoiceEngine.Companion.get().muteAllRemoteAudioStreams(true);
        }

        FloatViewManager.getInstance().enabled = false;

        super.onResume();
        resumeGuide();
        if (this.videoView != null) {
            try {
                // Restarts only after onPause and only while the pause icon is hidden, so a video
                // the user paused stays paused.
                if (this.wasPaused && this.pauseIconView.getVisibility() == View.GONE) {
                    this.videoView.start();
                }
            } catch (IllegalStateException e) {
                LogUtils2.Logger.error("====onResume play error = " + e.toString());
            }
        }
        this.wasPaused = false;
        if (this.currentHolder != null && this.currentHolder.danmaView != null) {
            this.currentHolder.danmaView.resume();
        }
        if (this.pauseTime > 0) {
            long time = System.currentTimeMillis() - this.pauseTime;
            this.pauseTime = 0;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels scheduled guide runnables, so the guide cannot scroll the list while the
        // activity is not visible.
        if (this.guideHandler != null) {
            this.guideHandler.removeCallbacksAndMessages(null);
        }
    }

}
