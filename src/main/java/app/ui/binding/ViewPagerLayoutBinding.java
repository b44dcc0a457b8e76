/*
 * Binds four views of the pager layout to typed final fields: an icon, a divider, a title and an
 * RtlViewPager. inflate builds ResourceLayouts.viewPagerLayout, attaches it to a parent only on
 * request, and calls bind. bind looks up icon, divider, title and pager in that order and
 * constructs the instance only if all four exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prilelor.elrorio.ui.base.view.rtlviewpager.RtlViewPager;
import com.prilelor.uikit.textview.RobotoMediumTextView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class ViewPagerLayoutBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final RtlViewPager pager;

    /**
     * Typed as a plain View, so a view of any type with the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    /**
     * bind looks this field up under the subtitleText id.
     */
    @NonNull
    public final RobotoMediumTextView title;

    private final LinearLayout rootView;

    private ViewPagerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull View divider, @NonNull RobotoMediumTextView title, @NonNull RtlViewPager pager) {
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.title = title;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params. The view is added below only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(ResourceLayouts.viewPagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup that failed. For example, if icon, divider and title are
        // found but the pager is not, the message names ResourceIds.viewPager.
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            id = ResourceIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            RobotoMediumTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.viewPager;
            RtlViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Reached only after all four lookups. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new ViewPagerLayoutBinding((LinearLayout) rootView, icon, divider, title, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
