/*
 * Music picker and playback panel for a room: it lists songs in two tabs, drives play, pause and
 * seek on the shared VoiceEngine, and keeps a saved volume. Nearly all wiring, including event bus
 * registration, happens only after the audio read permission is granted. The play button does not
 * call the engine directly; it posts RoomEvent codes 3, 4 or 5, and handleEvent reacts to those
 * same codes by changing the engine state, the button icon, both song lists and the saved song.
 * Position is exchanged on a 0 to 1000 scale of track length, a one-second timer keeps the seek
 * bar in step, and a search box filters both tabs.
 */
package com.prilelor.elrorio.ui.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.beans.SongListFragment;
import app.event.RoomEvent;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.bean.Song;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.TimeFormatUtils;
import com.prilelor.elrorio.utils.ToastUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;

import permission.PermissionRequester;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class MusicChooseActivity extends BaseActivity implements EventHandler {

    /**
     * Pager positions. The same value is passed to SongListFragment.newInstance and used as the
     * key in mFragmentMap.
     */
    private static final int LOCAL_MUSIC = 0;
    private static final int PLAY_LIST = 1;

    private PagerSlidingTabStrip mTab;
    private ViewPager mPager;

    private SeekBar mMusicSeek;
    private TextView mMusicTitle;
    private TextView mTotalTime;
    private View mVoiceControlLayout;
    private View mVoiceControl;
    private TextView mMusicVoiceVolumn;
    private SeekBar mMusicVoiceSeek;
    private ImageView mPlayBtn;

    /**
     * True while the user drags the playback seek bar, so the timer stops moving the thumb under
     * the finger. It is cleared on an io thread once the seek has been applied.
     */
    private boolean isStartSeek = false;
    private TextView mTiming;
    private View mBackBtn;
    /**
     * Maps position to live fragment and is kept in step by the pager adapter. Search and refresh
     * reach the tabs only through this map and skip any tab not yet created.
     */
    private Map<Integer, Fragment> mFragmentMap = new HashMap<>();
    private View mSearchLayout;
    private EditText mSearchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_music_choose);
        PermissionRequester requester = new PermissionRequester(this);
        // Android 13 split media access out of the storage permission, so audio needs
        // READ_MEDIA_AUDIO there and READ_EXTERNAL_STORAGE on earlier versions.
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        //适配Android13
        if(AppEnvUtils.isAndroid13OrAbove()){
            permission = Manifest.permission.READ_MEDIA_AUDIO;
        }
        // Everything that uses the views below runs only on a grant. A denial shows a toast and
        // closes the activity, while an error in the request only shows the toast.
        requester.request(permission).subscribe(aBoolean -> {
            if (aBoolean) {
                EventBus.getEventBus().registerObserver(this);
                mTab = (PagerSlidingTabStrip) findViewById(ResourceIds.tab_title).findViewById(ResourceIds.i_tab);
                mPager = (ViewPager) findViewById(ResourceIds.vp_pager);

                mMusicSeek = (SeekBar) findViewById(ResourceIds.sb_music);
                mMusicTitle = (TextView) findViewById(ResourceIds.tv_music_name);

                mTotalTime = (TextView) findViewById(ResourceIds.tv_time);
                mVoiceControlLayout = (View) findViewById(ResourceIds.ll_music_voice);
                mVoiceControl = findViewById(ResourceIds.fl_voice_contorl);
                mVoiceControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popVoiceControl();
                    }
                });

                mMusicSeek = (SeekBar) findViewById(ResourceIds.sb_music);
                mMusicSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    // Turns the released thumb position into a track position and seeks the engine
                    // on an io thread. isStartSeek is cleared only after the seek, so the timer
                    // picks up from the new place.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                        LogUtils2.logVerbose("Stop");
                        Observable.defer(
                                new Callable<ObservableSource<? extends Boolean>>() {
                                    @Override
                                    public ObservableSource<? extends Boolean> call()
                                            throws Exception {
                                        int duration =
                                                VoiceEngine.Companion.get().getMusicTotalPosition();
                                        // The thumb is on a 0 to 1000 scale: progress 250 with a
                                        // duration of 200000 gives 250 * 200000 / 1000 = 50000.
                                        int time = seekBar.getProgress() * duration / 1000;
                                        VoiceEngine.Companion.get().seekMusic(time);
                                        isStartSeek = false;
                                        return Observable.just(true);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        LogUtils2.logVerbose("Start");
                        isStartSeek = true;
                    }

                    // Fires for the timer's setProgress calls as well as for drags, since fromUser
                    // is not checked, so the elapsed-time label follows both.
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        Observable.defer(
                                new Callable<ObservableSource<? extends Integer>>() {
                                    @Override
                                    public ObservableSource<? extends Integer> call()
                                            throws Exception {
                                        int duration =
                                                VoiceEngine.Companion.get().getMusicTotalPosition();
                                        int time = progress * duration / 1000;
                                        return Observable.just(time);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer progress)
                                            throws Exception {
                                        // mTiming is assigned further down in this callback, so
                                        // changes before that are skipped.
                                        if (mTiming != null) {
                                            // Adding 500 before dividing by 1000 rounds to the
                                            // nearest whole unit: 50400 gives 50 and 50600 gives
                                            // 51.
                                            mTiming.setText(TimeFormatUtils
                                                    .formatDuration((progress + 500) / 1000));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                });

                mMusicVoiceVolumn = (TextView) findViewById(ResourceIds.tv_music_voice);
                mMusicVoiceSeek = (SeekBar) findViewById(ResourceIds.sb_music_voice);
                // The saved volume is shown and applied at start, but it is not pushed to the
                // engine while local output is silenced.
                int volumn = GeneralPreference.getMusicVolume(MusicChooseActivity.this);
                mMusicVoiceSeek.setProgress(volumn);
                mMusicVoiceVolumn.setText("" + volumn);
                if (!VoiceEngine.Companion.get().isLocalSilence()) {
                    VoiceEngine.Companion.get().setMusicVolume(volumn);
                }
                mMusicVoiceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        mMusicVoiceVolumn.setText("" + progress);
                        // While silenced, the slider sets the published mix volume instead of
                        // local playback. In both cases the value is saved for the next visit.
                        if (VoiceEngine.Companion.get().isLocalSilence()) {
                            VoiceEngine.Companion.get()
                                    .adjustAudioMixingPublishVolume(progress);
                        } else {
                            VoiceEngine.Companion.get().setMusicVolume(
                                    VoiceEngine.Companion.get().isLocalSilence() ? 0 : progress);
                        }
                        GeneralPreference
                                .setMusicVolume(MusicChooseActivity.this, progress);

                    }
                });

                mPlayBtn = (ImageView) findViewById(ResourceIds.iv_play_pause);
                mBackBtn = (View) findViewById(ResourceIds.iv_back);
                mBackBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                mTiming = (TextView) findViewById(ResourceIds.current_time);

                // START and RESUME show the playing image. Every other engine state shows the
                // paused image.
                if (VoiceEngine.Companion.get().getState() == VoiceEngine.State.START
                        || VoiceEngine.Companion.get().getState() == VoiceEngine.State.RESUME) {
                    mPlayBtn.setImageResource(DrawableIds.ic_music_playing);
                } else {
                    mPlayBtn.setImageResource(DrawableIds.ic_music_paused);
                }

                mPlayBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Maps engine state to an event. STOP posts code 3 with loaded true, which
                        // handleEvent turns into a fresh play of the selected song. PAUSE posts 5
                        // to resume, and START or RESUME posts 4 to pause. Any other state does
                        // nothing.
                        if (VoiceEngine.Companion.get().getState() == VoiceEngine.State.STOP) {
                            EventBus.getEventBus().sendEvent(
                                    RoomEvent.ofLoaded(3L, true));
                        } else if (VoiceEngine.Companion.get().getState() ==
                                VoiceEngine.State.PAUSE) {
                            EventBus.getEventBus()
                                    .sendEvent(
                                            RoomEvent.ofCode(5L));
                        } else if (VoiceEngine.Companion.get().getState() ==
                                VoiceEngine.State.RESUME
                                || VoiceEngine.Companion.get().getState() ==
                                VoiceEngine.State.START) {
                            EventBus.getEventBus()
                                    .sendEvent(
                                            RoomEvent.ofCode(4L));
                        }
                    }
                });
                // Two tabs, both SongListFragment, told apart by the position passed to
                // newInstance.
                mPager.setAdapter(new FragmentPagerAdapter(
                        getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // FragmentPagerAdapter calls getItem only when its fragment manager has no
                        // fragment for the position. The map lookup reuses one already made.
                        Fragment fragment = mFragmentMap.get(position);
                        if (fragment == null) {
                            if (position == LOCAL_MUSIC) {
                                fragment = SongListFragment.newInstance(position);
                                mFragmentMap.put(position, fragment);
                            } else if (position == PLAY_LIST) {
                                fragment = SongListFragment.newInstance(position);
                                mFragmentMap.put(position, fragment);
                            }
                        }
                        return fragment;
                    }

                    // The base method may return a fragment restored by the fragment manager
                    // rather than one from getItem. The map is updated here with whichever
                    // instance is actually shown, so search and refresh reach the live one.
                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        Fragment fragment = (Fragment) super.instantiateItem(container, position);
                        mFragmentMap.put(position, fragment);
                        return fragment;
                    }

                    // Any position other than LOCAL_MUSIC gets the play-list title.
                    @Override
                    public CharSequence getPageTitle(int position) {
                        if (position == LOCAL_MUSIC) {
                            return getString(StringRes.local_music);
                        } else {
                            return getString(StringRes.play_list);
                        }
                    }

                    @Override
                    public int getCount() {
                        return 2;
                    }
                });
                mTab.setViewPager(mPager);
                setTabsValue(mTab);
            } else {
                ToastUtils.showShort(this, "No Permission");
                finish();
            }
        }, throwable -> {
            ToastUtils.showShort(this, "No Permission");
        });

        // Runs whatever the permission result. The search row shows only when the current room
        // user and its user exist and the level is 5 or higher.
        mSearchLayout = findViewById(ResourceIds.ll_search);
        if (LiveRoomState.getInstance().getRoomUser() != null
                && LiveRoomState.getInstance().getRoomUser().getUser() != null
                && LiveRoomState.getInstance().getRoomUser().getUser()
                .getLevel() >= 5) {
            mSearchLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchLayout.setVisibility(View.GONE);
        }

        mSearchEdit = (EditText) findViewById(ResourceIds.et_search);
        // Each edit filters both tabs with the full current text. A tab missing from mFragmentMap
        // is skipped.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SongListFragment fragment = (SongListFragment) mFragmentMap.get(LOCAL_MUSIC);
                if (fragment != null) {
                    fragment.filterSongs(s.toString());
                }

                fragment = (SongListFragment) mFragmentMap.get(PLAY_LIST);
                if (fragment != null) {
                    fragment.filterSongs(s.toString());
                }
            }
        });

    }

    /**
     * Toggles the volume panel between shown and gone on each tap of its control.
     */
    private void popVoiceControl() {
        if (mVoiceControlLayout.getVisibility() == View.VISIBLE) {
            mVoiceControlLayout.setVisibility(View.GONE);
        } else {
            mVoiceControlLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        GeneralPreference.addSong(this, null, true);
        // Matches the registration made in the permission callback.
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    /**
     * Sizes are given in dp and sp and converted to pixels with the screen metrics. At a density
     * of 2, the 49 dp underline becomes 98 px and the 3 dp indicator 6 px. The divider and tab
     * background are fully transparent.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs) {
        tabs.setShouldExpand(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabs.setDividerColor(Color.parseColor("#00000000"));
        tabs.setUnderlineHeight(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, dm));
        tabs.setIndicatorHeight(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setIndicatorColorResource(ColorRes.tab_accent);
        tabs.setSelectedTextColorResource(ColorRes.tab_accent);
        tabs.setTabBackground(Color.parseColor("#00000000"));
        tabs.setUnderlineColorResource(ColorRes.tab_accent);
        tabs.setSelectedTabTextBackground(DrawableIds.bg_selected_tab);
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public void handleError(Throwable throwable) {
    }

    /**
     * Accepts only RoomEvent codes 3, 4 and 5, the codes the play button posts and handleEvent
     * branches on.
     */
    @Override
    public boolean getSupportedEventTypes(Object event) {
        return event instanceof RoomEvent
                && (((RoomEvent) event).code == 3L
                || ((RoomEvent) event).code == 4L
                || ((RoomEvent) event).code == 5L);
    }

    @Override
    public void handleEvent(Object event) {
        // Posted to the UI thread because each branch changes views. runOnUiThread runs it at once
        // when already on that thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Code 3: when loaded, shows the playing icon and saves the selected song. In
                // either case it refreshes both lists and resets the player bar, and playback
                // starts only when loaded is true.
                if (((RoomEvent) event).code == 3L) {
                    boolean loaded = ((RoomEvent) event).loaded;
                    if (loaded) {
                        mPlayBtn.setImageResource(DrawableIds.ic_music_playing);
                        GeneralPreference.addSong(MusicChooseActivity.this,
                                VoiceEngine.Companion.get().getSelectedSong(), false);

                    }
                    updateList();
                    updateMediaPlayer(loaded);
                } else if (((RoomEvent) event).code == 4L) {
                    mPlayBtn.setImageResource(DrawableIds.ic_music_paused);
                    VoiceEngine.Companion.get().pauseMusic();
                    updateList();
                    GeneralPreference.addSong(MusicChooseActivity.this,
                            VoiceEngine.Companion.get().getSelectedSong(), false);
                } else if (((RoomEvent) event).code ==
                        5L) {
                    mPlayBtn.setImageResource(DrawableIds.ic_music_playing);
                    VoiceEngine.Companion.get().resumeMusic();
                    updateList();
                    GeneralPreference.addSong(MusicChooseActivity.this,
                            VoiceEngine.Companion.get().getSelectedSong(), false);
                }
            }
        });
    }

    /**
     * Asks each created tab to redraw. Tabs the pager has not built yet are skipped.
     */
    private void updateList() {
        SongListFragment fragment = (SongListFragment) mFragmentMap.get(LOCAL_MUSIC);
        if (fragment != null) {
            fragment.refreshList();
        }

        fragment = (SongListFragment) mFragmentMap.get(PLAY_LIST);
        if (fragment != null) {
            fragment.refreshList();
        }
    }

    /**
     * Does nothing without a selected song. Otherwise it shows the title and rounded length, puts
     * the seek bar back to 0 and starts the polling timer. auto decides whether the engine is told
     * to play the song's file URL. The view null checks cover fields that are assigned only in the
     * permission callback.
     */
    private void updateMediaPlayer(boolean auto) {
        Song song = VoiceEngine.Companion.get().getSelectedSong();
        if (song != null) {
            if (mMusicTitle != null) {
                mMusicTitle.setText(song.getTitle());
            }
            if (mTotalTime != null) {
                mTotalTime.setText(
                        TimeFormatUtils.formatDuration((song.getDuration() + 500) / 1000));
            }
            if (mMusicSeek != null) {
                mMusicSeek.setProgress(0);
            }
            // The timer keeps running until the activity is destroyed.
            startMusicTimer();
            if (auto) {
                VoiceEngine.Companion.get().playMusic(song.getFileUrl());
            }
        }
    }

    /**
     * Polls the engine about once a second and moves the seek bar to the position on the 0 to 1000
     * scale. bindUntilEvent(DESTROY) disposes the stream when the activity is destroyed, and
     * doOnDispose logs that.
     */
    private void startMusicTimer() {
        Observable
                .timer(1000, TimeUnit.MILLISECONDS)
                .repeat()
                .flatMap(new Function<Long, ObservableSource<? extends Integer>>() {
                    @Override
                    public ObservableSource<? extends Integer> apply(Long aLong) throws Exception {
                        int duration = VoiceEngine.Companion.get().getMusicTotalPosition();
                        // A zero duration would divide by zero, so 0 is emitted instead. Otherwise
                        // position 30000 of 120000 gives 30000 * 1000 / 120000 = 250.
                        if (duration > 0) {
                            int progress =
                                    VoiceEngine.Companion.get().getMusicPosition() * 1000 / duration;
                            return Observable.just(progress);
                        } else {
                            return Observable.just(0);
                        }
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtils2.logVerbose("结束心跳");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer musicPosition)
                            throws Exception {
                        // A value of 0 is not applied, so a track with no length leaves the bar
                        // where it is. A drag in progress is not overwritten.
                        if (!isStartSeek && musicPosition > 0 && mMusicSeek != null) {
                            mMusicSeek.setProgress(musicPosition);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


}
