package com.prilelor.elrorio.ui.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.fragment.UserProfileFragment;
import com.prilelor.elrorio.ui.activity.ActivityFamilyHomeTest;
import com.google.gson.JsonObject;
import com.prilelor.elrorio.ui.activity.ActivityStoreTest;
import com.prilelor.elrorio.ui.activity.PickAndCrop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * A user without a family follows the create link of their own page to the family square,
 * whose page asks the app (its "fun" bridge) to create a family: the form opens with the server's
 * tips; the cover is picked and cropped (uCrop) and uploaded, and the family is created on the
 * server with its name, tag and cover.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFamilyActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** The form, opened as the family square page opens it. */
    private static CreateFamilyActivity openForm(String phone) throws Exception {
        UserProfileFragment profile = ActivityFamilyHomeTest.ownPage(phone);
        TextView noFamily = profile.getView().findViewById(R.id.C6);
        AppFlow.waitFor(() -> noFamily.getVisibility() == View.VISIBLE && noFamily.getText() instanceof Spanned);
        Spanned tips = (Spanned) noFamily.getText();
        tips.getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(noFamily);
        Activity square = AppFlow.next();

        // The square's script calls the bridge's createFamily().
        Object bridge = shadowOf(webView(square.getWindow().getDecorView())).getJavascriptInterface("fun");
        Method create = bridge.getClass().getMethod("createFamily");
        create.setAccessible(true);
        create.invoke(bridge);
        AppFlow.waitFor(() -> shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity() != null);
        return (CreateFamilyActivity) AppFlow.next();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theFamilySquareOpensTheFormWithTheServersTips() throws Exception {
        CreateFamilyActivity form = openForm("5553713");
        assertEquals(form.getString(R.string.familyCreateTitle), ((TextView) form.findViewById(R.id.footerText)).getText().toString());
        assertEquals("A family needs a cover, a name and a tag", ((TextView) form.findViewById(R.id.inputLabel2)).getText().toString());
    }

    /** Picks and crops the cover; the form uploads it and takes its URL. */
    private static void cover(CreateFamilyActivity form) throws Exception {
        form.findViewById(R.id.inputAction1).performClick();
        PickAndCrop.run(form, 200, 200);
        AppFlow.waitFor(() -> form.findViewById(R.id.formTitle).getVisibility() == View.GONE); // the cover shows
    }

    @Test
    public void aCoverANameAndATagCreateTheFamily() throws Exception {
        CreateFamilyActivity form = openForm("5553716");
        cover(form);
        AppFlow.type(form, R.id.inputField2, "Sky Riders");
        AppFlow.type(form, R.id.inputField3, "sky");
        View done = form.findViewById(R.id.inputLabel3);
        assertTrue(done.isEnabled());
        done.performClick();
        AppFlow.waitFor(() -> !done.isEnabled()); // created: the form locks

        JsonObject family = ActivityStoreTest.get("family/get", form).getAsJsonObject("data");
        assertEquals("Sky Riders", family.get("name").getAsString());
        assertEquals("SKY", family.get("tag").getAsString());
        assertTrue(family.get("approvedAvatar").getAsString().startsWith(AppFlow.SERVER + "upload/")); // the uploaded cover
    }

    /** Cover and tag without a name: the form keeps its button off and nothing reaches the server. */
    @Test
    public void withoutANameTheFormIsNotSent() throws Exception {
        CreateFamilyActivity form = openForm("5553715");
        cover(form);
        AppFlow.type(form, R.id.inputField3, "SKY");
        View done = form.findViewById(R.id.inputLabel3);
        assertFalse(done.isEnabled());
        long t = SystemClock.uptimeMillis(); // the user taps it anyway
        done.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        done.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppFlow.idle();
        assertEquals(0, ActivityStoreTest.get("family/get", form).getAsJsonObject("data").get("state").getAsInt());
    }
}
