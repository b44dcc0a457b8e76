package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.beans.RoomListFragment;

/** The live tab's room lists: explore (all countries' rooms) and popular. */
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
        AppFlow.waitFor(() -> list(home, "3") != null && list(home, "3").getAdapter() != null
                && list(home, "3").getAdapter().getItemCount() >= 3);

        clickTab(home, 2);
        AppFlow.waitFor(() -> list(home, "4") != null && list(home, "4").getAdapter() != null
                && list(home, "4").getAdapter().getItemCount() >= 3);
        // Rooms other tests created on a shared server are listed too.
        assertTrue(list(home, "4").getAdapter().getItemCount() >= 3);
    }
}
