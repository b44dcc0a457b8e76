/*
 * Logs in new phone numbers, which land on the profile guide. The first test enters a name, taps
 * the gender control, picks a country and language through ActivityChooseLanguageTest.choose and
 * saves. It then expects the guide to finish and start the main page, and the server's user info
 * to hold the name and a sex value of 2. The second test saves with an empty name and expects a
 * visible prompt while the guide stays open.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A new user fills in the profile guide (name, gender, country and language) and goes home. */
@RunWith(RobolectricTestRunner.class)
public class ActivityProfileGuideTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void savedProfileReachesTheServer() throws Exception {
        Activity guide = AppFlow.loginByPhone("5550402");
        AppFlow.type(guide, R.id.z6, "Asha");
        // Z2 is the only gender input this test gives, and the server afterwards reports sex 2.
        guide.findViewById(R.id.Z2).performClick();
        ActivityChooseLanguageTest.choose(guide, "India", "Hindi");
        guide.findViewById(R.id.e9).performClick();
        // Saving talks to the server, so the test polls until the guide finishes.
        AppFlow.waitFor(guide::isFinishing);

        // The guide starts the main page, and the application shadow records that start; the class
        // name proves where the user goes next.
        assertEquals(ActivityMainPage.class.getName(), shadowOf((Application) ApplicationProvider.getApplicationContext())
                .getNextStartedActivity().getComponent().getClassName());
        // Reads the saved profile back from the server with the new user's token, so the check
        // covers the server's copy and not only the screen.
        String info = new String(new URL(AppFlow.SERVER + "user/getInfo?token=" + UserManager.getInstance(guide).getToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(info, info.contains("\"userName\":\"Asha\"") && info.contains("\"sex\":2"));
    }

    @Test
    public void emptyNameIsAskedFor() throws Exception {
        Activity guide = AppFlow.loginByPhone("5550203");
        // An empty name is typed explicitly so save runs its empty-name branch.
        AppFlow.type(guide, R.id.z6, "");
        guide.findViewById(R.id.e9).performClick();
        AppFlow.idle();

        // A6 becomes visible as the name prompt, and the guide must not finish.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.A6).getVisibility());
        assertFalse(guide.isFinishing());
    }
}
