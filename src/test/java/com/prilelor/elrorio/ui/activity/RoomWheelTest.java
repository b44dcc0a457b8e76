package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtJoinRoomGameRequest;
import com.prilelor.elrorio.net.message.RmGameResponse;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.ui.view.gameview.wheel.MultiWheelDialogLayout;
import com.prilelor.elrorio.ui.view.gameview.wheel.MultiWheelDialogView;
import com.prilelor.elrorio.utils.game.WheelGameDialogManager;
import com.prilelor.rtm.fun.FunRtmGrpcClientTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The multi-player wheel: a room's owner opens it from the room menu's games (RoomEvent 92),
 * picks a stake and opens a game; Ravi, on the app's RTM client, joins it in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWheelTest {
    private static FunRtmGrpcClientTest.User ravi;
    private static ElroRioRoomActivity room;

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (ravi != null) ravi.client.release();
        AppFlow.stopServer();
    }

    /** Leaves the room for good; the wheel's dialog closes with it (its dismiss runs on the looper). */
    @After
    public void leaveRoom() {
        if (room != null) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(room);
        AppFlow.idle();
        room = null;
    }

    /** Enters the room and opens the wheel, until it shows the stakes to open a game at. */
    static MultiWheelDialogLayout openWheel(String phone, String title) throws Exception {
        room = ElroRioRoomActivityTest.enter(phone, title);
        RoomGamesTest.openGame(room, "Wheel");
        MultiWheelDialogLayout wheel = WheelGameDialogManager.Companion.getInstance().getWheelView();
        RecyclerView stakes = wheel.findViewById(R.id.recyclerMembers);
        AppFlow.waitFor(() -> wheel.findViewById(R.id.layoutRank).getVisibility() == View.VISIBLE
                && ElroRioRoomActivityTest.laidOut(stakes).getChildCount() == 3);
        return wheel;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The owner opens a game at the first stake (10) and is in it; Ravi joins; the owner starts it.
     * The wheel stops on the player who is out, and the one left wins both stakes into the balance;
     * Ravi's room gets the same result.
     */
    @Test
    public void theWheelsLastPlayerInWinsThePot() throws Exception {
        MultiWheelDialogLayout wheel = openWheel("5553218", "Wheel hall");
        ravi = ElroRioRoomActivityTest.member("room2-ravi", "9028");
        wheel.findViewById(R.id.rankText).performClick();
        AppFlow.waitFor(() -> wheel.getContext().getString(R.string.playerCountFormat, 1, 1).equals(text(wheel, R.id.textLabel)));
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.layoutEight).getVisibility());

        ravi.send(NtCommandType.ROOM_GAME_JOIN, NtJoinRoomGameRequest.newBuilder().setRoomId("9028").setGameId(18).build().toByteString());
        AppFlow.waitFor(() -> wheel.getContext().getString(R.string.playerCountFormat, 2, 2).equals(text(wheel, R.id.textLabel)));
        assertEquals(2, ((MultiWheelDialogView) wheel.findViewById(R.id.wheelView)).getAreaCount());

        AppFlow.markLog();
        wheel.findViewById(R.id.titleText).performClick();
        String won = AppFlow.logLine(l -> l.contains("Wheel game in room 9028: "));
        String winner = won.replaceAll(".*\\((\\w+)\\) wins.*", "$1");
        assertEquals("20, balance 110", won.replaceAll(".* wins ", ""));
        AppFlow.waitFor(() -> wheel.findViewById(R.id.layoutFive).getVisibility() == View.VISIBLE);
        assertEquals(winner, text(wheel, R.id.nenoName));
        assertEquals("Diamonds x 20", text(wheel, R.id.textTag));
        assertEquals(winner.equals("Kavya") ? 110 : 90,
                ActivityStoreTest.get("user/profile", room).getAsJsonObject("data").get("diamond").getAsLong());

        RmGameResponse result = null;
        for (NtCommand cmd; result == null && (cmd = ravi.next(NtCommandType.B_ROOM_BROADCAST)) != null; ) {
            RmMessage message = RmMessage.parseFrom(cmd.getData());
            if (message.getType() != RmMessageType.RM_ROOM_GAME_RESPONSE) continue;
            RmGameResponse state = RmGameResponse.parseFrom(message.getData());
            if (state.getState() == 3) result = state;
        }
        assertNotNull("Ravi's room gets the result", result);
        assertEquals(winner, result.getResult().getPlayer().getName());
    }

    /** A stake above the owner's balance opens no game: the server's reason shows and the balance stays. */
    @Test
    public void aStakeAboveTheBalanceOpensNoGame() throws Exception {
        MultiWheelDialogLayout wheel = openWheel("5553220", "Wheel corner");
        wheel.findViewById(R.id.rankText).performClick();
        AppFlow.waitFor(() -> "Not enough diamonds for the stake".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.layoutRank).getVisibility());
        assertEquals(5, ActivityStoreTest.get("user/profile", (Activity) room).getAsJsonObject("data").get("diamond").getAsLong());
    }
}
