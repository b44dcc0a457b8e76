/*
 * Shows a form for naming a new room, with the user's avatar above it. The name box starts with
 * the stored nickname. A text watcher keeps a character counter and the submit button's look in
 * step with the length, up to 30 characters. Submitting sends a create-room request for the
 * current region. If the caller passed a game id, the screen then asks the server to open game
 * mode before entering the room. Otherwise it enters the room directly and posts a room event on
 * the bus.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.RoomEvent;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.liveroom.createroom.CreateRoomApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.ToastUtils;

import app.analytics.Analytics;

public class ActivityAddRoom extends BaseActivity implements View.OnClickListener {

    private TextView mSubmit;
    private EditText mRoomName;
    private ImageView mHeader;
    private TextView mLimitTips;

    /**
     * Intent extra keys read back in onCreate. GAME_ID decides which path doSubmit takes after the
     * room is created.
     */
    private static final String GAME_ID = "game_id";
    /**
     * Replaced in onCreate by the intent extra, which is null when the caller omitted it. doSubmit
     * uses TextUtils.isEmpty, so null and "" both take the plain-room path.
     */
    private String mGameId = "";
    private static final String EXTRA_FROM = "extra_from";

    /**
     * Entry point for callers. Pass an empty or null gameId to create a plain room, and pass from
     * as the label logged with the show event.
     */
    public static void start(Context context, String gameId, String from) {
        Intent intent = new Intent(context, ActivityAddRoom.class);
        intent.putExtra(GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(ResourceIds.back).setOnClickListener(this);
        mHeader = findViewById(ResourceIds.header);

        // Loads the user's avatar with corner radius 8, and uses the default header drawable while
        // loading or when there is no URL.
        ImageLoader.loadCornerImageWithSize(this
                , GeneralPreference.getUserHeadUrl(this), DrawableIds.defaultHeader, mHeader, 8);

        mRoomName = findViewById(ResourceIds.roomName);
        mSubmit = findViewById(ResourceIds.submit);
        mLimitTips = findViewById(ResourceIds.limitTips);

        mSubmit.setOnClickListener(this);
        mRoomName.addTextChangedListener(watcher);

        // Prefills the name after the watcher is attached, so the watcher runs at once and sets
        // the counter and button for the nickname's length.
        mRoomName.setText(GeneralPreference.getNickname(getApplicationContext()));
    }

    /**
     * Updates the UI only in onTextChanged, using the full current text length, not the changed
     * span.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            int length = charSequence.length();
            // At 31 or more characters it only shows a toast. The counter and button keep the
            // state from the last length of 30 or less, and onClick rejects the name on submit.
            if (length > 30) {
                ToastUtils.showShort(getApplicationContext()
                        , "too much chars, max is " + 30);
            } else {
                if (length > 0) {
                    // A non-empty name highlights the button and an empty one greys it. Clicks
                    // still reach onClick either way, which checks the name again.
                    highlightSubmit();
                } else {
                    greySubmit();
                }
                // For example, a 12-character name shows "12/30".
                mLimitTips.setText(length + "/" + 30);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private void greySubmit() {
        mSubmit.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.submitGrey));
    }

    private void highlightSubmit(){
        mSubmit.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.submitHighlight));
    }

    /**
     * 提交房间创建信息
     */
    private void doSubmit(String roomName) {
        // Creates the room in the region held by LiveRoomState, then branches on the response.
        CreateRoomApiImpl.get().createRoom(
                LiveRoomState.getInstance().getRegion(), roomName)
                .subscribe(createRoomResultBasicResponse -> {
                            if (createRoomResultBasicResponse.isOk()) {
                                if (TextUtils.isEmpty(mGameId)) {
                                    GameMessageUtils.openRoomSimple(this
                                            , GeneralPreference.getFunId(this)
                                            , "add_room");
                                    // Only the plain-room path posts RoomEvent code 16.
                                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(16L));
                                } else {
                                    // In the game path the room opens only if openGameMode
                                    // succeeds. A failed open shows no toast, while an error shows
                                    // "Open game mode failed".
                                    RoomApiImpl.get().openGameMode(mGameId)
                                            .subscribe(integerBasicResponse -> {
                                                        if (integerBasicResponse.isOk()) {
                                                            GameMessageUtils.openRoomSimple(this
                                                                    , GeneralPreference.getFunId(this)
                                                                    , "create_room");
                                                        }
                                                    }
                                                    , throwable -> {
                                                        ToastUtils.showShort(getApplicationContext(), "Open game mode failed");
                                                        throwable.printStackTrace();
                                                    });

                                }
                            } else {
                                // A create response that is not ok shows the server's message.
                                ToastUtils.showShort(getApplicationContext(), createRoomResultBasicResponse.message);
                            }
                            // Closes the screen after any create response, ok or not, without
                            // waiting for the openGameMode result. A thrown error skips this, so
                            // the user stays on the form.
                            finish();
                        }
                        , throwable -> {
                            ToastUtils.showShort(this, "Create Room failed");
                            throwable.printStackTrace();
                        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.back) {
            finish();
        } else if (v.getId() == ResourceIds.submit) {
            String s = mRoomName.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showShort(getApplicationContext(), "Please enter a room name");
                return;
            }
            // Repeats the watcher's 30-character limit, because the watcher never blocks input.
            if (s.length() > 30) {
                ToastUtils.showShort(getApplicationContext(), "too much chars, max is " + 30);
                return;
            }
            doSubmit(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAddRoom);

        String from = "";

        Intent intent = getIntent();
        // When the intent is present, the extras it lacks come back as null, so from may be null
        // when logged.
        if (intent != null) {
            mGameId = intent.getStringExtra(GAME_ID);
            from = intent.getStringExtra(EXTRA_FROM);
        }

        Analytics.logEvent(getApplicationContext(),"event_add_room_show",from);

        // Runs after setContentView, because initView looks up views in that layout.
        initView();
    }
}
