package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.net.message.NtMultiLevelPrize;
import com.prilelor.elrorio.net.message.NtPrize;
import com.prilelor.elrorio.net.message.NtTreasureDetail;
import com.prilelor.elrorio.net.message.NtTreasuresResponse;
import com.prilelor.elrorio.net.message.BcMessage;
import com.prilelor.elrorio.net.message.BcMessageType;
import com.prilelor.elrorio.net.message.BcRoomTreasureMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmTreasureMessage;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.rtm.fun.FunRtmGrpcClientTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.elrorio.treasure.TreasureRewardView;
import app.quaratro.GlobalQuaratroManager;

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

    /** A treasure level with a prize tab for each count, holding that many prizes. */
    private static NtTreasureDetail level(int... tabPrizes) {
        NtTreasureDetail.Builder level = NtTreasureDetail.newBuilder().setName("Box");
        for (int n : tabPrizes) {
            NtMultiLevelPrize.Builder tab = NtMultiLevelPrize.newBuilder().setName("Tab");
            for (int i = 0; i < n; i++) tab.addLevelPrices(NtPrize.newBuilder().setName("Diamonds x" + i));
            level.addMultiLevelPrizes(tab);
        }
        return level.build();
    }

    /** The treasure panel bound to the levels, with the first level selected. */
    private static TreasureRewardView panel(NtTreasureDetail... levels) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TreasureRewardView panel = new TreasureRewardView(activity, "room", new DialogUtil());
        panel.bindTreasures(NtTreasuresResponse.newBuilder().addAllTreasures(Arrays.asList(levels)).build());
        return panel;
    }

    /** Taps the level in the panel's list, which shows the highest level first. */
    private static void selectLevel(TreasureRewardView panel, int level, int levels) {
        RecyclerView list = ElroRioRoomActivityTest.laidOut(panel.findViewById(R.id.statusRecyclerView));
        list.findViewHolderForAdapterPosition(levels - level).itemView.performClick();
    }

    @Test
    public void aPrizeTabOfTheLevelSelectedShowsThatTabsPrizes() {
        TreasureRewardView panel = panel(level(1), level(1, 2));
        selectLevel(panel, 2, 2);
        ((TabLayout) panel.findViewById(R.id.userTabs)).getTabAt(1).select();
        assertEquals(2, ((RecyclerView) panel.findViewById(R.id.userRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aLevelWithoutPrizeTabsShowsNoPrizes() {
        TreasureRewardView panel = panel(level(2), level());
        selectLevel(panel, 2, 2);
        assertEquals(0, ((RecyclerView) panel.findViewById(R.id.userRecyclerView)).getAdapter().getItemCount());
    }

    /** A treasure broadcast's banner that is ready only after its screen has unregistered is dropped. */
    @Test
    public void aBannerReadyAfterItsScreenUnregisteredIsDropped() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalQuaratroManager banners = GlobalQuaratroManager.Companion.getInstance();
        banners.register(screen);
        banners.enqueueQuaratroMessage(BcMessage.newBuilder().setType(BcMessageType.BC_OPEN_TREASURE)
                .setData(BcRoomTreasureMessage.newBuilder().setRoomId("9027").setTitle("Treasure hall").build().toByteString()).build());
        banners.unregister(); // the banner is still being inflated
        boolean[] after = {false}; // inflated after the banner, on the same inflater thread
        new AsyncLayoutInflater(screen).inflate(android.R.layout.simple_list_item_1, null, (v, id, parent) -> after[0] = true);
        AppFlow.waitFor(() -> after[0]);
        assertEquals(0, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
