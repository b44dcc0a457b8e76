/*
 * Robolectric tests of the game room list, opened through openGames from the live tab's explore
 * list on the stub server. openGames polls the list's adapter for the item of view type 105, lays
 * the list out and clicks that row. One test compares the first row with the server's first casino
 * room, read by a direct HTTP request. The other drags the list upward and expects the
 * no_more_data toast.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.ui.activity.game.ActivityGame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The game rooms' card in the live square's explore list opens the list of game rooms. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGameTest {
    /**
     * One server is started for the class and stopped after its tests.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** Logs in, opens the live tab's explore list and clicks the game rooms' card (card type 105). */
    private static ActivityGame openGames() throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5550301");
        home.findViewById(R.id.main_page_tab_live).performClick();
        AppFlow.idle();
        // Tab index 1 is the explore list, and "3" names the list that LiveSquareTest.list returns
        // for it.
        LiveSquareTest.clickTab(home, 1);

        // A one-element array lets the lambda record the position it finds, because a lambda may
        // only read locals that are effectively final. -1 means not found yet.
        int[] card = {-1};
        AppFlow.waitFor(() -> {
            RecyclerView list = LiveSquareTest.list(home, "3");
            RecyclerView.Adapter<?> adapter = list == null ? null : list.getAdapter();
            // The adapter or list may still be null while the page is being built. The loop keeps
            // the last position of type 105, and the wait repeats until one exists.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) if (adapter.getItemViewType(i) == 105) card[0] = i;
            return card[0] >= 0;
        });
        // Rooms other tests create come first: the whole page is laid out, so the card has a row.
        RecyclerView list = com.prilelor.elrorio.ui.activity.ElroRioRoomActivityTest.laidOut(LiveSquareTest.list(home, "3"));
        // findViewHolderForAdapterPosition only returns a holder for a row that has been laid out.
        // Without laidOut it could return null for a card that sits far down the list.
        list.findViewHolderForAdapterPosition(card[0]).itemView.performClick();
        return (ActivityGame) AppFlow.next();
    }

    @Test
    public void theGameCardOpensTheServersGameRooms() throws Exception {
        ActivityGame games = openGames();
        RecyclerView rooms = games.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> rooms.getChildCount() > 0);

        // This reads the same page 1 the app asks for and takes element 0 of data.list.
        JsonObject first = JsonParser.parseString(new String(new URL(AppFlow.SERVER + "game/room/casino/list?page=1")
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The first child row must show the first room's name and game name, so the app keeps the
        // server's order.
        assertEquals(first.get("name").getAsString(), ((TextView) rooms.getChildAt(0).findViewById(R.id.itemName)).getText().toString());
        assertEquals(first.get("gameName").getAsString(), ((TextView) rooms.getChildAt(0).findViewById(R.id.gameName)).getText().toString());
    }

    /** The server's one page has no more: swiping to the end of the list says so. */
    @Test
    public void swipingPastTheLastPageSaysThereIsNoMore() throws Exception {
        ActivityGame games = openGames();
        RecyclerView rooms = games.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> rooms.getChildCount() > 0);

        // All four events share down time t. The finger goes down at y 300, moves to 200 and then
        // 100 over 100 ms, and lifts at t + 2000 ms, which drags the list upward toward its end.
        long t = SystemClock.uptimeMillis();
        float x = rooms.getWidth() / 2f;
        rooms.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        rooms.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        rooms.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        rooms.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, 100, 0));
        AppFlow.idle();
        // The server has only one page, so the request for the next one brings the no_more_data
        // toast.
        assertEquals(games.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }
}
