package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A3: the home screen's four tabs, and the tab a notification names in its intent. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainPageTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    private static boolean showing(ActivityMainPage home, String tag) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void switchesTabsAndOpensTheTabOfTheIntent() throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5550301");
        // The server's switches name the moments tab as the first one.
        assertTrue(showing(home, "moment"));

        home.findViewById(R.id.main_page_tab_message).performClick();
        AppFlow.idle();
        assertTrue(showing(home, "message"));
        assertFalse(showing(home, "moment"));
        assertTrue(home.findViewById(R.id.main_page_tab_message).isSelected());

        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        assertTrue(showing(home, "me"));
        assertFalse(showing(home, "message"));

        home.findViewById(R.id.main_page_tab_moment).performClick();
        AppFlow.idle();
        assertTrue(showing(home, "moment"));
        assertFalse(showing(home, "me"));

        // A message notification opens the home screen on the messages tab.
        Intent push = new Intent(home, ActivityMainPage.class).putExtra("tab_index", ActivityMainPage.TAB_INDEX_MESSAGE);
        ActivityMainPage opened = Robolectric.buildActivity(ActivityMainPage.class, push).setup().get();
        AppFlow.idle();
        assertTrue(showing(opened, "message"));
        assertFalse(showing(opened, "moment"));
    }
}
