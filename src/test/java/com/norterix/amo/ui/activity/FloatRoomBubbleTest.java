package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.floatview.FloatRoomView;

/** C2: a tap on the floating room bubble of the home screen opens the stand-alone live square. */
@RunWith(RobolectricTestRunner.class)
public class FloatRoomBubbleTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppFlow.idle();
    }

    @Test
    public void bubbleOpensTheLiveSquareOnMyFollowing() throws Exception {
        Activity list = openRoomList(AppFlow.loginByPhone("5550301"));
        assertEquals("0", list.getIntent().getStringExtra("selected_index"));
        // It opens on its "me" page.
        AppFlow.waitFor(() -> list.findViewById(R.id.myRoomId) != null);
    }

    /** Taps the home screen's room bubble: the stand-alone live square (ActivityRoomList). */
    public static Activity openRoomList(Activity home) throws Exception {
        // The user leaves the app and comes back to the home screen, which binds the bubble.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppFlow.idle();
        ViewGroup content = home.findViewById(android.R.id.content);
        FloatRoomView bubble = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatRoomView) bubble = (FloatRoomView) content.getChildAt(i);
        }
        assertNotNull("the home screen shows the room bubble", bubble);
        tap(bubble.findViewById(R.id.container));

        Activity list = AppFlow.next();
        assertEquals("com.prilelor.elrorio.ui.activity.ActivityRoomList", list.getClass().getName());
        return list;
    }
}
