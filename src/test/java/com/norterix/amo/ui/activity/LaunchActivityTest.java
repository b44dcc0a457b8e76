package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(StartRunner.class)
public class LaunchActivityTest {

    @Test
    public void newUserIsSentToLogin() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(StartRunner.APP, app.getClass().getName());

        Class<? extends Activity> launcher = Class.forName(StartRunner.LAUNCHER).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.norterix.amo.ui.activity.ActivityLogin", next.getComponent().getClassName());
        assertEquals("launch_page", next.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }
}
