package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtGiftGiveRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinRequest;
import com.prilelor.elrorio.net.message.RmGiftMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.rtm.fun.FunRtmGrpcClientTest;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.beans.GiftListFragment2;
import app.beans.SpecialRewardFragment;
import app.beans.SpecialUsersFragment;
import app.quadelio.BottomGiftView;

/**
 * What the live room offers beyond itself. Kiran, the owner of the seed room "Gift
 * hall", sits in it through the app's RTM client; the user under test enters it from the live
 * square's explore list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasTest {
    /** Kiran, in the room through the app's RTM client for the whole class (a new login for each test lost its join). */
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
        if (owner == null) owner = new FunRtmGrpcClientTest.User("room2-kiran");
        owner.send(NtCommandType.JOIN_ROOM, NtVoiceRoomJoinRequest.newBuilder().setRoomId("9021").build().toByteString());
        assertNotNull("the owner joins", owner.next(NtCommandType.JOIN_ROOM));
    }

    /** Logs in by phone and enters "Gift hall" from the live square's explore list. */
    static ElroRioRoomActivity enterGiftHall(String phone) throws Exception {
        return ElroRioRoomActivityTest.enter(phone, "Gift hall");
    }

    /** The view under root that shows the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens the gift panel from the bottom bar (closing it first if open, so that it shows the
     * balance anew), picks the gift at that place of the first tab and sends it.
     */
    static BottomGiftView sendGift(ElroRioRoomActivity room, int place, String balance) throws Exception {
        if (room.getBottomGiftListView() != null && room.getBottomGiftListView().getVisibility() == View.VISIBLE) {
            room.findViewById(R.id.giftEntry).performClick();
        }
        room.findViewById(R.id.giftEntry).performClick();
        AppFlow.idle();
        BottomGiftView panel = room.getBottomGiftListView();
        assertNotNull("the gift panel opens", panel);
        GiftListFragment2[] tab = new GiftListFragment2[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftListFragment2 && ((GiftListFragment2) f).getAdapter() != null
                        && ((GiftListFragment2) f).getAdapter().getItemCount() > place) tab[0] = (GiftListFragment2) f;
            }
            return tab[0] != null;
        });
        TextView diamonds = panel.findViewById(R.id.diamondsText);
        AppFlow.waitFor(() -> balance.contentEquals(diamonds.getText()));
        RecyclerView gifts = tab[0].getView().findViewById(R.id.giftRecycler);
        // The panel wraps its content and its pager takes only the height left over, none in the
        // host: the list is laid out whole to show its rows, before and after the pick.
        AppFlow.waitFor(() -> ElroRioRoomActivityTest.laidOut(gifts).findViewHolderForAdapterPosition(place) != null);
        gifts.findViewHolderForAdapterPosition(place).itemView.performClick();
        AppFlow.idle();
        ElroRioRoomActivityTest.laidOut(gifts);
        panel.findViewById(R.id.sendButton).performClick();
        AppFlow.idle();
        return panel;
    }

    /** The gift the owner's client gets in the room (past the room's other messages, such as the entrance), or null. */
    RmGiftMessage giftToOwner() throws Exception {
        for (NtCommand cmd; (cmd = owner.next(NtCommandType.B_ROOM_BROADCAST)) != null; ) {
            RmMessage message = RmMessage.parseFrom(cmd.getData());
            if (message.getType() == RmMessageType.GIFT) return RmGiftMessage.parseFrom(message.getData());
        }
        return null;
    }

    @Test
    public void sendsAGiftToTheOwnersSeat() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553202");
        AppFlow.markLog();
        sendGift(room, 0, "300");

        RmGiftMessage gift = giftToOwner();
        assertNotNull("the owner's room gets the gift", gift);
        assertEquals("1", gift.getNtGiftGive().getId());
        assertEquals(owner.uid, gift.getToUser().getUid());
        assertEquals("Priya", gift.getFromUser().getName());
        AppFlow.logLine(l -> l.contains(" sent gift 1 x1 to uid=" + owner.uid + ", balance 299"));
    }

    /** A gift above the balance is not sent; the room's recharge panel opens, its billing answers unpaid and the balance stays. */
    @Test
    public void aGiftAboveTheBalanceOpensTheRecharge() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553203");
        BottomGiftView panel = sendGift(room, 1, "5");

        assertNull("no gift reaches the room", giftToOwner());
        assertEquals(0, room.getBinding().sliderLayout.getChildCount());
        assertEquals("5", ((TextView) panel.findViewById(R.id.diamondsText)).getText().toString());
        View recharge = ((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(recharge instanceof app.recharge.BottomRechargeView);
        AppFlow.waitFor(() -> "5".contentEquals(((TextView) recharge.findViewById(R.id.diamond_count)).getText()));
        // The Play billing client finds no billing service in the host: no product is offered, nothing is bought.
        AppFlow.waitFor(() -> recharge.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) recharge.findViewById(R.id.channel_list)).getAdapter().getItemCount());
        recharge.findViewById(R.id.recharge_button).performClick();
        assertEquals(5, ActivityStoreTest.get("user/profile", room).getAsJsonObject("data").get("diamond").getAsLong());
    }

    /** Opens the room's effect switches from its menu and flips the gift banner switch: its new state (kept for the next opening). */
    static boolean flipGiftBanners(ElroRioRoomActivity room) {
        room.findViewById(R.id.roomMenu).performClick();
        AppFlow.idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.menuEffect).performClick();
        Activity effects = AppFlow.next();
        assertEquals(ActivityRoomEffectSettings.class, effects.getClass());
        android.widget.Switch giftBanners = effects.findViewById(R.id.readSwitch);
        long now = SystemClock.uptimeMillis();
        giftBanners.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        giftBanners.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        effects.finish();
        return giftBanners.isChecked();
    }

    @Test
    public void theGiftBannerSwitchIsSavedFromTheRoomMenu() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553204");
        // The host's screen counts as small: gift banners start switched off; the second opening
        // shows the first one's choice.
        assertTrue(flipGiftBanners(room));
        assertFalse(flipGiftBanners(room));
    }

    /** The special-attention panel's list of that type (users or rewards), once it holds that many rows. */
    static RecyclerView specialList(DialogFragmentSpecial panel, Class<? extends Fragment> type, int rows) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : panel.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.recycler_view);
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= rows;
        });
        return list[0];
    }

    @Test
    public void specialGuestsShowTheGiverAndItsRewardIsClaimed() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553205");
        owner.send(NtCommandType.SEND_GIFT, NtGiftGiveRequest.newBuilder().setGift(NtGift.newBuilder().setId("2").setCount(1))
                .setReceivedUid(GeneralPreference.getUid(room)).build().toByteString());
        NtCommand sent = owner.next(NtCommandType.SEND_GIFT);
        assertEquals(0, sent.getError().getCodeValue());

        room.findViewById(R.id.roomMenu).performClick();
        AppFlow.idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.menuSpecial).performClick();
        AppFlow.idle();
        DialogFragmentSpecial panel = (DialogFragmentSpecial) room.getSupportFragmentManager().findFragmentByTag("special");
        RecyclerView users = specialList(panel, SpecialUsersFragment.class, 2);
        AppFlow.waitFor(() -> withText(users, "Kiran") != null);

        AppFlow.markLog();
        RecyclerView rewards = specialList(panel, SpecialRewardFragment.class, 1);
        AppFlow.waitFor(() -> rewards.findViewHolderForAdapterPosition(0) != null);
        rewards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Fa).performClick();
        AppFlow.logLine(l -> l.contains("uid=" + GeneralPreference.getUid(room) + " claimed special rewards: 1, balance 1"));
    }

    /** The room card from the room's name, then its report entry: the report screen the server's link opens. */
    static Activity openReport(ElroRioRoomActivity room) throws Exception {
        room.getBinding().roomName.performClick();
        View[] entry = new View[1];
        AppFlow.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && (entry[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.resIdSecondRow)) != null);
        assertEquals(room.getString(R.string.room_report), ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.resIdNameText)).getText().toString());
        entry[0].performClick();
        Activity report = AppFlow.next();
        assertEquals(ReportRoomActivity.class, report.getClass());
        return report;
    }

    @Test
    public void aRoomReportReachesTheServer() throws Exception {
        Activity report = openReport(enterGiftHall("5553206"));
        RecyclerView reasons = report.findViewById(R.id.reportList);
        AppFlow.waitFor(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppFlow.markLog();
        report.findViewById(R.id.submitButton).performClick();
        assertTrue(report.isFinishing());
        AppFlow.logLine(l -> l.contains(" reported room 9021 (Report reason 2)"));
    }

    @Test
    public void aReportWithoutAReasonIsNotSent() throws Exception {
        Activity report = openReport(enterGiftHall("5553206"));
        report.findViewById(R.id.submitButton).performClick();
        assertFalse(report.isFinishing());
    }

    /** The room menu's games: the sheet of the room's game entrances, once it lists them all. */
    static RecyclerView openGames(ElroRioRoomActivity room) throws Exception {
        room.findViewById(R.id.roomMenu).performClick();
        AppFlow.idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.menuGame).performClick();
        AppFlow.idle();
        RecyclerView games = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.entranceGroup1List);
        AppFlow.waitFor(() -> games.getAdapter().getItemCount() > 0
                && ElroRioRoomActivityTest.laidOut(games).findViewHolderForAdapterPosition(games.getAdapter().getItemCount() - 1) != null);
        return games;
    }

    /** Taps the game entrance until its game opens (an entrance drops a tap that follows another action too closely). */
    static void tapEntrance(RecyclerView games, int place, BooleanSupplier opened) throws Exception {
        View entrance = games.findViewHolderForAdapterPosition(place).itemView;
        AppFlow.waitFor(() -> {
            if (!opened.getAsBoolean()) entrance.performClick();
            return opened.getAsBoolean();
        });
    }

    /** The room menu's game item lists the server's game entrances for the room; Ludo's opens its game page through the app's router. */
    @Test
    public void aGameEntranceFromTheRoomMenuOpensItsGame() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553207");
        RecyclerView games = openGames(room);
        assertNotNull(withText(games.findViewHolderForAdapterPosition(0).itemView, "Ludo"));
        tapEntrance(games, 0, () -> shadowOf(room.getApplication()).peekNextStartedActivity() != null);
        Activity game = AppFlow.next();
        assertEquals(ActivityWebViewNormal.class, game.getClass());
        assertEquals(AppFlow.SERVER + "h5/ludo?roomId=9021", game.getIntent().getStringExtra(ActivityWebViewNormal.EXTRA_EXTERNAL_URL));
    }

    /** Opens the lucky wheel from the room's games and waits for the balance it shows. */
    static android.app.Dialog openWheel(ElroRioRoomActivity room, String balance) throws Exception {
        RecyclerView games = openGames(room);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapEntrance(games, 1, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != menu);
        android.app.Dialog wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppFlow.waitFor(() -> (balance + ">").contentEquals(((TextView) wheel.findViewById(R.id.diamondsText)).getText()));
        return wheel;
    }

    /** A spin of the lucky wheel takes its price on the server, which draws the reward; the wheel turns to it and shows it. */
    @Test
    public void aLuckyWheelSpinShowsTheRewardTheServerDrew() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553208");
        android.app.Dialog wheel = openWheel(room, "300");
        AppFlow.markLog();
        wheel.findViewById(R.id.drawButton1).performClick();
        String drawn = AppFlow.logLine(l -> l.contains("uid=" + GeneralPreference.getUid(room) + " spun the wheel x1: ")).replaceAll(".* spun the wheel x1: (.*), balance .*", "$1");
        long balance = 300 - 10 + Long.parseLong(drawn.replace("Diamonds x", "").trim());
        AppFlow.waitFor(() -> (balance + ">").contentEquals(((TextView) wheel.findViewById(R.id.diamondsText)).getText()));
        // The wheel turns for 3.5 s, then shows what it stopped on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.resultContainer).getVisibility());
        AppFlow.waitFor(() -> withText(ElroRioRoomActivityTest.laidOut(wheel.findViewById(R.id.resultList)), drawn.trim()) != null);
        assertEquals(balance, ActivityStoreTest.get("user/profile", room).getAsJsonObject("data").get("diamond").getAsLong());
    }

    /** A spin above the balance is not drawn: the room's recharge panel opens instead and the balance stays. */
    @Test
    public void aSpinAboveTheBalanceOpensTheRecharge() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553209");
        android.app.Dialog wheel = openWheel(room, "5");
        wheel.findViewById(R.id.drawButton1).performClick();
        AppFlow.idle();
        View recharge = ((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(recharge instanceof app.recharge.BottomRechargeView);
        assertEquals(View.GONE, wheel.findViewById(R.id.resultContainer).getVisibility());
        assertEquals(5, ActivityStoreTest.get("user/profile", room).getAsJsonObject("data").get("diamond").getAsLong());
    }

    /** A room's owner opens PK from the room's games, then its settings, and switches PK invites off on the server. */
    @Test
    public void theOwnerSwitchesOffPkInvites() throws Exception {
        ElroRioRoomActivity room = ElroRioRoomActivityTest.enter("5553210", "PK arena");
        RecyclerView games = openGames(room);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapEntrance(games, 2, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != menu);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.messageBadge).performClick();
        AppFlow.idle();
        android.widget.Switch invites = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.switchListToggle);
        AppFlow.waitFor(invites::isChecked);
        long now = SystemClock.uptimeMillis();
        invites.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppFlow.waitFor(() -> !invites.isChecked());
        assertFalse(ActivityStoreTest.get("room-battle/get-pk-setting", room).getAsJsonObject("data").get("inviteSwitch").getAsBoolean());
    }

    /** Another member's tap on PK is refused with the server's reason, and no PK opens. */
    @Test
    public void aMemberWhoIsNotTheOwnerStartsNoPk() throws Exception {
        ElroRioRoomActivity room = enterGiftHall("5553211");
        RecyclerView games = openGames(room);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapEntrance(games, 2, () -> "Only the room's owner starts a PK".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertSame(menu, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
