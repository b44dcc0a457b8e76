/*
 * Wraps the tab pager layout, whose root is a LinearLayout, in a holder of three typed children.
 * inflate expands the layout, and bind checks for the icon, the TabLayout and the RtlViewPager in
 * that order before building the holder.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.ui.base.view.rtlviewpager.RtlViewPager;


public final class TabPagerBinding2 {
    @NonNull private final LinearLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final TabLayout tabs;
    @NonNull public final RtlViewPager pager;

    private TabPagerBinding2(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TabLayout tabs, @NonNull RtlViewPager pager) {
        this.root = root;
        this.icon = icon;
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; a true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(app.res.ResourceIds2.resIdTabPager, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        int id;
        // The icon field comes from resIdBackIcon. id is reassigned before each lookup so the
        // failure path can name the missing view.
        id = app.res.ResourceIds.resIdBackIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // Nested ifs play the role of a labelled block: any null result falls out to the
        // exception.
        if (icon != null) {
            id = app.res.ResourceIds.resIdTabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                id = app.res.ResourceIds.resIdPager;
                RtlViewPager pager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
                if (pager != null) {
                // The root is cast to LinearLayout, which throws ClassCastException for other root
                // types.
                return new TabPagerBinding2((LinearLayout) rootView, icon, tabs, pager);
                }
            }
        }
        // For example, a missing pager leaves id at resIdPager for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
