/*
 * Follows the account deletion from the me tab through settings, the bound accounts, a dialog, the
 * verify and code screens and the conditions to the last screen. Each screen is taken with
 * AppFlow.next after the click that opens it. The result is checked in the stub server's log and
 * not in the app. The user id is read right after login so that the log line can be matched.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.res.ResourceIds;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * A user without diamonds or family (seed 91-5550105) deletes the account from the settings:
 * bound accounts, delete, the phone's code, the conditions, then the final button after its wait.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAccountDeleteFinalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void userDeletesTheAccount() throws Exception {
        Activity home = AppFlow.loginByPhone("5550105");
        String uid = UserManager.getInstance(home).getUserId();
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.Y9).performClick();
        Activity settings = AppFlow.next();
        settings.findViewById(R.id.d).performClick();
        Activity accounts = AppFlow.next();
        // Waiting for the bound phone number means the accounts screen has loaded its data before
        // the click.
        AppFlow.waitFor(() -> ((TextView) accounts.findViewById(R.id.n7)).getText().toString().equals("5550105"));
        accounts.findViewById(R.id.M1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.d1).performClick();

        Activity verify = AppFlow.next();
        verify.findViewById(ResourceIds.infoActionText).performClick();
        Activity code = AppFlow.next();
        AppFlow.type(code, ResourceIds.resIdCodeInput, AppFlow.smsCode("91-5550105"));
        code.findViewById(ResourceIds.resIdFirstText).performClick();
        // The code is checked on the server, so the next screen starts later.
        AppFlow.waitFor(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Activity conditions = AppFlow.next();
        assertEquals(ActivityAccountDeleteCondition.class, conditions.getClass());
        // Until a click listener is set, performClick on the label would do nothing.
        AppFlow.waitFor(() -> conditions.findViewById(ResourceIds.labelText).hasOnClickListeners());
        conditions.findViewById(ResourceIds.labelText).performClick();

        Activity last = AppFlow.next();
        // Moves the main looper's clock on 31 seconds, past the final button's wait, without any
        // real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        last.findViewById(ResourceIds.labelText).performClick();
        AppFlow.waitFor(last::isFinishing);
        // The path is relative, so the test must run from the project root that holds the stub
        // server.
        String log = new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")));
        assertTrue(log.contains("uid=" + uid + " deleted the account"));
    }
}
