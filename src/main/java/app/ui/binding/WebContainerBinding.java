/*
 * Binds the web container layout, a RelativeLayout root holding a LinearLayout content area and a
 * WebView. inflate inflates LayoutIds.web_container and passes the root to bind. bind looks up the
 * two views in order and either returns the binding or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class WebContainerBinding {

    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final WebView webView;

    private WebContainerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WebContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. This is the form to use when the caller
        // attaches the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly. The addView that follows attaches when asked, and
        // attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.web_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // This layout uses the container_web_view id, which differs from the web_view id used
            // by WebScreenBinding, so each lookup finds its own layout's WebView.
            id = ResourceIds.container_web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both children are found, so a missing child
            // is reported before a root of the wrong type.
            return new WebContainerBinding((RelativeLayout) rootView, contentLayout, webView);
        }

        // Missing ID handling
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, if the WebView is missing, id holds ResourceIds.container_web_view and the
        // message ends with that resource's package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
