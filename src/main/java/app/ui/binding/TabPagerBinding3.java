/*
 * Binds a tabbed pager layout: a RelativeLayout root holding a ViewPager, a TabLayout and a
 * ProgressBar. inflate builds the layout and passes it to bind, which resolves the three views in
 * order and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import res.Id;
import res.Layout;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding3 {
    private final RelativeLayout rootView;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final ProgressBar progressBar;

    private TabPagerBinding3(
        RelativeLayout rootView,
        ViewPager pager,
        TabLayout tabLayout,
        ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
    }

    /**
     * Lookup order is pager, tab layout, progress bar. If only the tab layout is absent, viewId is
     * Id.resIdTabLayout when the exception message is built.
     */
    public static TabPagerBinding3 bind(View view) {
        int viewId = Id.resIdPager;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            ViewPager pager = (ViewPager) child;
            viewId = Id.resIdTabLayout;
            child = ViewBindings.findChildViewById(view, viewId);
            if (child != null) {
                TabLayout tabLayout = (TabLayout) child;
                viewId = Id.resIdProgressBar;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child != null) {
                    return new TabPagerBinding3((RelativeLayout) view, pager, tabLayout, (ProgressBar) child);
                }
            }
        }
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TabPagerBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the pager root comes back. Attaching is done by hand and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(Layout.resIdTabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
