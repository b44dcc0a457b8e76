/*
 * Robolectric tests of what a room's owner can do, run against a local server that the class
 * starts once and stops after its last test. Each test logs in under its own phone number and
 * creates its room through createRoom, so the tests share no user or room. openSettings then opens
 * the room's settings, and edit and saved drive a settings row's dialog. lockSeat is shared by two
 * tests. Each result is checked in the UI and on the server, through a server log line looked for
 * after AppFlow.markLog and through the room card fetched over HTTP. Other room members are RTM
 * clients from ElroRioRoomActivityTest.member, and each test releases its client at the end.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ByteString;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtErrorCode;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserNotice;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmPositionUpdate;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.rtm.fun.FunRtmGrpcClientTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The owner in the room they create on the live square: its settings (name, notice, cover) and operate history, its seats' lock, its admins. */
@RunWith(RobolectricTestRunner.class)
public class RoomOwnerTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** Logs in, creates the user's room from the live square's room button: the room, joined. */
    static ElroRioRoomActivity createRoom(String phone, String title) throws Exception {
        // Delegates to the overload below, with the home page that loginByPhone returns.
        return createRoom(AppFlow.loginByPhone(phone), title);
    }

    /** From the home page: the live square's room button, then as above. */
    static ElroRioRoomActivity createRoom(Activity home, String title) throws Exception {
        home.findViewById(R.id.main_page_tab_live).performClick();
        // Idling lets the live square's tab settle before its room button is looked up.
        AppFlow.idle();
        // The button drops taps that follow another tap too closely (LogUtils2.isClickThrottled).
        AppFlow.waitFor(() -> {
            // The button is tapped again only while no activity has started, so a dropped tap is
            // retried but a tap that worked is never repeated into a second start.
            if (shadowOf(home.getApplication()).peekNextStartedActivity() == null) home.findViewById(R.id.myRoom).performClick();
            return shadowOf(home.getApplication()).peekNextStartedActivity() != null;
        });
        Activity addRoom = AppFlow.next();
        AppFlow.type(addRoom, R.id.roomName, title);
        // The app opens a room at most once in 1.5 s (LogUtils2.isRefreshThrottled), and the test
        // before this one in the same JVM may have just opened one.
        Thread.sleep(1500);
        addRoom.findViewById(R.id.submit).performClick();
        // The form must have finished before AppFlow.next is called, so that next yields the room
        // it opened and not the form.
        AppFlow.waitFor(addRoom::isFinishing);
        ElroRioRoomActivity room = (ElroRioRoomActivity) AppFlow.next();
        // The room counts as loaded once its name view shows the title; contentEquals compares the
        // CharSequence without converting it.
        AppFlow.waitFor(() -> title.contentEquals(((TextView) room.findViewById(R.id.roomName)).getText()));
        return room;
    }

    /** The room card from the room's name, then its settings entry (the owner's): the settings, loaded. */
    static Activity openSettings(ElroRioRoomActivity room) throws Exception {
        room.findViewById(R.id.roomName).performClick();
        // A one-element array lets the wait's lambda hand back the row it found, since a lambda
        // cannot assign a local variable.
        View[] entry = new View[1];
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (entry[0] = ShadowDialog.getLatestDialog().findViewById(R.id.resIdSecondRow)) != null);
        // The card's second row must read as the settings entry before it is tapped.
        assertEquals(room.getString(R.string.room_settings), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.resIdNameText)).getText().toString());
        entry[0].performClick();
        Activity settings = AppFlow.next();
        assertEquals(RoomSettingsActivity.class, settings.getClass());
        // The content container turns visible only when the settings have loaded, so the rows read
        // below hold the server's values.
        AppFlow.waitFor(() -> settings.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        return settings;
    }

    /** A settings row (the name's or the notice's): its dialog, with the text typed into it, its OK tapped. */
    static Dialog edit(Activity settings, int row, String text) {
        settings.findViewById(row).performClick();
        AppFlow.idle();
        // After the idle, the latest dialog is the one that the row's tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.nameInput)).setText(text);
        dialog.findViewById(R.id.okButton).performClick();
        // Idling lets the OK tap take effect before the caller checks whether the dialog still
        // shows.
        AppFlow.idle();
        return dialog;
    }

    /** A settings row edited, its OK tapped: the dialog closes and the server logs the room's profile as the text says. */
    static void saved(Activity settings, int row, String text, String logged) throws Exception {
        // The log is marked before the edit, and logLine then waits for a line that holds the
        // expected profile text.
        AppFlow.markLog();
        // A dialog that has closed means the app accepted the text and sent it.
        assertTrue(!edit(settings, row, text).isShowing());
        AppFlow.logLine(l -> l.contains(logged));
    }

    /** The room card of the user's room, as the server has it now. */
    static String card(ElroRioRoomActivity room) throws Exception {
        // The room is looked up by the id and token saved in preferences; the answer is raw JSON
        // text, which the tests check by substring.
        return get("roomCard/profile?roomId=" + GeneralPreference.getFunId(room) + "&token=" + GeneralPreference.getToken(room));
    }

    static String get(String path) throws Exception {
        // Any I/O error escapes and fails the test; try-with-resources closes the stream on both
        // paths.
        try (InputStream in = new URL(AppFlow.SERVER + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theOwnerRenamesTheRoomInItsSettings() throws Exception {
        ElroRioRoomActivity room = createRoom("5553150", "Dara's den");
        String roomId = GeneralPreference.getFunId(room);
        Activity settings = openSettings(room);
        // The name row shows the room's current name, the title that createRoom gave it.
        assertEquals("Dara's den", ((TextView) settings.findViewById(R.id.roomText3)).getText().toString());

        // The server logs a name change as, for example, room 42 profile: "Dara's late show".
        saved(settings, R.id.room_name_layout, "Dara's late show", "room " + roomId + " profile: \"Dara's late show\"");
        assertTrue(card(room).contains("\"roomName\":\"Dara's late show\""));
    }

    @Test
    public void theOwnerChangesTheRoomsNoticeInItsSettings() throws Exception {
        ElroRioRoomActivity room = createRoom("5553156", "Lila's loft");
        String roomId = GeneralPreference.getFunId(room);
        // A notice change is logged after the room's unchanged name, as profile: "Lila's loft"
        // notice "Open mic at nine".
        saved(openSettings(room), R.id.headerLayout, "Open mic at nine", "room " + roomId + " profile: \"Lila's loft\" notice \"Open mic at nine\"");
        assertTrue(card(room).contains("\"announcementContent\":\"Open mic at nine\""));
    }

    @Test
    public void theOwnerGivesTheRoomACoverFromTheirPhotos() throws Exception {
        ElroRioRoomActivity room = createRoom("5553157", "Mani's nook");
        String roomId = GeneralPreference.getFunId(room);
        Activity settings = openSettings(room);
        AppFlow.markLog();
        settings.findViewById(R.id.room_profile_layout).performClick();
        // The crop is 320 by 320, which is the width that the decoded cover must have below.
        PickAndCrop.run(settings, 320, 320);
        String line = AppFlow.logLine(l -> l.contains("room " + roomId + " cover: "));
        String cover = line.substring(line.indexOf(" cover: ") + 8).trim();
        assertTrue(card(room).contains("\"posterUrl\":\"" + cover + "\""));
        // The cover is fetched from its own URL and decoded, which proves the upload is a readable
        // picture of the cropped size.
        try (InputStream in = new URL(cover).openStream()) {
            byte[] picture = in.readAllBytes();
            assertEquals(320, android.graphics.BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
        }
    }

    @Test
    public void anEmptyRoomNameIsNotSent() throws Exception {
        ElroRioRoomActivity room = createRoom("5553151", "Esha's corner");
        Dialog dialog = edit(openSettings(room), R.id.room_name_layout, "");
        // With an empty name the dialog stays open, and the card below shows the server still
        // holding the old name.
        assertTrue(dialog.isShowing());
        assertTrue(card(room).contains("\"roomName\":\"Esha's corner\""));
    }

    @Test
    public void theOwnerLocksASeatThatAMemberThenCannotTake() throws Exception {
        ElroRioRoomActivity room = createRoom("5553152", "Faiz's stage");
        String roomId = GeneralPreference.getFunId(room);
        FunRtmGrpcClientTest.User gita = ElroRioRoomActivityTest.member("room1-gita", roomId);

        // Seat index 3 is seat 4 in the server's log.
        RecyclerView seats = lockSeat(room, 3);

        // Gita's room shows the seat locked, and her try to take it is refused.
        NtVoiceRoomPosition seat = null;
        // Broadcasts are read until a position update shows seat 3 locked; other broadcasts, and
        // updates from before the lock, are skipped.
        while (seat == null || seat.getState() != NtVoiceRoomPosition.State.LOCKED) {
            RmMessage update = RmMessage.parseFrom(gita.next(NtCommandType.B_ROOM_BROADCAST).getData());
            if (update.getType() == RmMessageType.POSITION_UPDATE) seat = RmPositionUpdate.parseFrom(update.getData()).getPositionList(3);
        }
        // The seat index goes as UTF-8 text, the same index that the owner locked.
        gita.send(NtCommandType.TAKEN_POSITION, ByteString.copyFromUtf8("3"));
        NtCommand refused = gita.next(NtCommandType.TAKEN_POSITION);
        assertNotNull(refused);
        assertEquals(NtErrorCode.ROOM_POSITION_LOCK, refused.getError().getCode());

        // The owner's seat now offers the unlock.
        AppFlow.waitFor(() -> {
            // The seat is tapped again on each poll, because the owner's view may not show the
            // lock yet; each tap opens the seat's options, whose label is then read.
            seats.getChildAt(3).performClick();
            return room.getString(R.string.unlockSeat).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lockSeatText)).getText().toString());
        });
        // Gita's client is released so that her connection does not stay open for later tests.
        gita.client.release();
    }

    /** The owner's tap on an idle seat, then the lock in its options: the seats, once the server has locked it. */
    static RecyclerView lockSeat(ElroRioRoomActivity room, int index) throws Exception {
        RecyclerView seats = room.findViewById(R.id.micList);
        // Seats are tapped only after at least eight rows are laid out, so getChildAt finds the
        // seat.
        AppFlow.waitFor(() -> ElroRioRoomActivityTest.laidOut(seats).getChildCount() >= 8);
        AppFlow.markLog();
        seats.getChildAt(index).performClick();
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lockSeatOption) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.lockSeat), ((TextView) options.findViewById(R.id.lockSeatText)).getText().toString());
        options.findViewById(R.id.lockSeatOption).performClick();
        // The log numbers seats from 1, so index 3 appears as seat 4, followed by the owner's user
        // id.
        AppFlow.logLine(l -> l.contains("room " + GeneralPreference.getFunId(room) + " seat " + (index + 1) + " locked by "
                + GeneralPreference.getUserId(room)));
        return seats;
    }

    @Test
    public void theOwnersSeatLockShowsInTheRoomsOperateHistory() throws Exception {
        ElroRioRoomActivity room = createRoom("5553155", "Kavi's court");
        // Index 5 is logged, and listed in the history, as seat 6.
        lockSeat(room, 5);
        Activity settings = openSettings(room);
        settings.findViewById(R.id.operate_history_layout).performClick();
        Activity history = AppFlow.next();
        assertEquals(ActivityOperateHistory.class, history.getClass());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> ElroRioRoomActivityTest.withText(ElroRioRoomActivityTest.laidOut(list), "Locked seat 6") != null);
        // The empty-state view must be gone once the history has an entry.
        assertEquals(View.GONE, history.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void theOwnerMakesASeatedMemberAnAdminFromTheirCard() throws Exception {
        ElroRioRoomActivity room = createRoom("5553154", "Hira's hall");
        String roomId = GeneralPreference.getFunId(room);
        FunRtmGrpcClientTest.User jai = ElroRioRoomActivityTest.member("room1-jai", roomId);
        // Jai takes seat 2 first, and the server must answer, so the owner's seat list has someone
        // to tap.
        jai.send(NtCommandType.TAKEN_POSITION, ByteString.copyFromUtf8("2"));
        assertNotNull(jai.next(NtCommandType.TAKEN_POSITION));

        // Jai's seat shows him; a tap on it opens his card, whose admin switch the owner taps.
        RecyclerView seats = room.findViewById(R.id.micList);
        // The wait covers both the seat list's layout and Jai's uid reaching seat 2.
        AppFlow.waitFor(() -> ElroRioRoomActivityTest.laidOut(seats).getChildCount() >= 8
                && ElroRioRoomActivityTest.withText(seats.getChildAt(2), jai.uid) != null);
        seats.getChildAt(2).performClick();
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_room_admin) != null);
        View admin = ShadowDialog.getLatestDialog().findViewById(R.id.iv_room_admin);
        // The admin switch must show on a member's card when the owner opens it.
        assertEquals(View.VISIBLE, admin.getVisibility());
        AppFlow.markLog();
        admin.performClick();
        AppFlow.logLine(l -> l.contains("room " + roomId + " admin set: " + jai.uid + " by " + GeneralPreference.getUserId(room)));

        // Jai is told he is an admin now.
        NtCommand notice = jai.next(NtCommandType.NOTICE_ROOM_USER);
        // The notice arrives in Jai's RTM client; getNoctice is the message's accessor as
        // generated.
        assertEquals(NtVoiceRoomUserNotice.Notice.BE_ADMIN, NtVoiceRoomUserNotice.parseFrom(notice.getData()).getNoctice());
        jai.client.release();
    }
}
