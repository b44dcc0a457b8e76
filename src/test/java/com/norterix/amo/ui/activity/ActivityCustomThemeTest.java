/*
 * Robolectric test that spends the user's one custom theme privilege against the stub server the
 * class starts and stops. It opens the theme screen through ActivityStoreTest.usePrivilege, then
 * passes through the picker, the cropper and the preview screen to a confirm dialog. It then
 * checks the server's privilege count for type 2.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.prilelor.elrorio.ui.activity.ActivityStoreTest;
import com.prilelor.elrorio.ui.activity.PickAndCrop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bag's themes tab holds the user's custom theme privilege; the user picks it, picks and
 * crops a picture, previews it in a room and saves it: the picture is uploaded and the privilege
 * used on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCustomThemeTest {
    /**
     * One server runs for the whole class: started before the first test and stopped after the
     * last.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void aCroppedPictureIsPreviewedAndSavedAsTheRoomTheme() throws Exception {
        // This is the row text usePrivilege must find in R.id.privilege_amount before it uses the
        // privilege, for example "1 " plus the unit string. The test therefore starts from a count
        // of one.
        String amount = "1 " + ApplicationProvider.getApplicationContext().getString(R.string.privilege_amount_unit);
        ActivityCustomTheme theme = (ActivityCustomTheme) ActivityStoreTest.usePrivilege("5553717", "Themes", R.id.privilege_amount, amount);
        theme.findViewById(R.id.ob).performClick();
        // PickAndCrop.run gets the theme screen and the sizes 360 and 780. The preview activity is
        // taken from AppFlow.next only after it returns.
        PickAndCrop.run(theme, 360, 780);
        ActivityCustomThemePreview preview = (ActivityCustomThemePreview) AppFlow.next();
        preview.findViewById(R.id.ra).performClick();
        // getLatestDialog is null until a dialog has been shown, so it is checked before
        // findViewById. Waiting also for the positive button skips any earlier dialog that lacks
        // one.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();

        // The success toast marks the end of the save. The count is read only after it, so the
        // query sees the privilege already used.
        AppFlow.waitFor(() -> preview.getString(R.string.useSuccess).equals(ShadowToast.getTextOfLatestToast()));
        // One use takes the count from the 1 checked at the start down to 0.
        assertEquals(0, ActivityStoreTest.get("prop/privilege/info?privilegeType=2", preview).getAsJsonObject("data").get("amount").getAsInt());
    }
}
