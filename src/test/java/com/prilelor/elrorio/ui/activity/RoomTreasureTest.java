package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmTreasureMessage;
import com.prilelor.rtm.fun.FunRtmGrpcClientTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The room's treasure box: Hema, the owner of the seed room "Treasure hall", sits in it
 * through the app's RTM client; the user under test enters it and sends her gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTreasureTest {
    private static FunRtmGrpcClientTest.User owner;

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (owner != null) owner.client.release();
        AppFlow.stopServer();
    }

    @Before
    public void ownerInRoom() throws Exception {
        if (owner == null) owner = ElroRioRoomActivityTest.member("room2-hema", "9027");
    }

    /** Opens the treasure box from the box at the room's top: its panel. */
    static View openTreasure(ElroRioRoomActivity room) {
        room.getBinding().giftTreasure.performClick();
        AppFlow.idle();
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * A gift fills the room's box by its price (the first level takes 20); the gift that fills the
     * level opens it, and the server's draw joins the giver's balance and history.
     */
    @Test
    public void giftsFillTheTreasureBoxAndTheOneThatFillsALevelOpensIt() throws Exception {
        ElroRioRoomActivity room = ElroRioRoomActivityTest.enter("5553217", "Treasure hall");
        AppFlow.markLog();
        RoomExtrasTest.sendGift(room, 1, "300");
        AppFlow.logLine(l -> l.contains(" sent gift 2 x1 to uid=" + owner.uid + ", balance 290"));
        View panel = openTreasure(room);
        AppFlow.waitFor(() -> RoomExtrasTest.withText(panel, "50%") != null);
        assertEquals("Mohan", ((TextView) panel.findViewById(R.id.firstUserName)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        AppFlow.markLog();
        RoomExtrasTest.sendGift(room, 1, "290");
        String prize = AppFlow.logLine(l -> l.contains(" opened the Bronze box of room 9027: "))
                .replaceAll(".* opened the Bronze box of room 9027: (.*), balance .*", "$1");
        long balance = 280 + Long.parseLong(prize.replace("Diamonds x", ""));
        assertEquals(balance, ActivityStoreTest.get("user/profile", room).getAsJsonObject("data").get("diamond").getAsLong());
        // The room's chat tells of the opening.
        com.prilelor.uikit.view.cardbase.BaseCardAdapter chat = (com.prilelor.uikit.view.cardbase.BaseCardAdapter) room.getBinding().chatList.getAdapter();
        AppFlow.waitFor(() -> {
            for (int i = 0; i < chat.getItemCount(); i++) {
                RmMessage m = (RmMessage) chat.getItem(i);
                try {
                    if (m.getType() == RmMessageType.TREASURE_PRIZE && "Mohan".equals(RmTreasureMessage.parseFrom(m.getData()).getUser().getName())) return true;
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw new AssertionError(e);
                }
            }
            return false;
        });

        // The box's history lists the prize.
        openTreasure(room).findViewById(R.id.listHeaderBar).performClick();
        AppFlow.idle();
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.historyList);
        AppFlow.waitFor(() -> history.getAdapter() != null && ElroRioRoomActivityTest.laidOut(history).findViewHolderForAdapterPosition(0) != null);
        assertEquals("Bronze box: " + prize, ((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.treasureName)).getText().toString());
    }
}
