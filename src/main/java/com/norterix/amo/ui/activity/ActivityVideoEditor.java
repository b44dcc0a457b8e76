/*
 * Runs the video editing screen for the DiyFlow held by ModuleDiy: filters, themes, effects and
 * music are chosen through four tab controllers and previewed on a VideoPlayer drawing into a
 * GLSurfaceView. onCreate checks the flow and asks for storage permission. Granting it copies the
 * theme assets and switches the layout to state 2, and onUiStateDidChange then builds the title
 * bar, the tabs and the player. The public apply and volume methods write each choice into diyFlow
 * and copy it into the player when one exists, so a rebuilt player can replay it. The player is
 * released on pause and rebuilt on resume. Done runs finalizeEdit, which may capture a cover frame
 * before opening the publisher.
 */
package com.norterix.amo.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.AppEnvUtils;

import com.norterix.amo.OperateCallback;
import com.norterix.amo.editor.engine.AspectFilter;
import com.norterix.amo.editor.engine.OverlayEffect;
import com.norterix.amo.editor.engine.PublishManager;
import com.norterix.amo.editor.engine.VideoFilter;
import com.norterix.amo.editor.engine.VideoPlayer;
import com.norterix.amo.model.dubs.ModuleDubs;
import com.norterix.amo.model.retrofit.musiccenter.MusicCenterApiImpl;
import com.norterix.amo.model.retrofit.musiccenter.musicclassify.MusicItem;
import com.norterix.amo.model.retrofit.musiccenter.musicclassify.MusicItemList;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.controller.EffectController;
import com.norterix.amo.ui.controller.FilterController;
import com.norterix.amo.ui.controller.FilterItem;
import com.norterix.amo.ui.controller.MusicController;
import com.norterix.amo.ui.controller.TabController;
import com.norterix.amo.ui.controller.ThemeController;
import com.prilelor.elrorio.utils.FontManager;
import com.prilelor.base.AppBase;
import com.prilelor.base.ui.ActivityBase;
import com.prilelor.base.ui.BaseView;
import com.prilelor.base.util.AssetUtils;
import com.prilelor.base.util.LogUtils;
import com.prilelor.base.util.MediaUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.photo.modules.DiyFlow;
import com.prilelor.photo.modules.MediaItem;
import com.prilelor.photo.modules.ModuleDiy;
import com.prilelor.photo.modules.ModuleDiyObserver;
import com.prilelor.photo.modules.ModulePlayer;
import com.prilelor.video.FFmpegKit;
import com.prilelor.video.R;

import java.io.File;
import java.util.List;

/**
 * Registered with ModuleDiy as a ModuleDiyObserver from onCreate until onDestroy. The starting and
 * posting callbacks close this screen.
 */
public class ActivityVideoEditor extends ActivityBase implements OperateCallback, ModuleDiyObserver {

    /**
     * Looked up once in setupPlayer. Child 0 is the cover view and child 1 the GLSurfaceView, and
     * setupPlayer and releasePlayer both rely on these indexes.
     */
    private RelativeLayout previewContainer;
    private ModuleDiy moduleDiy;
    private VideoPlayer player;
    private DiyFlow diyFlow;
    /**
     * Indexed by tab position: 0 filter, 1 music, 2 effect, 3 theme. It stays null until state 2
     * is reached, and onDestroy nulls each slot.
     */
    private TabController[] tabControllers;
    /**
     * A value of -1 means no tab is selected yet, so the first selectTab call has no old tab to
     * deselect.
     */
    private int currentTab = -1;
    private RelativeLayout toolPanel;
    /**
     * Set once when state 2 is reached. Its being non-null is the sign that the editor UI exists,
     * and onResume and onUiStateDidChange check it.
     */
    private View titleBar;
    /**
     * Read from the "AttachMusic" extra. loadDubMusic fetches a music item only when this is true
     * and the flow is a slideshow.
     */
    private boolean attachMusic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attaching here is matched by detach in onDestroy, which stops ModuleDiy callbacks from
        // reaching a finished activity.
        moduleDiy = (ModuleDiy) getModule(22);
        moduleDiy.attach(this);

        diyFlow = moduleDiy.diyFlow();
        // Without a usable flow there is nothing to edit, so the screen shows a toast and closes.
        // The return skips the rest of the setup, which would otherwise dereference diyFlow.
        if (diyFlow == null || !diyFlow.isValid()) {
            ToastUtils.showShortRes(getApplicationContext(), 2131755731);
            finish();
            return;
        }

        if (getIntent() != null) {
            attachMusic = getIntent().getBooleanExtra("AttachMusic", false);
        }
        setLoadingVisible(true);
        restoreState(1);
        setContentView(getContentView());

        // The editor content is built only after the permission callback grants access; see
        // checkStoragePermission.
        checkStoragePermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideKeyboard();

        // Each controller is destroyed and its slot nulled, so late callbacks such as onDubCached
        // find null instead of a destroyed controller.
        if (tabControllers != null) {
            for (int i = 0; i < tabControllers.length; ++i) {
                if (tabControllers[i] != null) {
                    tabControllers[i].onDestroy();
                    tabControllers[i] = null;
                }
            }
        }

        if (moduleDiy != null) {
            moduleDiy.detach(this);
            moduleDiy = null;
        }

        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on every pause frees the decoder and surface. onResume rebuilds the player
        // once the UI exists.
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (diyFlow != null) {
            // Compares the current duration of the editing file with the duration cached in the
            // flow. A zero or negative lookup result is ignored, so only a readable file whose
            // length differs closes the screen.
            MediaUtils.VideoInfo info = FFmpegKit.getVideoInfo(diyFlow.mEditingVideo.path);
            // the editing video no longer matches the flow's video info
            if (info.duration > 0 && diyFlow.mVideoInfo.duration != info.duration) {
                ((ModuleDiy) getModule(22)).notifyDiyStarting();

                UsageApiImplFun.get().reportFunId(this);
                finish();
            }
        }

        // Before state 2 is reached titleBar is null and onUiStateDidChange creates the first
        // player itself. This branch only recreates a player that onPause released.
        if (player == null && titleBar != null) {
            setupPlayer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 comes from pickMusic. The picked music is read from ModulePlayer, not
        // from the result Intent.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                diyFlow.mMusicItem = ((ModulePlayer) getModule(5)).getPickedMusic();
                // The music tab's panel is refreshed only while it is showing, and the audio
                // tracks are rebuilt only if a player exists.
                if (currentTab == 1) {
                    tabControllers[currentTab].update(true);
                }
                if (player != null) {
                    updateAudioTracks();
                }
            }
            // Canceled results are consumed here as well and never reach super.
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // show confirm dialog if is actually changed
        DiyFlow flow = moduleDiy.diyFlow();
        if (flow != null) {
            // Audio changes or overlay effect changes ask for confirmation first. Otherwise
            // saveDraft runs and the normal back handling closes the screen.
            boolean changed = flow.isAudibleChanged() || flow.isVisibleChanged(OverlayEffect.class);
            if (changed) {
                showExitConfirm();
                return;
            }
            saveDraft();
        }

        super.onBackPressed();
    }

    public void onUiStateWillChange(int old, int state) {
    }

    @Override
    public void onUiStateDidChange(int old, int state) {
        // Only state 2 builds the editor, and only once, because titleBar is set below and checked
        // on later calls.
        if (state != 2) return;

        if (titleBar != null) return;

        titleBar = findViewWithId(2);
        TextView title = (TextView) titleBar.findViewById(R.id.title_text);
        title.setText(2131756361);

        ImageView backButton = (ImageView) titleBar.findViewById(2131298439);
        backButton.setImageResource(2131231012);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
                onBackPressed();
            }
        });

        TextView doneBtn = (TextView) titleBar.findViewById(2131298446);
        doneBtn.setTypeface(FontManager.getInstance().getTypeface("Roboto-Regular.ttf"));
        doneBtn.setText(2131755798);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
                onDoneClick();
            }
        });

        // Slots are assigned by explicit index, so each tab position maps to a fixed controller
        // whatever the construction order.
        tabControllers = new TabController[4];

        int tabCount = 4;
        tabControllers[3] = new ThemeController(this);
        tabControllers[0] = new FilterController(this);
        tabControllers[1] = new MusicController(this);
        tabControllers[2] = new EffectController(this);

        LinearLayout tabBar = (LinearLayout) titleBar.findViewById(2131298311);
        for(int i = 0; i < tabCount; ++i) {
            // Each controller receives the worker and UI handlers before its tab view is created.
            // The effect controller at index 2 is also given the flow's currently selected filter.
            tabControllers[i].onCreate(getModel().workerHandler(), getModel().uiHandler());
            if (i == 2) {
                EffectController controller = (EffectController) tabControllers[i];
                controller.setSelectedFilter(diyFlow.mSelectedFilter);
            }

            final View tabView = tabControllers[i].createTabView(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            tabView.setLayoutParams(params);
            tabBar.addView(tabView);
            // The tag stores the tab index, which the click listener reads back to pick the tab.
            tabView.setTag(i);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
                    Integer tag = (Integer) tabView.getTag();
                    int index = tag.intValue();
                    selectTab(index);
                }
            });
        }

        // setupPlayer needs titleBar to find the preview container, so it must run after titleBar
        // is assigned.
        setupPlayer();

        // toolPanel must be assigned before selectTab, which adds the chosen tab's panel into it.
        toolPanel = (RelativeLayout) titleBar.findViewById(2131297552);
        // The editor opens on the music tab.
        selectTab(1);
        loadDubMusic();

        if (!diyFlow.mIsRecorded) {
            if (diyFlow.mIsSlideshow) {
            }
        }
    }

    /**
     * Selecting the tab that is already current does nothing. Example: currentTab 1 and index 3
     * deselect tab 1, empty toolPanel, detach and update(false) tab 1, then attach tab 3's panel,
     * call update(true) and set currentTab to 3.
     */
    private void selectTab(int index) {
        if (currentTab == index) {
            return;
        }

        // the first tab needs a selected music
        if (diyFlow.selectedMusic() == null && index == 0) {
            // The picker opens instead of the tab and currentTab is left unchanged.
            // onActivityResult stores the pick but does not switch to tab 0.
            pickMusic();
            return;
        }

        int old = currentTab;
        if (old >= 0) {
            TabController oldTab = tabControllers[old];
            oldTab.setSelected(false);
            toolPanel.removeAllViews();
            oldTab.setPanelAttached(false);
            oldTab.update(false);
        }

        TabController newTab = tabControllers[index];
        newTab.setSelected(true);
        View panel = newTab.getPanelView();
        // Default params are added only when the panel has none, so a panel that was attached
        // before keeps its params.
        if ((RelativeLayout.LayoutParams) panel.getLayoutParams() == null) {
            panel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        toolPanel.addView(panel);
        newTab.setPanelAttached(true);
        newTab.update(true);
        currentTab = index;
    }

    @Override
    public View setupUiForState(int state) {
        // State 2 inflates the editor layout, whose views onUiStateDidChange then wires up. Other
        // states fall back to the base class.
        if (state == 2) {
            return getLayoutInflater().inflate(2131493000, null);
        }
        return super.setupUiForState(state);
    }

    private void checkStoragePermission() {
        // Denying either permission shows a toast and closes the screen. Granting both copies the
        // themes and then requests layout state 2.
        askPermissions(new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                new BaseView.PermissionCallback() {
                    @Override
                    public void onDenied(List<String> lackPermissions) {
                        ToastUtils.showShortRes(getApplicationContext(), 2131755741);
                        finish();
                    }

                    @Override
                    public void onGranted() {
                        runAfterThemesReady(new Runnable() {
                            @Override
                            public void run() {
                                setContentLayout(2);
                            }
                        });
                    }
                });
    }

    /**
     * Copies the bundled "themes" assets into a themes folder under the ".cache" directory,
     * creating the folder first if it is missing. The copy runs on the thread that calls it.
     */
    private void prepareThemesDir() {

        String themePath = AppEnvUtils.getDirPath(".cache");
        File directory = new File(themePath, "themes");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        AssetUtils.copyAssets(getApplicationContext(), "themes", directory.getAbsolutePath());
    }

    /**
     * prepareThemesDir finishes before the runnable is posted, so the UI step starts only after
     * the copy returns.
     */
    private void runAfterThemesReady(Runnable runnable) {
        prepareThemesDir();
        LogUtils.runOnHandler(getModel().uiHandler(), runnable);
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void onDoneClick() {
        // Finalizing runs before the done event is reported. The report carries
        // diyFlow.reportType().
        finalizeEdit();

        UsageApiImplFun.get().report(this, "event_tools_editor_done_click", diyFlow.reportType());
    }

    private void showExitConfirm() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.inject.aop.probe.TouchEventMonitor.onViewClicked(dialog, which);
                // Cancel only dismisses the dialog. Confirm stops the current publish, runs
                // saveDraft and closes the screen.
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        PublishManager.getInstance().stop();
                        saveDraft();
                        finish();
                        break;
                }
            }
        };

        // One message is used when the flow has no indicator or is recorded, and another
        // otherwise.
        String message = getString(TextUtils.isEmpty(diyFlow.mIndicator) || diyFlow.mIsRecorded
                ? 2131755360
                : 2131755353);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.confirm), listener)
                .setNegativeButton(getString(R.string.cancel), listener)
                .show();
        // The dialog buttons exist only after show(), so they are fetched afterwards to turn off
        // all-caps text.
        Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button buttonOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setAllCaps(false);
        buttonOk.setAllCaps(false);
    }

    /**
     * Besides releasing the player, this removes child 1, the GLSurfaceView, from the preview
     * container, so setupPlayer always builds a fresh surface. Nothing happens when no player
     * exists.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            RelativeLayout layout = (RelativeLayout) findViewById(2131298290);
            if (layout != null && layout.getChildAt(1) != null) {
                layout.removeView(layout.getChildAt(1));
            }
        }
    }

    private void setupPlayer() {
        releasePlayer();

        final DiyFlow df = diyFlow;

        // adjust preview size
        int maxWidth = ScreenUtils.getScreenWidth(this);
        // The height budget is the screen height minus 56dp, a dimension resource and 122dp.
        // fitSize then fits the video's width and height into maxWidth by maxHeight.
        int maxHeight = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(56) - getResources().getDimensionPixelSize(2131165263) - ScreenUtils.dpToPx(122);
        Point size = LogUtils.fitSize(df.mVideoInfo.width, df.mVideoInfo.height, maxWidth, maxHeight);

        // The container and the cover are sized only on the first call. Later rebuilds keep those
        // sizes.
        if (previewContainer == null) {
            previewContainer = (RelativeLayout)titleBar.findViewById(2131298290);

            previewContainer.getLayoutParams().width = maxWidth;
            previewContainer.getLayoutParams().height = maxHeight;
            previewContainer.requestLayout();

            View cover = previewContainer.getChildAt(0);
            cover.getLayoutParams().width = size.x;
            cover.getLayoutParams().height = size.y;
            cover.requestLayout();
        }

        GLSurfaceView preview = (GLSurfaceView) previewContainer.getChildAt(1);
        // releasePlayer has just run, so player is always null here. Any surface left at index 1
        // is therefore replaced with a new one inserted at index 1, keeping the cover at index 0.
        if (player == null && preview != null) {
            previewContainer.removeViewAt(1);
            preview = null;
        }
        if (preview == null) {
            preview = new GLSurfaceView(this);
            preview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            previewContainer.addView(preview, 1);
        }
        preview.getLayoutParams().width = size.x;
        preview.getLayoutParams().height = size.y;
        ((RelativeLayout.LayoutParams) preview.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        preview.requestLayout();

        // The player is built at the fitted size. The flow's video, rotation, filter and theme are
        // replayed so that a rebuilt player shows the earlier choices.
        player = new VideoPlayer(ActivityVideoEditor.this, size.x, size.y);
        player.setSurfaceView(preview);
        player.setScaleType(jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType.CENTER_INSIDE);
        player.setVideo(0, df.mEditingVideo.path, df.mVideoInfo.rotation, false, false);
        if (df.mFilter != null) {
            player.setFilter((jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter) df.mFilter);
        }
        if (df.mTheme != null) {
            player.setLayer(1, df.mTheme);
            player.setBlend(df.mBlendMode, df.mBlendColor);
        }
        // init audio
        updateAudioTracks();
    }

    private void saveDraft() {
        // open the drafts page for a recorded video with an indicator
        if (!diyFlow.mIsRecorded || TextUtils.isEmpty(diyFlow.mIndicator)) {
            return;
        }

        ActivityMediaCenter.launch(getApplicationContext(), diyFlow.mTagName, diyFlow.mTagId, 1,
                (int)diyFlow.mCategoryId, "drafts", true);
    }

    private void openPublisher() {
        // The player is released even when the checks below return early, so the screen can stay
        // open with no preview.
        if (player != null) {
            player.release();
            player = null;
        }

        // Nothing is launched when a publish is already current or the flow's filter is not a
        // VideoFilter.
        if (PublishManager.getInstance().getCurrent() != null || !(diyFlow.mFilter instanceof VideoFilter)) {
            return;
        }

        PublishManager.getInstance().setCurrent(diyFlow, null);
        Intent publishIntent = new Intent(this, ActivityMediaPublisher.class);
        if (getIntent() != null) {
            // Five extras are copied from the incoming Intent with defaults: an empty tag_name,
            // category_id 0, tag_id -1 and using_key_frame false.
            String tagName = getIntent().getStringExtra("tag_name");
            long categoryId = getIntent().getLongExtra("category_id", 0L);
            long tagId = getIntent().getLongExtra("tag_id", -1L);
            String stickerIds = getIntent().getStringExtra("sticker_ids");
            boolean usingKeyFrame = getIntent().getBooleanExtra("using_key_frame", false);

            publishIntent.putExtra("tag_name", TextUtils.isEmpty(tagName)? "" : tagName);
            publishIntent.putExtra("category_id",categoryId);
            publishIntent.putExtra("tag_id",tagId);
            publishIntent.putExtra("sticker_ids",stickerIds);
            publishIntent.putExtra("using_key_frame",usingKeyFrame);
        }
        startActivity(publishIntent);
        finish();
    }

    private void finalizeEdit() {
        final DiyFlow df = diyFlow;
        if(df == null)
            return;

        // Playback speeds are copied into the flow before openPublisher releases the player.
        if (player != null) {
            df.setAllSpeeds(player.getSpeeds());
        }
        // With no overlay effect change, or with an overlay change but no player to render it, the
        // publisher opens without a new cover.
        if (!df.isVisibleChanged(OverlayEffect.class)) {
            openPublisher();
            return;
        }

        // effect changed, should process
        if (player == null) {
            openPublisher();
            return;
        }

        // render cover first
        player.captureFrame(df.mVideoInfo.width, df.mVideoInfo.height, new VideoPlayer.FrameCallback() {

            @Override
            public void onFrame(Bitmap bitmap) {
                if (isDestroyed()) {
                    return;
                }

                if (player != null) {
                    player.stop();
                }

                df.setFilteredCover(bitmap);
                openPublisher();
            }
        });
    }

    public void applyTheme(ThemeController.ThemeItem item) {
        // Choosing a theme resets the flow's rotation to 0. The theme goes to player layer 1, the
        // same layer setupPlayer uses.
        diyFlow.mTheme = item.getTheme();
        diyFlow.mRotation = 0;
        diyFlow.mBlendMode = item.getBlendMode();
        diyFlow.mBlendColor = item.getBlendColor();
        if (player != null) {
            player.setLayer(1, item.getTheme());
            player.setBlend(diyFlow.mBlendMode, diyFlow.mBlendColor);
        }
    }

    public void applyFilter(FilterItem item) {
        // An AspectFilter is given the video's size, duration and frame rate before being stored,
        // so it has them when the player applies it.
        if (item.filter instanceof AspectFilter) {
            // consider media size
            ((AspectFilter) item.filter).setMediaSize(diyFlow.mVideoInfo.width, diyFlow.mVideoInfo.height);
            ((AspectFilter) item.filter).setTiming(diyFlow.mVideoInfo.duration, diyFlow.mVideoInfo.frameRate);
        }
        diyFlow.mFilter = item.filter;
        if (player != null) {
            player.setFilter(item.filter);
        }
    }

    /**
     * Track 0 changes the original audio and any other track changes the selected music. The
     * volume is stored on the MediaItem so updateAudioTracks can reapply it after a rebuild.
     */
    public void setVolume(int track, float volume) {
        MediaItem selected = (track == 0) ? diyFlow.originalAudio() : diyFlow.selectedMusic();
        selected.volume = volume;
        if (player != null) {
            player.setVolume(track, volume);
        }
    }

    private void loadDubMusic() {
        // Music is fetched only for a slideshow opened with AttachMusic. The request runs on the
        // RxJava io scheduler and its result is handled on the Android main thread.
        if (!diyFlow.mIsSlideshow || !attachMusic) {
            return;
        }
        MusicCenterApiImpl.get().getMusicItems(1000, 1, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<MusicItemList>() {
                    @Override
                    public void accept(MusicItemList musicItems) throws Exception {
                        if (isDestroyed()) {
                            return;
                        }
                        // A null or empty dubs list leaves the flow unchanged. Otherwise only the
                        // first entry is used.
                        if (musicItems != null && musicItems.getDubsList() != null && musicItems.getDubsList().size() > 0) {
                            MusicItem item = musicItems.getDubsList().get(0);
                            final ModuleDubs controller = (ModuleDubs) AppBase.getInstance().getModuleCenter().getModule(33);
                            final MediaItem media = MediaItem.dubItem((int)item.getId(), item.getUrl(), null,
                                    item.getFileName(), item.getUserName(), item.getCoverUrl());
                            controller.checkCached(media);
                            // A music item that is already cached is applied at once. Otherwise it
                            // is downloaded and applied only when the download succeeds.
                            if (controller.isCached(media)) {
                                diyFlow.mMusicItem = media;

                                if (currentTab == 1) {
                                    tabControllers[currentTab].update(true);
                                }
                                if (player != null) {
                                    updateAudioTracks();
                                }
                            } else {
                                controller.cacheDub(media, new ModuleDubs.OnDubCachedListener() {
                                    @Override
                                    public void onDubProgress(int progress, MediaItem media) {
                                    }

                                    @Override
                                    public void onDubCached(boolean success, MediaItem media) {
                                        if (!success) {
                                            return;
                                        }
                                        diyFlow.mMusicItem = media;
                                        if (currentTab == 1) {
                                            TabController controller = tabControllers[currentTab];
                                            // The slot can be null if onDestroy ran before the
                                            // download finished.
                                            if (controller != null) {
                                                controller.update(true);
                                            }
                                        }
                                        if (player != null) {
                                            updateAudioTracks();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is only printed, and the flow keeps its current music.
                        throwable.printStackTrace();
                    }
                });

    }

    public void removeMusic() {
        if (diyFlow.selectedMusic() != null) {
            // cancel dubing
            diyFlow.mMusicItem = null;
            // update audio tracks
            updateAudioTracks();
            // After the music is dropped, the screen switches to the theme tab.
            selectTab(3);
        }
    }

    /**
     * Track 0 carries the original audio and track 1 the selected music. A missing item is passed
     * as a null path with offset 0 and volume 1.0.
     */
    private void updateAudioTracks() {
        if (player == null) {
            return;
        }
        // check dubing
        if (diyFlow.mIsRecorded && diyFlow.selectedMusic() != null) {
            // A recorded flow with music has track 1 reset before the new audio is set.
            player.resetTrack(1);
        }

        String audioPath = null, dubPath =  null;
        int audioSeeked = 0, dubSeeked = 0;
        float audioVolume = 1.0f, dubVolume = 1.0f;
        if (diyFlow.originalAudio() != null) {
            audioPath = diyFlow.originalAudio().path;
            audioSeeked = diyFlow.originalAudio().seeked;
            audioVolume = diyFlow.originalAudio().volume;
        }
        player.setAudio(0, audioPath, audioSeeked, audioVolume);
        if (diyFlow.selectedMusic() != null) {
            dubPath = diyFlow.selectedMusic().path;
            dubSeeked = diyFlow.selectedMusic().seeked;
            dubVolume = diyFlow.selectedMusic().volume;
        }
        player.setAudio(1, dubPath, dubSeeked, dubVolume);
    }

    public void pickMusic() {
        try {
            Intent pickIntent = new Intent("com.norterix.amo.action.ACTION_PICK_MUSIC");
            // The picked music arrives in onActivityResult with request code 5. If no activity
            // handles the action, the error is only printed.
            startActivityForResult(pickIntent, 5);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the same DiyFlow instance this screen edits, not a copy.
     */
    public DiyFlow getDiyFlow(){
        return diyFlow;
    }

    @Override
    public void onDiyCover(int idx, boolean cancelled, String cover) {
        // nothing to do
    }

    @Override
    public void onDiyDone(String reason, boolean isDraft) {
        // nothing to do
    }

    @Override
    public void onDiyStarting() {
        // A new edit starting closes this screen.
        finish();
    }

    @Override
    public void onDiyPosting(Object feed) {
        // Posting the edit closes this screen.
        finish();
    }

    @Override
    public void onDiyBack(int step) {
        // show toolbar for selected step
        selectTab(step);
    }
}
