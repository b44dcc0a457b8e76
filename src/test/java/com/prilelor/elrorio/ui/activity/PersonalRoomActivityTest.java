/*
 * Logs in as the seeded user, opens the user's own page from the me tab, then the rooms screen
 * from the profile tab, and checks the row order. The user page has to show the user's name and a
 * follow count of one before the rooms are opened. The first three rows must come in a fixed
 * order, while the two followed rooms may come in either order.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.fragment.UserProfileFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * From the me tab the user opens their own page and, on its profile tab, their rooms: their
 * own room and the rooms of the users they follow (seed 91-5550109 owns "Mira's lounge" and
 * follows the owner of "Evening chat" and "Quiz night").
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalRoomActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void showsTheUsersRoomAndTheRoomsOfThoseTheyFollow() throws Exception {
        Activity home = AppFlow.loginByPhone("5550109");
        assertEquals(ActivityMainPage.class, home.getClass());
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        // The tap on J7 starts the user page, which AppFlow.next returns.
        home.findViewById(R.id.J7).performClick();
        ActivityUserPage userPage = (ActivityUserPage) AppFlow.next();
        TextView name = userPage.findViewById(R.id.Bb);
        AppFlow.waitFor(() -> "Mira".contentEquals(name.getText()));
        AppFlow.waitFor(() -> "1".contentEquals(((TextView) userPage.findViewById(R.id.t3)).getText())); // follows one user

        Fragment profileTab = null;
        // Keeps the last UserProfileFragment among the page's fragments; the profile tab has to be
        // attached by now.
        for (Fragment f : userPage.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileFragment) profileTab = f;
        }
        profileTab.getView().findViewById(R.id.a9).performClick();
        Activity rooms = AppFlow.next();
        assertEquals(PersonalRoomActivity.class, rooms.getClass());

        RecyclerView list = rooms.findViewById(R.id.resIdRecyclerView);
        // Waits for at least five rows, since the checks below read five titles.
        AppFlow.waitFor(() -> list.getChildCount() >= 5);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.room_list_title);
            // Rows use one of two layouts, so the title is looked up under both ids.
            if (title == null) title = list.getChildAt(i).findViewById(R.id.room_title);
            shown.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("My room", "Mira's lounge", "Following"), shown.subList(0, 3));
        // The followed rooms are compared as a set, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("Evening chat", "Quiz night")), new HashSet<>(shown.subList(3, 5)));
    }
}
