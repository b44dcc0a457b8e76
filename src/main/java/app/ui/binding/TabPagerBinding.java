/*
 * Inflates or wraps a tabbed pager screen with a RelativeLayout root. It holds a bold title, a
 * badge LinearLayout, a tab strip and its bar, a nested loading-footer binding, a
 * SwipeRefreshLayout, a hint text and an RtlViewPager. Both inflate overloads funnel into bind,
 * which resolves eight ids in order and wraps the loading footer in its own binding as soon as it
 * is found. bind returns only when every view exists; otherwise it throws a NullPointerException
 * naming the first missing id, and later ids are left unchecked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.ui.base.view.rtlviewpager.RtlViewPager;
import com.prilelor.uikit.textview.RobotoBoldTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding {
    private final RelativeLayout rootView;

    public final RobotoBoldTextView pagerTitle;

    /**
     * The badgeLayout id constant is the same one RecyclerRefreshBinding wraps in
     * BadgeItemBinding. Here it is bound directly as a LinearLayout, so the view under that id in
     * this layout must be a LinearLayout.
     */
    public final LinearLayout badgeLayout;

    public final TabLayout pagerTabs;

    public final LinearLayout pagerTabBar;

    /**
     * Holds a nested binding built from the footer view, not the View itself.
     */
    public final LoadingFooterBinding pagerLoadingFooter;

    /**
     * Shares the refreshLayout id constant with RecyclerRefreshBinding; each binding searches only
     * under its own root.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final TextView pagerHintText;

    public final RtlViewPager viewPager;

    /**
     * The constructor takes its arguments in field order. pagerTitle and pagerHintText are
     * different text classes, but badgeLayout and pagerTabBar are both LinearLayout, so those two
     * can be swapped without a compile error.
     */
    private TabPagerBinding(RelativeLayout rootView, RobotoBoldTextView pagerTitle, LinearLayout badgeLayout, TabLayout pagerTabs, LinearLayout pagerTabBar, LoadingFooterBinding pagerLoadingFooter, SwipeRefreshLayout refreshLayout, TextView pagerHintText, RtlViewPager viewPager) {
        this.rootView = rootView;
        this.pagerTitle = pagerTitle;
        this.badgeLayout = badgeLayout;
        this.pagerTabs = pagerTabs;
        this.pagerTabBar = pagerTabBar;
        this.pagerLoadingFooter = pagerLoadingFooter;
        this.refreshLayout = refreshLayout;
        this.pagerHintText = pagerHintText;
        this.viewPager = viewPager;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the view is returned unattached, and the root element's layout
        // attributes are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation means bind always receives this screen's root. A true attachToParent
        // requires a non-null parent for addView.
        View view = inflater.inflate(LayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabPagerBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The title is checked first, so a layout missing several ids reports pagerTitle
            // before any of the others.
            id = ResourceIds.pagerTitle;
            RobotoBoldTextView pagerTitle = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (pagerTitle == null) {
                break missingId;
            }

            id = ResourceIds.badgeLayout;
            LinearLayout badgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = ResourceIds.pagerTabs;
            TabLayout pagerTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (pagerTabs == null) {
                break missingId;
            }

            id = ResourceIds.pagerTabBar;
            LinearLayout pagerTabBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pagerTabBar == null) {
                break missingId;
            }

            id = ResourceIds.pagerLoadingFooter;
            // The footer is found as a plain View, checked for null, and then wrapped by
            // LoadingFooterBinding.bind. This happens before refreshLayout, pagerHintText and
            // viewPager are looked up.
            View pagerLoadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (pagerLoadingFooter == null) {
                break missingId;
            }
            LoadingFooterBinding pagerLoadingFooterBinding = LoadingFooterBinding.bind(pagerLoadingFooter);

            id = ResourceIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.pagerHintText;
            TextView pagerHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pagerHintText == null) {
                break missingId;
            }

            id = ResourceIds.viewPager;
            // The pager is the last required lookup. If only it is missing, the seven earlier
            // views and the nested footer binding are built and then discarded when bind throws.
            RtlViewPager viewPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all eight children are found.
            return new TabPagerBinding((RelativeLayout) rootView, pagerTitle, badgeLayout, pagerTabs, pagerTabBar, pagerLoadingFooterBinding, refreshLayout, pagerHintText, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
