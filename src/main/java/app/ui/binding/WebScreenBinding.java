/*
 * Binds the web screen layout: a LinearLayout root with an image, a divider, top and bottom
 * containers, a progress bar, a title and a WebView. inflate inflates LayoutIds.web_screen,
 * optionally adds the root to a parent, and hands it to bind. bind runs seven lookups in a fixed
 * order, builds the binding only when all of them succeed, and otherwise throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class WebScreenBinding {

    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * This field is typed as a plain View, so any widget class under the web_divider id is
     * accepted without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * The top and bottom containers are separate ids, both bound as RelativeLayout.
     */
    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WebView webView;

    private WebScreenBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull View divider,
            @NonNull RelativeLayout topContainer,
            @NonNull RelativeLayout bottomContainer,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.divider = divider;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.webView = webView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WebScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment. The caller then owns placing
        // getRootView into the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params during inflation. The explicit addView
        // attaches, so a null parent with attachToParent set to true fails at addView.
        View root = inflater.inflate(LayoutIds.web_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.web_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.web_divider;
            // No cast is applied here, so this lookup fails only when no view with the id exists,
            // never because of its type.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.web_top_container;
            RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = ResourceIds.web_bottom_container;
            RelativeLayout bottomContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            // The progress_bar id is shared with ProfileHeaderBinding2. The search is scoped to
            // this root, so only this layout's bar is found.
            id = ResourceIds.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.web_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.web_view;
            // This WebView is looked up by web_view, which differs from the container_web_view id
            // that WebContainerBinding uses.
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs after all seven lookups have passed, so a wrong
            // root type shows up only when every child exists.
            return new WebScreenBinding((LinearLayout) rootView, imageView, divider, topContainer,
                    bottomContainer, progressBar, titleText, webView);
        }

        // Missing ID handling
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, with web_top_container absent, the image and divider lookups pass, id
        // becomes ResourceIds.web_top_container, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
