package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.view.CustomizePasEditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Log in with a password from the login screen. The app encrypts the password with its hidden
 * key (blank here), so the server cannot check it and answers 3002; the user goes on with the code.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginWithPwdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void passwordFailsAndTheCodeLogsIn() throws Exception {
        Activity login = AppFlow.launch();
        AppFlow.type(login, R.id.login_phone, "5550110");
        login.findViewById(R.id.login_password).performClick();
        Activity password = AppFlow.next();
        assertEquals(ActivityLoginWithPwd.class, password.getClass());
        ((CustomizePasEditText) password.findViewById(R.id.k2)).getEditText().setText("abc123");
        password.findViewById(R.id.y6).performClick();
        AppFlow.waitFor(password::isFinishing);
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        AppFlow.returnResult(login, password);
        assertFalse(login.isFinishing());

        // the password screen again, and its way to the code instead
        login.findViewById(R.id.login_password).performClick();
        Activity again = AppFlow.next();
        AppFlow.markLog();
        again.findViewById(R.id.u3).performClick();
        AppFlow.returnResult(login, again);
        Activity verify = AppFlow.next();
        AppFlow.submitCode(verify, "5550110");
        if (!verify.isFinishing()) { // a new phone user skips the password the app asks for
            Activity setPassword = AppFlow.next();
            setPassword.findViewById(R.id.fa).performClick();
            AppFlow.returnResult(verify, setPassword);
        }
        Activity next = AppFlow.afterLogin(login, verify);

        UserManager user = UserManager.getInstance(next);
        assertTrue(user.getIsLogin());
        String log = new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")));
        assertTrue(log.contains("login uid=" + user.getUserId() + " by phone 91-5550110"));
    }
}
