/*
 * Both tests reach the create screen through openAddRoom, each with its own seed user, so the
 * first test's new room cannot affect the second. The first test fills in a name and submits. It
 * checks the room screen that is started, the id stored in GeneralPreference and the server's log
 * line. The second submits an empty name and checks that the screen stays open and starts nothing.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.prilelor.elrorio.utils.GeneralPreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** A user without a room taps the room button on the live square and creates their room. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAddRoomTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** Home, its live tab, then the live square's room button: the create screen, as the app opens it. */
    private static Activity openAddRoom(String phone) throws Exception {
        // Each step asserts the class it reached, so a wrong screen fails here rather than later
        // at a missing view.
        Activity home = AppFlow.loginByPhone(phone);
        assertEquals(ActivityMainPage.class, home.getClass());
        home.findViewById(R.id.main_page_tab_live).performClick();
        AppFlow.idle();
        home.findViewById(R.id.myRoom).performClick();
        // The room button starts the create screen only after an answer, so the test waits for the
        // start to be queued.
        AppFlow.waitFor(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Activity addRoom = AppFlow.next();
        assertEquals(ActivityAddRoom.class, addRoom.getClass());
        return addRoom;
    }

    @Test
    public void createsTheRoomAndOpensIt() throws Exception {
        Activity addRoom = openAddRoom("5550201");
        AppFlow.type(addRoom, R.id.roomName, "Asha's tea room");
        addRoom.findViewById(R.id.submit).performClick();
        // A successful submit closes the create screen.
        AppFlow.waitFor(addRoom::isFinishing);

        // getNextStartedActivity takes the queued intent off the queue. The intent's "room" extra
        // must equal the funId the app stored.
        Intent room = shadowOf(addRoom.getApplication()).getNextStartedActivity();
        String funId = GeneralPreference.getFunId(addRoom);
        assertEquals(ElroRioRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(funId, room.getStringExtra("room"));
        String log = new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")));
        // The log quotes the name exactly, apostrophe included.
        assertTrue(log.contains(" created room " + funId + " \"Asha's tea room\""));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Activity addRoom = openAddRoom("5550202");
        AppFlow.type(addRoom, R.id.roomName, "");
        addRoom.findViewById(R.id.submit).performClick();
        AppFlow.idle();

        assertEquals("Please enter a room name", ShadowToast.getTextOfLatestToast());
        // The counter still reads zero characters.
        assertEquals("0/30", ((TextView) addRoom.findViewById(R.id.limitTips)).getText().toString());
        // null means the refused submit started no screen.
        assertNull(shadowOf(addRoom.getApplication()).getNextStartedActivity());
    }
}
