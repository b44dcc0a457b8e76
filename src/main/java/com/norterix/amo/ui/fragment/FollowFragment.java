/*
 * Tracks which posts in a list have been shown on screen, sends them as analytics events, and
 * offers static helpers for follow, unfollow, share, save and language requests. Subclasses fill
 * mPostList and raise mLastVisiblePosition as the user scrolls. reportAIDataExposure then runs the
 * shared runnable on a background executor, which turns the not-yet-reported index range into
 * session items and sends them as one display event. Pull and display reports fill the shared
 * AIDataHelper singleton under its lock and send the resulting JSON through
 * requestReportAIDataNew. Loading the following list writes each uid to the database and to the
 * application's pending set, then notifies the registered observers.
 */
package com.norterix.amo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.MamuApp;
import com.norterix.amo.R;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.ActivityUtils;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.db.FollowingDao;
import com.norterix.amo.model.db.FollowingTable;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.FollowingListUidResult;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.entity.PostSessionItem;
import com.norterix.amo.model.item.entity.RoomSessionItem;
import com.norterix.amo.model.item.entity.SessionItem;
import com.norterix.amo.model.retrofit.PostActionApi;
import com.norterix.amo.model.retrofit.ReportApi;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.ui.view.pulltorefresh.SwipeRefreshLoadMoreRecyclerView;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.ui.base.BaseFragment;
import app.util.FormatUtils;
import com.prilelor.elrorio.utils.NetworkUtils;
import app.util.ToastUtils;
import app.executor.AppExecutors;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public abstract class FollowFragment<T> extends BaseFragment {
    /**
     * String action codes passed as the type argument of ReportApi.getReportAction;
     * requestReportSaveVideo and requestReportLanguage send their own code, while
     * requestReportShare sends whichever code the caller passes.
     */
    public static final String REPORT_TYPE_SHARE = "1";
    public static final String REPORT_TYPE_PLAY = "2";
    public static final String REPORT_TYPE_WHATSAPP_SHARE = "3";
    public static final String REPORT_TYPE_YOUTUBE = "4";
    public static final String REPORT_TYPE_LANGUAGE = "5";
    public static final String REPORT_TYPE_SAVE_VIDEO = "6";
    public static final String REPORT_TYPE_NO_INTEREST = "8";
    public static final String REPORT_TYPE_NO_INTEREST_CLOSE = "9";
    /**
     * Static, so every fragment shares one observer list; all access goes through the synchronized
     * static methods below, which lock on the class.
     */
    private static List<ResultCallback2> mObservers = new ArrayList<>();
    public static final int ITEM_SPACE = 3;
    /**
     * FRESH/HOT and POST through MOMENT_USER_CENTER are separate numbering sets whose values
     * overlap (1 and 2 appear in both), so a value only has meaning together with the call that
     * receives it.
     */
    public static final int LIST_TYPE_FRESH = 1;
    public static final int LIST_TYPE_HOT = 2;
    public static final int LIST_TYPE_POST = 1;
    public static final int LIST_TYPE_LIKE = 2;
    public static final int LIST_TYPE_COMMENT = 3;
    public static final int LIST_TYPE_MOMENT = 4;
    public static final int LIST_TYPE_MOMENT_USER_CENTER = 5;
    /**
     * Assigned by subclasses once their view exists; it stays null until then, which the null
     * checks in firstReportExposure and isSlideToBottom allow for.
     */
    protected SwipeRefreshLoadMoreRecyclerView mRecyclerView;
    /**
     * The exposure runnable reads posts by index from this list, so subclasses must keep it in the
     * same order as the rows the list shows.
     */
    protected List<ItemPost> mPostList = new ArrayList<>();
    /**
     * Sent as playPostFromListType in every display event built by reportPlayEvent; subclasses set
     * it before any report runs.
     */
    protected int mFromTypeData;

    /**
     * The largest last-visible index seen so far; callers only ever raise it by taking a max, and
     * subclasses reset it to 0 on refresh.
     */
    protected int mLastVisiblePosition;
    /**
     * Index of the next post to report. 0 means nothing has been reported yet.
     */
    protected int mLastReportPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null by default; subclasses override it to return their concrete list view of type
     * T.
     */
    public T getListView() {
        return null;
    }

    /**
     * Does nothing by default; mRetryClick calls it, so subclasses override it to reload.
     */
    public void startRetry() {
    }

    /**
     * Shows a toast and returns false when no network is available, otherwise returns true; the
     * adapter and the from value do not change the result.
     */
    public boolean checkNetwork(RecyclerView.Adapter adapter, String from) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (adapter != null && adapter.getItemCount() != 0 &&
                    "follow".equals(from)) {
                adapter.getItemCount();
            }
            ToastUtils.showShort(getContext(), getString(R.string.v1));
            return false;
        }
        return true;
    }

    /**
     * 刷新数据时的曝光通知埋点
     */
    public void firstReportExposure() {
        if (mRecyclerView != null) {
            // Waits 500 ms before reading the position, so the read happens after the list has had
            // time to lay out the refreshed rows.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view can be cleared during the delay, so the field is checked again
                    // inside the task.
                    if (mRecyclerView != null) {
                        int lastVisibleItem = 0;
                        if (mRecyclerView != null) {
                            lastVisibleItem = mRecyclerView.getLastVisiblePosition();
                        }
                        // Keeps the larger value: a stored 7 and a new reading of 4 leave 7, so
                        // scrolling back up never shrinks the reported range.
                        mLastVisiblePosition = lastVisibleItem <= mLastVisiblePosition ? mLastVisiblePosition : lastVisibleItem;
                        reportAIDataExposure();
                    }
                }
            }, 500);
        }
    }


    /**
     * True when the bottom of the viewport is within 150 px of the end of the content: extent 800
     * plus offset 1100 gives 1900, which is at least 2000 minus 150, so it counts as the bottom.
     */
    public boolean isSlideToBottom() {
        if (mRecyclerView == null) {
            return false;
        }
        if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange() - 150)
            return true;
        return false;
    }


    /*
     * Reports the posts between the last reported and the last visible position as exposed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public synchronized void run() {

            // Runs only when new rows became visible and the list holds that index: with visible
            // 5, a list of 5 posts is skipped and a list of 6 is reported.
            if (mLastVisiblePosition > mLastReportPosition && mPostList.size() > mLastVisiblePosition) {

                int startPositon = mLastReportPosition;
                // Start at the first index not yet reported. A first pass with visible 5 reports
                // indices 0 to 4 and stores 5; the next pass with visible 8 reports 5 to 7.
                List<SessionItem> sessionItemList = new ArrayList<>();
                for (int i = startPositon; i < mLastVisiblePosition && mPostList.size() != 0; ) {


                    ItemPost itemPost = mPostList.get(i);
                    PostSessionItem sessionItem = new PostSessionItem();
                    sessionItem.postId = itemPost.postId;
                    sessionItem.sessionId = itemPost.sessionId;
                    if (itemPost.apiPostUser == null) sessionItem.postUid = "";
                    else
                        sessionItem.postUid = itemPost.apiPostUser.uid;
                    sessionItem.time = FormatUtils.formatDate(itemPost.exposureTime, FormatUtils.dateTimeFormat);
                    // The counter is incremented before it is stored, so positions are 1-based:
                    // index 0 is sent as position 1.
                    ++i;
                    sessionItem.position = i;
                    sessionItemList.add(sessionItem);
                }

                // The marker advances before the size check below, so a batch rejected there is
                // not retried by later passes.
                mLastReportPosition = mLastVisiblePosition;

                int postIdTotal = sessionItemList.size();
                // Only batches of 1 to 99 items are sent.
                if (postIdTotal <= 0 || postIdTotal >= 100) {
                    return;
                }

                // The whole batch is sent under the first item's session id.
                String sessionId = sessionItemList.get(0).sessionId;

                reportPlayEvent(sessionId, sessionItemList);


            }
        }
    };

    public View.OnClickListener mRetryClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startRetry();
        }
    };


    /**
     * Hands the shared runnable to AppExecutors' executor, so the range is built off the calling
     * thread.
     */
    protected void reportAIDataExposure() {
        AppExecutors.getInstance().getExecutor().execute(runnable);
    }

    public static void reportAIDataPullPost(String sessionId, int playPostFromListType) {
        reportAIDataPullPost(sessionId, playPostFromListType, "");
    }

    /**
     * Fills the shared singleton's fields and captures its JSON inside one lock, so concurrent
     * reports cannot mix fields; the network send happens after the lock is released.
     */
    public static void reportAIDataPullPost(String sessionId, int playPostFromListType, String postUid) {
        AIDataHelper aiData = AIDataHelper.getInstance();
        String jsonStr;
        synchronized (aiData) {
            aiData.data.eventType = UsageApi.AI_EVENT_PULL;
            aiData.data.sessionId = sessionId;
            aiData.data.playPostFromListType = playPostFromListType;
            aiData.data.postUid = postUid;
            jsonStr = aiData.getJsonStr();
        }
        requestReportAIDataNew(AppBase.getInstance(), jsonStr);
    }

    /**
     * Same lock pattern as the pull report, but builds a display event and attaches the session
     * list as type "2" data.
     */
    private void reportPlayEvent(String sessionId, List<SessionItem> sessionItemList) {
        AIDataHelper aiData = AIDataHelper.getInstance();
        String jsonStr;
        synchronized (aiData) {
            aiData.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            aiData.data.sessionId = sessionId;

            aiData.data.playPostFromListType = mFromTypeData;

            aiData.data.postUid = "";
            aiData.setType2Data(String.valueOf(2), sessionItemList);

            jsonStr = aiData.getJsonStr();
        }
        requestReportAIDataNew(getContext(), jsonStr);
    }

    /**
     * Sends the JSON through ReportApi; a successful result is ignored and an error is only
     * printed.
     */
    public static void requestReportAIDataNew(Context context, String postData) {
        ReportApi.postReportAIDataNew(postData)
                .subscribe(result -> onReportAIDataNewResult(result),
                        error -> onReportAIDataNewError(error));
    }

    private static void onReportAIDataNewResult(Gson_Result result) {
    }

    private static void onReportAIDataNewError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Posts the caller's action code for postId with an empty third argument; sessionId is not
     * included in the request.
     */
    public static void requestReportShare(Context context, String sessionId, String postId, String report_type_share) {
        ReportApi.getReportAction(postId, report_type_share, "")
                .subscribe(result -> onReportShareResult(result),
                        error -> onReportShareError(error));
    }

    private static void onReportShareResult(Gson_Result result) {
    }

    private static void onReportShareError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Passes every metric unchanged to PostActionApi.getReportAIData; the outcome is only printed
     * on error.
     */
    public static void requestReportAIData(Context context, String sessionId, String postId, String postUid, long time, long times, int timeCount, int eventType,
                                           int listType, int listPos, int listTotalItemCount) {
        PostActionApi.getReportAIData(sessionId, postId, postUid, time, times, timeCount, eventType, listType, listPos, listTotalItemCount)
                .subscribe(result -> onReportAIDataResult(result),
                        error -> onReportAIDataError(error));
    }

    private static void onReportAIDataResult(Gson_Result result) {
    }

    private static void onReportAIDataError(Throwable t) {
        t.printStackTrace();
    }

    public static void requestReportSaveVideo(Context context, String sessionId, String postId) {

        ReportApi.getReportAction(postId, REPORT_TYPE_SAVE_VIDEO, "")
                .subscribe(result -> onReportSaveVideoResult(result),
                        error -> onReportSaveVideoError(error));
    }

    private static void onReportSaveVideoResult(Gson_Result result) {
    }

    private static void onReportSaveVideoError(Throwable t) {
        t.printStackTrace();
    }


    /**
     * Returns without any request or callback when context is null; otherwise the outcome is
     * routed to handleFollowResult or handleFollowError.
     */
    public static void requestFollow(Context context, String uid, FollowCallback callback) {
        if (context == null) {
            return;
        }
        UserApi.getFollow(uid)
                .subscribe(result -> handleFollowResult(context, uid, callback, result),
                        error -> handleFollowError(callback, error));
    }

    public static void requestDisFollow(Context context, String uid, FollowCallback callback) {
        if (context == null) {
            return;
        }
        UserApi.getDisFollow(uid)
                .subscribe(result -> handleDisFollowResult(context, uid, callback, result),
                        error -> handleDisFollowError(callback, error));
    }

    /**
     * pageNum starts at 1; handleFollowingListUidResult calls this again with the next page until
     * paging stops.
     */
    public static void requestFollowingListUid(Context context, FollowingDao followingDao, String token, String nativeUid, int pageNum) {
        if (context == null) {
            return;
        }
        UserApi.getFollowingListUid(pageNum)
                .subscribe(result -> handleFollowingListUidResult(followingDao, pageNum, context, nativeUid, result),
                        error -> handleFollowingListUidError(error));
    }

    /**
     * Ignores a callback that is already registered, so each observer is notified once per event.
     */
    public static synchronized void attach(ResultCallback2 callback) {
        if (!mObservers.contains(callback)) {
            mObservers.add(callback);
        }
    }

    public static synchronized void distach(ResultCallback2 callback) {
        if (mObservers.contains(callback)) {
            mObservers.remove(callback);
        }
    }

    /**
     * Code 0 carries a uid and a follow flag; the other notifiers send codes 4, 2, 3 and 1 with a
     * null uid and false.
     */
    public static synchronized void notifyAllObserverable(String uid, boolean followed) {
        for (ResultCallback2 callback : mObservers) {
            callback.onResult(0, uid, followed);
        }
    }

    public static synchronized void notifyAllCleanCache() {
        for (ResultCallback2 callback : mObservers) {
            callback.onResult(4, null, false);
        }
    }

    public static synchronized void notifyAllFollowingListNeedRefresh() {
        for (ResultCallback2 callback : mObservers) {
            callback.onResult(2, null, false);
        }
    }

    public static synchronized void notifyAllFollowingListLoadData() {
        for (ResultCallback2 callback : mObservers) {
            callback.onResult(3, null, false);
        }
    }

    public static synchronized void notifyAllFollowingListChanged() {
        for (ResultCallback2 callback : mObservers) {
            callback.onResult(1, null, false);
        }
    }

    /**
     * Sends postUid with an empty post id; the id argument is not included in the request.
     */
    public static void requestReportLanguage(Context context, String id, String postUid) {
        ReportApi.getReportAction("", REPORT_TYPE_LANGUAGE, postUid)
                .subscribe(result -> onReportLanguageResult(result),
                        error -> onReportLanguageError(error));
    }

    private static void onReportLanguageResult(Gson_Result result) {
    }

    private static void onReportLanguageError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * A failed result, or null data, stops paging without notifying observers. Page 1 clears
     * pendingItems so a fresh load starts empty, then every uid is added there and inserted as a
     * row, and the dao is created on first need and passed to later pages. If each page held 20
     * uids and count were 45, pages 1 to 3 would bring the set to 45 and the changed notification
     * would fire. A page with no uids adds nothing, so paging continues until page 20.
     */
    private static void handleFollowingListUidResult(FollowingDao followingDao, int pageNum, Context context, String nativeUid, Gson_Result result) {
        if (!result.isOk()) {
            return;
        }
        if (result.data != null) {
            if (((FollowingListUidResult) result.data).uidList != null &&
                    ((FollowingListUidResult) result.data).uidList.size() > 0) {
                if (pageNum == 1) {
                    ((MamuApp) context.getApplicationContext()).pendingItems.clear();
                }
                for (String uid : ((FollowingListUidResult) result.data).uidList) {
                    ((MamuApp) context.getApplicationContext()).pendingItems.add(uid);
                    FollowingTable table = new FollowingTable();
                    table.followingUid = uid;
                    table.nativeUid = nativeUid;
                    if (followingDao == null)
                        followingDao = new FollowingDao(context);
                    followingDao.create(table);
                }
            }
            // keep paging (at most 20 pages) until all following uids are loaded
            if (((MamuApp) context.getApplicationContext()).pendingItems.size() < ((FollowingListUidResult) result.data).count
                    && pageNum < 20) {
                ++pageNum;
                requestFollowingListUid(context, followingDao, UserManager.getInstance(context).getToken(), nativeUid, pageNum);
            } else {
                notifyAllFollowingListChanged();
            }
        }
    }

    /**
     * result.data is read as a Boolean: true broadcasts the change through
     * ActivityUtils.followingChanged and calls onSuccess, false calls onFailed. A non-ok result
     * that needs login opens the login screen; any other non-ok result shows the server message.
     * Every branch except true ends in onFailed.
     */
    private static void handleFollowResult(Context context, String fanrenUid, FollowCallback callback, Gson_Result result) {
        if (result != null && result.isOk()) {
            if (((Boolean) result.data).booleanValue()) {
                ActivityUtils.followingChanged(context, null, fanrenUid);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFailed();
            }
        } else if (result.needLogin()) {
            ActivityUtils.gotoLoginActivity(context);
            if (callback != null) {
                callback.onFailed();
            }
        } else {
            ToastUtils.showShort(context, result.message);
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    /**
     * A network or parse error always ends in onFailed, so the caller is never left waiting.
     */
    private static void handleFollowError(FollowCallback callback, Throwable t) {
        if (callback != null) {
            callback.onFailed();
        }
        t.printStackTrace();
    }

    /**
     * Mirrors handleFollowResult, but broadcasts the change through
     * ActivityUtils.disfollowingChanged.
     */
    private static void handleDisFollowResult(Context context, String fanrenUid, FollowCallback callback, Gson_Result result) {
        if (result != null && result.isOk()) {
            if (((Boolean) result.data).booleanValue()) {
                ActivityUtils.disfollowingChanged(context, null, fanrenUid);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFailed();
            }
        } else if (result.needLogin()) {
            ActivityUtils.gotoLoginActivity(context);
            if (callback != null) {
                callback.onFailed();
            }
        } else {
            ToastUtils.showShort(context, result.message);
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    private static void handleDisFollowError(FollowCallback callback, Throwable t) {
        if (callback != null) {
            callback.onFailed();
        }
        t.printStackTrace();
    }

    private static void handleFollowingListUidError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * The handlers above call at most one of these per request, and neither is called when the
     * request was skipped for a null context.
     */
    public interface FollowCallback {
        public void onSuccess();

        public void onFailed();
    }

    /**
     * Builds a new AIDataHelper rather than using the singleton, so no lock is taken; the event's
     * sessionId is the user's uid, while the room item carries the item's own sessionId and
     * current room id.
     */
    public static void requestReportAILiveExplore(Context context, ItemUserProfile item, int postFromListType) {
        AIDataHelper aiData = new AIDataHelper();
        aiData.data.eventType = UsageApi.AI_EVENT_DISPLAY;
        aiData.data.sessionId = item.uid;
        RoomSessionItem roomSessionItem = new RoomSessionItem();
        roomSessionItem.sessionId = item.sessionId;
        roomSessionItem.roomId = item.currentRoomId;
        List<SessionItem> roomList = new ArrayList<>();
        roomList.add(roomSessionItem);
        aiData.setType2Data(String.valueOf(2), roomList);
        aiData.data.playPostFromListType = postFromListType;
        requestReportAIDataNew(context, aiData.getJsonStr());
    }
}
