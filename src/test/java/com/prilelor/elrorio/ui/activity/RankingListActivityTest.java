package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.FloatRoomBubbleTest;

import app.beans.TabSwitchFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room list's ranking button; rooms, senders and receivers ranked by the gifts sent. */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** Logs in and opens the rankings from the room list's ranking button. */
    static RankingListActivity open(String phone) throws Exception {
        Activity list = FloatRoomBubbleTest.openRoomList(AppFlow.loginByPhone(phone));
        list.findViewById(R.id.ranking_list).performClick();
        return (RankingListActivity) AppFlow.next();
    }

    /** Shows the tab (0 rooms, 1 senders, 2 receivers) and waits for its day column's top three. */
    static View dayColumn(RankingListActivity ranking, int tab) throws Exception {
        ((androidx.viewpager.widget.ViewPager) ranking.findViewById(R.id.rankingPager)).setCurrentItem(tab);
        AppFlow.idle();
        View[] column = new View[1];
        for (Fragment f : ranking.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabSwitchFragment && String.valueOf(tab).equals(f.getArguments().getString("Index"))) {
                column[0] = f.getView().findViewById(R.id.listFirst);
            }
        }
        AppFlow.waitFor(() -> {
            TextView name = column[0].findViewById(nameId(tab));
            return name != null && name.getText().length() > 0;
        });
        return column[0];
    }

    /** The rooms' card names its first as nickname1, the users' cards as first_name. */
    private static int nameId(int tab) {
        return tab == 0 ? R.id.nickname1 : R.id.first_name;
    }

    private static String first(RankingListActivity ranking, int tab) throws Exception {
        return ((TextView) dayColumn(ranking, tab).findViewById(nameId(tab))).getText().toString();
    }

    @Test
    public void ranksRoomsSendersAndReceiversByTheGiftsOfTheDay() throws Exception {
        RankingListActivity ranking = open("5553711");

        // Today Riya sent Kiran a car (500) in Kiran's room, and Kiran sent her three hearts (30).
        assertEquals("Kiran's stage", first(ranking, 0));
        assertEquals("Riya", first(ranking, 1));
        assertEquals("Kiran", first(ranking, 2));
    }
}
