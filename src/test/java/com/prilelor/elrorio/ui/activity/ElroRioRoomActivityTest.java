/*
 * Drives the voice room screen under Robolectric against a server that AppFlow starts once for the
 * whole class. Each room test logs in by phone and reaches room 9004 through the live square's
 * explore list with enter. It then checks both the screen and what the server log or a second RTM
 * member sees. Other members are RTM users built by member, and chat or seat updates reach them as
 * an RmMessage inside a B_ROOM_BROADCAST command. Most tests end by closing the room with leave.
 * The last two tests clear static caches in GeneralPreference by reflection so that the next read
 * comes from storage.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ByteString;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.LiveSquareTest;
import com.prilelor.elrorio.model.bean.Song;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtInviteToPositionReply;
import com.prilelor.elrorio.net.message.NtInviteToPositionRequest;
import com.prilelor.elrorio.net.message.NtVoiceGroupJoinRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.net.message.RmPositionUpdate;
import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.service.RoomForegroundService;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.rtm.fun.FunRtmGrpcClientTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.StringRes;
import app.ui.adapter.MicSeatAdapter;

/**
 * Inside the live voice room, entered from a room card on the live square: chat that another member gets,
 * a mic seat, a member's card, music played into the room, the room audio's foreground service,
 * the room's voice group.
 */
@RunWith(RobolectricTestRunner.class)
public class ElroRioRoomActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** The first view under the root whose text holds the text, or null. */
    static View withText(View root, String text) {
        // The match is a substring match, so "hello" finds a view showing "hello from Arun". The
        // root itself is checked before its children.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            // Depth-first over the children in index order, so the earliest child subtree holding
            // a match wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A list's rows as the screen lays them out. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Tall enough for every row of a page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Without a measure and layout pass the RecyclerView has no attached child views, so
        // getChildAt and withText would see no rows.
        list.layout(0, 0, 1080, 20000);
        // Returns the same list, so it can be laid out and searched inside one waitFor condition.
        return list;
    }

    /** Logs in, opens the live square's explore list and taps the card of the room: the room screen, joined. */
    static ElroRioRoomActivity enter(String phone, String title) throws Exception {
        // The screen returned by loginByPhone is taken to be the home screen; the cast fails with
        // a ClassCastException otherwise.
        return enter((ActivityMainPage) AppFlow.loginByPhone(phone), title);
    }

    /** Opens the live square's explore list on the home screen and taps the card of the room. */
    public static ElroRioRoomActivity enter(ActivityMainPage home, String title) throws Exception {
        home.findViewById(R.id.main_page_tab_live).performClick();
        AppFlow.idle();
        // Tab index 1 is the explore list, which the list lookups below find under the key "3".
        LiveSquareTest.clickTab(home, 1);
        // The list is laid out again on every poll, so rows that arrive from the server after the
        // first check are still found.
        AppFlow.waitFor(() -> LiveSquareTest.list(home, "3") != null
                && withText(laidOut(LiveSquareTest.list(home, "3")), title) != null);
        // The list was laid out by the last poll, so the title's view is already attached here.
        View card = withText(LiveSquareTest.list(home, "3"), title);
        while (((View) card.getParent()).getParent() != LiveSquareTest.list(home, "3")) card = (View) card.getParent();
        AppFlow.markLog();
        // The loop above stops when the grandparent is the list, so this parent is the row: a
        // direct child of the list that takes the tap.
        View row = (View) card.getParent();
        // The card drops taps that follow another tap too closely (LogUtils2.isClickThrottled).
        AppFlow.waitFor(() -> {
            // The tap is repeated only while no activity has been started, so a retry never opens
            // a second room screen. Peeking leaves the started intent in place for AppFlow.next.
            if (shadowOf(home.getApplication()).peekNextStartedActivity() == null) row.performClick();
            return shadowOf(home.getApplication()).peekNextStartedActivity() != null;
        });
        ElroRioRoomActivity room = (ElroRioRoomActivity) AppFlow.next();
        // The name view showing the tapped title is the sign that the room screen has loaded this
        // room.
        AppFlow.waitFor(() -> title.contentEquals(((TextView) room.findViewById(R.id.roomName)).getText()));
        return room;
    }

    /** Another member in the room, on the app's own RTM client. */
    static FunRtmGrpcClientTest.User member(String account, String roomId) throws Exception {
        // The account name picks the RTM identity; its uid is what the app's user sees for this
        // member.
        FunRtmGrpcClientTest.User user = new FunRtmGrpcClientTest.User(account);
        user.send(NtCommandType.JOIN_ROOM, NtVoiceRoomJoinRequest.newBuilder().setRoomId(roomId).build().toByteString());
        // Waits for the join's answer, so the member is in the room before a test uses it.
        assertNotNull(user.next(NtCommandType.JOIN_ROOM));
        return user;
    }

    /** The close button: the room is left. */
    static void leave(ElroRioRoomActivity room) {
        room.findViewById(R.id.closeButton).performClick();
        // Idling runs the close handling, so callers can check isFinishing or the stopped service
        // right after.
        AppFlow.idle();
    }

    static void send(ElroRioRoomActivity room, String text) {
        AppFlow.type(room, R.id.messageInput, text);
        room.findViewById(R.id.sendButton).performClick();
        // Moves the main looper's clock 600 ms forward and runs the tasks that fall due in that
        // time, including any delayed send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void entersChatsWithAnotherMemberAndLeaves() throws Exception {
        ElroRioRoomActivity room = enter("5553101", "Mira's lounge");
        String uid = GeneralPreference.getUserId(room);
        // The join counts only once the server log shows this uid joining room 9004.
        AppFlow.logLine(l -> l.contains("rtm uid=" + uid + " joined room 9004"));

        // A second member in the same room, on the app's own RTM client.
        FunRtmGrpcClientTest.User bela = member("room1-bela", "9004");

        send(room, "hello from Arun");
        RecyclerView chat = room.findViewById(R.id.chatList);
        // The own message must show in the local chat list before the second member's copy is
        // checked.
        AppFlow.waitFor(() -> withText(laidOut(chat), "hello from Arun") != null);
        // The room sends the text once its check comes back, on the main thread: run it till Bela has it.
        AppFlow.waitFor(() -> bela.received.stream().anyMatch(c -> c.getType() == NtCommandType.B_ROOM_BROADCAST));
        // The chat is wrapped twice: the broadcast's data is an RmMessage, and that message's data
        // is the RmChatMessage.
        RmMessage got = RmMessage.parseFrom(bela.next(NtCommandType.B_ROOM_BROADCAST).getData());
        assertEquals("hello from Arun", RmChatMessage.parseFrom(got.getData()).getMessage());
        AppFlow.logLine(l -> l.contains("room 9004 chat from " + uid + ": hello from Arun"));
        // Bela's answer, sent as the app sends room chat, shows in Arun's chat.
        bela.send(NtCommandType.B_ROOM_BROADCAST, RmMessage.newBuilder().setType(RmMessageType.CHAT).setData(RmChatMessage.newBuilder()
                .setMessage("hi Arun, Bela here").setUid(bela.uid).setUserName("Bela").build().toByteString()).build().toByteString());
        AppFlow.waitFor(() -> withText(laidOut(chat), "hi Arun, Bela here") != null);

        leave(room);
        // Leaving finishes the activity, and the server log must then show the uid leaving the
        // room.
        assertTrue(room.isFinishing());
        AppFlow.logLine(l -> l.contains("rtm uid=" + uid + " left room 9004"));
        // Releases the member's RTM client, which the test created and so has to close itself.
        bela.client.release();
    }

    @Test
    public void emptyChatIsNotSent() throws Exception {
        ElroRioRoomActivity room = enter("5553102", "Mira's lounge");
        RecyclerView chat = room.findViewById(R.id.chatList);
        // Row count taken before the send; an equal count afterwards means the empty text added no
        // row.
        int rows = chat.getAdapter().getItemCount();
        send(room, "");
        assertEquals(rows, chat.getAdapter().getItemCount());
        // An empty send must also leave the room open.
        assertFalse(room.isFinishing());
        leave(room);
    }
    /** The server's exit-room command (here relayed from another member's client) closes the room. */
    @Test
    public void anExitRoomCommandClosesTheRoom() throws Exception {
        ElroRioRoomActivity room = enter("5553102", "Mira's lounge");
        FunRtmGrpcClientTest.User lena = member("room1-lena", "9004");
        // The exit command is sent as a FunMessage whose payload is a serialized NtCommand of type
        // EXIT_ROOM with seqId 1.
        com.prilelor.rtm.model.FunMessage exit = new com.prilelor.rtm.model.FunMessage();
        exit.setMessage(com.prilelor.elrorio.net.message.NtCommand.newBuilder().setType(NtCommandType.EXIT_ROOM).setSeqId(1).build().toByteArray());
        // Sent peer to peer to the app user's uid, not through the room broadcast, with no
        // callback.
        lena.client.sendMessageToPeer(GeneralPreference.getUserId(room), exit, null);
        AppFlow.waitFor(room::isFinishing);
        lena.client.release();
    }

    @Test
    public void takesAMicSeatThatTheOtherMemberSees() throws Exception {
        ElroRioRoomActivity room = enter("5553103", "Mira's lounge");
        String uid = GeneralPreference.getUserId(room);
        // Audio recording is granted before any seat tap, so the seat tap does not wait on a
        // permission request.
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FunRtmGrpcClientTest.User dana = member("room1-dana", "9004");

        RecyclerView seats = room.findViewById(R.id.micList);
        // The seat list holds eight rows once the room's positions have loaded.
        AppFlow.waitFor(() -> laidOut(seats).getChildCount() == 8);
        // Row index 2 is the third seat, which the server log reports as "seat 3", because the log
        // counts seats from 1.
        seats.getChildAt(2).performClick();
        AppFlow.logLine(l -> l.contains("room 9004 seat 3 taken by " + uid));
        // The tapped seat must show this account's display name once the server confirms it.
        AppFlow.waitFor(() -> withText(laidOut(seats).getChildAt(2), "Chet") != null);

        // The second member's first room broadcast after the tap must be the position update.
        RmMessage update = RmMessage.parseFrom(dana.next(NtCommandType.B_ROOM_BROADCAST).getData());
        assertEquals(RmMessageType.POSITION_UPDATE, update.getType());
        // The position list uses the same 0-based index as the row, so entry 2 is the seat that
        // was tapped.
        NtVoiceRoomPosition seat = RmPositionUpdate.parseFrom(update.getData()).getPositionList(2);
        assertEquals(NtVoiceRoomPosition.State.TAKEN, seat.getState());
        assertEquals(uid, seat.getBroadcaster().getUser().getUid());
        dana.client.release();
        leave(room);
    }

    @Test
    public void acceptsAnotherMembersInviteToASeat() throws Exception {
        ElroRioRoomActivity room = enter("5553153", "Mira's lounge");
        String uid = GeneralPreference.getUserId(room);
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FunRtmGrpcClientTest.User ivan = member("room1-ivan", "9004");
        ivan.send(NtCommandType.INVITE_TO_POSITION, NtInviteToPositionRequest.newBuilder()
                .setUid(uid).setPositionIndex(5).setFrom("invite_list").build().toByteString());

        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.logLine(l -> l.contains("room 9004 seat 6 taken by " + uid));
        RecyclerView seats = room.findViewById(R.id.micList);
        AppFlow.waitFor(() -> withText(laidOut(seats).getChildAt(5), "Gita") != null);
        NtInviteToPositionReply reply = NtInviteToPositionReply.parseFrom(ivan.next(NtCommandType.INVITE_TO_POSITION_REPLY).getData());
        assertEquals(NtInviteToPositionReply.Action.ACCEPT, reply.getAction());
        ivan.client.release();
        leave(room);
    }

    @Test
    public void keepsRoomAudioInAForegroundServiceTillTheRoomIsLeft() throws Exception {
        ElroRioRoomActivity room = enter("5553102", "Mira's lounge");
        Intent started = shadowOf(room.getApplication()).getNextStartedService();
        // Skips services started for other reasons until the room's foreground service intent
        // turns up; null means none was started.
        while (started != null && !RoomForegroundService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(room.getApplication()).getNextStartedService();
        }
        assertNotNull("the room starts its service", started);
        // Runs the service from the very intent the room sent, with flags 0 and start id 1, so
        // onStartCommand posts its notification.
        RoomForegroundService service = Robolectric.buildService(RoomForegroundService.class, started).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The notification's text must be the foreground service string resource.
        assertEquals(room.getString(StringRes.foregroundServiceText), shadowOf(shown).getContentText().toString());

        leave(room);
        // Leaving the room must stop the same service.
        assertEquals(RoomForegroundService.class.getName(), shadowOf(room.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
    @Test
    public void followsAMemberFromTheCardOfTheirSeat() throws Exception {
        ElroRioRoomActivity room = enter("5553101", "Mira's lounge");
        String uid = GeneralPreference.getUserId(room);
        FunRtmGrpcClientTest.User erin = member("room1-erin", "9004");
        // The payload is the seat index written as text, so "0" is the first row checked below.
        erin.send(NtCommandType.TAKEN_POSITION, ByteString.copyFromUtf8("0"));
        assertNotNull(erin.next(NtCommandType.TAKEN_POSITION));

        // Erin's seat shows her; a tap on it opens her card.
        RecyclerView seats = room.findViewById(R.id.micList);
        // Waits for eight rows and for the first seat's name to change away from "1", its text
        // before the member sat there.
        AppFlow.waitFor(() -> laidOut(seats).getChildCount() == 8 && !"1".contentEquals(
                ((MicSeatAdapter.MicSeatViewHolder) seats.getChildViewHolder(seats.getChildAt(0))).nameText.getText()));
        seats.getChildAt(0).performClick();
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The card opened from the seat must show the seated member's uid.
        assertNotNull(withText(card, erin.uid));

        card.findViewById(R.id.tv_follow).performClick();
        AppFlow.logLine(l -> l.contains("user " + uid + " follows " + erin.uid));
        // Asks the server directly for the followed member's data; the check passes only if
        // fansCount reads exactly 1 after this follow.
        try (InputStream in = new URL(AppFlow.SERVER + "followAction/getUserData?uid=" + erin.uid).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"fansCount\":1"));
        }
        erin.client.release();
        leave(room);
    }
    @Test
    public void welcomesAMemberWhoEnters() throws Exception {
        ElroRioRoomActivity room = enter("5553103", "Mira's lounge");
        // The welcome slides across the room and is taken away when its slide ends.
        List<String> shown = new ArrayList<>();
        ViewGroup slider = room.findViewById(R.id.sliderLayout);
        // The welcome view is removed once its slide ends, so names are recorded as views are
        // added rather than read from the slider afterwards.
        slider.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView name = child.findViewById(R.id.tvName);
                // Only added views with a tvName are recorded.
                if (name != null) shown.add(name.getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The member joins only after the listener is in place, so its welcome is not missed.
        FunRtmGrpcClientTest.User finn = member("room1-finn", "9004");
        AppFlow.waitFor(() -> !shown.isEmpty());
        // The welcome text starts with "user", then the uid, then a space.
        assertTrue(shown.get(0), shown.get(0).startsWith("user" + finn.uid + " "));
        finn.client.release();
        leave(room);
    }

    /** The room card from the room's name: its footer, the voice group's join or leave entry, once it shows. */
    static TextView groupEntry(ElroRioRoomActivity room) throws Exception {
        // The dialog showing before the tap is kept, so the wait below only accepts a new dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        room.findViewById(R.id.roomName).performClick();
        // The footer row becomes visible only once the card has loaded, and its label then shows
        // join or leave.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.resIdFooterRow) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.resIdFooterRow).getVisibility() == View.VISIBLE);
        return ShadowDialog.getLatestDialog().findViewById(R.id.resIdLabelText);
    }

    @Test
    public void joinsTheRoomsVoiceGroupFromItsCardAndLeavesIt() throws Exception {
        // Logs in once, so that the same home screen can enter the room a second time.
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5553104");
        ElroRioRoomActivity room = enter(home, "Mira's lounge");
        String uid = GeneralPreference.getUserId(room);
        TextView entry = groupEntry(room);
        assertEquals(room.getString(R.string.group_join), entry.getText().toString());
        AppFlow.markLog();
        // The footer row is found from the label's root view, that is, inside the same card
        // dialog.
        entry.getRootView().findViewById(R.id.resIdFooterRow).performClick();
        AppFlow.logLine(l -> l.contains("room 9004 group joined by " + uid));
        // Joining needs no confirmation; the label turns to the leave text on its own.
        AppFlow.waitFor(() -> room.getString(R.string.group_unjoin).contentEquals(entry.getText()));
        // The card is dismissed so that the next groupEntry waits for a new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        leave(room);

        // The server keeps the membership: the room entered again shows it, and the user leaves the group.
        ElroRioRoomActivity again = enter(home, "Mira's lounge");
        TextView leaveEntry = groupEntry(again);
        assertEquals(again.getString(R.string.group_unjoin), leaveEntry.getText().toString());
        leaveEntry.getRootView().findViewById(R.id.resIdFooterRow).performClick();
        // Leaving the group first asks for a confirmation, which is accepted with the positive
        // button.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.logLine(l -> l.contains("room 9004 group left by " + uid));
        // Once the leave is done, the label goes back to the join text.
        AppFlow.waitFor(() -> again.getString(R.string.group_join).contentEquals(leaveEntry.getText()));
        leave(again);
    }

    @Test
    public void joinsTheVoiceGroupFromAnotherMembersJoinInTheChat() throws Exception {
        ElroRioRoomActivity room = enter("5553105", "Mira's lounge");
        String uid = GeneralPreference.getUserId(room);
        FunRtmGrpcClientTest.User kofi = member("room1-kofi", "9004");
        // The group id is the room id, so this joins room 9004's group.
        kofi.send(NtCommandType.GROUP_JOIN, NtVoiceGroupJoinRequest.newBuilder().setGroupId("9004").build().toByteString());
        assertNotNull(kofi.next(NtCommandType.GROUP_JOIN));

        // Kofi's join shows in the chat, with the button that joins the group.
        RecyclerView chat = room.findViewById(R.id.chatList);
        // The expected chat line is the group update format filled with "user" followed by the
        // uid. Locale.US keeps the formatting fixed.
        String joined = String.format(Locale.US, room.getString(R.string.groupUpdateFormat), "user" + kofi.uid);
        AppFlow.waitFor(() -> withText(laidOut(chat), joined) != null);
        // The join button sits in the same row as the text, so it is searched for under the text
        // view's parent.
        View join = ((View) withText(chat, joined).getParent()).findViewById(R.id.groupJoinButton);
        assertEquals(View.VISIBLE, join.getVisibility());
        AppFlow.markLog();
        join.performClick();
        AppFlow.logLine(l -> l.contains("room 9004 group joined by " + uid));
        kofi.client.release();
        leave(room);
    }

    /** The device's media store as its scanner fills it: each file in the Music folder is a song. */
    public static class MusicFolderMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns come from the caller's projection, so addRow needs exactly four values,
            // in that projection's order.
            MatrixCursor songs = new MatrixCursor(projection);
            for (File file : MUSIC.listFiles()) {
                String name = file.getName();
                // The title is the file name up to its last dot, so "Evening raga.mp3" gives
                // "Evening raga"; the path is the one the test later expects as the song's file
                // url.
                songs.addRow(new Object[] {name.substring(0, name.lastIndexOf('.')), name, file.getPath(), 180_000});
            }
            return songs;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The public Music directory that Robolectric's environment maps to a test folder.
     */
    private static final File MUSIC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);

    @Test
    public void playsAMusicFileIntoTheRoom() throws Exception {
        // Passes when the folder is created or when it already exists.
        assertTrue(MUSIC.mkdirs() || MUSIC.isDirectory());
        // A four-byte file that begins with the ID3 tag marker, enough for a listing entry without
        // real audio.
        Files.write(new File(MUSIC, "Evening raga.mp3").toPath(), new byte[] {'I', 'D', '3', 3});
        // Registers the provider under the "media" authority, so the media queries of the chooser
        // screen reach MusicFolderMediaStore.
        Robolectric.setupContentProvider(MusicFolderMediaStore.class, "media");
        ElroRioRoomActivity room = enter("5553102", "Mira's lounge");

        // The user lets the app read their music.
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // The tap starts the music chooser, checked below as the next started activity.
        room.findViewById(R.id.ivMic).performClick();
        Activity music = AppFlow.next();
        assertEquals(MusicChooseActivity.class, music.getClass());
        AppFlow.waitFor(() -> music.findViewById(R.id.songList) != null
                && withText(laidOut(music.findViewById(R.id.songList)), "Evening raga") != null);
        withText(music.findViewById(R.id.songList), "Evening raga").performClick();
        AppFlow.idle();
        // The chosen song's file url must be the path the provider listed for that file.
        assertEquals(new File(MUSIC, "Evening raga.mp3").getPath(), VoiceEngine.Companion.get().getSelectedSong().getFileUrl());
        // Picking the song starts playback in the voice engine.
        assertEquals(VoiceEngine.State.START, VoiceEngine.Companion.get().getState());
        leave(room);
    }

    /** A song played before the app has read its stored play list (as after a restart) joins that list. */
    @Test
    public void songPlayedBeforeTheListIsReadJoinsIt() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        GeneralPreference.addSong(app, new Song("Morning raga", "Morning raga.mp3", "/music/Morning raga.mp3", 0), true);
        // songList is a static field, as set(null, ...) requires; clearing it makes the next
        // GeneralPreference call read storage again.
        java.lang.reflect.Field read = GeneralPreference.class.getDeclaredField("songList");
        read.setAccessible(true);
        read.set(null, null); // the app starts again: the stored list is not read yet
        // Added while the cache is cleared, so this add has to take in the song already stored.
        GeneralPreference.addSong(app, new Song("Evening raga", "Evening raga.mp3", "/music/Evening raga.mp3", 0), true);
        // Cleared again, so getSongList has to read storage and the check sees what was saved
        // rather than a cache.
        read.set(null, null);
        List<String> urls = new ArrayList<>();
        for (Object song : GeneralPreference.getSongList(app)) urls.add(((Song) song).getFileUrl());
        assertTrue(urls.toString(), urls.contains("/music/Morning raga.mp3") && urls.contains("/music/Evening raga.mp3"));
    }

    /** The trace hosts as read, saved again unchanged, stay stored. */
    @Test
    public void traceHostsSavedAgainAsReadStayStored() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        GeneralPreference.setTraceHosts(app, new ArrayList<>(java.util.Arrays.asList(new com.prilelor.elrorio.model.rtm.TraceHosts())));
        // Saves the very list that was just read, which is the case under test.
        GeneralPreference.setTraceHosts(app, GeneralPreference.getTraceHosts(app));
        java.lang.reflect.Field read = GeneralPreference.class.getDeclaredField("traceHosts");
        read.setAccessible(true);
        read.set(null, null); // the app starts again: the stored list is read
        // Size 1 means that saving the read list back neither lost nor duplicated the one stored
        // entry.
        assertEquals(1, GeneralPreference.getTraceHosts(app).size());
    }
}
