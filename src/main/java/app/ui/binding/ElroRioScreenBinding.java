/*
 * Wraps the live_voice_screen layout in a holder that gives typed access to its child views. It
 * follows the same flow as CallScreenBinding: inflate builds the tree, attaches it if asked and
 * passes the root to bind. bind requires all 32 children by id, stops at the first one missing,
 * and only then builds the holder. Several fields share names with CallScreenBinding but read
 * different ids, such as the live_ close, speaker and input ids. The icon fields also take their
 * ids under other names, so the two bindings are not interchangeable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.prilelor.elrorio.ui.view.common.CommonProcessView;
import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor. The public fields point into the
 * inflated tree and stay fixed for the holder's life.
 */
public final class ElroRioScreenBinding {
    /**
     * Kept private and cast to RelativeLayout in bind; outside code reaches it through getRoot.
     */
    private final RelativeLayout rootView;
    public final LinearLayout headerLayout;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RobotoBoldTextView boldTitleText;
    public final RobotoRegularTextView regularText;
    public final ImageView backButton;
    public final ImageView micButton;
    /**
     * Filled from ViewIds.live_close_button. speakerButton and inputField likewise come from
     * live_speaker_button and live_input_field, not from the ids CallScreenBinding uses for its
     * fields of the same names.
     */
    public final ImageView closeButton;
    public final ImageView speakerButton;
    public final EditText inputField;
    /**
     * Filled from ViewIds.left_icon, while iconTwo comes from right_icon and iconThree from
     * center_icon. The numbering follows lookup order, not those ids.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ProgressBar progressBar;
    public final ImageView actionIcon;
    public final View dividerTop;
    public final View dividerBottom;
    public final NestedScrollView scrollView;
    public final RobotoRegularTextView captionText;
    public final RobotoBoldTextView boldCaptionText;
    public final RelativeLayout overlayLayout;
    public final CommonProcessView processView;
    /**
     * labelOne, labelTwo and labelThree come from label_one, label_two and label_three. Each must
     * be a RobotoRegularTextView or a subclass, or the cast in bind throws ClassCastException.
     */
    public final RobotoRegularTextView labelOne;
    public final RobotoRegularTextView labelTwo;
    public final RobotoRegularTextView labelThree;
    public final View overlayDivider;
    public final ImageView previewImage;
    public final ImageView shadeImage;
    public final SurfaceView videoSurface;
    public final ImageView badgeImage;
    public final RelativeLayout bottomLayout;

    /**
     * Parameters are positional and many share a type: five ImageView slots follow inputField, and
     * the three label slots are all RobotoRegularTextView. An out-of-order argument still compiles
     * and mislabels views.
     */
    private ElroRioScreenBinding(RelativeLayout rootView, LinearLayout headerLayout, ImageView avatarImage, TextView titleText, TextView subtitleText, RobotoBoldTextView boldTitleText, RobotoRegularTextView regularText, ImageView backButton, ImageView micButton, ImageView closeButton, ImageView speakerButton, EditText inputField, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ProgressBar progressBar, ImageView actionIcon, View dividerTop, View dividerBottom, NestedScrollView scrollView, RobotoRegularTextView captionText, RobotoBoldTextView boldCaptionText, RelativeLayout overlayLayout, CommonProcessView processView, RobotoRegularTextView labelOne, RobotoRegularTextView labelTwo, RobotoRegularTextView labelThree, View overlayDivider, ImageView previewImage, ImageView shadeImage, SurfaceView videoSurface, ImageView badgeImage, RelativeLayout bottomLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.boldTitleText = boldTitleText;
        this.regularText = regularText;
        this.backButton = backButton;
        this.micButton = micButton;
        this.closeButton = closeButton;
        this.speakerButton = speakerButton;
        this.inputField = inputField;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.progressBar = progressBar;
        this.actionIcon = actionIcon;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.scrollView = scrollView;
        this.captionText = captionText;
        this.boldCaptionText = boldCaptionText;
        this.overlayLayout = overlayLayout;
        this.processView = processView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.overlayDivider = overlayDivider;
        this.previewImage = previewImage;
        this.shadeImage = shadeImage;
        this.videoSurface = videoSurface;
        this.badgeImage = badgeImage;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the same RelativeLayout object that bind received.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment. The caller gets a detached root with no parent
     * layout parameters and must add getRoot to a container itself.
     */
    public static ElroRioScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup, because addView is called on it. With false,
     * viewGroup may be null and only affects the root's layout parameters.
     */
    public static ElroRioScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false on purpose, so the inflater returns the layout's own root rather
        // than viewGroup. bind needs that root.
        View root = layoutInflater.inflate(LayoutIds.live_voice_screen, viewGroup, false);
        if (attachToParent) {
            // The tree is added before bind runs, so a missing view throws after the parent
            // already contains the incomplete layout.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a RelativeLayout and that holds every id looked up
     * below. The lookups run in a fixed order, and the first missing one decides the error
     * message.
     */
    public static ElroRioScreenBinding bind(View rootView) {
        // id always holds the identifier of the lookup in progress. On failure it is left on the
        // missing view, and the throw at the end reports it.
        int id = ViewIds.header_layout;
        // The search covers the descendants of rootView but not rootView itself. So header_layout
        // must sit below the root, and a root that is not a ViewGroup makes every lookup return
        // null.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ViewIds.avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = ViewIds.title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.subtitle_text;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.bold_title_text;
                        RobotoBoldTextView boldTitleText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (boldTitleText != null) {
                            id = ViewIds.regular_text;
                            RobotoRegularTextView regularText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                            if (regularText != null) {
                                id = ViewIds.back_button;
                                ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (backButton != null) {
                                    id = ViewIds.mic_button;
                                    ImageView micButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (micButton != null) {
                                        // Worked case: if header_layout through mic_button all
                                        // resolve but live_close_button is absent, id equals
                                        // ViewIds.live_close_button at the throw. The message
                                        // names that resource, and the later views are never
                                        // searched.
                                        id = ViewIds.live_close_button;
                                        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (closeButton != null) {
                                            id = ViewIds.live_speaker_button;
                                            ImageView speakerButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (speakerButton != null) {
                                                id = ViewIds.live_input_field;
                                                EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                if (inputField != null) {
                                                    // The left_icon lookup fills iconOne. Renaming the
                                                    // field does not change which view is bound; only
                                                    // the ViewIds constant here does.
                                                    id = ViewIds.left_icon;
                                                    ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (iconOne != null) {
                                                        id = ViewIds.right_icon;
                                                        ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (iconTwo != null) {
                                                            id = ViewIds.center_icon;
                                                            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (iconThree != null) {
                                                                id = ViewIds.progress_bar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar != null) {
                                                                    id = ViewIds.action_icon;
                                                                    ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (actionIcon != null) {
                                                                        id = ViewIds.divider_top;
                                                                        // Accepted without a cast, so divider_top,
                                                                        // divider_bottom and overlay_divider may be views of
                                                                        // any class.
                                                                        View dividerTop = ViewBindings.findChildViewById(rootView, id);
                                                                        if (dividerTop != null) {
                                                                            id = ViewIds.divider_bottom;
                                                                            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                                                                            if (dividerBottom != null) {
                                                                                id = ViewIds.scroll_view;
                                                                                // NestedScrollView must be that class or a subclass.
                                                                                // Views inside it are still found by the later
                                                                                // lookups, since the search walks through all
                                                                                // descendants.
                                                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (scrollView != null) {
                                                                                    id = ViewIds.caption_text;
                                                                                    RobotoRegularTextView captionText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (captionText != null) {
                                                                                        id = ViewIds.caption_title;
                                                                                        // Reads caption_title, the same id CallScreenBinding
                                                                                        // uses for its boldCaptionText and ListItemBinding
                                                                                        // uses for its subtitleText.
                                                                                        RobotoBoldTextView boldCaptionText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (boldCaptionText != null) {
                                                                                            id = ViewIds.overlay_layout;
                                                                                            RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (overlayLayout != null) {
                                                                                                id = ViewIds.process_view;
                                                                                                CommonProcessView processView = (CommonProcessView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (processView != null) {
                                                                                                    // The three label lookups come right after
                                                                                                    // processView, so a layout missing label_one is
                                                                                                    // reported before overlay_divider and anything below
                                                                                                    // is checked.
                                                                                                    id = ViewIds.label_one;
                                                                                                    RobotoRegularTextView labelOne = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (labelOne != null) {
                                                                                                        id = ViewIds.label_two;
                                                                                                        RobotoRegularTextView labelTwo = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (labelTwo != null) {
                                                                                                            id = ViewIds.label_three;
                                                                                                            RobotoRegularTextView labelThree = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (labelThree != null) {
                                                                                                                id = ViewIds.overlay_divider;
                                                                                                                View overlayDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (overlayDivider != null) {
                                                                                                                    id = ViewIds.preview_image;
                                                                                                                    ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (previewImage != null) {
                                                                                                                        id = ViewIds.shade_image;
                                                                                                                        ImageView shadeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (shadeImage != null) {
                                                                                                                            id = ViewIds.video_surface;
                                                                                                                            // The SurfaceView is only found and stored. This
                                                                                                                            // class does nothing with its surface.
                                                                                                                            SurfaceView videoSurface = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (videoSurface != null) {
                                                                                                                                id = ViewIds.badge_image;
                                                                                                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (badgeImage != null) {
                                                                                                                                    id = ViewIds.bottom_layout;
                                                                                                                                    RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (bottomLayout != null) {
                                                                                                                                        // Runs only after all 32 lookups have returned a
                                                                                                                                        // view. The root cast is the last check, so a root
                                                                                                                                        // of another layout class fails here with
                                                                                                                                        // ClassCastException.
                                                                                                                                        return new ElroRioScreenBinding((RelativeLayout) rootView, headerLayout, avatarImage, titleText, subtitleText, boldTitleText, regularText, backButton, micButton, closeButton, speakerButton, inputField, iconOne, iconTwo, iconThree, progressBar, actionIcon, dividerTop, dividerBottom, scrollView, captionText, boldCaptionText, overlayLayout, processView, labelOne, labelTwo, labelThree, overlayDivider, previewImage, shadeImage, videoSurface, badgeImage, bottomLayout);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders id as its full resource name for the message. A null rootView
        // also reaches this line, because the first lookup returns null; calling getResources then
        // throws a NullPointerException without the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
