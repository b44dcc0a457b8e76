package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import app.beans.RalneLioFragment;
import app.beans.RankListFragment;
import app.beans.RankTabFragment;
import app.beans.TypeListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The family home's "more" on its top senders is a link the server sends to the event
 * ranking lists; they rank the family's members by the gifts they sent and received. Their banner
 * links to the gift event's page.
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

    /** Riya's family home, then its "more" on the top senders. */
    private static ActivesRankListActivity openLists() throws Exception {
        ActivityFamilyHome family = ActivityFamilyHomeTest.openFamily("5553711"); // Riya
        AppFlow.waitFor(() -> ((TextView) family.findViewById(R.id.top1_name)).getText().length() > 0);
        family.findViewById(R.id.family_rank_more).performClick();
        return (ActivesRankListActivity) AppFlow.next();
    }

    @Test
    public void theFamilysMoreLinkRanksItsMembersByTheirGifts() throws Exception {
        ActivesRankListActivity ranking = openLists();
        assertEquals("Store Stars", ((TextView) ranking.findViewById(R.id.title_text)).getText().toString());

        // Riya sent Kiran a car (500); Kiran sent her three hearts (30).
        assertEquals("Riya", first(ranking, 0));
        assertEquals("Kiran", first(ranking, 1));
    }

    /** The shown fragments of the class, page by page (the pages' own fragments before their children's). */
    private static <T extends Fragment> List<T> shown(FragmentManager fm, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
        }
        for (Fragment f : fm.getFragments()) found.addAll(shown(f.getChildFragmentManager(), type));
        return found;
    }

    /** The text of the view once it is filled. */
    private static String text(View root, int id) throws Exception {
        AppFlow.waitFor(() -> root.findViewById(id) != null && ((TextView) root.findViewById(id)).getText().length() > 0);
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The lists' banner is the server's link to the gift event: its week tab ranks the senders,
     * with the user's own place, and its last tab shows the top three.
     */
    @Test
    public void theBannerOpensTheGiftEvent() throws Exception {
        ActivesRankListActivity lists = openLists();
        first(lists, 0); // the banner comes with the first list
        lists.findViewById(R.id.big_image).performClick();
        ActivesRankNewListActivity event = (ActivesRankNewListActivity) AppFlow.next();
        assertEquals("Gift stars", text(event.getWindow().getDecorView(), R.id.page_title));

        AppFlow.waitFor(() -> !shown(event.getSupportFragmentManager(), RalneLioFragment.class).isEmpty());
        View senders = shown(event.getSupportFragmentManager(), RalneLioFragment.class).get(0).getView();
        assertEquals("Riya", text(senders, R.id.first_user_name)); // a car, 500
        assertEquals("1", text(senders.findViewById(R.id.myRankLayout), R.id.rankText));

        RankTabFragment week = shown(event.getSupportFragmentManager(), RankTabFragment.class).get(0);
        ((TabLayout) week.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppFlow.idle();
        AppFlow.waitFor(() -> !shown(week.getChildFragmentManager(), TypeListFragment.class).isEmpty());
        assertEquals("Riya", text(shown(week.getChildFragmentManager(), TypeListFragment.class).get(0).getView(), R.id.first_user_name));
    }
}
