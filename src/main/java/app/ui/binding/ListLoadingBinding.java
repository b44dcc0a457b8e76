/*
 * Builds a holder of typed references for the list-with-loading layout. inflate expands the layout
 * and passes its root to bind, which looks up ten required children by id and constructs the
 * holder only after all are found. The toolbar child is wrapped by BadgeItemBinding instead of
 * being stored directly, and the overlay is kept as a plain View. The root itself stays private
 * behind getRoot.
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

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.ui.view.common.CommonLoadingView;
import com.prilelor.uikit.textview.RobotoRegularTextView;


public final class ListLoadingBinding {
    @NonNull private final RelativeLayout root;
    @NonNull public final ImageView backIcon;
    /**
     * Nested holder; BadgeItemBinding.bind received the view found under resIdToolbar.
     */
    @NonNull public final BadgeItemBinding toolbar;
    @NonNull public final CommonLoadingView loadingView;
    @NonNull public final LoadMoreRecyclerView recycler;
    @NonNull public final LinearLayout footer;
    @NonNull public final LinearLayout header;
    @NonNull public final RelativeLayout contentPanel;
    @NonNull public final RobotoRegularTextView messageText;
    @NonNull public final RobotoRegularTextView titleText;
    /**
     * Plain View because only its id is checked, not its class; no cast is made, so any view type
     * is accepted.
     */
    @NonNull public final View overlay;

    private ListLoadingBinding(@NonNull RelativeLayout root,
            @NonNull LinearLayout header,
            @NonNull ImageView backIcon,
            @NonNull LoadMoreRecyclerView recycler,
            @NonNull LinearLayout footer,
            @NonNull RobotoRegularTextView titleText,
            @NonNull BadgeItemBinding toolbar,
            @NonNull CommonLoadingView loadingView,
            @NonNull RobotoRegularTextView messageText,
            @NonNull View overlay,
            @NonNull RelativeLayout contentPanel) {
        this.root = root;
        this.header = header;
        this.backIcon = backIcon;
        this.recycler = recycler;
        this.footer = footer;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.loadingView = loadingView;
        this.messageText = messageText;
        this.overlay = overlay;
        this.contentPanel = contentPanel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens below, so a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(app.res.ResourceIds2.resIdListLoading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLoadingBinding bind(@NonNull View rootView) {
        // id tracks the id of the lookup in progress, so the exception after the block can name
        // the view that came back null.
        int id;
        // Every break leaves this labelled block and falls through to the exception; the return
        // inside is the only normal exit.
        bind_missing: {
            id = app.res.ResourceIds.resIdListHeader;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdBackIcon;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdRecycler;
            LoadMoreRecyclerView recycler = (LoadMoreRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdListFooter;
            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdListTitle;
            RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break bind_missing;
            }
            // The toolbar view is fetched untyped and handed to BadgeItemBinding.bind. If that
            // call throws, its exception propagates as is and the message below is never built.
            id = app.res.ResourceIds.resIdToolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break bind_missing;
            }
            BadgeItemBinding toolbar = BadgeItemBinding.bind(toolbarView);
            // resIdLoading must resolve to a CommonLoadingView in this layout, or the cast throws
            // ClassCastException before the null check runs.
            id = app.res.ResourceIds.resIdLoading;
            CommonLoadingView loadingView = (CommonLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdMessageText;
            RobotoRegularTextView messageText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdOverlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break bind_missing;
            }
            id = app.res.ResourceIds.resIdContentPanel;
            RelativeLayout contentPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break bind_missing;
            }
            // The constructor takes header first, matching the lookup order rather than the field
            // declaration order. The root cast requires a RelativeLayout.
            return new ListLoadingBinding((RelativeLayout) rootView, header, backIcon, recycler,
                    footer, titleText, toolbar, loadingView, messageText, overlay, contentPanel);
        }
        // Example: if everything up to messageText is found but the overlay is missing, id equals
        // resIdOverlay and getResourceName reports that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
