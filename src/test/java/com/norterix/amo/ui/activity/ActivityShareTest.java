package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.JsBridge;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.res.ResourceIds;

/**
 * Tara (91-5553304) shares her profile from the share panel a page opens through the
 * app's bridge ("inviteFriend"): to chats, with Dev (91-5553305), whom she follows - the card
 * reaches Dev's messages tab and chat from her; and to WhatsApp - the app hands WhatsApp the
 * server's text with the profile's link.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityShareTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /**
     * Logs Tara in and has a page with the app's bridge (the me tab's feedback page) open the
     * share panel (the latest dialog); returns the page.
     */
    static Activity sharePanel() throws Exception {
        Activity home = AppFlow.loginByPhone("5553304");
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.Y2).performClick();
        Activity page = AppFlow.next();
        WebView web = page.findViewById(ResourceIds.webView);
        ((JsBridge) shadowOf(web).getJavascriptInterface("fun")).inviteFriend("{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return page;
    }

    /**
     * Opens the share-to-chats screen from the panel and, once it lists Dev, puts it in select mode:
     * the rows are bound again with their check boxes.
     */
    static ActivityShare shareToChats() throws Exception {
        sharePanel();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.shareChatButton).performClick();
        ActivityShare share = (ActivityShare) AppFlow.next();
        AppFlow.waitFor(() -> invite.InviteStateStore.getShareInfo() != null); // what is shared, the page's own answer
        ActivityChatTest.rowWith(share.findViewById(R.id.r3), "Dev");
        share.findViewById(R.id.w9).performClick();
        AppFlow.idle();
        return share;
    }

    @Test
    public void aSharedProfileReachesTheChosenUsersChat() throws Exception {
        ActivityShare share = shareToChats();
        String taraFunId = GeneralPreference.getFunId(share);
        ActivityChatTest.rowWith(share.findViewById(R.id.r3), "Dev").performClick();
        AppFlow.idle();
        share.findViewById(R.id.w9).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        ((TextView) send.findViewById(ResourceIds.shareContentInput)).setText("Meet Tara");
        send.findViewById(ResourceIds.positiveButton).performClick();
        AppFlow.waitFor(() -> share.getString(R.string.shareSent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(share.isFinishing());
        UserManager.getInstance(share).logout();

        View row = ActivityChatTest.rowWith(ActivityChatTest.messages("5553305"), "Tara"); // the card's title
        List<String> shown = ActivityChatTest.texts(row);
        assertTrue(shown.toString(), shown.contains(taraFunId) && shown.contains("1"));
        row.performClick();
        ActivityChat chat = (ActivityChat) AppFlow.next();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        AppFlow.waitFor(() -> ActivityChatTest.texts(list).contains("Meet Tara"));
        View card = ActivityChatTest.rowWith(list, "Meet Tara");
        assertTrue(ActivityChatTest.texts(card).contains("Tara"));
        card.performClick(); // the card opens Tara's page
        AppFlow.idle();
        Intent opened = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ActivityUserPage.class.getName(), opened.getComponent().getClassName());
        assertEquals(taraFunId, opened.getStringExtra("userId"));
    }

    @Test
    public void sendingWithNoOneChosenOnlyAsksToChoose() throws Exception {
        ActivityShare share = shareToChats();
        Dialog before = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        share.findViewById(R.id.w9).performClick();
        // The tap shows one toast, the tip. Read at once: the app's one shared toast takes the text
        // of any later toast (the home page behind may toast).
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(share.getString(R.string.select_user_tip), ShadowToast.getTextOfLatestToast());
        AppFlow.idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(share.isFinishing());
    }

    @Test
    public void aProfileSharedToWhatsappCarriesItsLink() throws Exception {
        Activity page = sharePanel();
        String funId = GeneralPreference.getFunId(page);
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the login's screens, started for a result
        }
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.whatsappShareButton).performClick();
        AppFlow.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Tara\n") && text.endsWith("share?objectType=4&objectId=" + funId));
    }
}
