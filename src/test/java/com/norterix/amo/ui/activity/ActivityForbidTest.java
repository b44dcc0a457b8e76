/*
 * Two Robolectric tests of the notices for barred accounts, run against one stub server per class.
 * The first picks the country on the login screen's search list, logs in with an SMS code and
 * lands on ActivityForbid with the ban's reason. The second logs in, goes from the me tab through
 * the user page to the profile editor, saves a new name and lands on ActivityLocked. Before
 * calling AppFlow.next, each waits for peekNextStartedActivity to be non-null.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notices of a banned user (seed 1-5550102, at login) and a locked user (seed 91-5550103,
 * when saving the profile).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityForbidTest {

    /**
     * Both tests share this server, and each uses its own phone number.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void bannedUserIsShownTheBanAtLogin() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity login = AppFlow.launch();
        login.findViewById(R.id.login_country_code).performClick();
        Activity search = AppFlow.next();
        RecyclerView list = search.findViewById(R.id.p1);
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() > 0); // the search filters only the countries already loaded
        AppFlow.type(search, R.id.p2, "United States");
        AppFlow.waitFor(() -> list.getChildCount() > 0);
        // The first row left after the filter is clicked. After idle, the login screen's country
        // code field has to read "+1".
        list.getChildAt(0).performClick();
        AppFlow.idle();
        assertEquals("+1", ((TextView) login.findViewById(R.id.login_country_code)).getText().toString());

        Activity verify = AppFlow.enterPhone(login, "5550102");
        // The SMS code is looked up by country code and phone joined with a dash: with "+1"
        // picked, that is "1-5550102".
        AppFlow.type(verify, R.id.r2, AppFlow.smsCode("1-5550102"));
        // Without this wait, AppFlow.next could run before the login answer has started the ban
        // screen.
        AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity forbid = AppFlow.next();

        assertEquals(ActivityForbid.class, forbid.getClass());
        // The reason shown is the one the server holds for this account.
        assertEquals("Spam in rooms", ((TextView) forbid.findViewById(R.id.Z7)).getText().toString());
    }

    @Test
    public void lockedUserIsShownTheLockWhenSavingTheProfile() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity home = AppFlow.loginByPhone("5550103");
        assertEquals(ActivityMainPage.class, home.getClass());
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.J7).performClick();
        Activity userPage = AppFlow.next();
        assertEquals(ActivityUserPage.class, userPage.getClass());
        TextView name = userPage.findViewById(R.id.Bb);
        // The name must have loaded before the click, because the click on it opens the profile
        // editor.
        AppFlow.waitFor(() -> "Yuki".contentEquals(name.getText()));

        name.performClick();
        Activity profile = AppFlow.next();
        assertEquals(ActivityProfile.class, profile.getClass());
        EditText nameField = profile.findViewById(R.id.z6);
        // the page's own user info first: it writes the name again and gives the save button its click
        AppFlow.waitFor(() -> profile.findViewById(R.id.G5).getVisibility() == View.GONE);
        AppFlow.waitFor(() -> "Yuki".contentEquals(nameField.getText()));
        // The field is given a name that differs from the loaded "Yuki" before the save button is
        // pressed.
        AppFlow.type(profile, R.id.z6, "Yuki Sato");
        profile.findViewById(R.id.e9).performClick();
        // The lock notice is an activity started in answer to the save, so the test waits for that
        // start before taking it.
        AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity locked = AppFlow.next();

        assertEquals(ActivityLocked.class, locked.getClass());
        // The lock screen shows the app's string j in R.id.Xa and has R.id.o5 on screen.
        assertEquals(app.getString(R.string.j), ((TextView) locked.findViewById(R.id.Xa)).getText().toString());
        assertTrue(locked.findViewById(R.id.o5).isShown());
    }
}
