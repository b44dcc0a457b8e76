/*
 * Gives typed access to an RtlViewPager and a TabLayout in the tab pager layout, whose root must
 * be a LinearLayout. inflate inflates the layout, can attach it to a parent, and calls bind. bind
 * resolves both children or throws, naming the first one absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.ui.base.view.rtlviewpager.RtlViewPager;

public final class TabPagerBinding4 {

    public final RtlViewPager pager;

    public final TabLayout tabLayout;

    private final LinearLayout root;

    private TabPagerBinding4(
            final LinearLayout root,
            final RtlViewPager pager,
            final TabLayout tabLayout
    ) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerBinding4 inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent and false, so layout attributes on the layout's root element are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding4 inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot stays false, so the result is the layout root that bind searches. With
        // attachToParent true, parent must be non-null.
        final View root = inflater.inflate(ResourceIds2.tabPagerLayout, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding4 bind(@NonNull final View root) {
        // If the pager resolves but the tab layout does not, id holds ResourceIds.tabLayout when
        // control reaches the tail.
        int id = ResourceIds.pager;
        final RtlViewPager pager = (RtlViewPager) ViewBindings.findChildViewById(root, id);
        if (pager != null) {
            id = ResourceIds.tabLayout;
            final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
            if (tabLayout != null) {
                return new TabPagerBinding4((LinearLayout) root, pager, tabLayout);
            }
        }
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
