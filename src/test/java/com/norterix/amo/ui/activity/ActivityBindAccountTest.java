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
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/** B7: a phone user (seed 91-5550107) binds a Google account from the bound accounts screen. */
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
        Activity accounts = ActivityUnbindAccountTest.accounts(AppFlow.loginByPhone("5550107"), "5550107");
        accounts.findViewById(R.id.R3).performClick();
        // the test plays Google's sign-in page: it hands back the account google-2001
        Intent signIn = shadowOf(accounts).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-2001", "google-id-token", null, "Noor G",
                null, null, null, Long.MAX_VALUE, "google-2001", new HashSet<>());
        shadowOf(accounts).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AppFlow.waitFor(() -> !((TextView) accounts.findViewById(R.id.T3)).getText().toString()
                .equals(accounts.getString(R.string.k)));

        assertEquals("google-2001", ((TextView) accounts.findViewById(R.id.T3)).getText().toString());
        String info = new String(new URL(AppFlow.SERVER + "user/bindInfo?token=" + UserManager.getInstance(accounts).getToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(info, info.contains("\"googleStatus\":1"));
    }
}
