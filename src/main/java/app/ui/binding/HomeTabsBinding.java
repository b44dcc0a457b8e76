/*
 * Binds the home tabs layout to a holder of typed view references. Either inflate overload expands
 * the layout and calls bind, which resolves ten children of the root by id in a fixed order and
 * stops at the first one absent. Two of those children are not stored as views but wrapped by
 * their own binding classes, ProfileHeaderBinding2 and LoadingFooterBinding, so their inner views
 * are reached through nested holders. getRoot returns the RelativeLayout that bind was given.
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

import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;
import com.prilelor.elrorio.ui.base.view.rtlviewpager.RtlViewPager;
import com.prilelor.uikit.textview.RobotoMediumTextView;


public final class HomeTabsBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view bind received, cast to
     * RelativeLayout.
     */
    @NonNull private final RelativeLayout root;
    @NonNull public final ImageView closeIcon;
    @NonNull public final ImageView logo;
    /**
     * A nested holder rather than a view; its contents were bound from the child found under
     * resIdTopBar.
     */
    @NonNull public final ProfileHeaderBinding2 topBar;
    @NonNull public final LoadingFooterBinding header;
    @NonNull public final LinearLayout tabRow;
    @NonNull public final LinearLayout bottomBar;
    @NonNull public final PagerSlidingTabStrip tabStrip;
    @NonNull public final RtlViewPager viewPager;
    @NonNull public final RobotoMediumTextView titleText;
    @NonNull public final RobotoMediumTextView subtitleText;

    private HomeTabsBinding(@NonNull RelativeLayout root,
            @NonNull ImageView logo,
            @NonNull ProfileHeaderBinding2 topBar,
            @NonNull ImageView closeIcon,
            @NonNull LoadingFooterBinding header,
            @NonNull LinearLayout tabRow,
            @NonNull RobotoMediumTextView titleText,
            @NonNull PagerSlidingTabStrip tabStrip,
            @NonNull RobotoMediumTextView subtitleText,
            @NonNull LinearLayout bottomBar,
            @NonNull RtlViewPager viewPager) {
        this.root = root;
        this.logo = logo;
        this.topBar = topBar;
        this.closeIcon = closeIcon;
        this.header = header;
        this.tabRow = tabRow;
        this.titleText = titleText;
        this.tabStrip = tabStrip;
        this.subtitleText = subtitleText;
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
    }

    /**
     * Returns the outermost view to attach or display; the views held in the public fields all sit
     * beneath it.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root comes back detached, and its layout_ attributes
        // have no parent from which to build layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with false lets it supply layout parameters while attaching
        // is left to the check below. attachToParent set to true therefore needs a non-null
        // parent.
        View root = inflater.inflate(app.res.ResourceIds2.resIdHomeTabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTabsBinding bind(@NonNull View rootView) {
        int id;
        bind_missing: {
            // The field named logo is filled from resIdBackIcon. The order of lookups decides
            // which id a failure reports, because id is reassigned just before each one.
            id = app.res.ResourceIds.resIdBackIcon;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdTopBar;
            // Looked up as a plain View because its content is bound by ProfileHeaderBinding2. Any
            // exception from that nested bind passes through unchanged, since nothing here catches
            // it.
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break bind_missing;
            }
            ProfileHeaderBinding2 topBar = ProfileHeaderBinding2.bind(topBarView);
            id = app.res.ResourceIds.resIdCloseIcon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdHeader;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break bind_missing;
            }
            // The view under resIdHeader is wrapped the same way, by LoadingFooterBinding. id is
            // reassigned right after, so later failures report their own id.
            LoadingFooterBinding header = LoadingFooterBinding.bind(headerView);
            // resIdMainContent is expected to be a LinearLayout here; a view of another class
            // makes the cast throw ClassCastException.
            id = app.res.ResourceIds.resIdMainContent;
            LinearLayout tabRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabRow == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdTabsTitle;
            RobotoMediumTextView titleText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdTabStrip;
            PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) ViewBindings.findChildViewById(rootView, id);
            if (tabStrip == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdTabsSubtitle;
            RobotoMediumTextView subtitleText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdBottomBar;
            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdViewPager;
            RtlViewPager viewPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break bind_missing;
            }
            // Reached only when all ten lookups succeeded. The root is cast to RelativeLayout,
            // which throws if bind was given another kind of view.
            return new HomeTabsBinding(
                    (RelativeLayout) rootView,
                    logo,
                    topBar,
                    closeIcon,
                    header,
                    tabRow,
                    titleText,
                    tabStrip,
                    subtitleText,
                    bottomBar,
                    viewPager
            );
        }
        // id still holds the id that produced null. For example, if the tab strip is missing, the
        // message names the resIdTabStrip entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
