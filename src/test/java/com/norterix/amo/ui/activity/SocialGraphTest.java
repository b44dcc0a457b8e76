/*
 * Runs multi-user scenarios against one shared server. Users log in one after another and act on
 * each other's pages, and the tests check what the screens show and, in several cases, what the
 * server stored, read from its endpoints or its log. home logs the previous user out and completes
 * the profile guide for a new user, so a test switches sides by calling it again with another
 * phone. Screens reached by implicit intents are built by nextImplicit, and rows are found with
 * childWithText or listRow while polling. Many waits let an earlier server answer land before a
 * click, since a late answer would overwrite what the click changed.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.ui.fragment.UserProfileFragment;
import com.norterix.amo.ui.view.pulltorefresh.PullToRefreshListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import actionrouter.ActionRouter;
import actionrouter.AppNavigator;
import app.res.ResourceIds;
import app.beans.GiftListFragment;
import com.prilelor.elrorio.ui.activity.ActivityChooseFollowing;
import com.prilelor.elrorio.ui.activity.ActivityFamilyHomeTest;
import com.prilelor.elrorio.ui.activity.ActivityFriendHistory;
import com.prilelor.elrorio.ui.activity.ActivityGiftReceived;
import com.prilelor.elrorio.ui.activity.ActivityReportNew;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivityTest;
import com.prilelor.elrorio.ui.activity.BadgeActivity;
import com.prilelor.elrorio.ui.activity.BadgeWearActivity;
import com.prilelor.elrorio.ui.activity.PrivilegeDetailActivity;
import com.prilelor.elrorio.ui.activity.UserLevelDetailActivity;
import com.prilelor.elrorio.ui.activity.ActivityVisitors;
import com.prilelor.elrorio.ui.activity.PickAndCrop;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import app.notice.NoticeDialogManager;
import app.res.ResourceIds2;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import res.Id;
import res.Ids;

/**
 * The social graph: the me tab's counters, another user's page and following them
 * from it, editing one's profile as another user then sees it, the follow lists,
 * the visitors of one's page, reporting a user, the block list, badges, the
 * level and its privileges, owned vehicles and frames, the friend history and a couple
 * bound with a followed user, the gifts received and sent and the collection-card event.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialGraphTest {
    /**
     * Started once for the class, so users and data one test creates stay on the server for the
     * later tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** Logs the last user out and a user in; a new one fills the profile guide (name, gender, country) and goes home. */
    static ActivityMainPage home(String phone, String name) throws Exception {
        UserManager.getInstance(ApplicationProvider.getApplicationContext()).logout(); // the user before, as the settings' log out does
        Activity first = AppFlow.loginByPhone(phone);
        // An existing user goes straight to the main page; only a first login shows the profile
        // guide, filled in below. Calling home again with the same phone therefore returns the
        // main page directly.
        if (first instanceof ActivityMainPage) return (ActivityMainPage) first;
        AppFlow.type(first, R.id.z6, name);
        first.findViewById(R.id.Z2).performClick();
        ActivityChooseLanguageTest.choose(first, "India", "Hindi");
        first.findViewById(R.id.e9).performClick();
        // The guide finishes itself after its submit; only then is the main page it started taken.
        AppFlow.waitFor(first::isFinishing);
        return (ActivityMainPage) AppFlow.next();
    }

    /** Opens the screen of the intent the app started last, resolving an implicit action as the system does. */
    static Activity nextImplicit() {
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // An intent carrying only an action has no component. Resolving it against the package
        // manager picks the matching activity as the system would, so the class can be loaded by
        // name.
        if (intent.getComponent() == null) intent.setComponent(intent.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager()));
        try {
            // setup() runs create, start and resume; a class that cannot be loaded becomes an
            // assertion failure carrying the cause.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            AppFlow.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user page of uid, opened as a room's user card or a moment opens it (AppNavigator, action UserPage). */
    static ActivityUserPage userPage(Activity from, String uid, String name) throws Exception {
        // Passes the same source string and empty extra a room's user card passes; the page is
        // then built from the implicit intent this starts.
        AppNavigator.openUserPage(from, uid, "room_user_card", "");
        ActivityUserPage page = (ActivityUserPage) nextImplicit();
        TextView shown = page.findViewById(R.id.Bb);
        // Returns only once the page shows the expected name, meaning its profile load has
        // arrived.
        AppFlow.waitFor(() -> name.contentEquals(shown.getText()));
        return page;
    }

    /**
     * Fails the calling test with a ClassCastException if the view is not a TextView, or a
     * NullPointerException if the screen lacks it.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The home page's me tab, shown. */
    static ActivityMainPage meTab(ActivityMainPage home) throws Exception {
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        return home;
    }

    @Test
    public void aFollowFromAUsersPageShowsInTheirCountersAndFollowers() throws Exception {
        // The first user logs in only to learn their id; the second login then logs them out.
        String anil = UserManager.getInstance(home("5553501", "Anil")).getUserId();
        ActivityMainPage bina = home("5553502", "Bina");

        ActivityUserPage page = userPage(bina, anil, "Anil");
        TextView follow = page.findViewById(R.id.i3);
        // the page's own hasFollow answer first: only updateFollowButton gives the button its top icon,
        // and an answer that came after the click would set it back to "Follow"
        AppFlow.waitFor(() -> follow.getCompoundDrawablesRelative()[1] != null
                && page.getString(R.string.followText).contentEquals(follow.getText()));
        // the page's counts first: answered after the follow, they would set her followers back to 0
        AppFlow.waitFor(() -> "0".equals(text(page, R.id.q3)));
        follow.performClick();
        AppFlow.waitFor(() -> page.getString(R.string.followingText).contentEquals(follow.getText()));
        AppFlow.waitFor(() -> "1".equals(text(page, R.id.q3))); // the count comes back after the button's answer

        // Bina's me tab counts one following, from the server.
        ActivityMainPage mine = meTab(home("5553502", "Bina"));
        AppFlow.waitFor(() -> "1".equals(text(mine, R.id.t3)));
        // The follower's own followers stay at zero: the follow went one way.
        assertEquals("0", text(mine, R.id.q3));

        // Anil's me tab counts the new follower; his followers list shows Bina and opens her page.
        ActivityMainPage his = meTab(home("5553501", "Anil"));
        AppFlow.waitFor(() -> "1".equals(text(his, R.id.q3)));
        // The followers entry opens the follow list, whose header text must contain the count of
        // one.
        his.findViewById(R.id.o3).performClick();
        Activity followers = AppFlow.next();
        assertEquals(ActivityFollowList.class, followers.getClass());
        View row = listRow(followers, "Bina");
        assertTrue(text(followers, R.id.m1), text(followers, R.id.m1).contains("1"));
        // The follower's row opens her page, waited on until its name field matches.
        row.performClick();
        ActivityUserPage hers = (ActivityUserPage) AppFlow.next();
        AppFlow.waitFor(() -> "Bina".equals(text(hers, R.id.Bb)));
    }

    /** The row of the screen's pull-to-refresh list (R.id.p5) named (R.id.r6) so, waiting for it. */
    static View listRow(Activity screen, String name) throws InterruptedException {
        // PullToRefreshListView wraps the real ListView, and the rows are that inner list's
        // children.
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.p5)).getrefreshableView();
        View[] row = new View[1];
        // Only laid-out rows are children, so a row below the visible part of an unscrolled list
        // is not found.
        AppFlow.waitFor(() -> (row[0] = childWithText(rows, R.id.r6, name)) != null);
        return row[0];
    }

    /**
     * The profile editor, opened from the user's own page (me tab, then the name), once it has the
     * server's copy: until then the save does nothing and the copy, when it comes, overwrites what was typed.
     */
    static Activity editor(String phone, String name) throws Exception {
        ActivityMainPage mine = meTab(home(phone, name));
        mine.findViewById(R.id.J7).performClick();
        ActivityUserPage own = (ActivityUserPage) AppFlow.next();
        AppFlow.waitFor(() -> name.equals(text(own, R.id.Bb)));
        own.findViewById(R.id.Bb).performClick();
        Activity editor = AppFlow.next();
        assertEquals(ActivityProfile.class, editor.getClass());
        AppFlow.waitFor(() -> editor.findViewById(R.id.G5).getVisibility() == View.GONE);
        AppFlow.idle(); // the copy's posted fields
        return editor;
    }

    @Test
    public void anEditedProfileShowsOnTheUsersPageAsAnotherUserSeesIt() throws Exception {
        String chen = UserManager.getInstance(home("5553503", "Chen")).getUserId();
        Activity editor = editor("5553503", "Chen");
        AppFlow.type(editor, R.id.z6, "Chen Li");
        AppFlow.type(editor, R.id.T, "Plays the sitar");
        // The editor finishing shows the save went through. A second user then opens the page, so
        // what shows there comes from the server.
        editor.findViewById(R.id.e9).performClick();
        AppFlow.waitFor(editor::isFinishing);

        ActivityMainPage other = home("5553504", "Dara");
        ActivityUserPage page = userPage(other, chen, "Chen Li");
        UserProfileFragment profile = null;
        // The bio sits in the page's profile fragment, found by type among the page's fragments;
        // if several match, the last one wins.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileFragment) profile = (UserProfileFragment) f;
        }
        TextView bio = profile.getView().findViewById(R.id.T);
        AppFlow.waitFor(() -> bio.getText().toString().contains("Plays the sitar"));
    }

    @Test
    public void aCroppedGalleryPictureSavedIsTheFaceAnotherUserSees() throws Exception {
        String ravi = UserManager.getInstance(home("5553520", "Ravi")).getUserId();
        Activity editor = editor("5553520", "Ravi");
        editor.findViewById(R.id.Ka).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ia).performClick(); // the sheet's gallery
        PickAndCrop.run(editor, 200, 200);
        // The mark makes the log search below see only the save's request, whose reply must be
        // JSON.
        AppFlow.markLog();
        editor.findViewById(R.id.e9).performClick();
        AppFlow.waitFor(editor::isFinishing);
        AppFlow.logLine(l -> l.contains("user/updateInfo") && l.contains("-> json"));

        String profile = new String(new URL(AppFlow.SERVER + "user/profile?uid=" + ravi).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The stored avatar path is read straight from the server's profile JSON under data.avatar
        // and must lie under this user's face folder.
        String face = com.google.gson.JsonParser.parseString(profile).getAsJsonObject().getAsJsonObject("data").get("avatar").getAsString();
        assertTrue(face, face.contains("/face/" + ravi + "/"));
        AppFlow.markLog();
        userPage(home("5553521", "Sita"), ravi, "Ravi");
        // A second user's visit must then fetch that exact face path and get 200, so the new
        // picture is what other users load.
        AppFlow.logLine(l -> l.contains(" GET /") && l.contains(face.substring(face.indexOf("/face/"))) && l.contains("-> 200"));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        Activity editor = editor("5553505", "Esha");
        // A name of a single space counts as empty: the editor stays open and shows the refusal
        // toast.
        AppFlow.type(editor, R.id.z6, " ");
        editor.findViewById(R.id.e9).performClick();
        AppFlow.idle();
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.G1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUntouchedProfileWithNoBioClosesWithoutAsking() throws Exception {
        Activity editor = editor("5553931", "Noor");
        editor.findViewById(R.id.G).performClick();
        AppFlow.idle();
        // No question is asked: nothing was changed and the bio is empty, so the editor finishes
        // at once.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void leavingAnEditedProfileAsksFirst() throws Exception {
        Activity editor = editor("5553935", "Rhea");
        AppFlow.type(editor, R.id.z6, "Rhea K");
        editor.findViewById(R.id.G).performClick();
        AppFlow.idle();
        assertFalse(editor.isFinishing());
        // The click in the asking dialog finishes the editor synchronously; no looper idle runs
        // before the check.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.Th).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aVisitShowsOnTheMeTabAndInTheVisitorsList() throws Exception {
        String hana = UserManager.getInstance(home("5553508", "Hana")).getUserId();
        // Opening the page as the second user is the whole visit; nothing else is done there.
        userPage(home("5553509", "Ira"), hana, "Hana");

        ActivityMainPage mine = meTab(home("5553508", "Hana"));
        // Polled because the me tab loads the visitor count from the server after the tab shows.
        AppFlow.waitFor(() -> "1".equals(text(mine, R.id.Vb)));
        AppFlow.waitFor(() -> text(mine, R.id.b5).startsWith("Lv.")); // the profile, which the visitors entry needs, has come
        mine.findViewById(R.id.Ub).performClick();
        Activity visitors = AppFlow.next();
        assertEquals(ActivityVisitors.class, visitors.getClass());
        RecyclerView rows = visitors.findViewById(Ids.visitors_list);
        View[] row = new View[1];
        // The visitors list is a RecyclerView, searched through the name field of each laid-out
        // row until the visitor appears.
        AppFlow.waitFor(() -> (row[0] = childWithText(rows, ResourceIds.name, "Ira")) != null);
        row[0].performClick();
        // The visitor row opens the user page by an implicit intent, hence nextImplicit instead of
        // AppFlow.next.
        ActivityUserPage ira = (ActivityUserPage) nextImplicit();
        AppFlow.waitFor(() -> "Ira".equals(text(ira, R.id.Bb)));
    }

    /**
     * Returns the first direct child with a descendant of that id showing exactly the text, or
     * null; children without the id are skipped. It serves ListView and RecyclerView alike, since
     * both hold only their laid-out rows as children.
     */
    static View childWithText(android.view.ViewGroup rows, int id, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aBlockedUserIsListedAndTheBlockersPageHidesItsMenuFromThem() throws Exception {
        // Both users log in once first so each has an id before they act on each other.
        String fay = UserManager.getInstance(home("5553506", "Fay")).getUserId();
        String gita = UserManager.getInstance(home("5553507", "Gita")).getUserId();

        // Fay blocks Gita from Gita's page: its menu, then "block" and the confirmation.
        ActivityUserPage page = userPage(home("5553506", "Fay"), gita, "Gita");
        View menu = page.findViewById(R.id.p0);
        // The menu starts hidden and is waited on before the click.
        AppFlow.waitFor(() -> menu.getVisibility() == View.VISIBLE);
        menu.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.W).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.waitFor(() -> menu.getVisibility() == View.GONE);

        // On Fay's page, Gita finds no menu: the server says Fay blocked her.
        AppFlow.markLog();
        ActivityUserPage faysPage = userPage(home("5553507", "Gita"), fay, "Fay");
        // The log shows that the page asked the server whether its owner blocked the viewer, so
        // the hidden menu follows from that answer, not from a slow load.
        AppFlow.logLine(l -> l.contains("blacklist/check") && l.contains("checkUid=" + fay));
        AppFlow.idle();
        assertEquals(View.GONE, faysPage.findViewById(R.id.p0).getVisibility());

        // Fay's block list (me, settings, privacy) shows Gita; unblocking her reaches the server.
        ActivityMainPage mine = meTab(home("5553506", "Fay"));
        mine.findViewById(R.id.Y9).performClick();
        Activity settings = AppFlow.next();
        settings.findViewById(R.id.G7).performClick();
        Activity privacy = AppFlow.next();
        privacy.findViewById(R.id.a0).performClick();
        Activity blocked = AppFlow.next();
        assertEquals(ActivityBlockList.class, blocked.getClass());
        View row = listRow(blocked, "Gita");
        AppFlow.markLog();
        // Clearing the chat receive map makes the later wait meaningful: a state for the unblocked
        // user can only come back through the reply to this unblock.
        ChatUtils.getInstance().clearReceiveMap();
        row.findViewById(R.id.Y).performClick();
        // The update request with type=2 must be in the log, answered with JSON, before the row is
        // checked.
        AppFlow.logLine(l -> l.contains("blacklist/update") && l.contains("type=2") && l.contains("-> json"));
        // Once the reply is in, her row still offers to block her again.
        AppFlow.waitFor(() -> ChatUtils.getInstance().getReceiveState(gita) != null);
        AppFlow.waitFor(() -> blocked.getString(R.string.n).contentEquals(((TextView) row.findViewById(R.id.Y)).getText()));

        ActivityUserPage again = userPage(home("5553507", "Gita"), fay, "Fay");
        // After the unblock, the once-blocked user sees the menu on the blocker's page again.
        AppFlow.waitFor(() -> again.findViewById(R.id.p0).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReportFromAUsersPageOpensACaseOnTheServer() throws Exception {
        String jai = UserManager.getInstance(home("5553510", "Jai")).getUserId();
        ActivityUserPage page = userPage(home("5553511", "Kiran"), jai, "Jai");
        View menu = page.findViewById(R.id.p0);
        AppFlow.waitFor(() -> menu.getVisibility() == View.VISIBLE);
        // The report link comes with the user's profile, a load of its own: until then the menu's report does nothing.
        AppFlow.waitFor(() -> {
            menu.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.K8).performClick();
            // The click repeats until it starts an activity; peekNextStartedActivity looks without
            // removing, so nextImplicit can still take that intent.
            return shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity() != null;
        });
        Activity reasons = nextImplicit();
        assertEquals(ActivityReportNew.class, reasons.getClass());
        RecyclerView top = reasons.findViewById(Id.resIdListView);
        View[] row = new View[1];
        // Reasons are picked by their label text on the first page, then by title on the detail
        // page.
        AppFlow.waitFor(() -> (row[0] = childWithText(top, ResourceIds.nameText, "Spam or ads")) != null);
        row[0].performClick();

        Activity detail = AppFlow.next();
        RecyclerView last = detail.findViewById(Id.resIdListView);
        AppFlow.waitFor(() -> (row[0] = childWithText(last, ResourceIds.title, "Sends links")) != null);
        row[0].performClick();
        AppFlow.idle();
        // Clicking the detail page's title view finishes it; its result is then handed back to the
        // reasons screen, which finishes in turn.
        detail.findViewById(Id.resIdTitleText).performClick();
        AppFlow.waitFor(detail::isFinishing);
        AppFlow.returnResult(reasons, detail);
        assertTrue(reasons.isFinishing());

        // The server's admin case list, read over HTTP, must now hold a case whose uid is the
        // reported user.
        String cases = new String(new URL(AppFlow.SERVER + "live-admin/report/case-list").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(cases, cases.contains("\"uid\":\"" + jai + "\""));
    }

    /** The first RecyclerView in the view tree. */
    static RecyclerView list(View v) {
        // Depth-first in child order: returns the first RecyclerView met, or null if the tree has
        // none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (!(v instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anEarnedBadgeShowsOnTheBadgesPageAndIsWornOnASeat() throws Exception {
        ActivityMainPage mine = meTab(home("5553512", "Lata"));
        mine.findViewById(R.id.J).performClick();
        Activity badges = AppFlow.next();
        assertEquals(BadgeActivity.class, badges.getClass());
        // Level 1 earns "Newcomer"; "Socialite" waits for a first follow.
        AppFlow.waitFor(() -> badges.findViewById(ResourceIds.recycler_view) != null
                && childWithText(badges.findViewById(ResourceIds.recycler_view), ResourceIds.badgeName, "Newcomer") != null);
        // Checked once, after the other badge appeared, so the list is known to have loaded.
        assertNull(childWithText(badges.findViewById(ResourceIds.recycler_view), ResourceIds.badgeName, "Socialite"));

        badges.findViewById(ResourceIds.resIdTabsTitle).performClick();
        Activity wear = AppFlow.next();
        assertEquals(BadgeWearActivity.class, wear.getClass());
        RecyclerView seats = wear.findViewById(ResourceIds.recyclerView);
        AppFlow.waitFor(() -> seats.getChildCount() > 0 && wear.findViewById(ResourceIds.headerLayout).getVisibility() == View.GONE); // the seats came
        // The first seat opens a chooser dialog; its list is found by walking the dialog window's
        // views.
        seats.getChildAt(0).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        View[] row = new View[1];
        AppFlow.waitFor(() -> (row[0] = childWithText(list(choose.getWindow().getDecorView()), ResourceIds.badgeName, "Newcomer")) != null);
        row[0].performClick();
        AppFlow.idle();
        assertEquals(View.VISIBLE, seats.getChildAt(0).findViewById(ResourceIds.badgeContent).getVisibility());
        wear.findViewById(ResourceIds.titleText).performClick();
        AppFlow.waitFor(wear::isFinishing);

        // After the page closes, the server's wearing index for this user's token must name the
        // chosen badge.
        String worn = new String(new URL(AppFlow.SERVER + "badge-v2/indexWearing?token=" + UserManager.getInstance(wear).getToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(worn, worn.contains("\"name\":\"Newcomer\""));
    }

    /** The owned good the grid (of ActivityVehicles or ActivityFrames, opened by the server's link) shows, by its dialog. */
    static String ownedGood(Activity from, String screen, String uid, int nameId) {
        // The screen name picks which goods page the link opens, and the owner's id goes in its
        // query; null is passed as the fallback.
        ActionRouter.startActivityWithFallback(from, "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity." + screen + "?userId=" + uid, null);
        Activity goods = nextImplicit();
        assertEquals(screen, goods.getClass().getSimpleName());
        RecyclerView grid = goods.findViewById(ResourceIds.recycler_view);
        try {
            AppFlow.waitFor(() -> grid.getChildCount() > 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Exactly one owned good is expected. Its detail dialog's name field, whose id differs
        // between the two screens, gives the result.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        AppFlow.idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(nameId)).getText().toString();
    }

    @Test
    public void ownedVehiclesAndFramesAreListed() throws Exception {
        ActivityMainPage home = home("5553590", "Omi"); // the seed gives Omi a sports car and a gold frame
        String omi = UserManager.getInstance(home).getUserId();
        assertEquals("Sports car", ownedGood(home, "ActivityVehicles", omi, ResourceIds.name));
        assertEquals("Gold frame", ownedGood(home, "ActivityFrames", omi, ResourceIds.frameName));
    }

    @Test
    public void theLevelEntryOpensThePrivilegesAndTheLevels() throws Exception {
        ActivityMainPage mine = meTab(home("5553590", "Omi"));
        AppFlow.waitFor(() -> "Lv.1".equals(text(mine, R.id.b5))); // the profile, with its level link, has come
        mine.findViewById(R.id.s5).performClick();
        Activity privileges = nextImplicit();
        assertEquals(PrivilegeDetailActivity.class, privileges.getClass());
        assertEquals("Omi", text(privileges, ResourceIds.userName));
        // The expected text is built from the app's own format string with a count of 1 and the US
        // locale.
        AppFlow.waitFor(() -> String.format(java.util.Locale.US, privileges.getString(app.res.StringRes.unlockedCountFormat), 1)
                .equals(text(privileges, ResourceIds.unlockText)));
        privileges.findViewById(ResourceIds.levelDetailButton).performClick();
        Activity levels = AppFlow.next();
        assertEquals(UserLevelDetailActivity.class, levels.getClass());
        RecyclerView list = levels.findViewById(ResourceIds.levelList);
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void cardsAreExchangedForTheirPointsAndACardBeyondThemIsRefused() throws Exception {
        ActivityMainPage home = home("5553590", "Omi"); // the seed gives Omi 5 card points
        ActionRouter.startActivityWithFallback(home, "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.CollectionCardDetailActivity?activeId=1&title=Cards", null);
        Activity cards = nextImplicit();
        // The balance is waited on before any exchange, so the count shown is the server's.
        AppFlow.waitFor(() -> "x5".equals(text(cards, res.id.card_count)));
        RecyclerView list = cards.findViewById(res.id.collection_change_list);
        AppFlow.waitFor(() -> list.getChildCount() == 2);

        childWithText(list, ResourceIds.cc_name, "Crown card").findViewById(ResourceIds.btn_cc_exchange).performClick(); // needs 10
        // 10 needed against 5 held: the refusal comes as a toast and the count stays at x5.
        assertEquals("Not enough cards yet", ShadowToast.getTextOfLatestToast());
        assertEquals("x5", text(cards, res.id.card_count));

        childWithText(list, ResourceIds.cc_name, "Rose card").findViewById(ResourceIds.btn_cc_exchange).performClick(); // needs 3
        // 5 minus the 3 the rose card needs leaves x2, shown once the server's answer arrives; the
        // event's exchange info then names who took the card.
        AppFlow.waitFor(() -> "x2".equals(text(cards, res.id.card_count)));
        String told = new String(new URL(AppFlow.SERVER + "collection-card/exchange-info?bizId=1").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(told, told.contains("Omi took Rose card"));
    }

    /** Runs the main looper until the layouts asked of AsyncLayoutInflater before now are handed over (one inflate thread, in order). */
    static void inflated(Activity activity) throws InterruptedException {
        boolean[] done = {false};
        // The probe's inflated view is thrown away with a null root; only the fact that its
        // callback ran matters.
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.commonNoticeDialog, null, (v, id, parent) -> done[0] = true);
        AppFlow.waitFor(() -> done[0]);
    }

    /** An extra-reward notice (type 9) that came without its data shows nothing and the screen goes on. */
    @Test
    public void anExtraRewardNoticeWithoutDataIsPassedOver() throws Exception {
        // A bare activity from setup() hosts the notice, so no login or server call is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemLiveNotice notice = new ItemLiveNotice();
        notice.type = 9;
        // Type 9 with data left null: the enqueue and the inflation after it must not throw, which
        // is all the test asserts.
        new NoticeDialogManager(activity).enqueueNotice(notice);
        inflated(activity); // its layout's callback would read the data
    }

    /** A notice whose activity finishes while its layout is inflated is not shown on that activity's window. */
    @Test
    public void aNoticeIsNotShownOnAnActivityThatFinishedDuringItsInflation() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemLiveNotice notice = new ItemLiveNotice();
        notice.type = 1;
        notice.data = new com.prilelor.elrorio.model.bean.ItemNoticeData();
        notice.data.content = "Cards exchanged";
        // The dialog shown before the enqueue is remembered, so an unchanged latest dialog means
        // this notice showed none.
        Dialog before = ShadowDialog.getLatestDialog();
        new NoticeDialogManager(activity).enqueueNotice(notice);
        // Finishing right after the enqueue, before the looper runs, places the finish inside the
        // inflation.
        activity.finish();
        inflated(activity);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes if no new dialog appeared or the new one is not showing.
        assertTrue("shown on the finishing activity", latest == before || !latest.isShowing());
    }

    /** The page of ActivityGiftReceived that lists the gifts received (0) or sent (1). */
    static RecyclerView giftPage(ActivityGiftReceived record, int type) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        // Both gift pages are fragments of the record screen, told apart by their gift type
        // argument; the wait lasts until the asked-for page has a view.
        AppFlow.waitFor(() -> {
            for (Fragment f : record.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftListFragment && f.getArguments().getInt("args_gift_type") == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(ResourceIds.recyclerView);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    @Test
    public void theGiftsAUserReceivedAndSentShowOnTheirPageAndTheirGiftRecord() throws Exception {
        String tej = UserManager.getInstance(home("5553592", "Tej")).getUserId(); // the seed has Sana give Tej roses (2, then 1) and Tej give her a heart
        ActivityUserPage page = userPage(home("5553513", "Vani"), tej, "Tej");
        View profile = ActivityFamilyHomeTest.profileTab(page).getView();
        // The profile tab's received count reads (3), the 2 plus 1 roses of the seed; the heart
        // the user gave is a sent gift.
        AppFlow.waitFor(() -> "(3)".contentEquals(((TextView) profile.findViewById(R.id.N3)).getText()));
        // laidOut gives the wall children to count; a single cell holds the roses, marked x3.
        RecyclerView wall = ElroRioRoomActivityTest.laidOut(profile.findViewById(R.id.M3));
        assertEquals(1, wall.getChildCount());
        assertEquals("x3", ((TextView) wall.getChildAt(0).findViewById(ResourceIds.giftText)).getText().toString());

        // The page's honour icon, the server's link, opens the gift record: received, then sent.
        RecyclerView icons = page.findViewById(R.id.y4);
        // Polled until visible with exactly one icon, since the row is filled from the server's
        // link.
        AppFlow.waitFor(() -> icons.getVisibility() == View.VISIBLE && ElroRioRoomActivityTest.laidOut(icons).getChildCount() == 1);
        icons.getChildAt(0).findViewById(ResourceIds.honorary_icon).performClick();
        ActivityGiftReceived record = (ActivityGiftReceived) nextImplicit();
        RecyclerView received = giftPage(record, 0);
        AppFlow.waitFor(() -> childWithText(ElroRioRoomActivityTest.laidOut(received), ResourceIds.giftText, "x3") != null);
        // Only one received row: both rose gifts share the single x3 entry.
        assertEquals(1, received.getChildCount());
        ((com.google.android.material.tabs.TabLayout) record.findViewById(res.R.id.tabs)).getTabAt(1).select();
        // Selecting the sent tab and idling lets its fragment get a view; the one gift sent shows
        // as x1.
        AppFlow.idle();
        RecyclerView sent = giftPage(record, 1);
        AppFlow.waitFor(() -> childWithText(ElroRioRoomActivityTest.laidOut(sent), ResourceIds.giftText, "x1") != null);
    }

    @Test
    public void aUsersFriendHistoryOpensFromTheirFriendCards() throws Exception {
        String sana = UserManager.getInstance(home("5553591", "Sana")).getUserId(); // the seed has Uma a past friend of Sana's
        ActivityUserPage page = userPage(home("5553514", "Wasim"), sana, "Sana");
        View more = ActivityFamilyHomeTest.profileTab(page).getView().findViewById(R.id.A3);
        // The click waits until the view has a listener, since a click before that would do
        // nothing.
        AppFlow.waitFor(more::hasOnClickListeners);
        more.performClick();
        Activity history = nextImplicit();
        assertEquals(ActivityFriendHistory.class, history.getClass());
        RecyclerView rows = history.findViewById(ResourceIds.loadMoreList);
        View[] row = new View[1];
        AppFlow.waitFor(() -> (row[0] = childWithText(rows, ResourceIds.title, "Uma")) != null);
        assertEquals("Friends for a season", ((TextView) row[0].findViewById(ResourceIds.desc)).getText().toString());
        assertEquals("12", ((TextView) row[0].findViewById(ResourceIds.days)).getText().toString());
    }

    /** From the user's own page, the couple card's invite opens the list of the users they follow; the row named picks one. */
    static ActivityChooseFollowing chooseFollowing(ActivityMainPage home, String name, String followed) throws Exception {
        meTab(home).findViewById(R.id.J7).performClick();
        ActivityUserPage own = (ActivityUserPage) AppFlow.next();
        View profile = ActivityFamilyHomeTest.profileTab(own).getView();
        AppFlow.waitFor(() -> name.contentEquals(((TextView) profile.findViewById(R.id.q6)).getText())); // the couple card came
        profile.findViewById(R.id.X6).performClick();
        ActivityChooseFollowing choose = (ActivityChooseFollowing) nextImplicit();
        RecyclerView rows = choose.findViewById(ResourceIds.followingList);
        View[] row = new View[1];
        AppFlow.waitFor(() -> (row[0] = childWithText(rows, ResourceIds.name, followed)) != null);
        // Kept so the wait can tell the newly opened confirmation from any dialog shown before.
        Dialog before = ShadowDialog.getLatestDialog();
        row[0].findViewById(ResourceIds.follow_button).performClick();
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The confirm is clicked without waiting on its outcome; callers check the result
        // themselves.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.confirm).performClick();
        return choose;
    }

    @Test
    public void aCoupleBoundWithAFollowedUserShowsOnTheirPageAndIsPaidFor() throws Exception {
        String tej = UserManager.getInstance(home("5553592", "Tej")).getUserId();
        ActivityMainPage home = home("5553591", "Sana"); // the seed has Sana follow Tej, with 300 diamonds
        String sana = UserManager.getInstance(home).getUserId();
        // Remembered so the wait below can tell the dialog that follows the binding from dialogs
        // shown before it.
        Dialog asked = ShadowDialog.getLatestDialog();
        chooseFollowing(home, "Sana", "Tej");
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialog_content) == null
                && ShadowDialog.getLatestDialog().isShowing()); // the bound couple's dialog

        View profile = ActivityFamilyHomeTest.profileTab(userPage(home("5553515", "Yash"), tej, "Tej")).getView();
        // A third user opens the followed user's page, whose couple card shows both names once
        // loaded.
        AppFlow.waitFor(() -> "Sana".contentEquals(((TextView) profile.findViewById(R.id.Y6)).getText()));
        assertEquals("Tej", ((TextView) profile.findViewById(R.id.q6)).getText().toString());
        String paid = new String(new URL(AppFlow.SERVER + "user/profile?uid=" + sana).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The seed's 300 diamonds now stand at 200 in the stored profile, so the binding was
        // charged 100.
        assertTrue(paid, paid.contains("\"diamond\":200"));
    }

    @Test
    public void aCoupleBeyondTheBalanceSendsTheUserToTheStore() throws Exception {
        ActivityMainPage home = home("5553593", "Uma"); // the seed has Uma follow Vik, with no diamonds
        chooseFollowing(home, "Uma", "Vik");
        // With no diamonds the binding is refused with a toast, and the next started activity must
        // be the store.
        AppFlow.waitFor(() -> "Not enough diamonds".equals(ShadowToast.getTextOfLatestToast()));
        Intent store = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ActivityStore.class.getName(), store.getComponent().getClassName());
    }
}
