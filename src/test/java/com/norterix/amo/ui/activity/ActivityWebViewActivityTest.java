/*
 * Drives the me tab's rewards entry to a web screen and checks that the URL it loaded carries the
 * logged-in user's token. It then checks that the screen's income button starts a second web
 * screen on the money history URL with the same token, and that calling the page's JavaScript
 * bridge hides that button. The token is read from UserManager after login, so both URLs can be
 * matched against it exactly.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rewards page from the me tab opens the user's rewards on the server; the page hides the
 * income button through its bridge, and the button opens the income history page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewActivityTest {

    /**
     * Started once for the class and stopped after it; the login below goes through this server,
     * so it must be up first.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void rewardsPageShowsTheUsersRewardsAndIncome() throws Exception {
        // Logs in through the settings test's helper and lands on the main page; the token read
        // next is the one both web URLs must carry.
        ActivityMainPage home = ActivitySettingsTest.home("5553807");
        String token = UserManager.getInstance(home).getToken();
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.i6).performClick();
        Activity rewards = AppFlow.next();
        assertEquals(ActivityWebViewActivity.class, rewards.getClass());
        WebView web = rewards.findViewById(R.id.bc);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The trailing ampersand makes the match require the whole token followed by another
        // parameter, not just a prefix of a longer value.
        assertTrue(loaded, loaded.contains("activity/v2/home?token=" + token + "&"));
        View income = rewards.findViewById(R.id.R8);
        assertEquals(View.VISIBLE, income.getVisibility());

        income.performClick();
        Activity history = AppFlow.next();
        assertEquals(ActivityWebViewNormal.class, history.getClass());
        assertTrue(shadowOf((WebView) history.findViewById(R.id.bc)).getLastLoadedUrl().contains("activity/listMoneyHistory?token=" + token));

        // The bridge object is looked up by the name the screen registered it under. setAccessible
        // lets the reflective call through whatever access showIncome has. After the looper runs,
        // the assertion checks that passing false hides the button.
        Object bridge = shadowOf(web).getJavascriptInterface("fun");
        java.lang.reflect.Method showIncome = bridge.getClass().getDeclaredMethod("showIncome", boolean.class);
        showIncome.setAccessible(true);
        showIncome.invoke(bridge, false);
        AppFlow.idle();
        assertEquals(View.GONE, income.getVisibility());
    }
}
