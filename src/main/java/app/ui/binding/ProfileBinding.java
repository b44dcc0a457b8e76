/*
 * Maps the profile layout onto a holder with one public final field per required child view,
 * twenty-seven in all. inflate expands the layout and hands the root to bind. bind resolves each
 * child by id in a fixed sequence and throws at the first absent one, naming it. One child, the
 * view under resIdLoading, is wrapped by LoadingFooterBinding and stored as a nested holder.
 * Callers get the outer RelativeLayout from getRoot and every other view from the fields, none of
 * which can be reassigned.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;


public final class ProfileBinding {
    /**
     * Private; getRoot is the only way to reach it.
     */
    @NonNull private final RelativeLayout root;
    @NonNull public final SVGAImageView animation;
    @NonNull public final ImageView avatar;
    @NonNull public final ImageView icon;
    /**
     * Filled by LoadingFooterBinding.bind from the view found under resIdLoading.
     */
    @NonNull public final LoadingFooterBinding header;
    @NonNull public final LinearLayout content;
    @NonNull public final LinearLayout footer;
    @NonNull public final LinearLayout firstRow;
    @NonNull public final LinearLayout secondRow;
    /**
     * divider, separatorTop and separatorBottom are plain Views; bind does not cast them, so the
     * layout may give them any view class.
     */
    @NonNull public final View divider;
    @NonNull public final View separatorTop;
    @NonNull public final View separatorBottom;
    @NonNull public final RelativeLayout panel;
    @NonNull public final RobotoRegularTextView titleText;
    @NonNull public final RobotoRegularTextView subtitleText;
    @NonNull public final RobotoRegularTextView countText;
    @NonNull public final RobotoRegularTextView nameText;
    @NonNull public final RobotoMediumTextView headingText;
    @NonNull public final RobotoRegularTextView infoText;
    @NonNull public final RobotoRegularTextView statusText;
    @NonNull public final RobotoRegularTextView valueText;
    @NonNull public final RobotoRegularTextView labelText;
    @NonNull public final RobotoMediumTextView footerTitle;
    @NonNull public final RobotoRegularTextView footerText;
    @NonNull public final RobotoRegularTextView hintText;
    @NonNull public final RobotoMediumTextView panelTitle;
    /**
     * Filled from resIdMainContent, which this layout must define as a NestedScrollView.
     */
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RoundRectImageView cover;

    /**
     * Parameters follow the order in which bind looks views up, not the field order above. Because
     * many parameters share a type, swapping two arguments of the same class would still compile
     * but store the wrong views.
     */
    private ProfileBinding(@NonNull RelativeLayout root,
            @NonNull RobotoRegularTextView titleText,
            @NonNull RobotoRegularTextView subtitleText,
            @NonNull SVGAImageView animation,
            @NonNull RobotoRegularTextView countText,
            @NonNull LinearLayout firstRow,
            @NonNull ImageView avatar,
            @NonNull LinearLayout secondRow,
            @NonNull RobotoRegularTextView nameText,
            @NonNull View divider,
            @NonNull RobotoMediumTextView headingText,
            @NonNull RobotoRegularTextView infoText,
            @NonNull RobotoRegularTextView statusText,
            @NonNull View separatorTop,
            @NonNull View separatorBottom,
            @NonNull RobotoRegularTextView valueText,
            @NonNull LinearLayout footer,
            @NonNull ImageView icon,
            @NonNull RobotoRegularTextView labelText,
            @NonNull RobotoMediumTextView footerTitle,
            @NonNull RobotoRegularTextView footerText,
            @NonNull LoadingFooterBinding header,
            @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout content,
            @NonNull RoundRectImageView cover,
            @NonNull RobotoRegularTextView hintText,
            @NonNull RelativeLayout panel,
            @NonNull RobotoMediumTextView panelTitle) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.animation = animation;
        this.countText = countText;
        this.firstRow = firstRow;
        this.avatar = avatar;
        this.secondRow = secondRow;
        this.nameText = nameText;
        this.divider = divider;
        this.headingText = headingText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.valueText = valueText;
        this.footer = footer;
        this.icon = icon;
        this.labelText = labelText;
        this.footerTitle = footerTitle;
        this.footerText = footerText;
        this.header = header;
        this.scrollView = scrollView;
        this.content = content;
        this.cover = cover;
        this.hintText = hintText;
        this.panel = panel;
        this.panelTitle = panelTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets it create layout parameters for the root without
        // adding it. The manual addView then needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(app.res.ResourceIds2.resIdProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // id is rewritten before every lookup, so at any break it holds the failing id.
        int id;
        // A labelled block replaces twenty-seven levels of nested ifs. Each break skips to the
        // code after the block, and only a full pass reaches the return.
        bind_missing: {
            id = app.res.ResourceIds.resIdTitleText;
            // Each cast happens before its null check, so a view present under the right id but of
            // another class throws ClassCastException rather than the missing-view error.
            RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdSubtitleText;
            RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdAnimation;
            SVGAImageView animation = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdCountText;
            RobotoRegularTextView countText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdFirstRow;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdAvatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdSecondRow;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdNameText;
            RobotoRegularTextView nameText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break bind_missing;
            }
            // No cast on this lookup, so any View under resIdDivider is accepted; the same holds
            // for the two separators below.
            id = app.res.ResourceIds.resIdDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdHeadingText;
            RobotoMediumTextView headingText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdInfoText;
            RobotoRegularTextView infoText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdStatusText;
            RobotoRegularTextView statusText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdSeparatorTop;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdSeparatorBottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdValueText;
            RobotoRegularTextView valueText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break bind_missing;
            }
            // The footer field comes from resIdFooterRow, and the icon field below comes from
            // resIdFooterIcon.
            id = app.res.ResourceIds.resIdFooterRow;
            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdFooterIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdLabelText;
            RobotoRegularTextView labelText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdFooterTitle;
            RobotoMediumTextView footerTitle = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerTitle == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdFooterText;
            RobotoRegularTextView footerText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break bind_missing;
            }
            // The untyped view here is passed to LoadingFooterBinding.bind, and exceptions from
            // that call propagate unchanged. Because id is reassigned right after, any later
            // failure reports its own id.
            id = app.res.ResourceIds.resIdLoading;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break bind_missing;
            }
            LoadingFooterBinding header = LoadingFooterBinding.bind(headerView);
            // resIdMainContent must be a NestedScrollView in this layout; another class makes the
            // cast throw.
            id = app.res.ResourceIds.resIdMainContent;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdContentRow;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdCover;
            RoundRectImageView cover = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdHintText;
            RobotoRegularTextView hintText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdPanel;
            RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdPanelTitle;
            RobotoMediumTextView panelTitle = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (panelTitle == null) {
                break bind_missing;
            }
            // All twenty-seven children were found by this point. The root cast requires bind to
            // have been given a RelativeLayout.
            return new ProfileBinding((RelativeLayout) rootView, titleText, subtitleText,
                    animation, countText, firstRow, avatar, secondRow,
                    nameText, divider, headingText, infoText,
                    statusText, separatorTop, separatorBottom, valueText,
                    footer, icon, labelText, footerTitle,
                    footerText, header, scrollView, content,
                    cover, hintText, panel, panelTitle);
        }
        // Worked case: if titleText through hintText resolve but the panel does not, id equals
        // resIdPanel and the message ends with that resource's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
