/*
 * A single opt-in test that starts the server script, builds the launcher activity under
 * Robolectric with native graphics, and prints its visible texts, a PNG path and the intent it
 * started. It then opens that next screen the same way and stops there. The try/finally stops the
 * server only when server("") reported that it started one, so a server that was already running
 * is left as it is.
 */
package com.norterix.amo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README "Start"): only runs with -Damo.start=true. Creates the application
 * from the manifest, launches LaunchActivity as the launcher does, runs the main looper, prints
 * what shows and the screen it asks for next, then opens that screen the same way; each screen is
 * saved as target/start-*.png. The server stand-in (stubs/server/run.sh) is started first, and
 * stopped at the end if this run started it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case,
        // so a normal run skips the test without running the script.
        Assume.assumeTrue("the start runs with -Damo.start=true", Boolean.getBoolean("amo.start"));
        boolean started = server("");
        try {
            run();
        } finally {
            if (started) {
                server("stop");
            }
        }
    }

    /** Runs stubs/server/run.sh with the argument; true if it started a server. */
    private static boolean server(String arg) throws Exception {
        // Merges stderr into stdout so a single read sees all output. Reading to the end before
        // waitFor keeps the script from blocking on a full pipe.
        Process process = new ProcessBuilder("sh", "stubs/server/run.sh", arg)
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        process.waitFor();
        // Empty output prints "server " followed by the argument, for example "server stop".
        System.out.println(out.isEmpty() ? "server " + arg : out);
        return out.contains("server on http");
    }

    private static void run() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("application: " + app.getClass().getName());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.norterix.amo.ui.activity.LaunchActivity");
        // open returns the intent the launcher started, or null if it started none, and then the
        // run ends.
        Intent next = open(app, launch, "launch");
        if (next == null) {
            return;
        }
        // The class is loaded before open, which would otherwise fail with an AssertionError-free
        // ClassNotFoundException. Here a name that does not load is printed instead and the run
        // ends.
        try {
            Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("(" + next.getComponent().getClassName() + " is not built yet)");
            return;
        }
        // The second screen's own next intent is only printed, so exactly two screens are opened
        // at most.
        open(app, next, "next");
    }

    /** Starts the intent's activity, shows what it displays and returns the intent it starts. */
    private static Intent open(Application app, Intent intent, String name) throws Exception {
        // asSubclass throws a ClassCastException if the component is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume and makes the window visible. idle then runs the
        // posted work, so the texts reflect what the screen loaded.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("showing: " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("  texts: " + texts);
        System.out.println("  screenshot: " + screenshot(root, name));

        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next one started.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("  asks for: " + (next == null ? "nothing"
                : next.getComponent().getClassName() + " " + next.getExtras()));
        return next;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, which prunes hidden
        // subtrees. Texts are gathered depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        // Subclasses such as Button and EditText count too, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static String screenshot(View root, String name) throws Exception {
        // A root that was never laid out has zero size, and Bitmap.createBitmap rejects a zero
        // width or height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return "(no size)";
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each name writes one file, target/start-launch.png or target/start-next.png, replacing
        // the file from an earlier run.
        File file = new File("target", "start-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
