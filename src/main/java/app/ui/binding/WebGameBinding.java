/*
 * Binds the web game layout to a holder of its overlay, GameLoadingView, ProgressBar and WebView,
 * reached through public final fields. inflate expands the layout and calls bind. bind checks the
 * four children in a fixed order and throws at the first absent one, naming its id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilelor.elrorio.ui.view.web.GameLoadingView;


public final class WebGameBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ProgressBar progress;

    /**
     * Kept as a plain View; no cast is applied, so any view class under resIdWebOverlay is
     * accepted.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final WebView webView;

    @NonNull
    public final GameLoadingView loadingView;

    private WebGameBinding(
            @NonNull RelativeLayout root,
            @NonNull View overlay,
            @NonNull GameLoadingView loadingView,
            @NonNull ProgressBar progress,
            @NonNull WebView webView) {
        this.root = root;
        this.overlay = overlay;
        this.loadingView = loadingView;
        this.progress = progress;
        this.webView = webView;
    }

    @NonNull
    public static WebGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters while attachment waits for the check below;
        // attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(app.res.ResourceIds2.resIdWebGame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebGameBinding bind(@NonNull View rootView) {
        int id;

        // id is set before each lookup so that the failure path names the view that was null.
        id = app.res.ResourceIds.resIdWebOverlay;
        View overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay != null) {
            id = app.res.ResourceIds.resIdGameLoading;
            // The cast precedes the null check, so a view of another class under this id throws
            // ClassCastException rather than the missing-view error.
            GameLoadingView loadingView = (GameLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = app.res.ResourceIds.resIdWebProgress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    id = app.res.ResourceIds.resIdWebView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        // Reached only after all four lookups succeed; the root is cast to
                        // RelativeLayout.
                        return new WebGameBinding((RelativeLayout) rootView, overlay, loadingView, progress, webView);
                    }
                }
            }
        }

        // Example: with the WebView absent, id is still resIdWebView here, so the message names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
