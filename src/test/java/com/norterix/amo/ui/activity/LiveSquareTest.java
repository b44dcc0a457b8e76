/*
 * Exercises the live tab's room lists and the friends list under Mine through the main page's
 * fragments, plus the new-user tracker card on a bare activity. The list helper walks the live
 * fragment's child fragments for the one whose type argument matches and whose view exists; tabs
 * are switched by clicking TabLayout's own tab views. The two friends tests share a setup that
 * logs a new user in, follows the first suggested user, reloads the list and waits until it holds
 * both followed and recommended entries.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.model.common.newuser.Tracker;
import com.prilelor.elrorio.model.liveroom.followlist.FollowUser;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import app.beans.FollowListFragment;
import app.beans.MyRoomTabsFragment;
import app.beans.RoomListFragment;

/** The live tab's lists: explore (all countries' rooms), popular and Mine's friends. */
@RunWith(RobolectricTestRunner.class)
public class LiveSquareTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** The room list of the live square's page of that list type. */
    public static RecyclerView list(ActivityMainPage home, String type) {
        // Returns null rather than failing while the page has no view yet; callers poll it inside
        // waitFor until the fragment is created.
        Fragment live = home.getSupportFragmentManager().findFragmentByTag("live");
        for (Fragment f : live.getChildFragmentManager().getFragments()) {
            if (f instanceof RoomListFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    public static void clickTab(ActivityMainPage home, int index) {
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        AppFlow.idle();
    }

    @Test
    public void showsTheExploreAndPopularRooms() throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5550301");
        home.findViewById(R.id.main_page_tab_live).performClick();
        AppFlow.idle();

        clickTab(home, 1);
        // The list with type 3 is polled until it holds at least three rooms, since its adapter
        // fills only when the server's reply arrives.
        AppFlow.waitFor(() -> list(home, "3") != null && list(home, "3").getAdapter() != null
                && list(home, "3").getAdapter().getItemCount() >= 3);

        clickTab(home, 2);
        AppFlow.waitFor(() -> list(home, "4") != null && list(home, "4").getAdapter() != null
                && list(home, "4").getAdapter().getItemCount() >= 3);
        // Rooms other tests created on a shared server are listed too.
        assertTrue(list(home, "4").getAdapter().getItemCount() >= 3);
    }

    /**
     * A new user's live tab → Mine → Friends: they follow the first recommended user, then select Mine
     * again, which reloads the list. Returns the list once it shows them as followed and the recommended users.
     */
    static RecyclerView friendsAfterAFollow(String phone, String name) throws Exception {
        ActivityMainPage home = SocialGraphTest.home(phone, name);
        home.findViewById(R.id.main_page_tab_live).performClick();
        AppFlow.idle();
        clickTab(home, 0);
        // Single-element arrays let the waitFor lambdas hand out what they find, because locals a
        // lambda captures must be effectively final.
        Fragment[] mine = new Fragment[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("live").getChildFragmentManager().getFragments()) {
                if (f instanceof MyRoomTabsFragment && f.getView() != null) mine[0] = f;
            }
            // Waiting for two tabs ensures the Mine fragment has built its tab layout before its
            // second tab is selected.
            return mine[0] != null && ((TabLayout) mine[0].getView().findViewById(R.id.tabLayoutId)).getTabCount() == 2;
        });
        ((TabLayout) mine[0].getView().findViewById(R.id.tabLayoutId)).getTabAt(1).select();
        RecyclerView[] friends = new RecyclerView[1];
        View[] follow = new View[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : mine[0].getChildFragmentManager().getFragments()) {
                if (f instanceof FollowListFragment && f.getView() != null) friends[0] = f.getView().findViewById(R.id.recycler_view);
            }
            // The assignment inside the condition keeps the first follow button found in the list;
            // the wait ends only once a row with such a button is laid out.
            return friends[0] != null && (follow[0] = friends[0].findViewById(R.id.follow_button)) != null;
        });
        BaseCardAdapter adapter = (BaseCardAdapter) friends[0].getAdapter();
        // The button's row position leads back to its adapter item, whose uid is looked for again
        // among the reloaded entries.
        String followed = ((FollowUser) adapter.getItem(friends[0].findContainingViewHolder(follow[0]).getAdapterPosition())).getUid();
        AppFlow.markLog();
        follow[0].performClick();
        // Waits for the follow request in the server log before reloading, so the reload cannot
        // overtake the follow.
        AppFlow.logLine(l -> l.contains("/follow/add"));
        clickTab(home, 0);
        AppFlow.waitFor(() -> {
            boolean isFollowed = false, recommended = false;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                FollowUser user = (FollowUser) adapter.getItem(i);
                // Passes only when the followed uid is listed with item type 200 and at least one
                // item has type 201.
                isFollowed |= followed.equals(user.getUid()) && user.getItemType() == 200;
                recommended |= user.getItemType() == 201;
            }
            return isFollowed && recommended;
        });
        return friends[0];
    }

    @Test
    public void theFriendsListShowsEachUserOnceAfterAReload() throws Exception {
        RecyclerView friends = friendsAfterAFollow("5550321", "Lila");
        BaseCardAdapter adapter = (BaseCardAdapter) friends.getAdapter();
        Set<String> listed = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            String uid = ((FollowUser) adapter.getItem(i)).getUid();
            // A null uid is let through; a non-null uid that HashSet.add rejects was already
            // listed and fails the test with that uid in the message.
            assertTrue(uid + " is listed twice", uid == null || listed.add(uid));
        }
    }

    @Test
    public void theFriendsListAsksForTheNextPageAtItsEnd() throws Exception {
        RecyclerView friends = friendsAfterAFollow("5550322", "Mona");
        AppFlow.markLog();
        // The log is searched only from the mark, so an index=2 request made before the scroll
        // cannot satisfy the check.
        friends.smoothScrollToPosition(friends.getAdapter().getItemCount() - 1);
        assertNotNull(AppFlow.logLine(l -> l.contains("/follow/list") && l.contains("index=2")));
    }

    /** A new user's tracker card for a room sent without its anchor list shows, and a tap closes it. */
    @Test
    public void aTrackerWithoutAnchorsShowsItsCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        Tracker tracker = new Tracker();
        tracker.roomId = "9027";
        // The tracker carries only a room id with no anchor list; the card must still show, and a
        // click on its title must dismiss it.
        DialogHelper.showNewUserTracker(activity, tracker);
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.cardTitle).performClick();
        assertFalse(card.isShowing());
    }
}
