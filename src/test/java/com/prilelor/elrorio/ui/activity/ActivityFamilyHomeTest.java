package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.fragment.UserProfileFragment;

import app.beans.FamilyRoomListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the family home from the family card of the user's own page: its rooms, members and rank. */
@RunWith(RobolectricTestRunner.class)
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
    static UserProfileFragment profileTab(ActivityUserPage page) {
        UserProfileFragment profile = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileFragment) profile = (UserProfileFragment) f;
        }
        return profile;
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
}
