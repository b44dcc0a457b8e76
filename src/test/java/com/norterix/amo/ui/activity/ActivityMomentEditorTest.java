/*
 * Drives the moment editor end to end under Robolectric, against a local test server that is
 * started once for the class. openEditor logs in by phone and opens the editor from the moments
 * fragment. pickPhoto serves generated PNG bytes under a media-store content URI and answers the
 * photo-picker request with that URI. The posting test then types text, previews the photo and
 * posts. It finds the moment's id in the server log and reads the post back through the detail API
 * to check its title, author and picture size. The other test checks that the post button stays
 * disabled until the text holds more than whitespace.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Post a moment from the moments tab, its text and a photo from the device's media store
 * (previewed before posting).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMomentEditorTest {
    /**
     * Runs once before all tests in the class; each test logs in with its own phone number on this
     * shared server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** Logs in and opens the editor from the moments tab's publish button. */
    static ActivityMomentEditor openEditor(String phone) throws Exception {
        // The cast throws ClassCastException if this login lands on any screen other than the main
        // page.
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone(phone);
        // The moments fragment is found by its tag "moment"; getView() is null until that
        // fragment's view exists, so the lookup would throw before the tab is built.
        home.getSupportFragmentManager().findFragmentByTag("moment").getView().findViewById(R.id.r).performClick();
        // The click starts the editor, and AppFlow.next() hands back that started activity.
        return (ActivityMomentEditor) AppFlow.next();
    }

    /** A photo of one colour, as PNG bytes. */
    static byte[] png(int width, int height, int color) {
        // A single-colour ARGB_8888 bitmap keeps the PNG small; PNG is lossless, so the quality
        // argument of 100 has no effect.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** A 40x30 photo placed in the media store; the system photo picker hands it to the editor. */
    static void pickPhoto(ActivityMomentEditor editor) {
        // The 40 by 30 size is what the posting test reads back from the uploaded picture's
        // header.
        byte[] png = png(40, 30, 0xff3366cc);
        Uri uri = Uri.parse("content://media/external/images/media/34011");
        // The supplier builds a new stream on each open, so the editor can read the URI more than
        // once, for the preview and again for the upload.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));

        RecyclerView grid = editor.findViewById(R.id.G4);
        // The grid has no children until it is measured and laid out, and getChildAt(0) would
        // return null; measure(0, 0) passes unspecified size specs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1080);
        grid.getChildAt(0).performClick(); // the add cell
        // This takes the pending start-for-result from the editor; the assertion requires the
        // system photo picker action.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        Intent picked = new Intent();
        // The chosen image travels as ClipData, the form in which the photo picker returns its
        // selection.
        picked.setClipData(ClipData.newRawUri("photo", uri));
        // This delivers RESULT_OK with the picked URI back to the editor as the answer to the
        // picker request.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Runs queued main-looper work so the picked photo reaches the grid before the caller
        // inspects it.
        AppFlow.idle();
    }

    @Test
    public void postsTextAndAPhotoThatTheServerKeeps() throws Exception {
        ActivityMomentEditor editor = openEditor("5553401");
        // The log mark is set before posting; logLine below searches for the post's server line.
        AppFlow.markLog();
        AppFlow.type(editor, R.id.m2, "Sunset at the lake");
        pickPhoto(editor);
        RecyclerView grid = editor.findViewById(R.id.G4);
        // After one pick the photo takes index 0 and the add cell moves behind it, giving a count
        // of 2.
        assertEquals(2, grid.getAdapter().getItemCount()); // the photo and the add cell
        // Lays the grid out again because the adapter changed, so child 0 is now the photo's view.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1080);
        grid.getChildAt(0).performClick(); // the photo opens its preview
        AppFlow.idle();
        DialogFragment preview = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("FragmentMomentImagePreview");
        // Polls because the preview image loads asynchronously; the drawable stays null until it
        // arrives.
        AppFlow.waitFor(() -> ((ImageView) preview.getView().findViewById(R.id.preview_image)).getDrawable() != null);
        preview.getView().findViewById(R.id.preview_close).performClick();
        AppFlow.idle();
        assertFalse(preview.isAdded());

        // Posts the moment; the editor finishes once the post is done, which the wait below
        // observes.
        editor.findViewById(R.id.r0).performClick();
        AppFlow.waitFor(editor::isFinishing);

        String line = AppFlow.logLine(l -> l.contains(" moment ") && l.endsWith(": Sunset at the lake (1 pictures)")); // its own: other classes post on the same server
        // The offset 8 is the length of " moment ". For a line holding " moment 123 by ...",
        // substring starts at "123 by ..." and split keeps "123".
        String id = line.substring(line.indexOf(" moment ") + 8).split(" ")[0];
        // The logged-in user's token authorises the detail request.
        String token = UserManager.getInstance(editor).getToken();
        String post = new String(new URL(AppFlow.SERVER + "api/moment/detail2?momentId=" + id + "&token=" + token)
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The whole response is the failure message, so a failed match shows what the server
        // returned.
        assertTrue(post, post.contains("\"title\":\"Sunset at the lake\"") && post.contains("\"userName\":\"Lina\""));
        // The offset 10 is the length of "bigUrl":" with its quotes. The picture URL is cut from
        // there up to the next quote.
        String picture = post.substring(post.indexOf("\"bigUrl\":\"") + 10);
        picture = picture.substring(0, picture.indexOf('"'));
        byte[] uploaded = new URL(picture).openStream().readAllBytes();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding reads only the image header and fills outWidth and
        // outHeight without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length, bounds);
        // Matching 40 by 30 shows that the server stores the picture at the size it was picked.
        assertEquals(40, bounds.outWidth);
        assertEquals(30, bounds.outHeight);
    }

    @Test
    public void anEmptyMomentCannotBePosted() throws Exception {
        ActivityMomentEditor editor = openEditor("5553402");
        // With no text the post button starts disabled. Three spaces keep it disabled, so
        // whitespace alone does not count as content.
        assertFalse(editor.findViewById(R.id.r0).isEnabled());
        AppFlow.type(editor, R.id.m2, "   ");
        assertFalse(editor.findViewById(R.id.r0).isEnabled());
        AppFlow.type(editor, R.id.m2, "hello");
        assertTrue(editor.findViewById(R.id.r0).isEnabled());
    }
}
