/*
 * Drives MyFirebaseMessagingService under Robolectric against the test server that the class
 * starts before its test and stops after it. onNewToken is checked through a log line that names
 * the logged-in user's id and the token. One Bundle is then sent three times. First it carries a
 * language limit, and no notification may appear. Next the limit is removed, and the notification
 * shows the title and opens the target. Last, with the home page destroyed, the notification opens
 * the home page, which forwards to the target.
 */
package com.norterix.amo.model.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.norterix.amo.AppFlow;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.ActivitySettingsTest;
import com.prilelor.elrorio.ui.activity.ActivityRoomList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push service hands the app a new token (it reaches the server) and a message; the
 * notification opens the message's target, and a message limited to other languages shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void theTokenReachesTheServerAndAPushOpensItsTarget() throws Exception {
        // home logs the phone's user in and returns the home page, and the user id read from it is
        // what the token log line must contain.
        ActivityMainPage home = ActivitySettingsTest.home("5553806");
        String uid = UserManager.getInstance(home).getUserId();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The log is marked first, so the logLine check below matches only lines written after
        // this point.
        AppFlow.markLog();
        service.onNewToken("fcm-5553806");
        AppFlow.logLine(l -> l.contains("push token uid=" + uid + " fcmToken=fcm-5553806"));

        Bundle data = new Bundle();
        data.putString("title", "Rooms are open");
        data.putString("messageBody", "Come and join");
        data.putString("target", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityRoomList");
        // The message is limited to the languages in languageList, and the assertion below expects
        // no notification for it on this device.
        data.putString("pushLimitType", "{\"languageLimit\":true,\"languageList\":[\"ar\"]}");
        service.onMessageReceived(new RemoteMessage(data));
        // idle runs the queued work before the count, because waiting for a notification that must
        // not appear would never end.
        AppFlow.idle();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        // The same title, body and target now go out with no limit.
        data.remove("pushLimitType");
        service.onMessageReceived(new RemoteMessage(data));
        // The notification is posted asynchronously, so the test waits for it rather than
        // asserting at once.
        AppFlow.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Rooms are open", shown.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent wrapped in the PendingIntent, and its component is the
        // activity named at the end of the target URI.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivityRoomList.class.getName(), tap.getComponent().getClassName());

        // With the home page closed, the push opens the home page, and it opens the target.
        home.finish();
        // finish alone does not run onDestroy here, so it is called explicitly to leave no live
        // home page when the next push arrives.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
        service.onMessageReceived(new RemoteMessage(data));
        // The wait ends once the first notification's tap intent names the home page instead of
        // the target.
        AppFlow.waitFor(() -> ActivityMainPage.class.getName().equals(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent)
                .getSavedIntent().getComponent().getClassName()));
        tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Starting the home page with that tap intent must start the target next, which
        // AppFlow.next returns.
        Robolectric.buildActivity(ActivityMainPage.class, tap).setup();
        AppFlow.idle();
        assertEquals(ActivityRoomList.class, AppFlow.next().getClass());
    }
}
