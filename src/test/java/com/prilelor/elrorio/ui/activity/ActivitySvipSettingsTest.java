/*
 * Drives the SVIP privacy screen through the app under Robolectric, against the server AppFlow
 * starts before the class runs and stops after it. openSvipSettings goes from the home page's me
 * tab through settings to the SVIP screen, and returns only after the server's settings request is
 * logged and the first row has a click listener. By then the switches hold the server's state. The
 * test touches the second switch, then checks the toast and the server's log line for the user's
 * fun id. Last, a freshly opened screen must show the switch still checked.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Switch;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.utils.GeneralPreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SVIP privacy switches, from the me tab's settings; a change reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySvipSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** Settings from the me tab, then its SVIP row, once the switches have the server's state. */
    private static Activity openSvipSettings(Activity home) throws Exception {
        ActivityWalletTest.meTab(home);
        home.findViewById(R.id.Y9).performClick();
        Activity settings = AppFlow.next();
        // The log mark is set before the click that opens the SVIP screen, ahead of the logLine
        // wait on that screen's settings request below.
        AppFlow.markLog();
        settings.findViewById(R.id.za).performClick();
        Activity svip = AppFlow.next();
        // The class check makes a click that opened some other screen fail here, before the waits
        // below poll a view that may not exist.
        assertEquals(ActivitySvipSettings.class, svip.getClass());
        AppFlow.logLine(l -> l.contains("/user/svip-setting-info"));
        // A logged request does not prove the answer reached the views, so the first row's click
        // listener is polled as well.
        AppFlow.waitFor(() -> svip.findViewById(R.id.rowOne).hasOnClickListeners());
        return svip;
    }

    @Test
    public void hidingTheOnlineStatusReachesTheServer() throws Exception {
        Activity home = AppFlow.loginByPhone("5553606");
        Activity svip = openSvipSettings(home);
        Switch online = svip.findViewById(R.id.secondarySwitch);
        // The user starts with the online status shown, so the switch is unchecked before the
        // touch; a checked switch here would make the later check prove nothing.
        assertFalse(online.isChecked());
        // The switch gets a touch event built from the current uptime, used as both down time and
        // event time, so the change goes through the screen's own touch handling rather than a
        // direct setChecked.
        long now = SystemClock.uptimeMillis();
        online.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));

        AppFlow.waitFor(online::isChecked);
        assertEquals(svip.getString(R.string.settingUpdated), ShadowToast.getTextOfLatestToast());
        // The line must end with both flags, so this also checks that the rank flag stayed 0 while
        // only the online flag became 1.
        String mark = "svip settings of " + GeneralPreference.getFunId(svip) + ": ";
        assertTrue(AppFlow.logLine(l -> l.contains(mark)).endsWith(mark + "onlineHidden 1, rankHidden 0"));

        // Reopening from the same home repeats the settings request and its waits, so a checked
        // switch here reflects the server's stored state, not the old screen's view.
        Switch again = openSvipSettings(home).findViewById(R.id.secondarySwitch);
        assertTrue(again.isChecked());
    }
}
