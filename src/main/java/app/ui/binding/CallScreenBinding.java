/*
 * Wraps the call_screen layout in a holder that gives typed access to its child views. inflate
 * builds the tree from LayoutIds.call_screen, attaches it to a parent if asked, and passes the
 * root to bind. bind looks up every child by its ViewIds constant in a fixed order and builds the
 * holder only after all 38 lookups have returned a view. Callers then read the public final fields
 * and use getRoot for the top-level RelativeLayout. The first missing view stops binding with a
 * NullPointerException that names its resource, so an instance never holds a null child.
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
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. The fields are references
 * into the inflated tree, not copies, so setting text, visibility or listeners through a field
 * changes what getRoot shows. The holder keeps no other state and does no work after it is built.
 */
public final class CallScreenBinding {
    /**
     * Private and typed as RelativeLayout because bind casts the root to that class. Outside code
     * reaches it through getRoot.
     */
    private final RelativeLayout rootView;
    /**
     * Field order matches both the constructor parameter order and the lookup order in bind. Keep
     * all three in step when a view is added or removed, or the positional constructor call will
     * put a view into the wrong field.
     */
    public final LinearLayout headerLayout;
    public final ImageView avatarImage;
    /**
     * Declared as a plain TextView, so any TextView subclass under title_text passes the cast in
     * bind. Fields typed as RobotoRegularTextView, RobotoBoldTextView or RobotoMediumTextView need
     * that class or a subclass in the layout.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final RobotoBoldTextView boldTitleText;
    public final RobotoRegularTextView regularText;
    public final ImageView backButton;
    public final ImageView micButton;
    public final RobotoRegularTextView statusText;
    public final ImageView closeButton;
    public final ImageView speakerButton;
    /**
     * Bound from input_field. The cast in bind needs an EditText or a subclass there. Any other
     * view class fails with ClassCastException, not the NullPointerException used for absent
     * views.
     */
    public final EditText inputField;
    public final RobotoRegularTextView hintText;
    public final RobotoMediumTextView mediumText;
    public final LinearLayout footerLayout;
    public final RobotoRegularTextView primaryText;
    public final RobotoRegularTextView secondaryText;
    public final RobotoRegularTextView tertiaryText;
    public final ImageView iconImage;
    public final RelativeLayout contentLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView centerIcon;
    public final ProgressBar progressBar;
    public final ImageView actionIcon;
    /**
     * Typed as plain View, so bind stores whatever view carries divider_top without casting it.
     * The same holds for dividerBottom and overlayDivider, and only the absence of such a view can
     * make binding fail.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final NestedScrollView scrollView;
    public final RobotoRegularTextView captionText;
    /**
     * Filled from ViewIds.caption_title, not from an id named after the field. ListItemBinding
     * reads the same id into its subtitleText.
     */
    public final RobotoBoldTextView boldCaptionText;
    public final RelativeLayout overlayLayout;
    public final CommonProcessView processView;
    public final View overlayDivider;
    public final ImageView previewImage;
    public final ImageView shadeImage;
    /**
     * Stored as a SurfaceView found under video_surface. Nothing in this class touches its surface
     * holder or registers callbacks on it.
     */
    public final SurfaceView videoSurface;
    public final ImageView badgeImage;
    public final RelativeLayout bottomLayout;

    /**
     * Called only from bind, with each looked-up view in parameter order. Many neighbouring
     * parameters share a type, such as the runs of ImageView and RobotoRegularTextView slots. So
     * swapping two arguments still compiles and puts the views under the wrong names.
     */
    private CallScreenBinding(RelativeLayout rootView, LinearLayout headerLayout, ImageView avatarImage, TextView titleText, TextView subtitleText, RobotoBoldTextView boldTitleText, RobotoRegularTextView regularText, ImageView backButton, ImageView micButton, RobotoRegularTextView statusText, ImageView closeButton, ImageView speakerButton, EditText inputField, RobotoRegularTextView hintText, RobotoMediumTextView mediumText, LinearLayout footerLayout, RobotoRegularTextView primaryText, RobotoRegularTextView secondaryText, RobotoRegularTextView tertiaryText, ImageView iconImage, RelativeLayout contentLayout, ImageView leftIcon, ImageView rightIcon, ImageView centerIcon, ProgressBar progressBar, ImageView actionIcon, View dividerTop, View dividerBottom, NestedScrollView scrollView, RobotoRegularTextView captionText, RobotoBoldTextView boldCaptionText, RelativeLayout overlayLayout, CommonProcessView processView, View overlayDivider, ImageView previewImage, ImageView shadeImage, SurfaceView videoSurface, ImageView badgeImage, RelativeLayout bottomLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.boldTitleText = boldTitleText;
        this.regularText = regularText;
        this.backButton = backButton;
        this.micButton = micButton;
        this.statusText = statusText;
        this.closeButton = closeButton;
        this.speakerButton = speakerButton;
        this.inputField = inputField;
        this.hintText = hintText;
        this.mediumText = mediumText;
        this.footerLayout = footerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.progressBar = progressBar;
        this.actionIcon = actionIcon;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.scrollView = scrollView;
        this.captionText = captionText;
        this.boldCaptionText = boldCaptionText;
        this.overlayLayout = overlayLayout;
        this.processView = processView;
        this.overlayDivider = overlayDivider;
        this.previewImage = previewImage;
        this.shadeImage = shadeImage;
        this.videoSurface = videoSurface;
        this.badgeImage = badgeImage;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the RelativeLayout that bind received. When the holder came from inflate, this is
     * the view the inflater produced.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * One-argument form that passes a null parent and no attachment. The root gets no layout
     * parameters from a parent, and the caller must add getRoot to a container itself.
     */
    public static CallScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false. With true and a null viewGroup, the
     * addView call below throws a NullPointerException.
     */
    public static CallScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets the inflater use viewGroup only to create layout parameters for the
        // root, while attaching stays under this method's control. The returned view is therefore
        // the layout's own root and never the parent, which is what bind expects.
        View root = layoutInflater.inflate(LayoutIds.call_screen, viewGroup, false);
        if (attachToParent) {
            // Attaching happens before bind. So if a required view is missing, the exception is
            // thrown after the incomplete tree has already been added to viewGroup.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also bind a tree inflated elsewhere, as long as its root is a RelativeLayout and it
     * contains every id below. Lookups run top to bottom and stop at the first miss, so views
     * after it are never checked.
     */
    public static CallScreenBinding bind(View rootView) {
        // id is reassigned before each lookup, so a failed lookup leaves it holding the identifier
        // of the missing view. The throw at the end of this method reads it.
        int id = ViewIds.header_layout;
        // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
        // itself. It returns null when rootView is not a ViewGroup or when no descendant carries
        // the id.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // A null result skips all the nested blocks and goes straight to the throw at the bottom.
        // A non-null view of the wrong class never reaches this check, because the cast on the
        // line above throws ClassCastException first.
        if (headerLayout != null) {
            id = ViewIds.avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                // Worked case: if header_layout and avatar_image resolve but title_text does not,
                // id equals ViewIds.title_text when control reaches the throw. The message then
                // names the title_text resource.
                id = ViewIds.title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.subtitle_text;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.bold_title_text;
                        // These Roboto text view casts check the concrete class. A layout that
                        // puts a plain TextView under bold_title_text fails here with
                        // ClassCastException even though the id is present.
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
                                        id = ViewIds.status_text;
                                        // status_text, hint_text, medium_text, footer_layout,
                                        // primary_text, secondary_text, tertiary_text, icon_image
                                        // and content_layout are required here.
                                        // ElroRioScreenBinding looks up none of them.
                                        RobotoRegularTextView statusText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (statusText != null) {
                                            // Uses ViewIds.close_button. ElroRioScreenBinding
                                            // fills its closeButton from live_close_button
                                            // instead, so the two layouts cannot be bound by each
                                            // other's class even where field names match.
                                            id = ViewIds.close_button;
                                            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (closeButton != null) {
                                                id = ViewIds.speaker_button;
                                                ImageView speakerButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (speakerButton != null) {
                                                    id = ViewIds.input_field;
                                                    EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (inputField != null) {
                                                        id = ViewIds.hint_text;
                                                        RobotoRegularTextView hintText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (hintText != null) {
                                                            id = ViewIds.medium_text;
                                                            RobotoMediumTextView mediumText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (mediumText != null) {
                                                                id = ViewIds.footer_layout;
                                                                // Every lookup is required. A layout variant without
                                                                // footer_layout makes bind throw, even if no caller
                                                                // ever reads footerLayout.
                                                                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (footerLayout != null) {
                                                                    id = ViewIds.primary_text;
                                                                    RobotoRegularTextView primaryText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (primaryText != null) {
                                                                        id = ViewIds.secondary_text;
                                                                        RobotoRegularTextView secondaryText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondaryText != null) {
                                                                            id = ViewIds.tertiary_text;
                                                                            RobotoRegularTextView tertiaryText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tertiaryText != null) {
                                                                                id = ViewIds.icon_image;
                                                                                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (iconImage != null) {
                                                                                    id = ViewIds.content_layout;
                                                                                    // content_layout must be a RelativeLayout.
                                                                                    // ListItemBinding fills its field of the same name
                                                                                    // from a different id, item_content_layout.
                                                                                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (contentLayout != null) {
                                                                                        id = ViewIds.left_icon;
                                                                                        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (leftIcon != null) {
                                                                                            id = ViewIds.right_icon;
                                                                                            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rightIcon != null) {
                                                                                                id = ViewIds.center_icon;
                                                                                                ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (centerIcon != null) {
                                                                                                    id = ViewIds.progress_bar;
                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (progressBar != null) {
                                                                                                        id = ViewIds.action_icon;
                                                                                                        ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (actionIcon != null) {
                                                                                                            id = ViewIds.divider_top;
                                                                                                            // No cast here: divider_top may be any View type, so
                                                                                                            // this step can fail only when the id is absent.
                                                                                                            View dividerTop = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (dividerTop != null) {
                                                                                                                id = ViewIds.divider_bottom;
                                                                                                                View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (dividerBottom != null) {
                                                                                                                    id = ViewIds.scroll_view;
                                                                                                                    // The scroll view is found like any other child.
                                                                                                                    // Because the search goes through all descendants,
                                                                                                                    // views nested inside it are found by the later
                                                                                                                    // lookups just the same.
                                                                                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (scrollView != null) {
                                                                                                                        id = ViewIds.caption_text;
                                                                                                                        RobotoRegularTextView captionText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (captionText != null) {
                                                                                                                            id = ViewIds.caption_title;
                                                                                                                            // Bound from caption_title. A second view with this
                                                                                                                            // id under the same root would not be detected; the
                                                                                                                            // lookup returns whichever match the descendant
                                                                                                                            // search finds first.
                                                                                                                            RobotoBoldTextView boldCaptionText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (boldCaptionText != null) {
                                                                                                                                id = ViewIds.overlay_layout;
                                                                                                                                RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (overlayLayout != null) {
                                                                                                                                    id = ViewIds.process_view;
                                                                                                                                    // CommonProcessView must be that class or a
                                                                                                                                    // subclass. Here it is only found and stored.
                                                                                                                                    CommonProcessView processView = (CommonProcessView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (processView != null) {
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
                                                                                                                                                    // The SurfaceView is only located and stored. Its
                                                                                                                                                    // surface is not created, sized or listened to in
                                                                                                                                                    // this class.
                                                                                                                                                    SurfaceView videoSurface = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (videoSurface != null) {
                                                                                                                                                        id = ViewIds.badge_image;
                                                                                                                                                        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (badgeImage != null) {
                                                                                                                                                            id = ViewIds.bottom_layout;
                                                                                                                                                            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (bottomLayout != null) {
                                                                                                                                                                // Reached only when every lookup succeeded. The root
                                                                                                                                                                // cast comes last, so a tree whose root is another
                                                                                                                                                                // layout class passes every child check and then
                                                                                                                                                                // fails here with ClassCastException.
                                                                                                                                                                return new CallScreenBinding((RelativeLayout) rootView, headerLayout, avatarImage, titleText, subtitleText, boldTitleText, regularText, backButton, micButton, statusText, closeButton, speakerButton, inputField, hintText, mediumText, footerLayout, primaryText, secondaryText, tertiaryText, iconImage, contentLayout, leftIcon, rightIcon, centerIcon, progressBar, actionIcon, dividerTop, dividerBottom, scrollView, captionText, boldCaptionText, overlayLayout, processView, overlayDivider, previewImage, shadeImage, videoSurface, badgeImage, bottomLayout);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns id into its package:type/entry
        // name, so the message shows the resource name rather than a raw integer. A null rootView
        // also ends here: the first lookup returns null, and calling getResources then throws a
        // NullPointerException without this message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
