package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityUserPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J2: users ask to join a family from its leader's page; the leader sees the requests from the
 * family home, accepts one and refuses the other, and the members list follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFamilyMemberReviewTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /**
     * A user opens the leader's page from the receivers' ranking (the leader got the most gifts
     * today), then the family, and asks to join.
     */
    private static void askToJoin(String phone) throws Exception {
        RankingListActivity ranking = RankingListActivityTest.open(phone);
        RankingListActivityTest.dayColumn(ranking, 2).findViewById(R.id.first_row).performClick();
        ActivityFamilyHome family = ActivityFamilyHomeTest.openFamily(ActivityFamilyHomeTest.profileTab((ActivityUserPage) AppFlow.next()));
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

    @Test
    public void theLeaderAcceptsOneRequestAndRefusesTheOther() throws Exception {
        askToJoin("5553712"); // Arjun
        askToJoin("5553714"); // Meera

        ActivityFamilyHome family = ActivityFamilyHomeTest.openFamily("5553710"); // Kiran, the leader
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
