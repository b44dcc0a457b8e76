/*
 * Logs in as a seeded user and uses ActivityChatTest's helpers to find the official account's row
 * in the messages list, which must show an unread count of 1. Tapping the row must start
 * ActivityOfficialMessageDetail. Its notice list fills asynchronously. Afterwards the server's
 * official list must report zero unread for the same user's token.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The messages tab lists the official account "Amo Team" (seed "officials") with its unread
 * notice; Pari (91-5553308) opens it, its notice shows, and the server counts it read.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityOfficialMessageDetailTest {
    /**
     * Starts the shared local server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void anOfficialAccountsNoticeOpensAndIsRead() throws Exception {
        RecyclerView list = ActivityChatTest.messages("5553308");
        View row = ActivityChatTest.rowWith(list, "Amo Team");
        // "1" is the unread count among the row's texts; the joined texts form the failure
        // message.
        assertTrue(ActivityChatTest.texts(row).toString(), ActivityChatTest.texts(row).contains("1"));

        row.performClick();
        Activity detail = AppFlow.next();
        assertEquals(ActivityOfficialMessageDetail.class, detail.getClass());
        RecyclerView notices = detail.findViewById(R.id.V1);
        // Polls until the notice list has loaded the welcome notice from the server.
        AppFlow.waitFor(() -> ActivityChatTest.texts(notices).contains("Welcome to Amo! Say hello in a live room tonight."));

        String answer = new String(new URL(AppFlow.SERVER + "notification/officialList?token=" + UserManager.getInstance(list.getContext()).getToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // unReadNum is a quoted string in this JSON. "0" shows that opening the detail marked the
        // notice read on the server.
        assertTrue(answer, answer.contains("\"unReadNum\":\"0\""));
    }
}
