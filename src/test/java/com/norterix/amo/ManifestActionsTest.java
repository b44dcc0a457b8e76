/*
 * Checks the manifest's intent filters. For each action in ACTIONS, it resolves an intent carrying
 * only that action and asserts which activity class handles it. The application is the plain
 * Application, so the app's own application class is not created for this check. Resolution comes
 * from the merged manifest alone, and no activity is started.
 */
package com.norterix.amo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each implicit action the code starts resolves, through the manifest, to the activity that handles it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestActionsTest {
    /**
     * Each row is {action, expected activity class}. In the last row the action string equals the
     * class name.
     */
    private static final String[][] ACTIONS = {
            {"com.norterix.amo.internal.action.LiveLogin", "com.norterix.amo.ui.activity.ActivityLogin"},
            {"com.norterix.amo.action.MainPage", "com.norterix.amo.ui.activity.ActivityMainPage"},
            {"com.norterix.amo.UserPage", "com.norterix.amo.ui.activity.ActivityUserPage"},
            {"com.norterix.amo.Chat", "com.norterix.amo.ui.activity.ActivityChat"},
            {"com.norterix.amo.RoomSearch", "com.norterix.amo.ui.activity.ActivityRoomSearch"},
            {"com.norterix.amo.MomentEditor", "com.norterix.amo.ui.activity.ActivityMomentEditor"},
            {"com.norterix.amo.ShareChat", "com.norterix.amo.ui.activity.ActivityShare"},
            {"com.norterix.amo.BlockList", "com.norterix.amo.ui.activity.ActivityBlockList"},
            {"com.norterix.amo.EditProfile", "com.norterix.amo.ui.activity.ActivityProfile"},
            {"com.norterix.amo.ui.activity.ActivityCustomTheme", "com.norterix.amo.ui.activity.ActivityCustomTheme"},
    };

    @Test
    public void eachActionResolvesToItsActivity() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String[] action : ACTIONS) {
            // MATCH_DEFAULT_ONLY matches only filters that declare the DEFAULT category, which
            // startActivity needs for an implicit intent.
            ResolveInfo info = pm.resolveActivity(new Intent(action[0]), PackageManager.MATCH_DEFAULT_ONLY);
            // A null result means no filter matched the action. The action is the message, so a
            // failure names the row.
            assertNotNull(action[0], info);
            // Compares the fully qualified class name, so an activity with the same simple name in
            // another package fails.
            assertEquals(action[0], action[1], info.activityInfo.name);
        }
    }
}
