/*
 * Drives the daily sign-in dialog for one Activity. Construction starts a fetch at once. The
 * response is cached, may replace the static task URL, and decides whether to show the dialog or
 * drop the callback. The dialog shows a four-column day grid and a button that posts the sign-in.
 * On success it closes and a reward dialog opens, whose button or optional countdown opens the
 * daily task page. While the dialog is open, the manager is registered on the event bus, so a room
 * event with code 109 reloads data into it; dismissal runs the callback once and unregisters.
 */
package com.prilelor.elrorio.model.signin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.PagUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.event.RoomEvent;

import org.libpag.PAGView;

import app.ui.adapter.SignInAdapter;

public class DaySignManager implements EventHandler {

    // daily task activity Web page
    public static String TASK_URL = "https://static.example/fe-app-feature-2022/daily-task/index.html";

    /**
     * Null until showDaySignDialog creates it; other methods check isShowing before touching it or
     * its views.
     */
    private Dialog mDialog;

    private SignInAdapter mDaySignInAdapter;
    private TextView mSignInBtn;

    private View mLayout;

    /**
     * Holds the latest fetch result; showDaySignDialog reads only this cache, so calling it before
     * the first response arrives does nothing.
     */
    private DaySignData mDaySignData;
    private DaySignPostData mDaySignPostData;

    private String mFrom;
    private Activity mActivity;

    /**
     * Runs once when the sign-in dialog is dismissed, then is cleared.
     */
    private Runnable mCallback;

    private boolean mRepCheck = true;

    public DaySignManager(Activity activity, String from) {
        this(activity, from, null);
    }

    /**
     * The fetch starts here, so the dialog can appear asynchronously some time after construction.
     */
    public DaySignManager(Activity activity, String from, Runnable callback) {
        mActivity = activity;
        mFrom = from;
        mCallback = callback;
        init();
    }

    /**
     * Removes every non-digit to collect the digits, splits the text on them, and wraps them in an
     * orange font tag only when exactly two pieces result. Example: "Sign 3 more days" gives "Sign
     * <font color="#ffa200">3</font> more days". "Day 1 of 7" collects "17", which the text does
     * not contain, and "Day 7" splits into one piece, so both come back unchanged.
     */
    private String getNumber(String source) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(source);
        String number = m.replaceAll("");

        String[] strArray = source.split(number);
        if (strArray.length == 2){
            source = strArray[0] + "<font color=\"#ffa200\">" + number + "</font>" + strArray[1];
        }
        return source;
    }

    private void init() {
        loadSignData(false);
    }

    /**
     * update=true refreshes an already open dialog; false makes the first decision on whether to
     * show it.
     */
    @SuppressLint("CheckResult")
    private void loadSignData(boolean update) {
        DaySignApiImpl.get().getDaySignDialogData()
                .subscribe(daySignData -> {
                    // Cached before the liveness check, so the data is kept even if the activity
                    // is finishing.
                    mDaySignData = daySignData;
                    if (mActivity == null || mActivity.isFinishing() || daySignData == null) {
                        return;
                    }

                    if (!TextUtils.isEmpty(daySignData.dailyTaskJumpUrl)) {
                        // TASK_URL is static, so this changes the task link for every manager and
                        // every later reward dialog.
                        TASK_URL = daySignData.dailyTaskJumpUrl;
                    }

                    if (update) {
                        if (mDialog != null && mDialog.isShowing()) {
                            updateView(daySignData, true);
                        }
                    } else {
                        // && binds tighter than ||, so the dialog shows if the task is enabled and
                        // flag 16384 is unset, or if the caller's from-tag lacks "auto".
                        // showDaySignDialog still requires login and todayCanSignIn.
                        if (daySignData.isShowDailyTask && !GeneralPreference.hasAbTestFlag(16384) ||
                        (mFrom != null && !mFrom.contains("auto"))) {
                            showDaySignDialog();
                        } else {
                            // Cleared so a later manual showDaySignDialog cannot fire a callback
                            // meant for this automatic attempt.
                            mCallback = null;
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Builds a two-button dialog; positive opens the system notification settings, and both
     * buttons dismiss it; other button codes are ignored.
     */
    private void popOpenDialog() {
        Activity activity = mActivity;
        DialogHelper.showTwoButtonDialog(activity, activity.getString(StringRes.openNotificationTitle),
                activity.getString(StringRes.openNotificationMessage),
                activity.getString(StringRes.confirm),
                (dialogInterface, which) -> {

                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialogInterface.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            AppEnvUtils.openNotificationSettings(activity);
                            dialogInterface.dismiss();
                            break;
                    }
                });

    }

    /**
     * Shows the post-sign-in reward dialog. Its button always opens the daily task page; when
     * configured, a countdown opens it automatically.
     */
    private void showRewardDialog(DaySignPostData daySignData) {
        final View view = mActivity.getLayoutInflater().inflate(LayoutIds.dialogDaySignReward, null);
        Dialog dialog = DialogHelper.createDialog(mActivity, view, 300, 0);
        dialog.setCancelable(true);

        //set background trans
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        AppEnvUtils.showDialogSafely(dialog, mActivity);

        PAGView pagView = view.findViewById(ResourceIds.pagView);
        // Plays the named PAG animation asset in the dialog's PAGView.
        PagUtils.loadPag(mActivity, pagView, "day_sign_reward.pag");
        ImageView rewardIcon = view.findViewById(ResourceIds.rewardIcon);

        // The icon loads only when the result and its icon exist; otherwise the image view keeps
        // its layout default.
        if (daySignData.getResult() != null && daySignData.getResult().getIcon() != null) {
            ImageLoader.loadActivityImage(mActivity, daySignData.getResult().getIcon(), rewardIcon);
        }

        view.findViewById(ResourceIds.closeBtn).setOnClickListener(v -> dialog.dismiss());

        ((TextView)view.findViewById(ResourceIds.contentText)).setText(daySignData.getTips());

        final TextView ok = view.findViewById(ResourceIds.signInBtn);
        CountDownTimer countDownTimer = null;

        if (daySignData.countDown > 0 && daySignData.popupTask) {
            // The label shows whole seconds left by integer division, e.g. 4300 ms remaining shows
            // "(4s)".
            countDownTimer =  new CountDownTimer(daySignData.countDown * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer keeps ticking after the activity or dialog goes away unless
                    // cancelled, so updates stop here.
                    if (mActivity == null || mActivity.isFinishing() || dialog == null || !dialog.isShowing()) {
                        return;
                    }

                    ok.setText(mActivity.getString(StringRes.goDailyTask) + " (" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    if (daySignData.popupTask) {

                        // Navigates only if the user has not already closed the dialog; dismissing
                        // it here also fires the cancel listener below.
                        if (dialog != null && dialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
                            dialog.dismiss();
                            //go activity;
                            HashMap<String, Object> vnMap = new HashMap<>();
                            // The "from" value tells the report whether the timer or a tap opened
                            // the task page.
                            vnMap.put("from", "reward_dialog_time_finish");
                            UsageApiImpl.get().reportVn("event_daily_task_enter", vnMap, true);
                            ActivityWebViewNormal.start(mActivity, TASK_URL, "Daily Task", "false");
                        }
                    }
                }

            };

            countDownTimer.start();
        }

        // Lambdas may capture only effectively final locals, hence this copy.
        final CountDownTimer finalCountDownTimer = countDownTimer;
        ok.setOnClickListener(v -> {

            dialog.dismiss();

            //go activity;
            HashMap<String, Object> vnMap = new HashMap<>();
            vnMap.put("from", "reward_dialog_ok_click");
            UsageApiImpl.get().reportVn("event_daily_task_enter", vnMap, true);
            ActivityWebViewNormal.start(mActivity, TASK_URL, "Daily Task", "false");
        });

        // Cancelling on every dismissal stops onFinish from opening the task page after the user
        // has closed the dialog.
        dialog.setOnDismissListener((dialogInterface) -> {
            if (finalCountDownTimer != null) {
                finalCountDownTimer.cancel();
            }
        });
    }

    /**
     * Sets the button's background, text and listener together. The listener is removed when
     * disabled, so taps cannot start a second sign-in post.
     */
    private void updateClickBtn(boolean signIn) {
        if (mSignInBtn != null) {
            mSignInBtn.setBackgroundResource(signIn ? DrawableIds.signInBtnEnabledBg : DrawableIds.signInBtnDisabledBg);
            mSignInBtn.setOnClickListener(signIn ? v -> requestSignIn() : null);
            mSignInBtn.setText(signIn ? StringRes.signInNow : StringRes.signedInToday);
        }
    }

    /**
     * Returns early until showDaySignDialog has inflated the layout. Otherwise it swaps the
     * loading view for the content, highlights the tip's number via getNumber, feeds the adapter
     * and syncs the button.
     */
    private void updateView(DaySignData daySignData, boolean update) {
        if (daySignData == null || mLayout == null) {
            return;
        }
        ((TextView)mLayout.findViewById(ResourceIds.scoreText)).setText(String.valueOf(daySignData.scoreAsset));
        mLayout.findViewById(ResourceIds.loadingView).setVisibility(View.GONE);
        mLayout.findViewById(ResourceIds.contentLayout).setVisibility(View.VISIBLE);

        ((TextView)mLayout.findViewById(ResourceIds.tipsText)).setText(Html.fromHtml(getNumber(daySignData.getTips())));
        if (mDaySignInAdapter != null) {
            mDaySignInAdapter.setDays(daySignData.getList());
            mDaySignInAdapter.setSignState(daySignData.isTodayCanSignIn(), daySignData.currentIndex, (adapterView, view, i, l) -> {

            });
        }
        updateClickBtn(daySignData.isTodayCanSignIn());
    }

    public Dialog getDaySignDialog() {
        return mDialog;
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public boolean getSupportedEventTypes(Object what) {
        // Only room events with code 109 reach handleEvent.
        return ((what instanceof RoomEvent) && (((RoomEvent) what).code == 109));
    }

    @Override
    public void handleEvent(Object event) {
        // Re-fetches only if the dialog is still open, through updateSignInView.
        updateSignInView();
    }

    @Override
    public void handleError(Throwable error) {

    }


    /**
     * Disables the button before posting, so a request is never doubled while one is in flight. On
     * success with the dialog still open, it records the pop time, dismisses (running the callback
     * and unregistering) and shows the reward. If the dialog was closed meanwhile, no reward
     * dialog appears. On error, it re-enables the button if the dialog is still showing.
     */
    public void requestSignIn() {
        updateClickBtn(false);
        if (mActivity != null && !mActivity.isFinishing()) {
            UsageApiImpl.get().report(mActivity, "event_sign_in_dialog_sign_in_btn_click", "click");
        }
        final Activity activity = mActivity;
        DaySignApiImpl.get().postDaySignDialogData()
                .subscribe(daySignPostData -> {
                    if (daySignPostData == null) return;

                    if (mDialog != null && mDialog.isShowing()) {
                        GeneralPreference.setLastPopSignInTime(activity, System.currentTimeMillis());
                        mDialog.dismiss();
                        showRewardDialog(daySignPostData);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        updateClickBtn(true);
                    }
                });
    }

    /**
     * Needs a live activity, a logged-in user and cached data allowing sign-in today; otherwise
     * returns silently.
     */
    public void showDaySignDialog() {
        if (mActivity == null || mActivity.isFinishing() || !GeneralPreference.isLogined(ElroRioApplication.getApplication())) {
            return;
        }

        if (mDaySignData == null ||  !mDaySignData.isTodayCanSignIn()) {
            return;
        }
        GeneralPreference.setLastPopSignInTime(mActivity, System.currentTimeMillis());
        // Registered before showing, so room events during display refresh it; the dismiss
        // listener below unregisters.
        EventBus.getEventBus().registerObserver(this);

        UsageApiImpl.get().report(mActivity, "event_sign_in_dialog_display", mFrom);
        mLayout = mActivity.getLayoutInflater().inflate(LayoutIds.dialogDaySign, null);
        final RecyclerView signInView = mLayout.findViewById(ResourceIds.signInList);

        signInView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mDaySignInAdapter = new SignInAdapter();
        signInView.swapAdapter(mDaySignInAdapter, false);
        mSignInBtn = mLayout.findViewById(ResourceIds.signInBtn);
        // mLayout is already set, so this fills the views before the dialog is shown.
        updateView(mDaySignData, false);

        mDialog = DialogHelper.createDialog(mActivity, mLayout, 300, 0);
        mDialog.setCancelable(true);
        mDialog.setOnDismissListener(dialog -> {
            if (mCallback != null) {
                mCallback.run();
            }
            mCallback = null;
            EventBus.getEventBus().unregisterObserver(this);
        });
        AppEnvUtils.showDialogSafely(mDialog, mActivity);

        // Also handles signInBtn, but only the store and close buttons are attached here;
        // updateClickBtn sets the sign-in button's listener.
        View.OnClickListener onClickListener = view -> {
            final int vId = view.getId();
            if (vId == ResourceIds.scoreStoreBtn) {
                GeneralPreference.setAbTestSwitch(2048, true);
                ActivityStore.start(mActivity, "", "", "0", "false", "3", "from_sign_score");
            } else if (vId == ResourceIds.signInBtn) {
                requestSignIn();
            } else if (vId == ResourceIds.closeBtn) {
                if (mDialog != null && mDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
            }
        };

        mLayout.findViewById(ResourceIds.scoreStoreBtn).setOnClickListener(onClickListener);
        mLayout.findViewById(ResourceIds.closeBtn).setOnClickListener(onClickListener);
    }

    /**
     * Reloads with update=true, which writes fresh data into the open dialog.
     */
    public void updateSignInView() {
        if (mDialog != null && mActivity != null && !mActivity.isFinishing() && mDialog.isShowing()) {
            loadSignData(true);
        }
    }
}
