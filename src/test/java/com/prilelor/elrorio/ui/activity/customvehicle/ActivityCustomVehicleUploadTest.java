package com.prilelor.elrorio.ui.activity.customvehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.ui.activity.ActivityStoreTest;
import com.prilelor.elrorio.ui.activity.PickAndCrop;
import com.prilelor.elrorio.ui.view.custom.VehiclePlayView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.res.ResourceIds;

/**
 * The bag's vehicles tab holds the user's custom vehicle privilege; the user picks it, names
 * the vehicle, picks and crops its picture and picks its video: both are uploaded, previewed in a
 * room and submitted, which uses the privilege on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCustomVehicleUploadTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** The bag's vehicle privilege, then the first privilege: the upload page. */
    private static ActivityCustomVehicleUpload openUpload(String phone) throws Exception {
        String amount = "1 " + ApplicationProvider.getApplicationContext().getString(R.string.labelCount);
        ActivityCustomVehicleUpload upload = (ActivityCustomVehicleUpload) ActivityStoreTest.usePrivilege(phone, "Vehicles", R.id.amountView, amount);
        // the page's audit info first: answered later, its toast and dialog would come after the test's own
        AppFlow.waitFor(() -> ((TextView) upload.findViewById(R.id.title_text)).length() > 0);
        return upload;
    }

    /** Picks a video of the duration from the device's files. */
    private static void pickVideo(ActivityCustomVehicleUpload upload, long millis) {
        Uri video = Uri.parse("content://media/external/video/media/37180");
        byte[] mp4 = new byte[2048];
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(video, () -> new ByteArrayInputStream(mp4));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(upload, video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        upload.findViewById(R.id.divider_top).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(video));
        AppFlow.idle();
    }

    @Test
    public void theNamedVehicleIsUploadedPreviewedAndSubmitted() throws Exception {
        ActivityCustomVehicleUpload upload = openUpload("5553718");
        AppFlow.type(upload, R.id.live_input_field, "Comet");
        upload.findViewById(R.id.header_layout).performClick();
        PickAndCrop.run(upload, 300, 300);
        pickVideo(upload, 5000);
        upload.findViewById(R.id.caption_title).performClick();

        // Both files are uploaded; the server's preview opens in a room.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AppFlow.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.waitFor(upload::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast()); // the server's answer
        assertEquals(0, ActivityStoreTest.get("prop/privilege/info?privilegeType=3", upload).getAsJsonObject("data").get("amount").getAsInt());
    }

    /** A video longer than nine seconds is refused. */
    @Test
    public void aVideoOverNineSecondsIsRefused() throws Exception {
        ActivityCustomVehicleUpload upload = openUpload("5553719");
        pickVideo(upload, 12000);
        assertEquals(upload.getString(R.string.video_legal_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, upload.findViewById(R.id.live_close_button).getVisibility()); // no video to remove
    }

    /** A vehicle's view that left the screen and came back (a list or dialog shown again) plays again. */
    @Test
    public void aVehicleViewPlaysAgainWhenItComesBack() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new File(screen.getCacheDir(), "mp4").mkdirs();
        for (String name : new String[]{"mp4/custom_vehicle_bg.mp4", "mp4/custom_vehicle_frame.mp4", "ride.mp4"}) {
            Files.write(new File(screen.getCacheDir(), name).toPath(), new byte[16]);
        }
        String ride = new File(screen.getCacheDir(), "ride.mp4").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ride), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VehiclePlayView vehicle = new VehiclePlayView(screen, null);
        FrameLayout content = screen.findViewById(android.R.id.content);
        content.addView(vehicle);
        content.removeView(vehicle);
        content.addView(vehicle);
        vehicle.play(null, null, ride, "", "Comet");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, vehicle.findViewById(ResourceIds.resIdAnimContainer).getVisibility());
    }
}
