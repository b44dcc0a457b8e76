package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.view.CustomizePasEditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new phone user is asked for a password right after the code. Saving cannot run here: the
 * screen encrypts the password with UsageApiImpl.key, which the first commit leaves blank (a hidden
 * key), so XorCrypto.encrypt gives null. What runs is the check of the password's length.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySetPasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void aPasswordNeedsSixToTwelveCharacters() throws Exception {
        Activity login = AppFlow.launch();
        Activity verify = AppFlow.enterPhone(login, "5550201");
        AppFlow.submitCode(verify, "5550201");
        Activity setPassword = AppFlow.next();
        assertEquals(ActivitySetPassword.class, setPassword.getClass());

        CustomizePasEditText password = setPassword.findViewById(R.id.k2);
        password.getEditText().setText("abc12");
        assertFalse("6 to 12 characters", setPassword.findViewById(R.id.y6).isEnabled());
        password.getEditText().setText("abc123");
        assertTrue(setPassword.findViewById(R.id.y6).isEnabled());
    }
}
