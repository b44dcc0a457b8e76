/*
 * Exercises the settings area from the me tab against the local server. home() takes a new number
 * through the profile guide, choosing India and Hindi, and returns the main page. settings() opens
 * the settings page from it, confirm() presses the positive button of the latest alert dialog, and
 * get() reads a server path as text. One test clears a planted cache file, uploads a crash log and
 * logs out, then checks that login, token and live-room state are cleared. Another sets privacy
 * and message options and polls the server until it holds them. The last checks the Hindi locale
 * from the guide and switches the app to English.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import app.util.PrefsHelper;
import com.prilelor.elrorio.utils.LiveRoomState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The settings page from the me tab (cache, log upload, logout), privacy, the app's language. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** A new user logs in, fills in the profile guide and comes to the home page. */
    public static ActivityMainPage home(String phone) throws Exception {
        Activity guide = AppFlow.loginByPhone(phone);
        // Putting the phone number in the name gives each test user a distinct name.
        AppFlow.type(guide, R.id.z6, "Tester " + phone);
        guide.findViewById(R.id.Z2).performClick();
        // Hindi is picked here, and the language test later expects it as the starting locale.
        ActivityChooseLanguageTest.choose(guide, "India", "Hindi");
        guide.findViewById(R.id.e9).performClick();
        AppFlow.waitFor(guide::isFinishing);
        // The cast requires the activity started after the guide to be the main page.
        return (ActivityMainPage) AppFlow.next();
    }

    /** The me tab's settings row: the settings page. */
    static ActivitySettings settings(ActivityMainPage home) {
        home.findViewById(R.id.main_page_tab_me).performClick();
        // Idles so the me tab's view exists before the settings row Y9 is looked up.
        AppFlow.idle();
        home.findViewById(R.id.Y9).performClick();
        return (ActivitySettings) AppFlow.next();
    }

    /**
     * Presses the positive button of whichever alert dialog was shown last, so call it right after
     * the click that opens the confirmation; idling then runs the confirmed action.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
    }

    static String get(String path) throws Exception {
        // The path is relative to the test server's base URL, and the body is decoded as UTF-8.
        return new String(new URL(AppFlow.SERVER + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void clearsTheCacheUploadsTheLogAndLogsOut() throws Exception {
        ActivityMainPage home = home("5553801");
        // An animation the SVGA player kept.
        File svga = new File(home.getCacheDir(), "svga/gift.svga");
        svga.getParentFile().mkdirs();
        // 2048 bytes is 2048 / 1024 = 2.0 KB, the "(2.0KB)" the size label must show.
        Files.write(svga.toPath(), new byte[2048]);
        ActivitySettings settings = settings(home);
        TextView size = settings.findViewById(R.id.x0);
        // The page computes the cache size asynchronously, so the test polls for the label.
        AppFlow.waitFor(() -> "(2.0KB)".contentEquals(size.getText()));

        // k0 clears the cache after confirmation; the label then reads "(0B)" and the planted file
        // is gone.
        settings.findViewById(R.id.k0).performClick();
        confirm();
        AppFlow.waitFor(() -> "(0B)".contentEquals(size.getText()));
        assertFalse(svga.exists());

        // No crash log yet: nothing to upload. Then one the app wrote.
        settings.findViewById(R.id.mb).performClick();
        // With no crash-log file present, the upload button only shows this toast.
        AppFlow.waitFor(() -> "No log need upload.".equals(ShadowToast.getTextOfLatestToast()));
        // The app's folder in shared storage, which a device keeps for each installed app.
        File appData = new File(Environment.getExternalStorageDirectory(), "Android/data/" + settings.getPackageName());
        appData.mkdirs();
        // A crash file under files/crash-log gives the second upload something to zip.
        File crash = new File(settings.getFilesDir(), "crash-log/crash-1.txt");
        crash.getParentFile().mkdirs();
        Files.write(crash.toPath(), "java.lang.IllegalStateException".getBytes(StandardCharsets.UTF_8));
        // The log mark is set just before the upload, whose server line logLine then looks for.
        AppFlow.markLog();
        settings.findViewById(R.id.mb).performClick();
        AppFlow.waitFor(() -> "Upload successfully".equals(ShadowToast.getTextOfLatestToast()));
        String uid = UserManager.getInstance(settings).getUserId();
        // Its return value is unused; the call is here for its match on an upload line that
        // contains the user's id as a path segment and a .zip name.
        AppFlow.logLine(l -> l.contains(" upload ") && l.contains("/" + uid + "/") && l.contains(".zip ("));
        assertFalse(new File(appData, "crash-log.zip").exists()); // the uploaded zip is removed

        // Live-room state is seeded so the checks after logout can show that logout empties it.
        LiveRoomState.getInstance().setRoomId("9001"); // the room this user was last in
        LiveRoomState.getInstance().addToHistory("9001");
        // M5 is logout; after confirm the login screen is the next activity.
        settings.findViewById(R.id.M5).performClick();
        confirm();
        Activity login = AppFlow.next();
        assertEquals(ActivityLogin.class, login.getClass());
        assertFalse(UserManager.getInstance(login).getIsLogin());
        assertEquals(null, UserManager.getInstance(login).getToken());
        assertEquals(null, LiveRoomState.getInstance().getRoomId());
        assertTrue(LiveRoomState.getInstance().getHistory().isEmpty());
    }

    @Test
    public void privacyChoicesReachTheServer() throws Exception {
        // The token is read before logout or page changes, for the server queries below.
        ActivitySettings settings = settings(home("5553802"));
        String token = UserManager.getInstance(settings).getToken();
        // a cached choice the server doesn't hold, so the page's own first answer shows: answered after
        // the clicks, it would unselect both switches
        PrefsHelper.setProhibitCommentSwitch(settings, true);
        // G7 opens the privacy page.
        settings.findViewById(R.id.G7).performClick();
        Activity privacy = AppFlow.next();
        // Waits until the page's own server answer replaces the cached true, so the clicks below
        // are not undone by a late reply.
        AppFlow.waitFor(() -> !privacy.findViewById(R.id.Aa).isSelected());
        privacy.findViewById(R.id.Aa).performClick();
        privacy.findViewById(R.id.Da).performClick();
        // A BooleanSupplier cannot throw checked exceptions, so I/O errors are rethrown as
        // AssertionError.
        AppFlow.waitFor(() -> {
            try {
                // The match needs both flags true and adjacent in this order in the JSON.
                return get("prohibitCommentUser/check?token=" + token).contains("\"forbitComment\":true,\"forbitDownloadVideo\":true");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // After the server holds the choice, the switch must still show as selected.
        assertTrue(privacy.findViewById(R.id.Aa).isSelected());

        privacy.findViewById(R.id.V5).performClick();
        Activity messages = AppFlow.next();
        RadioButton following = messages.findViewById(R.id.m3);
        // Waits for the loaded setting J2 before changing it, so the later check starts from the
        // server's value.
        AppFlow.waitFor(() -> ((RadioButton) messages.findViewById(R.id.J2)).isChecked());
        following.setChecked(true);
        // O6 saves, and the page finishes once the save is done.
        messages.findViewById(R.id.O6).performClick();
        AppFlow.waitFor(messages::isFinishing);
        AppFlow.waitFor(() -> {
            try {
                return get("api/chat/config?token=" + token).contains("\"followingUserLimit\":true");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theChosenLanguageComesBackOnTheHomePage() throws Exception {
        ActivityMainPage home = home("5553803");
        // The new user chose Hindi on the profile guide: the home page shows in Hindi.
        assertEquals("hi", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // ActivityUnbindAccountTest.accounts opens the account page for this user.
        Activity accounts = ActivityUnbindAccountTest.accounts(home, "5553803");
        accounts.findViewById(R.id.k7).performClick();
        Activity phone = AppFlow.next();
        // Marked just before the code is requested, so smsCode reads the code sent to this number.
        AppFlow.markLog();
        phone.findViewById(R.id.c2).performClick();
        Activity oldCode = AppFlow.next();
        AppFlow.type(oldCode, R.id.r2, AppFlow.smsCode("91-5553803"));
        oldCode.findViewById(R.id.y6).performClick();
        AppFlow.waitFor(oldCode::isFinishing);
        // Robolectric does not pass results between activities by itself, so the code screen's
        // result is handed to the phone page here.
        AppFlow.returnResult(phone, oldCode);
        Activity bindPhone = AppFlow.next();
        bindPhone.findViewById(R.id.R8).performClick();
        ActivityChangeAppLanguage language = (ActivityChangeAppLanguage) AppFlow.next();
        RadioButton english = language.findViewById(R.id.E2);
        RadioButton hindi = language.findViewById(R.id.b7);
        // Hindi is checked because the guide chose it, and its label is the D0 string.
        assertTrue(hindi.isChecked());
        assertEquals(language.getString(R.string.D0), hindi.getText().toString());

        // Neither choice: the screen asks for one and stays.
        hindi.setChecked(false);
        // With neither option checked, O6 shows the A0 toast and the screen stays open.
        language.findViewById(R.id.O6).performClick();
        assertEquals(language.getString(R.string.A0), ShadowToast.getTextOfLatestToast());
        assertFalse(language.isFinishing());

        english.setChecked(true);
        language.findViewById(R.id.O6).performClick();
        // Saving English finishes the screen, and a main page is started again with the new
        // locale.
        assertTrue(language.isFinishing());
        Activity again = AppFlow.next();
        assertEquals(ActivityMainPage.class, again.getClass());
        // The restarted main page's first locale is "en", while the first one was "hi".
        assertEquals("en", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
