/*
 * Answers WebView resource requests from an OkHttp client with a disk cache in the app's cache
 * directory, so repeated loads of static files can come from disk under the responses' HTTP cache
 * rules. loadUrl builds the client on first use, records whether caching is on, and loads the
 * page. The interceptRequest methods run each request through intercept. intercept returns null,
 * leaving the WebView to fetch the resource itself, for anything that is not a GET to http or
 * https with a listed extension, and for any fetch that fails.
 */
package com.prilelor.apisdk.cachewebviewlib;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves the static files of the app's web pages and games (scripts, styles, images, fonts,
 * sounds) through an HTTP disk cache, so a page opened again loads them from disk. Other requests
 * are left to the WebView.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    private static final long CACHE_SIZE = 100L * 1024 * 1024;
    private static final String[] CACHED_EXTENSIONS = {"js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg",
            "ttf", "otf", "woff", "woff2", "mp3", "ogg", "wav", "json", "svga", "atlas", "bin"};

    private OkHttpClient client;
    /**
     * One flag for the whole singleton: the latest loadUrl call decides it for every request
     * intercepted afterwards, from any WebView.
     */
    private boolean enabled = true;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    private synchronized OkHttpClient client(Context context) {
        // A null context never builds the client, so intercept, which passes null, does nothing
        // until some loadUrl has run.
        if (client == null && context != null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "webview_cache");
            client = new OkHttpClient.Builder().cache(new Cache(dir, CACHE_SIZE)).build();
        }
        return client;
    }

    public void loadUrl(WebView webView, String url) {
        loadUrl(webView, url, true);
    }

    /** cache: whether this page's static files go through the cache. */
    public void loadUrl(WebView webView, String url, boolean cache) {
        enabled = cache;
        client(webView.getContext());
        webView.loadUrl(url);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null) {
            return null;
        }
        return intercept(request.getMethod(), request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse interceptRequest(String url) {
        return intercept("GET", url, null);
    }

    private WebResourceResponse intercept(String method, String url, Map<String, String> headers) {
        OkHttpClient http = client(null);
        if (!enabled || http == null || url == null || !"GET".equalsIgnoreCase(method)
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        // getFileExtensionFromUrl ignores the query, and lower-casing lets "main.CSS?v=2" match
        // "css". A URL with no extension yields an empty string, which matches nothing in the
        // list.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
        boolean cached = false;
        for (String e : CACHED_EXTENSIONS) {
            cached |= e.equals(extension);
        }
        if (!cached) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // The WebView's request headers are copied, so the fetch carries the same values.
                builder.header(header.getKey(), header.getValue());
            }
        }
        try {
            // execute blocks the calling thread until the cache or the network answers.
            Response response = http.newCall(builder.build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // The body stream is handed to the WebView to read. The charset is fixed to UTF-8, and
            // unknown types fall back to application/octet-stream.
            return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "UTF-8", response.body().byteStream());
        } catch (IOException e) {
            return null;
        }
    }
}
