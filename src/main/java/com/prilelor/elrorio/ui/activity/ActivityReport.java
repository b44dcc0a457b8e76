/*
 * Collects a report or an admin moderation action against a user or room: a reason label, for some
 * admin actions a duration label, and a description, which are then sent to the report API. The
 * from extra decides the mode. Any value starting with "admin" gives admin mode, with its own
 * reason list and title and a required description. The text watcher and both label listeners
 * recompute whether submit is enabled after every change. doSubmit maps the chosen labels to
 * numeric codes, shows a loading dialog, and on success posts a room event and closes the screen.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.apisdk.rxbus.EventBus;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.uikit.view.LabelView;

import app.event.RoomEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ActivityReport extends BaseActivity {
    /**
     * Intent extra keys written by start and read in onCreate and doSubmit.
     */
    public static final String EXTRA_REPORT_FROM = "extra_report_from";
    public static final String EXTRA_REPORT_ID = "extra_report_id";
    public static final String EXTRA_REPORT_LOCATION = "extra_report_location";
    /**
     * Admin action values passed as the from extra. Each starts with "admin", so any of them puts
     * the screen in admin mode, and the value is sent to the server unchanged.
     */
    public static final String TYPE_RESET_ROOM_NAME = "adminResetRoomName";
    public static final String TYPE_RESET_ROOM_COVER = "adminResetRoomCover";
    public static final String TYPE_RESET_ROOM_BIO = "adminResetRoomBIO";
    public static final String TYPE_RESET_NAME = "adminResetNickname";
    public static final String TYPE_RESET_AVATOR = "adminResetAvatar";
    public static final String TYPE_RESET_BIO = "adminResetBio";
    public static final String TYPE_BLOCK_ACCOUNT = "adminBlockAccountInLive";
    public static final String TYPE_BLOCK_DEVICE = "adminBlockDeviceInLive";
    public static final String TYPE_BLOCK_ROOM = "adminBlockRoomInLive";
    public static final String TYPE_KICK_USER = "adminKickUser";
    public static final String TYPE_RESTRICT_USER = "adminLimitUser";
    public static final String TYPE_HIDE_ROOM = "adminHideRoom";

    private EditText mEditText;
    private TextView mCharsNum;
    private TextView mSubmit;
    private LabelView mLabelView;
    private LabelView mLabelView_time;
    private String mFrom;
    private boolean mIsAdmin;
    private AlertDialog dialog;
    /**
     * True when the duration labels are shown. In that case submit needs a duration, a reason and
     * a non-empty description.
     */
    boolean mShowTimeLabels = false;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counter text; for example, 57 characters shows 57/200.
            mCharsNum.setText(s.length() + "/200");

            if (mShowTimeLabels) {
                if (TextUtils.isEmpty(mEditText.getText().toString()) || (mLabelView_time.getSelectLabels().size() < 1) || (mLabelView.getSelectLabels().size() < 1)) {
                    mSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
                    mSubmit.setClickable(false);
                } else {
                    mSubmit.setBackgroundResource(DrawableIds.bg_submit_enabled);
                    mSubmit.setClickable(true);
                }
            } else {
                // Because && binds tighter than ||, this reads as (admin and empty text) or no
                // reason. Admins therefore need text and a reason, while other users need only a
                // reason.
                if (mIsAdmin && (TextUtils.isEmpty(mEditText.getText().toString())) || mLabelView.getSelectLabels().size() < 1) {
                    mSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
                    mSubmit.setClickable(false);
                } else {
                    mSubmit.setBackgroundResource(DrawableIds.bg_submit_enabled);
                    mSubmit.setClickable(true);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A null context is ignored and nothing starts. userId and livePosition travel as extras and
     * are read only at submit time.
     */
    public static void start(Activity context, String from, String userId, String livePosition) {
        if (context != null) {
            Intent intent = new Intent(context, ActivityReport.class);
            intent.putExtra(EXTRA_REPORT_FROM, from);
            intent.putExtra(EXTRA_REPORT_ID, userId);
            intent.putExtra(EXTRA_REPORT_LOCATION, livePosition);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report);
        mFrom = getIntent().getStringExtra(EXTRA_REPORT_FROM);
        // A missing from extra gives a normal user report.
        mIsAdmin = mFrom != null && mFrom.startsWith("admin");
        initView();
    }

    private void initView() {
        findViewById(ResourceIds.back).setOnClickListener(view -> finish());

        mEditText = findViewById(ResourceIds.report_description);
        mEditText.addTextChangedListener(mTextWatcher);
        mCharsNum = findViewById(ResourceIds.chars_num);
        mSubmit = findViewById(ResourceIds.submit);
        mSubmit.setOnClickListener(view -> {
            doSubmit();
        });

        mLabelView = findViewById(ResourceIds.label_view);
        mLabelView_time = findViewById(ResourceIds.label_view_time);

        List<String> labels = new ArrayList<>();
        List<String> timeLabel = new ArrayList<>();
        // Admin mode lists eight reasons. Their order must match the admin switch in doSubmit,
        // which maps each position to a type code.
        if (mIsAdmin) {
            labels.add(getString(StringRes.report_reason_type_7));
            labels.add(getString(StringRes.report_reason_type_8));
            labels.add(getString(StringRes.report_reason_type_9));
            labels.add(getString(StringRes.report_reason_type_10));
            labels.add(getString(StringRes.admin_reason_type_13));
            labels.add(getString(StringRes.admin_reason_type_11));
            labels.add(getString(StringRes.admin_reason_type_14));
            labels.add(getString(StringRes.admin_reason_type_6));
            TextView tv_title = findViewById(ResourceIds.report_title);
            // mFrom is non-null here because mIsAdmin required it. Six actions turn on duration
            // labels: block account, block device, block room, kick, restrict and hide room. The
            // others only set the title, and an unmatched value leaves the title as laid out.
            if (mFrom.equals(TYPE_BLOCK_ACCOUNT)) {
                tv_title.setText(getString(StringRes.report_title_block_account));
                mShowTimeLabels = true;
            } else if (mFrom.equals(TYPE_RESET_NAME)) {
                tv_title.setText(getString(StringRes.report_title_reset_name));
            } else if (mFrom.equals(TYPE_RESET_BIO)) {
                tv_title.setText(getString(StringRes.report_title_reset_bio));
            } else if (mFrom.equals(TYPE_RESET_AVATOR)) {
                tv_title.setText(getString(StringRes.report_title_reset_avatar));
            } else if (mFrom.equals(TYPE_BLOCK_DEVICE)) {
                tv_title.setText(getString(StringRes.report_title_block_device));
                mShowTimeLabels = true;
            } else if (mFrom.equals(TYPE_BLOCK_ROOM)) {
                tv_title.setText(getString(StringRes.report_title_block_room));
                mShowTimeLabels = true;
            } else if (mFrom.equals(TYPE_RESET_ROOM_NAME)) {
                tv_title.setText(getString(StringRes.report_title_reset_room_name));
            } else if (mFrom.equals(TYPE_RESET_ROOM_COVER)) {
                tv_title.setText(getString(StringRes.report_title_reset_room_cover));
            } else if (mFrom.equals(TYPE_RESET_ROOM_BIO)) {
                tv_title.setText(getString(StringRes.report_title_reset_room_bio));
            } else if (mFrom.equals(TYPE_KICK_USER)) {
                tv_title.setText("Kick & Warning");
                mShowTimeLabels = true;
            } else if (mFrom.equals(TYPE_RESTRICT_USER)) {
                tv_title.setText("Restrict ID");
                mShowTimeLabels = true;
            } else if (mFrom.equals(TYPE_HIDE_ROOM)) {
                mShowTimeLabels = true;
                tv_title.setText("Hide room");
            }
            // pendingCount, read from the shared LiveRoomState, overrides the choice above. Values
            // 1 and 4 turn the duration labels off, and 3 adds a fourth option.
            if (LiveRoomState.getInstance().pendingCount == 1 || LiveRoomState.getInstance().pendingCount == 4) {
                mShowTimeLabels = false;
            }
            if (mShowTimeLabels) {
                // Label order fixes the duration mapping in doSubmit: index 0, 1 and 2 become 60,
                // 180 and 1440 minutes, and index 3 becomes -1.
                timeLabel.add("1hours");
                timeLabel.add("3hours");
                timeLabel.add("24hours");
                if (LiveRoomState.getInstance().pendingCount == 3) {
                    timeLabel.add("Unlimited");
                }
                mLabelView_time.setLabels(timeLabel);
                mLabelView_time.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                    // Submit is disabled when this event is a deselection, when no duration or no
                    // reason is chosen, or when the description is empty.
                    if (!isSelect || mLabelView_time.getSelectLabels().size() <= 0 || mLabelView.getSelectLabels().size() <= 0) {
                        mSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
                        mSubmit.setClickable(false);
                    } else if (TextUtils.isEmpty(mEditText.getText().toString())) {
                        mSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
                        mSubmit.setClickable(false);
                    } else {
                        mSubmit.setBackgroundResource(DrawableIds.bg_submit_enabled);
                        mSubmit.setClickable(true);
                    }
                });
                // The duration title and labels are made visible only here; otherwise they keep
                // the visibility the layout gives them.
                findViewById(ResourceIds.time_label_title).setVisibility(View.VISIBLE);
                mLabelView_time.setVisibility(View.VISIBLE);
            }
        } else {
            // User mode lists five reasons, which doSubmit maps to codes 7 to 11.
            labels.add(getString(StringRes.report_reason_type_7));
            labels.add(getString(StringRes.report_reason_type_8));
            labels.add(getString(StringRes.report_reason_type_9));
            labels.add(getString(StringRes.report_reason_type_10));
            labels.add(getString(StringRes.report_reason_type_11));
        }
        mLabelView.setLabels(labels);
        mLabelView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            if (mShowTimeLabels) {
                if (TextUtils.isEmpty(mEditText.getText().toString()) || (mLabelView_time.getSelectLabels().size() < 1) || (mLabelView.getSelectLabels().size() < 1)) {
                    mSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
                    mSubmit.setClickable(false);
                } else {
                    mSubmit.setBackgroundResource(DrawableIds.bg_submit_enabled);
                    mSubmit.setClickable(true);
                }
            } else {
                // Without duration labels, a selection event with at least one reason chosen
                // enables submit, except for an admin with no description.
                if (isSelect && mLabelView.getSelectLabels().size() > 0) {
                    if (mIsAdmin && TextUtils.isEmpty(mEditText.getText().toString())) {
                        mSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
                        mSubmit.setClickable(false);
                    } else {
                        mSubmit.setBackgroundResource(DrawableIds.bg_submit_enabled);
                        mSubmit.setClickable(true);
                    }
                } else {
                    mSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
                    mSubmit.setClickable(false);
                }
            }

        });
    }

    private void doSubmit() {
        // Only admins must write a description; users may send an empty one.
        if (mIsAdmin && TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtils.showShort(this, "Please write description!");
            return;
        }
        // Duration in minutes; -1 means unlimited
        int time = 0;
        List<Integer> mTimeData;
        // Duration is read only in admin mode, from the first selected index. With nothing
        // selected, time stays 0.
        if (mIsAdmin && !CollectionUtils.isEmpty(mTimeData = mLabelView_time.getSelectLabels())) {
            switch (mTimeData.get(0)) {
                case 0:
                    time = 60;
                    break;
                case 1:
                    time = 180;
                    break;
                case 2:
                    time = 1440;
                    break;
                default:
                    // Index 3, the fourth duration option, lands here.
                    time = -1;
            }
        }
        List<Integer> mData = mLabelView.getSelectLabels();
        // Returns without a message or dialog when no reason is chosen.
        if (mData.size() == 0){
            return;
        }
        // Maps the selected reason to the report type code sent to the server
        int mType;
        int selected = mData.get(0);
        // This is the same test as mIsAdmin. Admin positions map to 7, 8, 9, 10, 13, 11, 14 and 6,
        // following the label order in initView; for example, the fifth admin label (index 4)
        // sends 13.
        if (mFrom != null && mFrom.startsWith("admin")) {
            switch (selected) {
                case 0:
                    mType = 7;
                    break;
                case 1:
                    mType = 8;
                    break;
                case 2:
                    mType = 9;
                    break;
                case 3:
                    mType = 10;
                    break;
                case 4:
                    mType = 13;
                    break;
                case 5:
                    mType = 11;
                    break;
                case 6:
                    mType = 14;
                    break;
                case 7:
                    mType = 6;
                    break;
                default:
                    mType = -1;
                    break;
            }
        } else {
            // User positions 0 to 4 map to 7 to 11; for example, index 4 sends 11.
            switch (selected) {
                case 0:
                    mType = 7;
                    break;
                case 1:
                    mType = 8;
                    break;
                case 2:
                    mType = 9;
                    break;
                case 3:
                    mType = 10;
                    break;
                case 4:
                    mType = 11;
                    break;
                default:
                    mType = -1;
                    break;
            }
        }

        // The dialog stays up until onError, onComplete or onDestroy dismisses it.
        showLoadingDialog(this);
        Intent intent = getIntent();
        // Sends the target id, the from action, the type code, the minutes, the description and
        // the location, with null as the second argument.
        CommonFunApiImpl.getReport(getApplicationContext(), null,
                intent.getStringExtra(EXTRA_REPORT_ID), mFrom, mType, time, mEditText.getText().toString(),intent.getStringExtra(EXTRA_REPORT_LOCATION))
                .subscribe(new Observer<Gson_Result<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Gson_Result<Object> result) {
                        if (isFinishing()) {
                            return;
                        }
                        // Posts RoomEvent code 33 on the event bus, then confirms and closes. Once
                        // finish() runs, onComplete returns early, so onDestroy is what dismisses
                        // the dialog.
                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(33L));
                        ToastUtils.show(getApplicationContext(), getString(StringRes.report_success), 1);
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        // On failure the screen stays open with its input so the user can submit
                        // again.
                        hideDialog();
                        ToastUtils.showShort(ActivityReport.this, "Submit failed, please try again!");
                    }

                    @Override
                    public void onComplete() {
                        if (isFinishing()) {
                            return;
                        }
                        hideDialog();
                    }
                });
    }

    /**
     * Builds the dialog on the first call and reshows the same instance afterwards. Touching
     * outside it does not dismiss it.
     */
    private void showLoadingDialog(Activity context){
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (dialog == null){
            dialog = builder.setView(dialogView).show();
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.show();
        }
    }



    @Override
    protected void onDestroy() {
        // Dismissing before the activity is destroyed avoids Android's leaked-window error for a
        // dialog that is still showing.
        hideDialog();
        super.onDestroy();
    }

    private void hideDialog() {
        // The null and isShowing checks let this run whether or not the dialog was ever created or
        // is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
