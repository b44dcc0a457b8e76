/*
 * Two independent tests. The first buys the name frame in the store and goes on to the bag and the
 * frame screen, choosing through dialogs. It checks the stored text and state through the server's
 * item list. The second loads an animation whose URL carries an extra_text_ parameter. It reads
 * the resulting text slot by reflection.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/**
 * A name frame bought in the store waits in the bag for its text; the user writes it, previews
 * it and confirms it; an empty text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCustomFrameTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void theFramesTextIsPreviewedConfirmedAndKept() throws Exception {
        ActivityStore store = ActivityStoreTest.openStore("5553703");
        // The name frame is the frames' third: the user scrolls down to it.
        androidx.recyclerview.widget.RecyclerView frames = (androidx.recyclerview.widget.RecyclerView) ActivityStoreTest.item(store, "Gold frame").getParent();
        frames.scrollToPosition(2);
        AppFlow.idle();
        ActivityStoreTest.item(store, "Name frame").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_button).performClick();
        // Buying closes the store; the ActivityStore opened next is the bag.
        AppFlow.waitFor(store::isFinishing);
        ActivityStore bag = (ActivityStore) AppFlow.next();
        AppFlow.waitFor(() -> ActivityStoreTest.item(bag, "Name frame") != null);
        TextView apply = ActivityStoreTest.item(bag, "Name frame").findViewById(R.id.action);
        // The action reads apply, so the frame is owned but not yet applied.
        assertEquals(bag.getString(R.string.apply), apply.getText().toString());

        ActivityStoreTest.item(bag, "Name frame").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_button).performClick();
        ActivityCustomFrame frame = (ActivityCustomFrame) AppFlow.next();
        TextView rule = frame.findViewById(R.id.countText);
        // The rule text arrives after loading, so the test waits for it before comparing.
        AppFlow.waitFor(() -> rule.getText().length() > 0);
        assertEquals("Up to 10 letters on your frame", rule.getText().toString());
        // Sent empty, the text is refused and nothing is previewed.
        frame.findViewById(R.id.hintText).performClick();
        AppFlow.waitFor(() -> "Enter the frame's text".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is still the bag's earlier one, which has no confirm button. So null
        // means no preview dialog was shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));

        AppFlow.type(frame, R.id.input, "Zee");
        frame.findViewById(R.id.hintText).performClick();
        // The preview is a new dialog, and it becomes the latest once shown.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirmButton).performClick();
        AppFlow.waitFor(frame::isFinishing);

        // The first owned item must be the name frame. Its desc holds the confirmed text, and
        // state 1 follows the confirm.
        JsonObject owned = ActivityStoreTest.get("store/my_items?type=1&storeType=0", frame).getAsJsonObject("data")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Name frame", owned.get("name").getAsString());
        assertEquals("Zee", owned.get("desc").getAsString());
        assertEquals(1, owned.get("state").getAsInt());
    }

    /** An animation URL's extra_text_ parameter goes into the animation's text slot of that name. */
    @Test
    public void anAnimationsTextParameterFillsItsTextSlot() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File frame = new File(context.getCacheDir(), "frame.svga");
        // The file gives the file URI 16 bytes to read; the test looks only at the text slot.
        Files.write(frame.toPath(), new byte[16]);
        // A one-slot array lets the callback hand the drawable out.
        SVGADrawable[] shown = {null};
        // The query string follows the file URI. From extra_text_name=Zee the prefix is dropped,
        // which leaves the slot name "name" with the text "Zee".
        SvgaCache.loadWithCache(context, frame.toURI() + "?extra_text_name=Zee", new SvgaCache.LoadListener() {
            @Override public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable item) { shown[0] = item; }
            // A failed load is ignored, so a failure shows only as the wait below never
            // succeeding.
            @Override public void loadFailed() {}
        });
        AppFlow.waitFor(() -> shown[0] != null);
        // The texts map is a declared field of SVGADynamicEntity. setAccessible opens it so its
        // entries can be read.
        Field texts = SVGADynamicEntity.class.getDeclaredField("texts");
        texts.setAccessible(true);
        assertEquals("Zee", ((Map<?, ?>) texts.get(shown[0].getDynamicItem())).get("name"));
    }
}
