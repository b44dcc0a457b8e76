package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.floatview.FloatRoomView;
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivity;
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivityTest;

/**
 * The floating room bubble: on the home screen a tap opens the stand-alone live square; a minimised room
 * reopens from it.
 */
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

    /** A tap at a point of the screen. */
    private static void tap(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppFlow.idle();
    }

    @Test
    public void bubbleOpensTheLiveSquareOnMyFollowing() throws Exception {
        Activity list = openRoomList(AppFlow.loginByPhone("5550301"));
        assertEquals("0", list.getIntent().getStringExtra("selected_index"));
        // It opens on its "me" page.
        AppFlow.waitFor(() -> list.findViewById(R.id.myRoomId) != null);
    }

    /**
     * A room left by the back key stays on: the home screen's bubble shows it, and a tap on its poster opens
     * it again. The room's close button leaves it, and the bubble then shows no room.
     */
    @Test
    public void minimisedRoomReopensFromTheBubbleTillItIsClosed() throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5553160");
        ElroRioRoomActivity room = ElroRioRoomActivityTest.enter(home, "Mira's lounge");
        String roomId = room.getIntent().getStringExtra("room");
        room.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(room.isFinishing());

        View poster = bubble(home).findViewById(R.id.roomLayer);
        assertEquals(View.VISIBLE, poster.getVisibility());
        Rect rect = new Rect();
        poster.getGlobalVisibleRect(rect);
        // The app opens a room at most once in 1.5 s (LogUtils2.isRefreshThrottled).
        Thread.sleep(1500);
        tap(bubble(home).findViewById(R.id.container), rect.centerX(), rect.centerY());
        ElroRioRoomActivity again = (ElroRioRoomActivity) AppFlow.next();
        assertEquals(roomId, again.getIntent().getStringExtra("room"));
        AppFlow.waitFor(() -> "Mira's lounge".contentEquals(((TextView) again.findViewById(R.id.roomName)).getText()));

        again.findViewById(R.id.closeButton).performClick();
        AppFlow.idle();
        assertEquals(View.GONE, bubble(home).findViewById(R.id.roomLayer).getVisibility());
    }

    /** The user leaves the screen and comes back to it, which binds the bubble: the bubble it shows. */
    static FloatRoomView bubble(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppFlow.idle();
        ViewGroup content = screen.findViewById(android.R.id.content);
        FloatRoomView bubble = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatRoomView) bubble = (FloatRoomView) content.getChildAt(i);
        }
        assertNotNull("the screen shows the room bubble", bubble);
        return bubble;
    }

    /** Taps the home screen's room bubble: the stand-alone live square (ActivityRoomList). */
    public static Activity openRoomList(Activity home) throws Exception {
        tap(bubble(home).findViewById(R.id.container), 1, 1);

        Activity list = AppFlow.next();
        assertEquals("com.prilelor.elrorio.ui.activity.ActivityRoomList", list.getClass().getName());
        return list;
    }
}
