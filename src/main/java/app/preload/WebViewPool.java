/*
 * Process-wide pool of at most two idle WebViews, with both calls synchronized on the pool. obtain
 * reuses the most recently returned WebView, pointing its MutableContextWrapper at the caller's
 * context, or else builds a new one. recycle detaches the WebView, blanks it and clears its
 * history, then either keeps it on the application context or destroys it.
 */
package app.preload;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayDeque;

/**
 * Keeps released WebViews for the next page: a WebView is built once on a context that can be
 * switched, lent to an activity, and cleared when it comes back.
 */
public class WebViewPool {
    private static final int MAX_IDLE = 2;
    private static final WebViewPool instance = new WebViewPool();

    private final ArrayDeque<WebView> idle = new ArrayDeque<>();

    public static WebViewPool getInstance() {
        return instance;
    }

    public synchronized WebView obtain(Context context) {
        // push adds at the head and poll takes from the head, so the last WebView returned is the
        // first reused.
        WebView webView = idle.poll();
        if (webView == null) {
            // The wrapper lets this WebView move to another context later without being rebuilt.
            return new WebView(new MutableContextWrapper(context));
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }

    public synchronized void recycle(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        // The page is replaced with about:blank before clearHistory.
        webView.loadUrl("about:blank");
        webView.clearHistory();
        // Once two are idle, or when the WebView was not built on a MutableContextWrapper, it is
        // destroyed instead of kept.
        if (idle.size() < MAX_IDLE && webView.getContext() instanceof MutableContextWrapper) {
            MutableContextWrapper wrapper = (MutableContextWrapper) webView.getContext();
            // Switching to the application context keeps an idle WebView from holding the activity
            // it was lent to.
            wrapper.setBaseContext(wrapper.getApplicationContext());
            idle.push(webView);
        } else {
            webView.destroy();
        }
    }
}
