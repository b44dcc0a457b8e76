package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's four tabs, the tab a notification names in its intent, and the deep-link
 * token of a link the app is opened from.
 */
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

    @Test
    public void aLinksTokenGivesTheNewUsersGuideTheLinksCountryAndLanguage() throws Exception {
        Activity first = AppFlow.loginByPhone("5550311"); // a new user: the profile guide

        // The user taps a link to the app; the system opens the activity the manifest names for it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("amo://ui.activity/open?dltk=dl-rooms"))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        link.setComponent(link.resolveActivity(first.getPackageManager()));
        assertEquals(LaunchActivity.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(LaunchActivity.class, link).setup();
        AppFlow.idle();

        // The guide asks the server about the link's token: its country and language show.
        Activity guide = AppFlow.next();
        assertEquals(ActivityProfileGuide.class, guide.getClass());
        TextView country = guide.findViewById(R.id.V4);
        AppFlow.waitFor(() -> country.getText().toString().startsWith("India"));
        assertEquals("India-Hindi", country.getText().toString());
    }
}
