/*
 * Singleton that attaches one float view to the current activity's content frame, picks its
 * display state from the current live room and the screen being shown, and routes its taps to
 * opening a room or the room list. A timer polls the follow count every five seconds while the
 * view is shown and a bound activity has a token, pushing results to the view without changing its
 * state. Detaching saves the view's parameters in FloatParamsStore, and a manager created after
 * release rebuilds its position from them. show and showFor do nothing until bindActivity has
 * created the view.
 */
package app.floatview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultLiveFollow;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityRoomList;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

public class FloatViewManager {
    /**
     * Reset to null by release, so the next getInstance builds a fresh manager with a new timer.
     */
    private static FloatViewManager instance;

    private Activity activity;
    private FloatView floatView;
    /**
     * Checked only in bindActivity; when false the view is still created but never attached.
     */
    public boolean enabled = true;
    private FrameLayout decorRoot;
    private FloatParams params;

    /**
     * True between attachView and detach; it blocks a second attach and gates the follow poll.
     */
    private boolean shown = false;
    private ResultLiveFollow follow;
    /**
     * Last state passed to notifyView (0 to 3, see showFor). It starts at 0 and is appended to
     * usage reports.
     */
    private int viewState;
    private FloatParamsStore paramsStore = FloatParamsStore.getInstance();

    private FloatViewManager() {
        // pollTimer is declared at the bottom, but field initializers run before the constructor
        // body, so it already exists here. The task first fires after 500 ms and then every 5000
        // ms on the timer's own thread.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The activity is read once, so a detach that nulls the field cannot change it
                // partway through this check.
                final Activity current = activity;
                if (current != null && shown && !TextUtils.isEmpty(GeneralPreference.getToken(current))) {
                    CommonLiveApiImpl.getLiveFollow(GeneralPreference.getToken(current)).subscribe(new Observer<Gson_Result>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Gson_Result result) {
                            // A null result is ignored, and errors are ignored too, so the view
                            // keeps its last follow data.
                            if (result != null) {
                                setFollow((ResultLiveFollow) result.data);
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
            }
        }, 500L, 5000L);
    }

    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转到直播列表
     * @param activity Activity
     */
    private void openRoomList(final Activity activity) {
        Intent intent = new Intent(activity, ActivityRoomList.class);
        intent.putExtra("selected_index", "0");
        intent.putExtra("sub_selected_index", "1");
        // The report label and the source extra carry a "!0" prefix when at least one followed
        // room is live, and "0" otherwise; for example, 2 live rooms in state 3 give
        // "!0live_square_3".
        if (follow != null && follow.liveRoomCount > 0) {
            UsageApiImpl.get().report(activity, "event_float_view_click", "!0live_square_" + viewState);
            intent.putExtra("extra_from_page", "onlive_!0follow_enter");
        } else {
            UsageApiImpl.get().report(activity, "event_float_view_click", "0live_square_" + viewState);
            intent.putExtra("extra_from_page", "onlive_0follow_enter");
        }
        activity.startActivity(intent);
    }

    private FloatView getFloatView() {
        return floatView;
    }

    /**
     * 创建FloatParams对象
     * @return FloatParams
     */
    private FloatParams createParams() {
        FloatParams params = new FloatParams();
        int screenWidth = ScreenUtils.getCachedScreenWidth(activity.getApplicationContext());
        int screenHeight = ScreenUtils.getCachedScreenHeight(activity.getApplicationContext());
        int paddingBottom = ScreenUtils.dpToPx(activity.getApplicationContext(), 120.0F);
        FloatParams params1 = paramsStore.getParams();
        // A saved set holds the previous view's top-left and size, so adding them restores the
        // bottom-right anchor FloatRoomView expects: 780,1650 with 300x150 becomes 1080,1800.
        // Without a saved set, the anchor is the right screen edge, 120 dp above the bottom.
        if (params1 != null) {
            params.x = params1.x + params1.width;
            params.y = params1.y + params1.height;
            params.width = params1.width;
            params.height = params1.height;
        } else {
            params.x = screenWidth;
            params.y = screenHeight - paddingBottom;
        }
        params.screenWidth = screenWidth;
        params.screenHeight = screenHeight;
        return params;
    }

    /**
     * 头像更新
     *
     * @param roomInfo 房间信息
     */
    private void updatePoster(RoomInfo roomInfo) {
        // The cast holds because bindActivity only creates a FloatRoomView.
        FloatRoomView view = (FloatRoomView) getFloatView();
        if (view != null && roomInfo != null) {
            view.setPoster(roomInfo.getPosterUrl());
        }
    }

    /**
     * 绑定Activity并显示浮窗
     * @param activity Activity
     */
    public void bindActivity(final Activity activity) {
        this.activity = activity;

        // The view is built once per manager, with the first non-null activity as its context, and
        // reused for every later activity.
        if (floatView == null && activity != null) {
            this.params = createParams();
            this.floatView = new FloatRoomView(this.activity, this.params);
        }
        // When disabled or already shown, the call returns after storing the activity.
        if (!enabled || shown) {
            return;
        }
        if (this.activity != null && !this.activity.isFinishing()) {
            // Room info is captured here; the tap handlers use this snapshot, not the room current
            // at tap time.
            final RoomInfo roomInfo = LiveRoomState.getInstance().getRoomInfo();
            attachView();
            getFloatView().setFloatViewListener(new FloatViewListener() {
                @Override
                public void onTapPoster() {
                    if (roomInfo != null) {
                        UsageApiImpl.get().report(activity, "event_float_view_click", "live_room_" + viewState);
                        // Open first, then detach, because detach clears the activity field this
                        // call reads.
                        GameMessageUtils.openRoomSimple(FloatViewManager.this.activity, roomInfo.getId(), "float_view");
                    } else {
                        openRoomList(activity);
                    }
                    detach();
                }

                @Override
                public void onTapOther() {
                    openRoomList(activity);
                    detach();
                }
            });
            // Only the room list screen counts as inRoomList, so on any other activity the view
            // shows state 1 or 3.
            this.show(activity instanceof ActivityRoomList);
        }
    }

    /**
     * 添加浮窗
     */
    private synchronized void attachView() {
        if (floatView == null) {
            return;
        }
        // The view goes into the activity's android.R.id.content frame; the shown flag keeps it
        // from being added twice.
        decorRoot = (FrameLayout) activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        decorRoot.addView((View) getFloatView());
        shown = true;
    }

    public void setFollow(ResultLiveFollow follow) {
        this.follow = follow;
        notifyView(viewState);
    }

    /**
     * 更新tips view
     * @param viewState
     */
    private void notifyView(int viewState) {
        if (floatView != null) {
            // A usage event is sent only when the state changes to a non-zero one, so the follow
            // refresh, which reuses the current state, does not report again.
            if (this.viewState != viewState && viewState != 0) {
                UsageApiImpl.get().report(activity, "event_float_view_show", String.valueOf(viewState));
            }
            this.viewState = viewState;
            floatView.update(viewState, follow);
        }
    }

    /**
     * 展示
     * @param inRoomList 当前是否在房间列表
     */
    public void show(boolean inRoomList) {
        showFor(inRoomList, true);
    }

    /**
     * 展示
     *
     * @param inRoomList 当前是否在房间列表
     * @param keepShown  在房间列表且没有当前房间时，是否保留浮窗
     */
    public void showFor(boolean inRoomList, boolean keepShown) {
        // States: a room on the room list gives 2, a room elsewhere gives 1, no room elsewhere
        // gives 3, and no room on the room list gives 0 (both layers hidden), or a detach when
        // keepShown is false.
        RoomInfo roomInfo = LiveRoomState.getInstance().getRoomInfo();
        if (roomInfo != null) {
            updatePoster(roomInfo);
            if (inRoomList) {
                notifyView(2);
            } else {
                notifyView(1);
            }
        } else {
            if (inRoomList) {
                if (keepShown) {
                    notifyView(0);
                } else {
                    detach();
                }
            } else {
                notifyView(3);
            }
        }
    }

    /**
     * 释放浮窗
     */
    public void release() {
        // Stops polling and drops the singleton, so the next getInstance starts a new manager and
        // timer; removing the view is left to detach.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        instance = null;
    }

    /**
     * 关闭浮窗
     */
    public synchronized void detach() {
        // Returns early unless attached, so repeated calls do nothing.
        if (!shown) {
            return;
        }
        shown = false;
        if (floatView != null) {
            // These are the same params object this manager passed in, now holding the top-left
            // and size, saved for the next manager's createParams.
            FloatParams params = getFloatView().getParams();
            paramsStore.setParams(params);
            getFloatView().setFloatViewListener(null);
        }
        if (decorRoot != null && floatView != null) {
            decorRoot.removeView((View) getFloatView());
        }
        decorRoot = null;
        // Clearing the activity stops the follow poll; a fresh bindActivity is needed before the
        // view is attached again.
        activity = null;
    }

    private Timer pollTimer = new Timer();
}
