/*
 * Robolectric test that logs in through ActivityChatTest.messages and clicks R.id.Y7 from the
 * messages tab's root view. It expects ActivityMessageDetail, whose list must come to hold the
 * follower's name, read through ActivityChatTest.texts.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Om (91-5553307) opens his follow notices from the messages tab: Nila, who follows him, shows. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMessageDetailTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void theFollowNoticesShowWhoFollowedTheUser() throws Exception {
        // getRootView widens the search to the whole window, beyond the view messages returns.
        ActivityChatTest.messages("5553307").getRootView().findViewById(R.id.Y7).performClick();
        Activity notices = AppFlow.next();
        assertEquals(ActivityMessageDetail.class, notices.getClass());
        RecyclerView list = notices.findViewById(R.id.V1);
        AppFlow.waitFor(() -> ActivityChatTest.texts(list).contains("Nila"));
    }
}
