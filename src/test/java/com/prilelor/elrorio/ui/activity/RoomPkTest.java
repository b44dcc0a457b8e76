/*
 * Room PK tests against a local server, where Nila's RTM client plays the rival's owner in seed
 * room 9025. Her client is static, created by the first test's @Before, rejoined to 9025 before
 * each test and released after the class. Its received list is cleared before each test, so reads
 * and checks see only that test's commands. Each test but the last enters its own seed room
 * through ElroRioRoomActivityTest.enter, starts a PK either from the UI or through the rival's
 * PK_INITIATE, and checks the app's dialogs and the rival's answers and broadcasts. The last test
 * binds a PK notice row directly, with no room at all.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtGiftGiveRequest;
import com.prilelor.elrorio.net.message.NtInvitePk;
import com.prilelor.elrorio.net.message.NtPkGameResult;
import com.prilelor.elrorio.net.message.NtPkInitiateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinRequest;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmPkStateChange;
import com.prilelor.rtm.fun.FunRtmGrpcClientTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.core.app.ApplicationProvider;

import app.cards.PkNewNoticeViewHolder;
import app.elrorio.pk.PkEndingView;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.prilelor.elrorio.net.message.RmPkScreenNewNotice;

/**
 * Room PK: the user under test owns a seed room and is in it; Nila, the owner of the seed room
 * "PK rival", sits in hers through the app's RTM client for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPkTest {
    private static FunRtmGrpcClientTest.User rival;

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (rival != null) rival.client.release();
        AppFlow.stopServer();
    }

    @Before
    public void rivalInRoom() throws Exception {
        // The client is made once and kept for every later test in the class.
        if (rival == null) rival = new FunRtmGrpcClientTest.User("room2-nila");
        rival.send(NtCommandType.JOIN_ROOM, NtVoiceRoomJoinRequest.newBuilder().setRoomId("9025").build().toByteString());
        // The join must be answered before the test starts, so the rival is in her room.
        assertNotNull("the rival joins", rival.next(NtCommandType.JOIN_ROOM));
        rival.received.clear();
    }

    /** Nila invites the room to a PK; the invite the room shows. */
    static Dialog invitedBy(String roomId) throws Exception {
        // The dialog already showing is remembered, so the wait below can tell when a new one
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        rival.send(NtCommandType.PK_INITIATE, NtPkInitiateRequest.newBuilder().setId("9025").setInviteRoomId(roomId).setType(1)
                .build().toByteString());
        // An error code value of 0 means the server took the invitation.
        assertEquals(0, rival.next(NtCommandType.PK_INITIATE).getError().getCodeValue());
        // The new dialog must carry an accept button, which marks it as the invite and not some
        // other dialog.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("Nila", ((TextView) invite.findViewById(R.id.detailTotal)).getText().toString());
        return invite;
    }

    /** The PK state the rival's room gets next. */
    static RmPkStateChange rivalState() throws Exception {
        // Broadcasts are read one by one and all but PK state changes are skipped; null comes back
        // once next returns no command.
        for (NtCommand cmd; (cmd = rival.next(NtCommandType.B_ROOM_BROADCAST)) != null; ) {
            RmMessage message = RmMessage.parseFrom(cmd.getData());
            if (message.getType() == RmMessageType.PK_GAME_STATE_CHANGE) return RmPkStateChange.parseFrom(message.getData());
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The owner searches the PK invite list for rooms by name and invites one. */
    @Test
    public void anOwnerInvitesAnotherRoomFromTheInviteList() throws Exception {
        ElroRioRoomActivity room = ElroRioRoomActivityTest.enter("5553212", "PK hall");
        RecyclerView games = RoomExtrasTest.openGames(room);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The entrance at index 2 counts as opened once a dialog other than the games menu is the
        // latest one.
        RoomExtrasTest.tapEntrance(games, 2, () -> ShadowDialog.getLatestDialog() != menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.messageTitle).performClick();
        AppFlow.idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        TextView search = panel.findViewById(R.id.searchInput);
        search.setText("rival");
        // Firing the search action stands for the keyboard's search key, which starts the name
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rooms = panel.findViewById(R.id.recyclerResults);
        View[] name = new View[1];
        // The wait needs results from the server and a laid-out row showing "PK rival", and it
        // keeps that view for the tap.
        AppFlow.waitFor(() -> rooms.getAdapter().getItemCount() > 0 && (name[0] = RoomExtrasTest.withText(ElroRioRoomActivityTest.laidOut(rooms), "PK rival")) != null);
        // The matched text is mapped back to its whole row, which is the part that takes the tap.
        rooms.findContainingItemView(name[0]).performClick();

        NtCommand sent = rival.next(NtCommandType.SHOW_INVITE_PK_DIALOG);
        assertNotNull("the rival's owner gets the invite", sent);
        NtInvitePk invite = NtInvitePk.parseFrom(sent.getData());
        // The invite carries this test's room, 9023, and its owner's name, as the seed data has
        // them.
        assertEquals("9023", invite.getRoomId());
        assertEquals("Vikram", invite.getFromUser().getName());
    }

    /** The invited owner accepts; the PK shows both rooms, counts the rival's gift, and ends when the owner gives up. */
    @Test
    public void anAcceptedPkCountsTheGiftsAndEndsWhenAnOwnerGivesUp() throws Exception {
        ElroRioRoomActivity room = ElroRioRoomActivityTest.enter("5553213", "PK stage");
        // Room 9024 is this test's room; the invite's accept button is tapped at once.
        invitedBy("9024").findViewById(R.id.positiveButton).performClick();

        // The PK view counts as up once the rival's side shows Nila.
        AppFlow.waitFor(() -> room.getPkView() != null && "Nila".contentEquals(((TextView) room.getPkView().findViewById(R.id.badge_text_b)).getText()));
        View pk = room.getPkView();
        assertEquals("Asha", text(pk, R.id.name_text_b));
        // After the count-down the PK runs: each side's points, none yet.
        AppFlow.waitFor(() -> pk.findViewById(R.id.icon_image_f).getVisibility() == View.VISIBLE);
        assertEquals("0", text(pk, R.id.badge_text));

        // Nila gives one of gift 2 to herself, which the next wait shows as 10 points on her side.
        rival.send(NtCommandType.SEND_GIFT, NtGiftGiveRequest.newBuilder().setGift(NtGift.newBuilder().setId("2").setCount(1))
                .setReceivedUid(rival.uid).build().toByteString());
        AppFlow.waitFor(() -> "10".contentEquals(((TextView) pk.findViewById(R.id.badge_text)).getText()));
        // The owner's side stays at 0, so the gift counted only for the rival.
        assertEquals("0", text(pk, R.id.name_text));

        pk.findViewById(R.id.icon_image_f).performClick();
        AppFlow.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ending dialog counts as shown once its content's first child is a PkEndingView.
        AppFlow.waitFor(() -> ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof PkEndingView);
        // The ending reports the owner's points, which are still 0.
        assertEquals("0", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.level));

        RmPkStateChange end;
        // State changes without a result are skipped until the final one, or until none is left.
        while ((end = rivalState()) != null && !end.getInfo().hasResult()) { }
        assertNotNull("the rival's room gets the end", end);
        assertEquals(NtPkGameResult.Result.Win, end.getInfo().getResult().getResult());
        assertEquals("Nila", end.getInfo().getResult().getTopRanks(0).getUserName());
        // The 10 diamonds match the single gift counted during the PK.
        assertEquals(10, end.getInfo().getResult().getResultDiamonds());
    }

    /** Rejecting all invites switches them off: the next invite is refused and the room shows none. */
    @Test
    public void afterRejectingAllTheRoomGetsNoMoreInvites() throws Exception {
        ElroRioRoomActivity room = ElroRioRoomActivityTest.enter("5553215", "PK corner");
        Dialog invite = invitedBy("9026");
        invite.findViewById(R.id.rejectAllButton).performClick();
        // The server's PK setting is polled until the invite switch is off; any error from the
        // request fails the test as an AssertionError.
        AppFlow.waitFor(() -> {
            try {
                return !ActivityStoreTest.get("room-battle/get-pk-setting", room).getAsJsonObject("data").get("inviteSwitch").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(invite.isShowing());

        rival.send(NtCommandType.PK_INITIATE, NtPkInitiateRequest.newBuilder().setId("9025").setInviteRoomId("9026").setType(1)
                .build().toByteString());
        // The second invite to the same room is refused with this message.
        assertEquals("The room takes no PK invites now", rival.next(NtCommandType.PK_INITIATE).getError().getMessage());
        AppFlow.idle();
        // The latest dialog is still the closed invite, so no new one appeared.
        assertSame(invite, ShadowDialog.getLatestDialog());
        // Since received was cleared in @Before, this checks that no invite dialog reached the
        // rival during this test.
        assertTrue(rival.received.stream().noneMatch(c -> c.getType() == NtCommandType.SHOW_INVITE_PK_DIALOG));
    }

    /** A PK reward row bound to the next notice before the last one's reward picture came keeps the next one's text. */
    @Test
    public void aPkRewardRowBoundAgainKeepsTheNewNoticeWhenTheOldPictureComes() throws Exception {
        // The row is inflated without a parent and bound by hand, as a list would do on reuse.
        View row = android.view.LayoutInflater.from(ApplicationProvider.getApplicationContext()).inflate(ResourceIds2.pkNoticeItem, null);
        PkNewNoticeViewHolder holder = new PkNewNoticeViewHolder(row);
        for (String name : new String[] {"Ravi", "Meena"}) {
            // Only Ravi's notice has a reward picture; the nanoTime query makes its URL new each
            // run, so the picture is loaded and not reused from an earlier load.
            holder.bindMessage(null, RmMessage.newBuilder().setData(RmPkScreenNewNotice.newBuilder().setType(8).setRewardUserName(name)
                    .setRewardNum("5").setRewardUrl(name.equals("Ravi") ? AppFlow.SERVER + "face/default.png?pk=" + System.nanoTime() : "").build().toByteString()).build(), 0, 0);
        }
        TextView text = row.findViewById(ResourceIds.notice_text);
        // For 3 s, with a 50 ms sleep in the update clause, the text is checked after every idle,
        // so a late picture for Ravi that overwrote it would fail the test.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            AppFlow.idle(); // Ravi's picture comes meanwhile
            assertEquals("Meena won 5 in the PK", text.getText().toString());
        }
    }
}
