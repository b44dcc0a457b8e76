/*
 * Logs a user in by phone against the test server that AppFlow starts once for the class, opens
 * the live tab, taps the sign-in badge and confirms in the dialog, then reads the sign-in reward
 * records back from the server over HTTP with the stored token.
 */
package com.prilelor.elrorio.model.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.utils.GeneralPreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The live square's sign-in badge opens the day's sign-in; signing in earns the first day's reward. */
@RunWith(RobolectricTestRunner.class)
public class DaySignManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void signsInForTheDay() throws Exception {
        Activity home = AppFlow.loginByPhone("5550202");
        home.findViewById(R.id.main_page_tab_live).performClick();
        AppFlow.idle();
        View badge = home.findViewById(R.id.daySignAnim);
        // The badge's visibility changes asynchronously, so the click waits until it shows.
        AppFlow.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        badge.performClick();
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog signIn = ShadowDialog.getLatestDialog();
        signIn.findViewById(R.id.signInBtn).performClick();
        // Done once the sign-in dialog has closed and a different dialog is the latest; the last
        // assertion reads signInBtn from that newer dialog.
        AppFlow.waitFor(() -> !signIn.isShowing() && ShadowDialog.getLatestDialog() != signIn);

        String records = get("user/listSignInRewardRecord?token=" + GeneralPreference.getToken(home));
        // The body doubles as the failure message.
        assertTrue(records, records.contains("\"rewardName\":\"Day 1\""));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.signInBtn).getVisibility());
    }

    /**
     * Appends path straight onto AppFlow.SERVER and reads the whole body as UTF-8, closing the
     * stream afterwards.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(AppFlow.SERVER + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
