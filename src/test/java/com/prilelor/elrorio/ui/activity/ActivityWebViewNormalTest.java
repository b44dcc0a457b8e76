package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.ActivitySettingsTest;
import com.prilelor.elrorio.utils.JsBridge;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;

import app.res.ResourceIds;
import app.voicerecord.RecordDialogFragment;

/**
 * The feedback page from the me tab; its page asks the JS bridge for the user (getUserInfo)
 * and opens links through it (jumpToTarget): the app's other web page, and a link the app cannot
 * open falls back to the page's default.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewNormalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    private static void afterJsDelay() {
        // idleFor moves the paused main looper's clock forward 400 ms and runs the tasks due by
        // then, so a jump the bridge posts with a delay has started its activity before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void thePageGetsTheUserAndOpensLinksThroughTheBridge() throws Exception {
        ActivityMainPage home = ActivitySettingsTest.home("5553805");
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.Y2).performClick();
        ActivityWebViewNormal feedback = (ActivityWebViewNormal) AppFlow.next();
        WebView web = feedback.findViewById(ResourceIds.webView);
        // The name must match the one the page registers; a wrong name gives null and the call
        // below fails with NullPointerException.
        JsBridge fun = (JsBridge) shadowOf(web).getJavascriptInterface("fun");
        String token = UserManager.getInstance(feedback).getToken();
        JsonObject user = JsonParser.parseString(fun.getUserInfo()).getAsJsonObject();
        assertEquals(token, user.get("token").getAsString());
        assertEquals("Tester 5553805", user.get("userName").getAsString());

        String help = "https://rec.voicechat.example/help.html";
        // The inner address is URL-encoded, so its own colon and slashes stay inside the
        // extra_external_url value and do not split the outer query.
        fun.jumpToTarget("app://pkg/com.norterix.amo/com.norterix.amo.ui.activity.ActivityWebViewNormal?extra_external_url="
                + URLEncoder.encode(help, "UTF-8") + "&extra_webview_title=Help", "");
        afterJsDelay();
        Activity other = AppFlow.next();
        assertEquals(com.norterix.amo.ui.activity.ActivityWebViewNormal.class, other.getClass());
        assertEquals("Help", ((TextView) other.findViewById(R.id.Xa)).getText().toString());
        // The opened screen's web view must have loaded the address from the extra, and its title
        // must come from extra_webview_title.
        assertEquals(help, shadowOf((WebView) other.findViewById(R.id.bc)).getLastLoadedUrl());
        Object otherBridge = shadowOf((WebView) other.findViewById(R.id.bc)).getJavascriptInterface("fun");
        // The second screen's bridge is held as a plain Object, so getUserInfo is looked up by
        // name on its runtime class and made accessible before it is invoked.
        Method getUserInfo = otherBridge.getClass().getDeclaredMethod("getUserInfo");
        getUserInfo.setAccessible(true);
        assertEquals(token, JsonParser.parseString((String) getUserInfo.invoke(otherBridge)).getAsJsonObject().get("token").getAsString());

        // A link no schema handles: the default action opens instead.
        fun.jumpToTarget("ftp://nowhere", "app://action/com.norterix.amo.action.MainPage");
        afterJsDelay();
        // getNextStartedActivity takes the intent the fallback started. Resolving it through the
        // package manager shows which class the action maps to.
        Intent opened = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ActivityMainPage.class.getName(), opened.resolveActivity(home.getPackageManager()).getClassName());
    }

    /** The page's voice-record dialog comes back when the page is recreated (a rotation). */
    @Test
    public void theRecordDialogComesBackWithTheRecreatedPage() throws Exception {
        ActivitySettingsTest.home("5553872");
        Intent feedback = new Intent(ApplicationProvider.getApplicationContext(), ActivityWebViewNormal.class)
                .putExtra("extra_external_url", "https://rec.voicechat.example/help.html");
        ActivityController<ActivityWebViewNormal> page = Robolectric.buildActivity(ActivityWebViewNormal.class, feedback).setup();
        // The Host is an empty anonymous one, so the dialog needs nothing from its host to be
        // shown and restored.
        RecordDialogFragment.Companion.create("5553872", new RecordDialogFragment.Host() {}).show(page.get().getSupportFragmentManager(), "record");
        AppFlow.idle();
        // page.get() returns the new activity after recreate, so the tag is looked up in the new
        // fragment manager and passes only if the dialog came back with it.
        page.recreate();
        AppFlow.idle();
        assertTrue(((DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("record")).getDialog().isShowing());
    }

    /** The window's web view. */
    private static WebView webOf(View view) {
        // The search is depth first and returns the first WebView found, or null when the tree has
        // none. The instanceof test in the loop condition ends the loop at once for a view that is
        // not a group.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webOf(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    /** Opens the feedback page from the me tab; its web view's bridge. */
    private static JsBridge feedbackBridge(ActivityMainPage home) {
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.Y2).performClick();
        // The feedback page's web view is found through ResourceIds.webView, and its bridge is
        // read from the shadow under the name "fun".
        return (JsBridge) shadowOf((WebView) AppFlow.next().findViewById(ResourceIds.webView)).getJavascriptInterface("fun");
    }

    /** The app://pkg link a page hands the bridge, as the server wrote it into the page. */
    private static Activity openFromPage(JsBridge fun, Class<?> screen, String query) {
        // The query goes straight after the class name; an empty query opens the screen with no
        // extras.
        fun.jumpToTarget("app://pkg/com.norterix.amo/" + screen.getName() + query, "");
        afterJsDelay();
        Activity shown = AppFlow.next();
        // assertEquals on the class rejects a subclass as well as a different screen.
        assertEquals(screen, shown.getClass());
        return shown;
    }

    @Test
    public void aLinkToAnotherSiteLoadsWithoutTheBridge() throws Exception {
        JsBridge fun = feedbackBridge(ActivitySettingsTest.home("5553871"));
        String query = "?extra_external_url=" + URLEncoder.encode("https://rec.voicechat.example/pay.html", "UTF-8");
        // Each of the four screens is opened in turn from the same feedback bridge, each with the
        // same site address as its extra.
        for (Class<?> screen : new Class<?>[]{ActivityWebViewNormal.class, EmptyWebView.class, WindowWebView.class, RoomActiveWebView.class}) {
            WebView web = webOf(openFromPage(fun, screen, query).getWindow().getDecorView());
            WebViewClient client = shadowOf(web).getWebViewClient();
            // The client's shouldOverrideUrlLoading is called directly and its return value is
            // ignored. Only its effect on the bridge, gone for a host outside the site, is
            // checked.
            client.shouldOverrideUrlLoading(web, "https://other.example/page.html");
            assertNull(screen.getName(), shadowOf(web).getJavascriptInterface("fun"));
            client.shouldOverrideUrlLoading(web, "https://rec.voicechat.example/done.html");
            // Coming back to the site's host must register the bridge again, so removal is not a
            // one-way step.
            assertNotNull(screen.getName(), shadowOf(web).getJavascriptInterface("fun"));
        }
    }

    @Test
    public void aPagesLinksOpenTheWebWindowsAndThePreloadList() throws Exception {
        ActivityMainPage home = ActivitySettingsTest.home("5553808");
        JsBridge fun = feedbackBridge(home);
        String pay = "https://rec.voicechat.example/pay.html";
        String query = "?extra_external_url=" + URLEncoder.encode(pay, "UTF-8");

        // Each window loads the page's link and closes when its page says so.
        Activity window = openFromPage(fun, WindowWebView.class, query);
        ((JsBridge) shadowOf((WebView) window.findViewById(ResourceIds.webView)).getJavascriptInterface("fun")).closePage();
        // closePage finishes the window at once, with no idle before the check, while
        // closeEmptyWebView below needs an idle first.
        assertTrue(window.isFinishing());
        Activity empty = openFromPage(fun, EmptyWebView.class, query);
        WebView emptyWeb = webOf(empty.getWindow().getDecorView());
        assertEquals(pay, shadowOf(emptyWeb).getLastLoadedUrl());
        ((JsBridge) shadowOf(emptyWeb).getJavascriptInterface("fun")).closeEmptyWebView();
        AppFlow.idle();
        assertTrue(empty.isFinishing());
        for (Class<?> card : new Class<?>[]{RechargeWebView.class, CommonWebViewCard.class}) {
            Activity recharge = openFromPage(fun, card, query);
            WebView web = webOf(recharge.getWindow().getDecorView());
            // These two cards load their address later, so the loaded address is awaited before
            // their bridge is used.
            AppFlow.waitFor(() -> pay.equals(shadowOf(web).getLastLoadedUrl()));
            ((JsBridge) shadowOf(web).getJavascriptInterface("fun")).closePage();
            assertTrue(recharge.isFinishing());
        }

        // The preload list shows the server's files; one kept in the cache shows as cached.
        String car = "https://cdn.voicechat.example/entry/car.mp4";
        // The cached file is named by the MD5 of its address under the cache's mp4 folder, the
        // name the preload list checks.
        File kept = new File(home.getCacheDir(), "mp4/" + com.prilelor.apisdk.cachewebviewlib.utils.MD5Utils.getMD5(car));
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[16]);
        Activity preload = openFromPage(fun, ActivityTestPage.class, "");
        RecyclerView list = preload.findViewById(ResourceIds.headerList);
        // Two children are awaited; the second row is the one for the cached file.
        AppFlow.waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals(car, ((TextView) row.findViewById(ResourceIds.cacheName)).getText().toString());
        assertEquals("cached", ((TextView) row.findViewById(ResourceIds.cacheStatus)).getText().toString());
        row.findViewById(ResourceIds.cacheDelete).performClick();
        AppFlow.idle();
        // After the delete, the row shows "no cache" and the file itself is gone from the cache
        // folder.
        assertEquals("no cache", ((TextView) list.getChildAt(1).findViewById(ResourceIds.cacheStatus)).getText().toString());
        assertTrue(!kept.exists());
    }
}
