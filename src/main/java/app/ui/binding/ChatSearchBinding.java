/*
 * Gives typed access to the 23 named child views of the chat search layout, whose root must be a
 * LinearLayout. Either inflate overload inflates that layout, can add it to a parent, and hands
 * the root to bind; bind can also be called directly on a view inflated elsewhere. bind resolves
 * the children one at a time in a fixed order and passes them, with the root, to the private
 * constructor, so a returned binding has every field set. The first absent child ends the process
 * with an exception naming its resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

/**
 * All fields are final and set once in the constructor, so a binding is a fixed snapshot of the
 * views found at bind time. Re-inflating the layout needs a new binding.
 */
public final class ChatSearchBinding {

    public final ImageView backIcon;

    public final RobotoRegularTextView titleText;

    public final EditText searchInput;

    public final ImageView clearIcon;

    public final RelativeLayout toolbarLayout;

    public final RobotoRegularTextView subtitleText;

    public final ImageView menuIcon;

    public final LinearLayout bottomBar;

    public final RobotoMediumTextView headerText;

    public final RobotoRegularTextView infoText;

    public final RobotoRegularTextView hintText;

    public final ImageView avatarIcon;

    public final RelativeLayout contentLayout;

    public final ImageView footerIcon;

    /**
     * A plain RecyclerView; this binding attaches no adapter or layout manager to it.
     */
    public final RecyclerView listView;

    public final NestedScrollView scrollView;

    public final AppCompatCheckBox optionCheckBox;

    public final RelativeLayout emptyLayout;

    /**
     * Kept as a plain View, so any view class under the dividerView id satisfies the lookup.
     */
    public final View dividerView;

    public final RobotoRegularTextView captionText;

    public final RobotoMediumTextView boldText;

    /**
     * Filled from the view whose id is ResourceIds.footerLayout, not from an id named after this
     * field.
     */
    public final LinearLayout actionBar;

    public final EditText commentInput;

    /**
     * The view passed to bind, cast to LinearLayout; it is private, so it is reached only through
     * getRoot.
     */
    private final LinearLayout root;

    private ChatSearchBinding(
            final LinearLayout root,
            final ImageView backIcon,
            final RobotoRegularTextView titleText,
            final EditText searchInput,
            final ImageView clearIcon,
            final RelativeLayout toolbarLayout,
            final RobotoRegularTextView subtitleText,
            final ImageView menuIcon,
            final LinearLayout bottomBar,
            final RobotoMediumTextView headerText,
            final RobotoRegularTextView infoText,
            final RobotoRegularTextView hintText,
            final ImageView avatarIcon,
            final RelativeLayout contentLayout,
            final ImageView footerIcon,
            final RecyclerView listView,
            final NestedScrollView scrollView,
            final AppCompatCheckBox optionCheckBox,
            final RelativeLayout emptyLayout,
            final View dividerView,
            final RobotoRegularTextView captionText,
            final RobotoMediumTextView boldText,
            final LinearLayout actionBar,
            final EditText commentInput
    ) {
        // Only stores references; every null and type check happens in bind before this
        // constructor runs.
        this.root = root;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.toolbarLayout = toolbarLayout;
        this.subtitleText = subtitleText;
        this.menuIcon = menuIcon;
        this.bottomBar = bottomBar;
        this.headerText = headerText;
        this.infoText = infoText;
        this.hintText = hintText;
        this.avatarIcon = avatarIcon;
        this.contentLayout = contentLayout;
        this.footerIcon = footerIcon;
        this.listView = listView;
        this.scrollView = scrollView;
        this.optionCheckBox = optionCheckBox;
        this.emptyLayout = emptyLayout;
        this.dividerView = dividerView;
        this.captionText = captionText;
        this.boldText = boldText;
        this.actionBar = actionBar;
        this.commentInput = commentInput;
    }

    /**
     * Returns the view bind received, so after inflate it is the freshly inflated layout root, and
     * every public field lies in its hierarchy.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatSearchBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). With no parent, the inflater has no container to
        // build layout params from, so layout attributes declared on the layout's root element are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatSearchBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is always false here, so inflate returns the inflated root rather than
        // parent, and that root is what bind has to search. A non-null parent still supplies the
        // layout params.
        final View root = inflater.inflate(ResourceIds2.chatSearchLayout, parent, false);
        // When true, parent must be non-null. The view is added before bind runs, so if bind then
        // throws, the view stays attached to parent.
        if (attachToParent) {
            parent.addView((View) root);
        }
        // inflate adds only the inflation and the optional attach, so both the inflate path and a
        // direct bind call go through the same lookups and checks.
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous non-null check, so the first missing view stops the
     * chain and no later id is queried. The order of lookups decides which id a broken layout
     * reports.
     */
    @NonNull
    public static ChatSearchBinding bind(@NonNull final View root) {
        // id always holds the id currently being looked up. For example, if backIcon, titleText
        // and searchInput resolve but clearIcon does not, control leaves the chain with id equal
        // to ResourceIds.clearIcon, and the exception names that resource.
        int id = ResourceIds.backIcon;
        // Each cast assumes the layout declares that class for the id. A view found under the id
        // but of another class throws ClassCastException instead of the missing-view exception.
        final ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (backIcon != null) {
            id = ResourceIds.titleText;
            final RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                // searchInput and commentInput are both cast to plain EditText, so any EditText
                // subclass in the layout satisfies either cast.
                id = ResourceIds.searchInput;
                final EditText searchInput = (EditText) ViewBindings.findChildViewById(root, id);
                if (searchInput != null) {
                    id = ResourceIds.clearIcon;
                    final ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (clearIcon != null) {
                        id = ResourceIds.toolbarLayout;
                        // toolbarLayout, contentLayout and emptyLayout are all cast to
                        // RelativeLayout, while bottomBar and actionBar are cast to LinearLayout.
                        final RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                        if (toolbarLayout != null) {
                            id = ResourceIds.subtitleText;
                            final RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                            if (subtitleText != null) {
                                id = ResourceIds.menuIcon;
                                final ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (menuIcon != null) {
                                    id = ResourceIds.bottomBar;
                                    final LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (bottomBar != null) {
                                        id = ResourceIds.headerText;
                                        // headerText and boldText are cast to RobotoMediumTextView
                                        // and the other five text fields to RobotoRegularTextView.
                                        // Changing a text view's class in the layout means
                                        // changing its cast and its field type together.
                                        final RobotoMediumTextView headerText = (RobotoMediumTextView) ViewBindings.findChildViewById(root, id);
                                        if (headerText != null) {
                                            id = ResourceIds.infoText;
                                            final RobotoRegularTextView infoText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                                            if (infoText != null) {
                                                id = ResourceIds.hintText;
                                                final RobotoRegularTextView hintText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                                                if (hintText != null) {
                                                    id = ResourceIds.avatarIcon;
                                                    final ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                                    if (avatarIcon != null) {
                                                        id = ResourceIds.contentLayout;
                                                        final RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                        if (contentLayout != null) {
                                                            id = ResourceIds.footerIcon;
                                                            final ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                                            if (footerIcon != null) {
                                                                id = ResourceIds.listView;
                                                                final RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                if (listView != null) {
                                                                    id = ResourceIds.scrollView;
                                                                    // In this layout the scrollView id is expected to
                                                                    // inflate as a NestedScrollView.
                                                                    final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
                                                                    if (scrollView != null) {
                                                                        id = ResourceIds.optionCheckBox;
                                                                        // The cast requires the view under optionCheckBox to
                                                                        // be an AppCompatCheckBox or a subclass of it.
                                                                        final AppCompatCheckBox optionCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(root, id);
                                                                        if (optionCheckBox != null) {
                                                                            id = ResourceIds.emptyLayout;
                                                                            final RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                                            if (emptyLayout != null) {
                                                                                id = ResourceIds.dividerView;
                                                                                // There is no cast, so this step fails only when
                                                                                // nothing under root carries the dividerView id.
                                                                                final View dividerView = ViewBindings.findChildViewById(root, id);
                                                                                if (dividerView != null) {
                                                                                    id = ResourceIds.captionText;
                                                                                    final RobotoRegularTextView captionText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (captionText != null) {
                                                                                        id = ResourceIds.boldText;
                                                                                        // The boldText id constant is also used by
                                                                                        // ListHeaderBinding for its headerText and by
                                                                                        // ListPageBinding for its boldText. Each binding
                                                                                        // resolves it only inside its own root.
                                                                                        final RobotoMediumTextView boldText = (RobotoMediumTextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (boldText != null) {
                                                                                            id = ResourceIds.footerLayout;
                                                                                            // If this lookup fails, the exception reports the
                                                                                            // footerLayout resource name, which a maintainer
                                                                                            // searching for actionBar may not expect.
                                                                                            final LinearLayout actionBar = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                            if (actionBar != null) {
                                                                                                id = ResourceIds.commentInput;
                                                                                                // commentInput is the last lookup, so its absence is
                                                                                                // reported only once all 22 earlier views were
                                                                                                // found.
                                                                                                final EditText commentInput = (EditText) ViewBindings.findChildViewById(root, id);
                                                                                                if (commentInput != null) {
                                                                                                    // Reached only when all 23 lookups succeed. The root
                                                                                                    // is cast to LinearLayout only here, after its
                                                                                                    // children were found, so a root of another class
                                                                                                    // throws ClassCastException at this point.
                                                                                                    return new ChatSearchBinding(
                                                                                                            (LinearLayout) root,
                                                                                                            backIcon,
                                                                                                            titleText,
                                                                                                            searchInput,
                                                                                                            clearIcon,
                                                                                                            toolbarLayout,
                                                                                                            subtitleText,
                                                                                                            menuIcon,
                                                                                                            bottomBar,
                                                                                                            headerText,
                                                                                                            infoText,
                                                                                                            hintText,
                                                                                                            avatarIcon,
                                                                                                            contentLayout,
                                                                                                            footerIcon,
                                                                                                            listView,
                                                                                                            scrollView,
                                                                                                            optionCheckBox,
                                                                                                            emptyLayout,
                                                                                                            dividerView,
                                                                                                            captionText,
                                                                                                            boldText,
                                                                                                            actionBar,
                                                                                                            commentInput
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns id into its package:type/entry
        // form, which is appended to the message.
        final String name = root.getResources().getResourceName(id);
        // The missing view is signalled as a NullPointerException; only the message tells which id
        // was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
