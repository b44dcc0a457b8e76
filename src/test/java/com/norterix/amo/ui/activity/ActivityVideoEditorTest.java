package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norterix.amo.AppFlow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import actionrouter.ActionRouter;

/**
 * The video editor, opened by an app://pkg link through ActionRouter. It edits the DiyFlow
 * that the media screens make (ActivityMediaCenter, not in the tree); without one it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityVideoEditorTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void withoutAVideoToEditTheEditorSaysSoAndCloses() throws Exception {
        Activity home = AppFlow.loginByPhone("5553990");
        String link = "app://pkg/com.norterix.amo/com.norterix.amo.ui.activity.ActivityVideoEditor";
        assertTrue(ActionRouter.startActivityWithFallback(home, link, link));
        Intent opened = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ActivityVideoEditor.class.getName(), opened.getComponent().getClassName());

        // Only onCreate runs: an activity that finishes there goes straight to onDestroy.
        ActivityVideoEditor editor = Robolectric.buildActivity(ActivityVideoEditor.class, opened).create().get();
        AppFlow.idle();
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(2131755731), ShadowToast.getTextOfLatestToast());
    }
}
