package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.fragment.UserProfileFragment;

import app.beans.FamilyRoomListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The family home from the family card of the user's own page: its rooms, members and rank.
 * Users ask to join the family from its leader's page; the leader sees the requests from the
 * family home, accepts one and refuses the other, and the members list follows (after the first test, which
 * counts the seed's members).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivityFamilyHomeTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** Logs in, opens the "Me" tab and the user's own page: its profile tab. */
    public static UserProfileFragment ownPage(String phone) throws Exception {
        Activity home = AppFlow.loginByPhone(phone);
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.J7).performClick();
        return profileTab((ActivityUserPage) AppFlow.next());
    }

    /** The profile tab of a user page. */
    public static UserProfileFragment profileTab(ActivityUserPage page) throws Exception {
        UserProfileFragment[] profile = new UserProfileFragment[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserProfileFragment && f.getView() != null) profile[0] = (UserProfileFragment) f;
            }
            return profile[0] != null;
        });
        return profile[0];
    }

    /** The family card of a user page's profile tab, once it shows the family: the family home. */
    static ActivityFamilyHome openFamily(UserProfileFragment profile) throws Exception {
        TextView familyName = profile.getView().findViewById(R.id.S2);
        AppFlow.waitFor(() -> familyName.getText().length() > 0);
        profile.getView().findViewById(R.id.O2).performClick();
        ActivityFamilyHome family = (ActivityFamilyHome) AppFlow.next();
        AppFlow.waitFor(() -> ((TextView) family.findViewById(R.id.family_name)).getText().length() > 0);
        return family;
    }

    /** Logs in and opens the family home from the family card of the user's own page. */
    static ActivityFamilyHome openFamily(String phone) throws Exception {
        return openFamily(ownPage(phone));
    }

    @Test
    public void showsTheFamilysRoomsMembersAndTopSenders() throws Exception {
        ActivityFamilyHome family = openFamily("5553710");
        assertEquals("Store Stars", ((TextView) family.findViewById(R.id.family_name)).getText().toString());
        assertEquals("2/50", ((TextView) family.findViewById(R.id.family_member_num)).getText().toString());
        assertEquals("Kiran", ((TextView) family.findViewById(R.id.family_president_name)).getText().toString());
        // The members who sent the most gifts: Riya a car (500), Kiran three hearts (30).
        AppFlow.waitFor(() -> ((TextView) family.findViewById(R.id.top1_name)).getText().length() > 0);
        assertEquals("Riya", ((TextView) family.findViewById(R.id.top1_name)).getText().toString());
        assertEquals("Kiran", ((TextView) family.findViewById(R.id.top2_name)).getText().toString());

        FamilyRoomListFragment rooms = null;
        for (Fragment f : family.getSupportFragmentManager().getFragments()) {
            if (f instanceof FamilyRoomListFragment) rooms = (FamilyRoomListFragment) f;
        }
        RecyclerView list = rooms.getView().findViewById(R.id.recyclerView);
        AppFlow.waitFor(() -> list.getChildCount() > 0);
        assertEquals("Kiran's stage", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    /**
     * A user opens the leader's page from the receivers' ranking (the leader got the most gifts
     * today), then the family, and asks to join.
     */
    private static void askToJoin(String phone) throws Exception {
        RankingListActivity ranking = RankingListActivityTest.open(phone);
        RankingListActivityTest.dayColumn(ranking, 2).findViewById(R.id.first_row).performClick();
        ActivityFamilyHome family = openFamily(profileTab((ActivityUserPage) AppFlow.next()));
        assertEquals("Store Stars", ((TextView) family.findViewById(R.id.family_name)).getText().toString());
        View bottom = family.findViewById(R.id.family_bottom_layout);
        AppFlow.waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        TextView button = family.findViewById(R.id.family_bottom_btn);
        button.performClick();
        assertEquals(family.getString(R.string.family_applied), button.getText().toString());
        AppFlow.waitFor(() -> {
            try {
                return ActivityStoreTest.get("family/approve/get?fid=88", family).getAsJsonObject("data").get("state").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A request to join that the server refuses (the user has made a family of their own meanwhile) gives the button back. */
    @Test
    public void aRefusedRequestToJoinGivesTheButtonBack() throws Exception {
        RankingListActivity ranking = RankingListActivityTest.open("5553594"); // Vik
        RankingListActivityTest.dayColumn(ranking, 2).findViewById(R.id.first_row).performClick();
        ActivityFamilyHome family = openFamily(profileTab((ActivityUserPage) AppFlow.next()));
        AppFlow.waitFor(() -> family.findViewById(R.id.family_bottom_layout).getVisibility() == View.VISIBLE);
        ActivityStoreTest.get("family/add?name=Vik%20Crew&tag=vik", family);
        TextView button = family.findViewById(R.id.family_bottom_btn);
        button.performClick();
        AppFlow.waitFor(() -> "You are already in a family".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(family.getString(R.string.family_applied), button.getText().toString());
        assertTrue(button.hasOnClickListeners());
    }

    @Test
    public void theLeaderAcceptsOneRequestAndRefusesTheOther() throws Exception {
        askToJoin("5553712"); // Arjun
        askToJoin("5553714"); // Meera

        ActivityFamilyHome family = openFamily("5553710"); // Kiran, the leader
        TextView button = family.findViewById(R.id.family_bottom_btn);
        AppFlow.waitFor(() -> family.findViewById(R.id.family_bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals(String.format(family.getString(R.string.family_review_format), 2), button.getText().toString());
        button.performClick();
        ActivityFamilyMemberReview review = (ActivityFamilyMemberReview) AppFlow.next();
        RecyclerView requests = review.findViewById(R.id.recyclerView);
        AppFlow.waitFor(() -> requests.getChildCount() == 2);
        View arjun = rowOf(requests, "Arjun"), meera = rowOf(requests, "Meera");
        arjun.findViewById(R.id.resIdReviewAccept).performClick();
        meera.findViewById(R.id.resIdReviewRefuse).performClick();
        AppFlow.idle();
        assertEquals(View.GONE, rowOf(requests, "Arjun").findViewById(R.id.resIdReviewActions).getVisibility());

        // The family's members, as the family home's member count opens them.
        AppFlow.waitFor(() -> {
            try {
                return ActivityStoreTest.get("family/approve/page-apply?fid=88", review).getAsJsonObject("data").getAsJsonArray("result").size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonArray shown = ActivityStoreTest.get("family/member/page?fid=88&page=1&limit=15", review).getAsJsonObject("data").getAsJsonArray("result");
        assertEquals(shown.toString(), 3, shown.size());
        family.findViewById(R.id.family_member_num).performClick();
        ActivityFamilyMember members = (ActivityFamilyMember) AppFlow.next();
        RecyclerView list = members.findViewById(R.id.recyclerView);
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            AppFlow.idle();
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.memberName)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("Arjun"));
        assertTrue(names.toString(), !names.contains("Meera"));
    }

    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.resIdReviewName);
            if (name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        assertNotNull("a request of " + name, null);
        return null;
    }
}
