/*
 * Checks the launcher at start-up in three ways. A fresh start with no user is sent to the login
 * screen, tagged as coming from the launch page, and the launcher finishes. A logged-in user's A/B
 * group request is keyed by the user id. Repeating an IM login for the user already logged in
 * still fires its callback.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.MamuApp;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.util.IMLoginHelper;
import com.prilelor.elrorio.utils.GeneralPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void newUserIsSentToLogin() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(MamuApp.class, app.getClass());

        Activity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // setup() runs the lifecycle, but work the launcher posts to the main looper runs only
        // when the looper is idled, so the started intent is read after that.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.norterix.amo.ui.activity.ActivityLogin", next.getComponent().getClassName());
        assertEquals("launch_page", next.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }

    /** The launcher asks for a logged-in user's A/B groups under the user's id, not the login token. */
    @Test
    public void testGroupsAreAskedForByUserId() throws Exception {
        Activity home = AppFlow.loginByPhone("5550111");
        UserManager user = UserManager.getInstance(home);
        // The predicate accepts a request keyed by either value. A request made with the token is
        // therefore found too, and it fails the assertion below with its own line as the message
        // instead of the wait timing out.
        String line = AppFlow.logLine(l -> l.contains("abba/gs?") && (l.contains("u=" + user.getUserId() + "&") || l.contains("u=" + user.getToken() + "&")));
        assertTrue(line, line.contains("u=" + user.getUserId() + "&"));
    }

    /** Asked again to log in to IM as the user already logged in, the IM login still calls back. */
    @Test
    public void anImLoginOfTheUserAlreadyInCallsBack() throws Exception {
        Activity home = AppFlow.loginByPhone("5550112");
        // One flag per call: the second login is made only after the first has called back, so it
        // runs with that user already logged in to IM.
        boolean[] done = new boolean[2];
        IMLoginHelper.login2(GeneralPreference.getImUserSign(home), "app_e", () -> done[0] = true);
        AppFlow.waitFor(() -> done[0]);
        IMLoginHelper.login2(GeneralPreference.getImUserSign(home), "app_e", () -> done[1] = true);
        AppFlow.waitFor(() -> done[1]);
    }
}
