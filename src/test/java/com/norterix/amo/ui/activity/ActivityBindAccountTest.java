/*
 * Tests the bound accounts screen, reached through ActivityUnbindAccountTest.accounts after a
 * phone login. The Google test answers the sign-in request with a built GoogleSignInAccount and a
 * success status. It waits for the account label to change from its default string, then checks
 * bindInfo on the server. The phone test walks a chain of activities: AppFlow.next returns each
 * newly started one, and AppFlow.returnResult hands a finished one's result back to its starter.
 * It confirms the old phone's code, enters a new number and confirms that code. Then it resumes
 * the accounts screen and checks the server.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * From the bound accounts screen a phone user (seed 91-5550107) binds a Google account, and a
 * phone user (seed 91-5550108) binds a new phone after confirming the old one with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityBindAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void googleAccountIsBound() throws Exception {
        // accounts takes the logged-in activity and the same phone, and returns the bound accounts
        // screen.
        Activity accounts = ActivityUnbindAccountTest.accounts(AppFlow.loginByPhone("5550107"), "5550107");
        accounts.findViewById(R.id.R3).performClick();
        // the test plays Google's sign-in page: it hands back the account google-2001
        Intent signIn = shadowOf(accounts).getNextStartedActivityForResult().intent;
        // The account's id is google-2001, which is the value the screen must show once bound.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-2001", "google-id-token", null, "Noor G",
                null, null, null, Long.MAX_VALUE, "google-2001", new HashSet<>());
        // The result carries the account and a success status under the extras keys the Google
        // sign-in result is read from.
        shadowOf(accounts).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // The label first shows the string k, so the wait ends on any change and the exact text is
        // asserted next.
        AppFlow.waitFor(() -> !((TextView) accounts.findViewById(R.id.T3)).getText().toString()
                .equals(accounts.getString(R.string.k)));

        assertEquals("google-2001", ((TextView) accounts.findViewById(R.id.T3)).getText().toString());
        // The server is asked directly with the user's token, so the bind is checked beyond what
        // the screen shows.
        String info = new String(new URL(AppFlow.SERVER + "user/bindInfo?token=" + UserManager.getInstance(accounts).getToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(info, info.contains("\"googleStatus\":1"));
    }

    @Test
    public void newPhoneIsBound() throws Exception {
        Activity accounts = ActivityUnbindAccountTest.accounts(AppFlow.loginByPhone("5550108"), "5550108");
        accounts.findViewById(R.id.k7).performClick();
        Activity phone = AppFlow.next();
        AppFlow.markLog(); // the code texted now, not the login code texted before
        phone.findViewById(R.id.c2).performClick();
        Activity oldCode = AppFlow.next();
        // smsCode returns the code texted to the old phone after the mark, not the earlier login
        // code.
        AppFlow.type(oldCode, R.id.r2, AppFlow.smsCode("91-5550108"));
        oldCode.findViewById(R.id.y6).performClick();
        AppFlow.waitFor(oldCode::isFinishing);
        // Handing oldCode's result back to the phone screen is what lets that screen go on to
        // start the bind screen.
        AppFlow.returnResult(phone, oldCode);

        Activity bindPhone = AppFlow.next();
        // The new number is the value asserted both on the screen and in bindInfo.
        AppFlow.type(bindPhone, R.id.o2, "9876501080");
        bindPhone.findViewById(R.id.l7).performClick();
        Activity newCode = AppFlow.next();
        AppFlow.type(newCode, R.id.r2, AppFlow.smsCode("91-9876501080"));
        newCode.findViewById(R.id.y6).performClick();
        AppFlow.waitFor(newCode::isFinishing);
        // Once the new code's result reaches the bind screen, that screen finishes, which the next
        // wait checks.
        AppFlow.returnResult(bindPhone, newCode);
        AppFlow.waitFor(bindPhone::isFinishing);
        // back on the accounts screen, which reloads as it resumes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(accounts);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(accounts);
        AppFlow.waitFor(() -> ((TextView) accounts.findViewById(R.id.n7)).getText().toString().equals("9876501080"));

        String info = new String(new URL(AppFlow.SERVER + "user/bindInfo?token=" + UserManager.getInstance(accounts).getToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The number and its country code are checked together, and the raw reply becomes the
        // failure message.
        assertTrue(info, info.contains("\"phone\":\"9876501080\"") && info.contains("\"countryType\":\"91\""));
    }
}
