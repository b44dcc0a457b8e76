/*
 * Opens a logged-in home page, switches to the live tab, waits for the notice the server sends,
 * then clicks both of its links. AppFlow.next opens the activity the app last asked for, so each
 * assertion pairs one click with the one screen it started. The server is started once for the
 * class and stopped after it.
 */
package actionrouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.ActivitySettingsTest;
import com.prilelor.elrorio.ui.activity.ActivityRoomList;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ResourceIds;

/**
 * The server's notice on the live square carries links; its button (an https link) opens the
 * app's web page on that link, and its linked text (app://pkg/...) the room list, through ActionRouter.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void theNoticesLinksOpenTheWebPageAndTheRoomList() throws Exception {
        ActivityMainPage home = ActivitySettingsTest.home("5553804");
        home.findViewById(R.id.main_page_tab_live).performClick();
        // Runs the main looper so the tab switch has taken effect before the fragment is looked up
        // by its tag.
        AppFlow.idle();
        View notice = home.getSupportFragmentManager().findFragmentByTag("live").getView().findViewById(ResourceIds.liveNotice);
        TextView button = notice.findViewById(ResourceIds.noticeAction);
        // The button text arrives with the server's answer from another thread, so the test polls
        // until it shows.
        AppFlow.waitFor(() -> "Rules".contentEquals(button.getText()));

        button.performClick();
        Activity web = AppFlow.next();
        assertEquals(ActivityWebViewNormal.class, web.getClass());
        String link = "https://rec.voicechat.example/user-agreement/community-policy.html";
        WebView page = web.findViewById(ResourceIds.webView);
        // Robolectric's WebView shadow records the URL it was asked to load, and the test waits
        // until that is the notice button's link.
        AppFlow.waitFor(() -> link.equals(shadowOf(page).getLastLoadedUrl()));

        TextView content = notice.findViewById(ResourceIds.noticeContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Calls the span's onClick with the text view, as a tap on the linked text would.
        links[0].onClick(content);
        assertEquals(ActivityRoomList.class, AppFlow.next().getClass());
    }
}
