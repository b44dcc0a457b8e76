package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.prilelor.elrorio.utils.GeneralPreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import actionrouter.ActionRouter;

/**
 * E1, E2: Lina (91-5553301) writes to Arun (91-5553302) from the chat a room's member card opens;
 * when Arun logs in, his messages tab shows the conversation with one unread message, and it opens
 * the chat with her text.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityChatTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Opens the screen the app asked for with an implicit intent, as the system resolves it. */
    static Activity openResolved() {
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        intent.setComponent(intent.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager()));
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            AppFlow.idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the phone's user in and opens the home page's messages tab: its list. */
    static RecyclerView messages(String phone) throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone(phone);
        home.findViewById(R.id.main_page_tab_message).performClick();
        AppFlow.idle();
        return home.findViewById(R.id.W5);
    }

    /** The list's row that shows the text, once it shows. */
    static View rowWith(RecyclerView list, String text) throws Exception {
        View[] row = new View[1];
        AppFlow.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    /** Logs the phone's user in and opens the chat with the user, as a room member card's chat button does. */
    static ActivityChat chatWith(String phone, String name, String funId, String uid) throws Exception {
        Activity home = AppFlow.loginByPhone(phone);
        String link = "app://action/com.norterix.amo.Chat?name=" + name + "&funId=" + funId + "&uid=" + uid
                + "&icon=&from=ElroRio&backToMain=false";
        ActionRouter.startActivityWithFallback(home, link, link);
        return (ActivityChat) openResolved();
    }

    @Test
    public void aSentTextReachesTheOtherUsersListAndChat() throws Exception {
        Activity arun = AppFlow.loginByPhone("5553302");
        String arunUid = UserManager.getInstance(arun).getUserId();
        String arunFunId = GeneralPreference.getFunId(arun);
        UserManager.getInstance(arun).logout();

        ActivityChat chat = chatWith("5553301", "Arun", arunFunId, arunUid);
        AppFlow.type(chat, R.id.chat_input, "Hello Arun");
        chat.findViewById(R.id.chat_send).performClick();
        RecyclerView sent = chat.findViewById(R.id.chat_list);
        AppFlow.waitFor(() -> texts(sent).contains("Hello Arun"));
        assertEquals("", ((TextView) chat.findViewById(R.id.chat_input)).getText().toString());
        String linaFunId = GeneralPreference.getFunId(chat);
        UserManager.getInstance(chat).logout();

        View row = rowWith(messages("5553302"), "Hello Arun");
        List<String> shown = texts(row);
        assertTrue(shown.toString(), shown.contains(linaFunId) && shown.contains("1")); // the IM service names the sender by id
        row.performClick();
        ActivityChat received = (ActivityChat) AppFlow.next();
        RecyclerView list = received.findViewById(R.id.chat_list);
        AppFlow.waitFor(() -> texts(list).contains("Hello Arun"));
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        ActivityChat chat = chatWith("5553303", "Arun", "1", "1");
        AppFlow.type(chat, R.id.chat_input, "   ");
        chat.findViewById(R.id.chat_send).performClick();
        AppFlow.idle();
        assertEquals("   ", ((TextView) chat.findViewById(R.id.chat_input)).getText().toString());
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter().getItemCount()); // the header row alone
    }
}
