package com.norterix.amo.ui.activity;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The moments tab asks the server for its shown page (featured) when the home page opens on
 * it, and for the following feed when that tab is picked. (The feeds' lists are un-xored with the
 * native key, absent here, so no post shows: see the README.)
 */
@RunWith(RobolectricTestRunner.class)
public class MomentTabFragmentTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void asksForTheFeaturedFeedThenTheFollowingFeed() throws Exception {
        AppFlow.markLog();
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5553402");
        String token = "token=" + UserManager.getInstance(home).getToken();
        AppFlow.logLine(l -> l.contains("/moment/list2?") && l.contains(token));

        TabLayout tabs = home.getSupportFragmentManager().findFragmentByTag("moment").getView().findViewById(R.id.Ea);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        AppFlow.idle();
        AppFlow.logLine(l -> l.contains("/moment/followList?") && l.contains(token));
    }
}
