/*
 * Gives typed access to 16 child views of a layout whose root is a RelativeLayout, among them an
 * SVGAImageView and a LottieAnimationView. The class offers only bind: a caller inflates the
 * layout and passes its root in. bind resolves the children in a fixed order and builds the
 * binding through the private constructor. Any absent child ends bind with an exception naming the
 * missing id, so every field of a returned binding is set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

/**
 * Fields are final and set once in the constructor, so the binding never tracks views added or
 * replaced after bind.
 */
public final class GiftAnimationBinding {

    /**
     * A plain View, so its lookup accepts any view class.
     */
    public final View dividerView;

    public final ImageView imageIcon;

    public final RelativeLayout overlayLayout;

    public final RobotoRegularTextView titleText;

    public final RobotoRegularTextView subtitleText;

    /**
     * iconOne through iconFour are looked up one after another in bind, and iconFive comes after
     * panelLayout.
     */
    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final RelativeLayout panelLayout;

    public final ImageView iconFive;

    public final RelativeLayout frameLayout;

    /**
     * The cast in bind requires this id to inflate as the SVGAImageView class used here.
     */
    public final SVGAImageView svgaView;

    /**
     * Only the reference is held; the binding neither loads nor starts an animation on it.
     */
    public final LottieAnimationView lottieView;

    public final RobotoRegularTextView captionText;

    public final ImageView closeIcon;

    /**
     * The view bind received, cast to RelativeLayout; it is reached only through getRoot.
     */
    private final RelativeLayout root;

    private GiftAnimationBinding(
            final RelativeLayout root,
            final View dividerView,
            final ImageView imageIcon,
            final RelativeLayout overlayLayout,
            final RobotoRegularTextView titleText,
            final RobotoRegularTextView subtitleText,
            final ImageView iconOne,
            final ImageView iconTwo,
            final ImageView iconThree,
            final ImageView iconFour,
            final RelativeLayout panelLayout,
            final ImageView iconFive,
            final RelativeLayout frameLayout,
            final SVGAImageView svgaView,
            final LottieAnimationView lottieView,
            final RobotoRegularTextView captionText,
            final ImageView closeIcon
    ) {
        // Only stores references; every null and type check happens in bind first.
        this.root = root;
        this.dividerView = dividerView;
        this.imageIcon = imageIcon;
        this.overlayLayout = overlayLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.panelLayout = panelLayout;
        this.iconFive = iconFive;
        this.frameLayout = frameLayout;
        this.svgaView = svgaView;
        this.lottieView = lottieView;
        this.captionText = captionText;
        this.closeIcon = closeIcon;
    }

    /**
     * Returns the same view given to bind, which contains all 16 children.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Lookups are nested, each guarded by the previous non-null check, so the first missing child
     * stops the chain. The order therefore decides which id a broken layout reports.
     */
    @NonNull
    public static GiftAnimationBinding bind(@NonNull final View root) {
        // Several fields use gift-prefixed ids rather than ids matching the field names:
        // giftDividerView, giftTitleText, giftSubtitleText, quadeLioLayout and giftCaptionText.
        // Keep these pairings when editing the layout.
        int id = ResourceIds.giftDividerView;
        // This is the only uncast lookup in this method; it fails only if nothing under root
        // carries the id.
        final View dividerView = ViewBindings.findChildViewById(root, id);
        if (dividerView != null) {
            id = ResourceIds.imageIcon;
            final ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageIcon != null) {
                id = ResourceIds.overlayLayout;
                // overlayLayout, panelLayout and frameLayout are all cast to RelativeLayout. A
                // different container class in the layout throws ClassCastException rather than
                // the missing-view exception.
                final RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                if (overlayLayout != null) {
                    id = ResourceIds.giftTitleText;
                    // titleText, subtitleText and captionText are cast to RobotoRegularTextView,
                    // so their layout elements must be that class or a subclass.
                    final RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = ResourceIds.giftSubtitleText;
                        final RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                        if (subtitleText != null) {
                            id = ResourceIds.iconOne;
                            // For example, if iconOne and iconTwo resolve and iconThree does not,
                            // control falls to the tail with id equal to ResourceIds.iconThree,
                            // and iconFour is never looked up.
                            final ImageView iconOne = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (iconOne != null) {
                                id = ResourceIds.iconTwo;
                                final ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (iconTwo != null) {
                                    id = ResourceIds.iconThree;
                                    final ImageView iconThree = (ImageView) ViewBindings.findChildViewById(root, id);
                                    if (iconThree != null) {
                                        id = ResourceIds.iconFour;
                                        final ImageView iconFour = (ImageView) ViewBindings.findChildViewById(root, id);
                                        if (iconFour != null) {
                                            id = ResourceIds.quadeLioLayout;
                                            final RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                            if (panelLayout != null) {
                                                id = ResourceIds.iconFive;
                                                final ImageView iconFive = (ImageView) ViewBindings.findChildViewById(root, id);
                                                if (iconFive != null) {
                                                    id = ResourceIds.frameLayout;
                                                    final RelativeLayout frameLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                    if (frameLayout != null) {
                                                        id = ResourceIds.svgaView;
                                                        // The two animation views are resolved after
                                                        // frameLayout. If svgaView is missing, lottieView,
                                                        // captionText and closeIcon are never looked up.
                                                        final SVGAImageView svgaView = (SVGAImageView) ViewBindings.findChildViewById(root, id);
                                                        if (svgaView != null) {
                                                            id = ResourceIds.lottieView;
                                                            final LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
                                                            if (lottieView != null) {
                                                                id = ResourceIds.giftCaptionText;
                                                                final RobotoRegularTextView captionText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                                                                if (captionText != null) {
                                                                    id = ResourceIds.closeIcon;
                                                                    // closeIcon is the last lookup, so its absence is
                                                                    // reported only when the other 15 children were
                                                                    // found.
                                                                    final ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                    if (closeIcon != null) {
                                                                        // The root is cast to RelativeLayout only here,
                                                                        // after every child resolved, so a root of another
                                                                        // class throws ClassCastException at this point.
                                                                        return new GiftAnimationBinding(
                                                                                (RelativeLayout) root,
                                                                                dividerView,
                                                                                imageIcon,
                                                                                overlayLayout,
                                                                                titleText,
                                                                                subtitleText,
                                                                                iconOne,
                                                                                iconTwo,
                                                                                iconThree,
                                                                                iconFour,
                                                                                panelLayout,
                                                                                iconFive,
                                                                                frameLayout,
                                                                                svgaView,
                                                                                lottieView,
                                                                                captionText,
                                                                                closeIcon
                                                                        );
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
        // getResourceName returns id in package:type/entry form. For the gift-prefixed ids, the
        // message shows those resource names, not the field names.
        final String name = root.getResources().getResourceName(id);
        // The missing view is signalled as a NullPointerException, and only its message identifies
        // the id.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
