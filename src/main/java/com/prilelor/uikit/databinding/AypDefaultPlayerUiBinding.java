/*
 * Binds the ayp_default_player_ui layout to fifteen typed child references plus its FrameLayout
 * root. Both inflate overloads end in bind, which looks up every child by id in a fixed order. It
 * either builds the binding with all of them or throws, so a returned instance never holds a null
 * view. Callers reach the root through getRoot and reach controls such as the play/pause button or
 * the seek bar through the public final fields.
 */
package com.prilelor.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.R;
import com.prilelor.uikit.youtubeplayer.customui.views.YouTubePlayerSeekBar;

public final class AypDefaultPlayerUiBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to FrameLayout, so the layout root must
     * be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout controlsContainer;

    @NonNull
    public final ImageView customActionLeftButton;

    @NonNull
    public final ImageView customActionRightButton;

    @NonNull
    public final View dropShadowBottom;

    @NonNull
    public final View dropShadowTop;

    @NonNull
    public final LinearLayout extraViewsContainer;

    @NonNull
    public final ImageView fullscreenButton;

    @NonNull
    public final TextView liveVideoIndicator;

    @NonNull
    public final ImageView menuButton;

    /**
     * Typed only as View, like the two drop shadows, so bind accepts any widget class carrying
     * these ids.
     */
    @NonNull
    public final View panel;

    @NonNull
    public final ImageView playPauseButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final ImageView youtubeButton;

    /**
     * Seek bar from this module's custom player UI package; like the other lookups, a missing one
     * aborts the whole binding.
     */
    @NonNull
    public final YouTubePlayerSeekBar youtubePlayerSeekbar;

    /**
     * Private so instances come only from bind, which has already rejected every null argument.
     */
    private AypDefaultPlayerUiBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout controlsContainer, @NonNull ImageView customActionLeftButton,
            @NonNull ImageView customActionRightButton, @NonNull View dropShadowBottom,
            @NonNull View dropShadowTop, @NonNull LinearLayout extraViewsContainer,
            @NonNull ImageView fullscreenButton, @NonNull TextView liveVideoIndicator,
            @NonNull ImageView menuButton, @NonNull View panel, @NonNull ImageView playPauseButton,
            @NonNull ProgressBar progress, @NonNull TextView videoTitle,
            @NonNull ImageView youtubeButton,
            @NonNull YouTubePlayerSeekBar youtubePlayerSeekbar) {
        this.rootView = rootView;
        this.controlsContainer = controlsContainer;
        this.customActionLeftButton = customActionLeftButton;
        this.customActionRightButton = customActionRightButton;
        this.dropShadowBottom = dropShadowBottom;
        this.dropShadowTop = dropShadowTop;
        this.extraViewsContainer = extraViewsContainer;
        this.fullscreenButton = fullscreenButton;
        this.liveVideoIndicator = liveVideoIndicator;
        this.menuButton = menuButton;
        this.panel = panel;
        this.playPauseButton = playPauseButton;
        this.progress = progress;
        this.videoTitle = videoTitle;
        this.youtubeButton = youtubeButton;
        this.youtubePlayerSeekbar = youtubePlayerSeekbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root is inflated standalone and its XML layout
     * params are not resolved against any container.
     */
    @NonNull
    public static AypDefaultPlayerUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AypDefaultPlayerUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Attaching by addView instead keeps the
        // inflated root as the return value, whereas inflating with attach set to true would
        // return the parent.
        View root = inflater.inflate(R.layout.ayp_default_player_ui, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AypDefaultPlayerUiBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, skipping the
        // constructor. Lookups run in a fixed order, so if both controls_container and panel are
        // absent the message names controls_container only.
        missingId: {
            id = R.id.controls_container;
            RelativeLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (controlsContainer == null) {
                break missingId;
            }

            id = R.id.custom_action_left_button;
            ImageView customActionLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (customActionLeftButton == null) {
                break missingId;
            }

            id = R.id.custom_action_right_button;
            ImageView customActionRightButton = ViewBindings.findChildViewById(rootView, id);
            if (customActionRightButton == null) {
                break missingId;
            }

            id = R.id.drop_shadow_bottom;
            View dropShadowBottom = ViewBindings.findChildViewById(rootView, id);
            if (dropShadowBottom == null) {
                break missingId;
            }

            id = R.id.drop_shadow_top;
            View dropShadowTop = ViewBindings.findChildViewById(rootView, id);
            if (dropShadowTop == null) {
                break missingId;
            }

            id = R.id.extra_views_container;
            LinearLayout extraViewsContainer = ViewBindings.findChildViewById(rootView, id);
            if (extraViewsContainer == null) {
                break missingId;
            }

            id = R.id.fullscreen_button;
            ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }

            id = R.id.live_video_indicator;
            TextView liveVideoIndicator = ViewBindings.findChildViewById(rootView, id);
            if (liveVideoIndicator == null) {
                break missingId;
            }

            id = R.id.menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.panel;
            View panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.play_pause_button;
            ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            id = R.id.youtube_button;
            ImageView youtubeButton = ViewBindings.findChildViewById(rootView, id);
            if (youtubeButton == null) {
                break missingId;
            }

            id = R.id.youtube_player_seekbar;
            YouTubePlayerSeekBar youtubePlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (youtubePlayerSeekbar == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new AypDefaultPlayerUiBinding((FrameLayout) rootView, controlsContainer,
                    customActionLeftButton, customActionRightButton, dropShadowBottom,
                    dropShadowTop, extraViewsContainer, fullscreenButton, liveVideoIndicator,
                    menuButton, panel, playPauseButton, progress, videoTitle, youtubeButton,
                    youtubePlayerSeekbar);
        }
        // Turns the numeric id into its full resource name in the form package:type/entry, such as
        // one ending in id/menu_button, for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind time, so a caller never holds a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
