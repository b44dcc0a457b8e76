package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.belrato.ui.BelraToView;
import app.gameui.GameChipAdapter;
import com.prilelor.apisdk.rxbus.EventInfo;
import com.prilelor.elrorio.ui.view.web.GameLoadingView;

/**
 * The room's games: each user enters the seed room "Card table" from the live
 * square and opens a game from the room menu's games.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGamesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** The room a test entered, left for good after the test (the bus and the RTM client outlive it). */
    private static ElroRioRoomActivity room;

    @After
    public void leaveRoom() {
        if (room != null) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(room);
        room = null;
    }

    /** Taps the room menu's game entrance that shows the name, until the dialog it opens shows. */
    static android.app.Dialog openGame(ElroRioRoomActivity room, String name) throws Exception {
        room.findViewById(R.id.roomMenu).performClick();
        AppFlow.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.menuGame).performClick();
        AppFlow.idle();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView games = menu.findViewById(R.id.entranceGroup1List);
        AppFlow.waitFor(() -> RoomExtrasTest.withText(ElroRioRoomActivityTest.laidOut(games), name) != null);
        View entrance = RoomExtrasTest.withText(games, name);
        while (entrance.getParent() != games) entrance = (View) entrance.getParent();
        RoomExtrasTest.tapEntrance(games, games.getChildAdapterPosition(entrance), () -> ShadowDialog.getLatestDialog() != menu);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Enters the card table, opens Teen Patti and waits for a round's bets to open with four
     * seconds or more to go, its first chip picked.
     */
    static BelraToView openTeenPatti(String phone, String balance) throws Exception {
        room = ElroRioRoomActivityTest.enter(phone, "Card table");
        openGame(room, "Teen Patti");
        BelraToView table = room.getBelraToView();
        TextView shown = table.findViewById(R.id.balance), countdown = table.findViewById(R.id.countdownView);
        AppFlow.waitFor(() -> balance.contentEquals(shown.getText()));
        AppFlow.waitFor(() -> countdown.getVisibility() == View.VISIBLE && Integer.parseInt(countdown.getText().toString()) >= 4);
        RecyclerView chips = table.findViewById(R.id.chipList);
        AppFlow.waitFor(() -> ((GameChipAdapter) ElroRioRoomActivityTest.laidOut(chips).getAdapter()).getSelectedChip() != null);
        return table;
    }

    /**
     * A bet leaves the balance on the server; at the round's close the server deals, the
     * table shows the winning area's cards and the balance with the win, and the win record
     * lists the round.
     */
    @Test
    public void aTeenPattiBetIsSettledByTheCardsTheServerDealt() throws Exception {
        BelraToView table = openTeenPatti("5553740", "300");
        AppFlow.markLog();
        table.findViewById(R.id.chipBetOne).performClick();
        String bet = AppFlow.logLine(l -> l.contains(" bet 10 on area 1 of Teen Patti round "));
        String round = bet.replaceAll(".* round (\\d+), .*", "$1");
        AppFlow.waitFor(() -> "290".contentEquals(((TextView) table.findViewById(R.id.balance)).getText()));
        assertEquals("10", ((TextView) table.findViewById(R.id.areaBetOne)).getText().toString());

        String closed = AppFlow.logLine(l -> l.contains("Teen Patti round " + round + ": area "));
        int winner = Integer.parseInt(closed.replaceAll(".*: area (\\d) wins.*", "$1"));
        String balance = closed.replaceAll(".*, balance (\\d+).*", "$1");
        assertEquals(winner == 1 ? "310" : "290", balance);
        TextView message = table.findViewById(R.id.messageView);
        AppFlow.waitFor(() -> ("Area " + winner + " wins").contentEquals(message.getText()));
        // The cards open two seconds after the state's message.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(winner == 1 ? "You won 20 diamonds" : "No win this round", message.getText().toString());
        assertEquals(balance, ((TextView) table.findViewById(R.id.balance)).getText().toString());
        assertEquals(View.VISIBLE, table.findViewById(R.id.areaResult1).getVisibility());
        assertEquals(Long.parseLong(balance), ActivityStoreTest.get("user/profile", (Activity) table.getContext()).getAsJsonObject("data").get("diamond").getAsLong());

        table.findViewById(R.id.recordButton).performClick();
        Activity record = AppFlow.next();
        assertEquals(GameRecordActivity.class, record.getClass());
        RecyclerView rounds = record.findViewById(R.id.rv_record);
        AppFlow.waitFor(() -> rounds.getAdapter() != null && ElroRioRoomActivityTest.laidOut(rounds).findViewHolderForAdapterPosition(0) != null);
        int[] columns = {R.id.firstArea, R.id.secondArea, R.id.thirdArea};
        for (int area = 1; area <= 3; area++) {
            TextView column = rounds.findViewHolderForAdapterPosition(0).itemView.findViewById(columns[area - 1]);
            assertEquals(area == winner ? "Win" : "Fail", column.getText().toString());
        }
    }

    /** A bet above the balance is not sent: the room's recharge panel opens and the balance stays. */
    @Test
    public void aBetAboveTheBalanceOpensTheRecharge() throws Exception {
        BelraToView table = openTeenPatti("5553741", "5");
        table.findViewById(R.id.chipBetOne).performClick();
        AppFlow.idle();
        View recharge = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(recharge instanceof app.recharge.BottomRechargeView);
        assertEquals("0", ((TextView) table.findViewById(R.id.areaBetOne)).getText().toString());
        assertEquals(5, ActivityStoreTest.get("user/profile", (Activity) table.getContext()).getAsJsonObject("data").get("diamond").getAsLong());
    }

    /**
     * An H5 game's entrance opens the game over the room, which loads the page the server
     * names for it; the page's calls (Robolectric's WebView runs no script, so the test makes them)
     * close its loading view and open the room's recharge panel.
     */
    @Test
    public void anH5GameLoadsItsPageAndItsCallsReachTheRoom() throws Exception {
        room = ElroRioRoomActivityTest.enter("5553742", "Card table");
        openGame(room, "Dice run");
        game.GameView2 game = room.getGameView();
        android.webkit.WebView page = game.getWebView();
        AppFlow.waitFor(() -> (AppFlow.SERVER + "h5/dice?roomId=9040").equals(shadowOf(page).getLastLoadedUrl()));
        com.prilelor.elrorio.utils.GameJsBridge bridge = (com.prilelor.elrorio.utils.GameJsBridge) shadowOf(page).getJavascriptInterface("fun");
        View loading = game.findViewById(R.id.gameLoadingView);

        bridge.gameLoaded("");
        AppFlow.idle();
        assertEquals(View.GONE, loading.getVisibility());
        bridge.gameRecharge("");
        AppFlow.idle();
        View recharge = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(recharge instanceof app.recharge.BottomRechargeView);
        AppFlow.waitFor(() -> "40".contentEquals(((TextView) recharge.findViewById(R.id.diamond_count)).getText()));
    }

    /** The page's synchronous calls, made on the bridge's own thread, close its loading view and open the recharge panel. */
    @Test
    public void theSyncBridgeRunsItsViewCallsFromThePagesThread() throws Exception {
        room = ElroRioRoomActivityTest.enter("5553742", "Card table");
        openGame(room, "Dice run");
        android.webkit.WebView page = room.getGameView().getWebView();
        AppFlow.waitFor(() -> shadowOf(page).getJavascriptInterface("fun") != null);
        com.prilelor.elrorio.utils.GameJsBridge bridge = (com.prilelor.elrorio.utils.GameJsBridge) shadowOf(page).getJavascriptInterface("fun");
        View loading = room.getGameView().findViewById(R.id.gameLoadingView);
        assertEquals(View.VISIBLE, loading.getVisibility());
        String[] answer = {null};
        Thread js = new Thread(() -> answer[0] = bridge.syncJSBridge("closeLoadingPage", "", ""));
        js.start();
        js.join();
        AppFlow.idle();
        // The call answers nothing; a failure would answer its message.
        assertNull(answer[0] == null ? null : new String(android.util.Base64.decode(answer[0], android.util.Base64.DEFAULT)));
        assertEquals(View.GONE, loading.getVisibility());

        Thread.sleep(300); // past the click throttle (LogUtils2.isFastClick) of the taps that opened the game
        js = new Thread(() -> bridge.syncJSBridge("popUpBottomRecharge", "{\"totalDiamonds\":40}", ""));
        js.start();
        js.join();
        AppFlow.idle();
        assertTrue(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof app.recharge.BottomRechargeView);
    }

    /** When the game page's renderer dies, the failure's retry loads the game into a new web view. */
    @Test
    public void aRetryAfterTheGamesRendererDiedLoadsANewWebView() throws Exception {
        room = ElroRioRoomActivityTest.enter("5553742", "Card table");
        openGame(room, "Dice run");
        game.GameView2 game = room.getGameView();
        android.webkit.WebView page = game.getWebView();
        String url = AppFlow.SERVER + "h5/dice?roomId=9040";
        AppFlow.waitFor(() -> url.equals(shadowOf(page).getLastLoadedUrl()));
        shadowOf(page).getWebViewClient().onRenderProcessGone(page, null);
        ((GameLoadingView) game.findViewById(R.id.gameLoadingView)).binding.webRefresh.performClick();
        assertNotSame("the retry's web view", page, game.getWebView());
        AppFlow.waitFor(() -> url.equals(shadowOf(game.getWebView()).getLastLoadedUrl()));
    }

    /** After a spin in "Spin corner", the wheel's history button shows the reward the server drew; its back button returns to the wheel. */
    @Test
    public void theWheelHistoryShowsTheSpinsReward() throws Exception {
        room = ElroRioRoomActivityTest.enter("5553744", "Spin corner");
        android.app.Dialog wheel = openGame(room, "Lucky wheel");
        TextView balance = wheel.findViewById(R.id.diamondsText);
        AppFlow.waitFor(() -> "100>".contentEquals(balance.getText()));
        AppFlow.markLog();
        wheel.findViewById(R.id.drawButton1).performClick();
        String drawn = AppFlow.logLine(l -> l.contains("uid=" + com.prilelor.elrorio.utils.GeneralPreference.getUid(room) + " spun the wheel x1: ")).replaceAll(".* spun the wheel x1: (.*), balance .*", "$1").trim();
        AppFlow.waitFor(() -> !"100>".contentEquals(balance.getText()));
        // The history opens once the click throttle (LogUtils2.isFastClick) lets a tap through.
        AppFlow.waitFor(() -> {
            if (ShadowDialog.getLatestDialog() == wheel) wheel.findViewById(R.id.rechargeButton).performClick();
            return ShadowDialog.getLatestDialog() != wheel;
        });
        android.app.Dialog history = ShadowDialog.getLatestDialog();
        assertTrue(((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0) instanceof app.wheel.ui.WheelHistoryView);
        RecyclerView list = history.findViewById(R.id.historyList);
        AppFlow.waitFor(() -> RoomExtrasTest.withText(ElroRioRoomActivityTest.laidOut(list), drawn) != null);
        assertNotNull(RoomExtrasTest.withText(list, "x1"));
        history.findViewById(R.id.backButton).performClick();
        AppFlow.waitFor(() -> ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)
                instanceof com.prilelor.elrorio.ui.view.gameview.wheel.BottomWheelView);
    }

    /** A game with two extra projects and no version list: its loading ends when both have downloaded. */
    @Test
    public void theLoadingEndsOnlyWhenEveryExtraProjectHasDownloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        GameLoadingView loading = new GameLoadingView(activity, Robolectric.buildAttributeSet().build());
        download.GameDownloadInfo info = new download.GameDownloadInfo();
        info.setExtraAssetProjectNames("dice-sound,dice-art");
        int[] finished = {0};
        loading.bindDownloadInfo(info, new GameLoadingView.DownloadListener() {
            @Override public void downloadFinish() { finished[0]++; }
            @Override public void downloadFailed(String result) {}
            @Override public void loadNormal() {}
        });
        loading.handleEvent(EventInfo.sendDownloadState("dice-sound", 1, 0, ""));
        assertEquals(0, finished[0]);
        loading.handleEvent(EventInfo.sendDownloadState("dice-art", 1, 0, ""));
        assertEquals(1, finished[0]);
    }
}
