package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import app.beans.RankListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * K2: the family home's "more" on its top senders is a link the server sends to the event
 * ranking lists; they rank the family's members by the gifts they sent and received.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivesRankListActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** The first name of the tab's list, once shown. */
    private static String first(ActivesRankListActivity ranking, int tab) throws Exception {
        ((androidx.viewpager.widget.ViewPager) ranking.findViewById(R.id.view_pager)).setCurrentItem(tab);
        AppFlow.idle();
        View[] list = new View[1];
        AppFlow.waitFor(() -> {
            int i = 0;
            for (Fragment f : ranking.getSupportFragmentManager().getFragments()) {
                if (f instanceof RankListFragment && i++ == tab) list[0] = f.getView();
            }
            TextView name = list[0] == null ? null : list[0].findViewById(R.id.first_name);
            return name != null && name.getText().length() > 0;
        });
        return ((TextView) list[0].findViewById(R.id.first_name)).getText().toString();
    }

    @Test
    public void theFamilysMoreLinkRanksItsMembersByTheirGifts() throws Exception {
        ActivityFamilyHome family = ActivityFamilyHomeTest.openFamily("5553711"); // Riya
        AppFlow.waitFor(() -> ((TextView) family.findViewById(R.id.top1_name)).getText().length() > 0);
        family.findViewById(R.id.family_rank_more).performClick();
        ActivesRankListActivity ranking = (ActivesRankListActivity) AppFlow.next();
        assertEquals("Store Stars", ((TextView) ranking.findViewById(R.id.title_text)).getText().toString());

        // Riya sent Kiran a car (500); Kiran sent her three hearts (30).
        assertEquals("Riya", first(ranking, 0));
        assertEquals("Kiran", first(ranking, 1));
    }
}
