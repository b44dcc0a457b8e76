/*
 * Logs in, switches to the live tab and taps its search button, which starts an implicit intent.
 * The test resolves that intent through the package manager and builds ActivityRoomSearch itself
 * with Robolectric. It submits a blank keyword with the keyboard's search action and expects the
 * empty-keyword toast. It then searches "quiz" with the button and waits for the result list to
 * hold exactly one room, titled "Quiz night".
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the live square's search button, rooms found by a word of their title. (The user page's
 * answer is un-xored with the native key, which is absent here, so users are not searched.)
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRoomSearchTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    private static ActivityRoomSearch openSearch() throws Exception {
        Activity home = AppFlow.loginByPhone("5550301");
        home.findViewById(R.id.main_page_tab_live).performClick();
        // Lets the live tab's fragment build its view, so the search button can be found.
        AppFlow.idle();
        home.findViewById(R.id.search).performClick();
        // The start is recorded on the application's shadow; the assertion pins the implicit
        // action that opens the search screen.
        Intent intent = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("com.norterix.amo.RoomSearch", intent.getAction());
        // Sets the component from the package manager's match, so the built activity receives the
        // intent with its target filled in.
        intent.setComponent(intent.resolveActivity(home.getPackageManager()));
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist.
        ActivityRoomSearch search = Robolectric.buildActivity(ActivityRoomSearch.class, intent).setup().get();
        AppFlow.idle();
        return search;
    }

    @Test
    public void refusesABlankKeywordThenFindsRoomsByTitle() throws Exception {
        ActivityRoomSearch search = openSearch();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("  ");
        // Simulates the keyboard's search key on two spaces; the toast shows that a keyword made
        // only of spaces is refused.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppFlow.idle();
        assertEquals(search.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());

        AppFlow.type(search, R.id.search_input, "quiz");
        search.findViewById(R.id.search_button).performClick();
        RecyclerView rooms = search.findViewById(R.id.p5);
        // Waits for the server's answer before asserting the count, so the check does not run on
        // the still-empty adapter.
        AppFlow.waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        assertEquals(1, rooms.getAdapter().getItemCount());
        // Row views appear only after the list lays out the new items, so a second wait precedes
        // reading the first row's name.
        AppFlow.waitFor(() -> rooms.getChildCount() > 0);
        assertEquals("Quiz night", ((TextView) rooms.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
