/*
 * Gives typed access to the list page layout, whose root must be a RelativeLayout: ten child views
 * plus a nested LoadingFooterBinding for an included footer. inflate inflates the layout, can
 * attach it, and calls bind. bind resolves the children in a fixed order. For the footer, it finds
 * the included view and delegates to LoadingFooterBinding.bind, so a broken footer fails inside
 * that call. On return, every field is set, including the nested binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class ListPageBinding {

    /**
     * A LoadMoreRecyclerView resolved from ResourceIds.listPageView rather than the listView id
     * used by other bindings.
     */
    public final LoadMoreRecyclerView listView;

    public final ImageView iconView;

    public final LinearLayout containerLayout;

    public final RobotoRegularTextView titleText;

    /**
     * A binding of its own, so the footer's views are reached as loadingFooter.progressBar and
     * loadingFooter.messageText.
     */
    public final LoadingFooterBinding loadingFooter;

    /**
     * Resolved from ResourceIds.scrollView and cast to RelativeLayout, whereas ChatSearchBinding
     * casts the same id constant to NestedScrollView; each cast holds only for its own layout.
     */
    public final RelativeLayout panelLayout;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final View dividerView;

    public final RobotoMediumTextView boldText;

    public final LinearLayout footerLayout;

    private final RelativeLayout root;

    private ListPageBinding(
            final RelativeLayout root,
            final LoadMoreRecyclerView listView,
            final ImageView iconView,
            final LinearLayout containerLayout,
            final RobotoRegularTextView titleText,
            final LoadingFooterBinding loadingFooter,
            final RelativeLayout panelLayout,
            final ImageView leftIcon,
            final ImageView rightIcon,
            final View dividerView,
            final RobotoMediumTextView boldText,
            final LinearLayout footerLayout
    ) {
        this.root = root;
        this.listView = listView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.loadingFooter = loadingFooter;
        this.panelLayout = panelLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.dividerView = dividerView;
        this.boldText = boldText;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent and false, so layout attributes on the layout's root element are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPageBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot stays false, so the returned view is this layout's root. With
        // attachToParent true, parent must be non-null, and it receives the view before bind runs.
        final View root = inflater.inflate(ResourceIds2.listPageLayout, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPageBinding bind(@NonNull final View root) {
        // Lookups are nested, so the first missing child stops the chain. For example, if listView
        // resolves but the clearIcon view does not, id holds ResourceIds.clearIcon at the tail,
        // and iconView's absence is reported under that name.
        int id = ResourceIds.listPageView;
        final LoadMoreRecyclerView listView = (LoadMoreRecyclerView) ViewBindings.findChildViewById(root, id);
        if (listView != null) {
            id = ResourceIds.clearIcon;
            final ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconView != null) {
                // containerLayout comes from ResourceIds.bottomBar, and titleText comes from
                // ResourceIds.pageTitleText.
                id = ResourceIds.bottomBar;
                final LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (containerLayout != null) {
                    id = ResourceIds.pageTitleText;
                    final RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = ResourceIds.loadingFooter;
                        // Fetched as a plain View because its own binding, not a cast here, checks
                        // its type and content.
                        final View loadingFooterView = ViewBindings.findChildViewById(root, id);
                        if (loadingFooterView != null) {
                            // LoadingFooterBinding.bind casts this view to RelativeLayout and
                            // requires its progressBar and messageText. If either is absent, that
                            // call throws with the inner id, and the outer tail never runs.
                            final LoadingFooterBinding loadingFooter = LoadingFooterBinding.bind(loadingFooterView);
                            // id is reassigned only after the nested bind succeeded, so later
                            // failures again name this layout's own ids.
                            id = ResourceIds.scrollView;
                            final RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                            if (panelLayout != null) {
                                id = ResourceIds.leftIcon;
                                final ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (leftIcon != null) {
                                    id = ResourceIds.rightIcon;
                                    final ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                    if (rightIcon != null) {
                                        id = ResourceIds.dividerView;
                                        final View dividerView = ViewBindings.findChildViewById(root, id);
                                        if (dividerView != null) {
                                            id = ResourceIds.boldText;
                                            final RobotoMediumTextView boldText = (RobotoMediumTextView) ViewBindings.findChildViewById(root, id);
                                            if (boldText != null) {
                                                id = ResourceIds.footerLayout;
                                                final LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                if (footerLayout != null) {
                                                    // The root is cast to RelativeLayout only after all
                                                    // lookups and the nested bind succeeded.
                                                    return new ListPageBinding(
                                                            (RelativeLayout) root,
                                                            listView,
                                                            iconView,
                                                            containerLayout,
                                                            titleText,
                                                            loadingFooter,
                                                            panelLayout,
                                                            leftIcon,
                                                            rightIcon,
                                                            dividerView,
                                                            boldText,
                                                            footerLayout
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
        // Names the missing id in package:type/entry form; for example, a missing leftIcon yields
        // the leftIcon resource name.
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
