/*
 * Tests of room parties, run against a local server that the class starts once. announce chains a
 * login, a room made by RoomOwnerTest.createRoom, the party page, a filled form and its submit,
 * and returns the party page so that a test can check what it then shows. Results are checked
 * through the toast, the rows of a tab's list on the page, and the server's room_ac/activities
 * answer. partyList searches nested fragments, because each tab's list sits in a RallaTroFragment
 * tagged by a tabId argument.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.LiveSquareTest;
import com.prilelor.elrorio.ui.activity.rallatro.RallaTroActivity;
import com.prilelor.elrorio.ui.activity.rallatro.RallaTroCreateActivity;
import com.prilelor.elrorio.ui.activity.rallatro.RoomActiveCategoryActivity;
import com.prilelor.elrorio.ui.activity.rallatro.RoomActiveDetailActivity;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.rallatro.RallaTroFragment;
import app.res.StringRes;

/**
 * Room parties, from the live square's explore banner: the party page, a party announced in the
 * owner's room (its cover from the templates, a start and a length), and another user's subscription from
 * the upcoming parties that the parties tab's banner opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPartyTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** The explore list's banner, tapped: the party page. */
    static RallaTroActivity openParties(ActivityMainPage home) throws Exception {
        home.findViewById(R.id.main_page_tab_live).performClick();
        AppFlow.idle();
        LiveSquareTest.clickTab(home, 1);
        // The list is passed as a supplier, so each poll looks it up anew while the tab is still
        // being built.
        tapBanner(() -> LiveSquareTest.list(home, "3"));
        return (RallaTroActivity) AppFlow.next();
    }

    /** Taps the banner of the list once it shows. */
    static void tapBanner(Supplier<RecyclerView> list) throws Exception {
        View[] pager = new View[1];
        // The wait needs the list, a banner pager inside it and at least one page, and it stores
        // the pager in the array for the tap below.
        AppFlow.waitFor(() -> list.get() != null
                && (pager[0] = ElroRioRoomActivityTest.laidOut(list.get()).findViewById(R.id.bannerViewPager)) != null
                && ((ViewGroup) pager[0]).getChildCount() > 0);
        ((ViewGroup) pager[0]).getChildAt(0).performClick();
    }

    /** The page's create button, then the form: a template cover, the title, the offered start and the first length. */
    static RallaTroCreateActivity fillParty(RallaTroActivity parties, String title) throws Exception {
        parties.findViewById(R.id.contentLayout).performClick();
        // The test waits for some activity to start, so that AppFlow.next does not run before the
        // tap has opened the form.
        AppFlow.waitFor(() -> shadowOf(parties.getApplication()).peekNextStartedActivity() != null);
        RallaTroCreateActivity create = (RallaTroCreateActivity) AppFlow.next();
        create.findViewById(R.id.emptyLayout).performClick();
        Activity covers = AppFlow.next();
        RecyclerView list = covers.findViewById(R.id.listView);
        // More than one template must be laid out, because the second one, at index 1, is the
        // cover picked.
        AppFlow.waitFor(() -> ElroRioRoomActivityTest.laidOut(list).getChildCount() > 1);
        list.getChildAt(1).performClick();
        // Picking a template closes the covers page at once.
        assertTrue(covers.isFinishing());
        // The title row shows once a cover has been set.
        AppFlow.waitFor(() -> create.findViewById(R.id.titleText).getVisibility() == View.VISIBLE);
        AppFlow.type(create, R.id.commentInput, title);
        AppFlow.type(create, R.id.searchInput, "Songs till late");
        create.findViewById(R.id.toolbarLayout).performClick();
        // The start picker opens from the toolbar row, and its submit keeps the start it offers.
        create.findViewById(R.id.time_picker_submit).performClick();
        create.findViewById(R.id.contentLayout).performClick();
        // The length row opens, and its submit keeps the first length, which the hint must show as
        // "2 hours".
        create.findViewById(R.id.btnSubmit).performClick();
        AppFlow.idle();
        assertEquals("2 hours", ((TextView) create.findViewById(R.id.hintText)).getText().toString());
        return create;
    }

    /** The party list of a tab (by its id) on the party page. */
    static RecyclerView partyList(FragmentActivity page, String tabId) {
        return partyList(page.getSupportFragmentManager(), tabId);
    }

    private static RecyclerView partyList(FragmentManager fragments, String tabId) {
        for (Fragment f : fragments.getFragments()) {
            // A fragment matches only if it is a RallaTroFragment whose tabId argument equals the
            // one asked for and whose view exists, since the list is read from that view.
            if (f instanceof RallaTroFragment && tabId.equals(f.requireArguments().getString("tabId")) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
            // Only added fragments are searched deeper, and the first list found at any depth is
            // returned.
            RecyclerView inner = f.isAdded() ? partyList(f.getChildFragmentManager(), tabId) : null;
            if (inner != null) return inner;
        }
        // Null means that no tab with that id has a view yet; callers poll until one does.
        return null;
    }

    /** The row of the party in the tab's list once it shows, or null. */
    static View row(FragmentActivity page, String tabId, String name) {
        RecyclerView list = partyList(page, tabId);
        // A missing list gives null rather than an error, so that waits built on row keep polling.
        return list == null ? null : ElroRioRoomActivityTest.withText(ElroRioRoomActivityTest.laidOut(list), name);
    }

    static RallaTroActivity announce(String phone, String room, String party) throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone(phone);
        RoomOwnerTest.createRoom(home, room);
        RallaTroActivity parties = openParties(home);
        RallaTroCreateActivity create = fillParty(parties, party);
        // The header text is the form's submit; the form finishing means the party was sent.
        create.findViewById(R.id.headerText).performClick();
        AppFlow.waitFor(create::isFinishing);
        return parties;
    }

    @Test
    public void anOwnerAnnouncesAPartyThatTheirCreatedTabLists() throws Exception {
        RallaTroActivity parties = announce("5553540", "Mira's terrace", "Sunset songs");
        // The latest toast must be the app's message for a party that was created.
        assertEquals(parties.getString(StringRes.active_create_success), ShadowToast.getTextOfLatestToast());
        // The page turns to the tab the answer names (Mine, Created) and lists the party there.
        AppFlow.waitFor(() -> row(parties, "created", "Sunset songs") != null);
        String token = GeneralPreference.getToken(parties);
        // Page 1 of the server's Mine / Created list must name the party as well.
        assertTrue(RoomOwnerTest.get("room_ac/activities?tabId=mine&categoryId=created&page=1&token=" + token)
                .contains("\"name\":\"Sunset songs\""));
    }

    @Test
    public void anotherUserFindsThePartyAmongTheUpcomingAndSubscribes() throws Exception {
        // One user announces the party; a second phone number then logs in to find it.
        announce("5553541", "Omar's attic", "Board game night");
        RallaTroActivity parties = openParties((ActivityMainPage) AppFlow.loginByPhone("5553542"));
        // The parties tab's banner: the upcoming parties.
        tapBanner(() -> partyList(parties, "all"));
        RoomActiveCategoryActivity upcoming = (RoomActiveCategoryActivity) AppFlow.next();
        assertEquals("Upcoming", ((TextView) upcoming.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = upcoming.findViewById(R.id.category_list);
        View[] found = new View[1];
        AppFlow.waitFor(() -> (found[0] = ElroRioRoomActivityTest.withText(ElroRioRoomActivityTest.laidOut(list), "Board game night")) != null);
        View v = found[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        RoomActiveDetailActivity detail = (RoomActiveDetailActivity) AppFlow.next();
        TextView button = detail.findViewById(R.id.pageTitleText);
        AppFlow.waitFor(() -> detail.getString(StringRes.subscribe).contentEquals(button.getText()));
        button.performClick();
        // The button's label turning from subscribe to subscribed shows that the server accepted
        // the subscription.
        AppFlow.waitFor(() -> detail.getString(StringRes.subscribed).contentEquals(button.getText()));
        String token = GeneralPreference.getToken(detail);
        // (?s) lets . match line breaks, and [^}]* keeps the match inside this party's JSON
        // object, so a count of 1 belongs to it; the comma after 1 rules out counts such as 10.
        assertTrue(RoomOwnerTest.get("room_ac/activities?tabId=mine&categoryId=joined&page=1&token=" + token)
                .matches("(?s).*\"name\":\"Board game night\"[^}]*\"subscriptionCount\":1,.*"));
    }

    @Test
    public void aPartyWithoutATitleIsNotSent() throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5553543");
        RoomOwnerTest.createRoom(home, "Lena's loft");
        RallaTroCreateActivity create = fillParty(openParties(home), "");
        create.findViewById(R.id.headerText).performClick();
        // Idling lets the submit finish its check before the toast is read.
        AppFlow.idle();
        assertEquals(create.getString(StringRes.active_title_empty), ShadowToast.getTextOfLatestToast());
        // The form stays open, so nothing was sent.
        assertFalse(create.isFinishing());
    }
}
