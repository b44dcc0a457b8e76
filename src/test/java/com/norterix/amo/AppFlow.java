package com.norterix.amo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The path every job test starts with: the server stand-in (stubs/server/run.sh), the launcher,
 * and a login by phone through the app's own screens, following each screen the app opens.
 */
public final class AppFlow {
    /** The server the app is pointed at: the system property amo.server, as AppConfig reads it. */
    public static final String SERVER = System.getProperty("amo.server", "http://127.0.0.1:18080/");
    private static final String LOG = "stubs/server/target/server.log";
    private static boolean started;

    private AppFlow() {}

    /**
     * Starts the server stand-in (call from @BeforeClass) unless it runs, as it does under Maven,
     * whose build starts it; while another work tree's server holds the ports, waits for it to stop
     * (up to two minutes).
     */
    public static void startServer() throws Exception {
        for (int i = 0; i < 60; i++, Thread.sleep(2000)) {
            Process process = new ProcessBuilder("sh", "stubs/server/run.sh", "--port", String.valueOf(new java.net.URL(SERVER).getPort()))
                    .redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            started = out.contains("server on http");
            if (!out.contains("Address already in use")) return;
        }
    }

    /**
     * Run by the build in Maven's own JVM before the test forks (exec:java): starts the server
     * stand-in once for all of them and stops it as that JVM, the Maven run, ends.
     */
    public static void main(String[] args) throws Exception {
        startServer();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stopServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** Stops the server if startServer started it (call from @AfterClass). */
    public static void stopServer() throws Exception {
        if (started) new ProcessBuilder("sh", "stubs/server/run.sh", "stop").start().waitFor();
    }

    /** Opens the launcher as the home screen does and follows it: ActivityLogin for a new user. */
    public static Activity launch() {
        forgetUser();
        while (app().getNextStartedActivity() != null) {
            // screens an earlier user's session asked for and the run did not open
        }
        // and the saved settings of a user logged in earlier in this test, as on a new install
        java.io.File[] prefs = new java.io.File(ApplicationProvider.getApplicationContext().getDataDir(), "shared_prefs").listFiles();
        boolean loggedIn = com.prilelor.elrorio.utils.GeneralPreference.isLogined(ApplicationProvider.getApplicationContext());
        for (int i = 0; loggedIn && prefs != null && i < prefs.length; i++) {
            ApplicationProvider.getApplicationContext().getSharedPreferences(prefs[i].getName().replace(".xml", ""), android.content.Context.MODE_PRIVATE).edit().clear().commit();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ApplicationProvider.getApplicationContext(), "com.norterix.amo.ui.activity.LaunchActivity");
        open(intent);
        return next();
    }

    /**
     * A fresh install for each test: the process-wide UserManager of an earlier test in this JVM
     * (it caches the login and holds that test's application) is dropped, and so are the users
     * picked on a share screen (InviteStateStore: ActivityShare clears them when it is destroyed,
     * which an earlier test's finished screen never is here).
     */
    private static void forgetUser() {
        try {
            java.lang.reflect.Field instance = Class.forName("com.norterix.amo.model.UserManager$UserManagerHolder").getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        invite.InviteStateStore.reset();
    }

    /** Opens the screen the app last asked for (the next started activity). */
    public static Activity next() {
        Intent intent = app().getNextStartedActivity();
        assertNotNull("the app opens a screen", intent);
        return open(intent);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " finishes", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Launches the app and logs in with the phone (country code 91) through ActivityLogin and
     * ActivityLoginPhoneVerifyCode, with the code the server texts; a new phone user skips the
     * password the app then asks for. Returns the screen the app opens next (the profile guide
     * for a new user, else the home page).
     */
    public static Activity loginByPhone(String phone) throws Exception {
        Activity login = launch();
        Activity verify = enterPhone(login, phone);
        submitCode(verify, phone);
        if (!verify.isFinishing()) {
            Activity setPassword = next();
            setPassword.findViewById(R.id.fa).performClick();
            returnResult(verify, setPassword);
        }
        return afterLogin(login, verify);
    }

    /** Types the texted code into the code screen and waits till it finishes or opens a screen. */
    public static void submitCode(Activity verify, String phone) throws Exception {
        type(verify, R.id.r2, smsCode("91-" + phone));
        waitFor(() -> verify.isFinishing() || app().peekNextStartedActivity() != null);
    }

    /** Hands the login back to ActivityLogin and follows the app on: the screen it opens. */
    public static Activity afterLogin(Activity login, Activity verify) {
        returnResult(login, verify);
        assertTrue("ActivityLogin finishes", login.isFinishing());
        next(); // the launcher, which routes the logged-in user
        return next();
    }

    /** Types the phone into ActivityLogin and clicks next: the verify-code screen. */
    public static Activity enterPhone(Activity login, String phone) throws Exception {
        markLog();
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_next).performClick();
        return next();
    }

    /** Where smsCode and logLine start reading the server's log. */
    private static int logLinesBefore;

    /** From here on smsCode and logLine read only lines logged after this point, as after enterPhone. */
    public static void markLog() throws Exception {
        logLinesBefore = Files.readAllLines(Paths.get(LOG)).size();
    }

    /** The last login code the server texted to the phone ("91-5550001"), waiting for it. */
    public static String smsCode(String phone) throws Exception {
        String mark = " to +" + phone + ": your login code is ";
        String line = logLine(l -> l.contains(mark));
        return line.substring(line.indexOf(mark) + mark.length()).trim();
    }

    /**
     * The last line of the server's log since the mark that matches, waiting for one (a shared
     * server keeps older ones).
     */
    public static String logLine(Predicate<String> match) throws Exception {
        String[] found = new String[1];
        waitFor(() -> {
            try {
                List<String> lines = Files.readAllLines(Paths.get(LOG));
                for (String line : lines.subList(Math.min(logLinesBefore, lines.size()), lines.size())) {
                    if (match.test(line)) found[0] = line;
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers come on io threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static org.robolectric.shadows.ShadowApplication app() {
        return shadowOf((android.app.Application) ApplicationProvider.getApplicationContext());
    }

    /** Opens the intent's screen; an implicit intent (an action) opens the activity the manifest names for it. */
    private static Activity open(Intent intent) {
        if (intent.getComponent() == null) {
            android.content.pm.ActivityInfo info = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(info.packageName, info.name);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
