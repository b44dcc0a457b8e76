package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.norterix.amo.AppFlow;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The system's photo picker and uCrop's screen, as a screen that asked for a picture reaches them:
 * the picker hands back a photo of the media store; the crop screen (whose cropping is native code)
 * writes the cropped picture to the output Uri and returns it as UCrop's caller reads it.
 */
public final class PickAndCrop {
    private PickAndCrop() {}

    /** Picks a photo for the screen, which has just asked for one, and crops it to width x height. */
    public static void run(Activity screen, int width, int height) throws Exception {
        Uri photo = Uri.parse("content://media/external/images/media/37160");
        byte[] jpeg = jpeg(width * 2, height * 2);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        AppFlow.idle();

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream file = new FileOutputStream(out.getPath())) {
            file.write(jpeg(width, height));
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        AppFlow.idle();
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2e8b57);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }
}
