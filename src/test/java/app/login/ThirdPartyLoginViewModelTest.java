package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityMainPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;

/**
 * B3: log in with Google from the login screens. The test plays Google's sign-in page: it hands
 * back the seeded account google-1001 (Lena, who has a profile), so the app goes on to home.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginViewModelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void googleAccountLogsInToHome() throws Exception {
        Activity login = AppFlow.launch();
        Activity verify = AppFlow.enterPhone(login, "5550301");
        verify.findViewById(R.id.S3).performClick();
        Intent signIn = shadowOf(verify).getNextStartedActivityForResult().intent;

        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-1001", "google-id-token", null, "Lena",
                null, null, null, Long.MAX_VALUE, "google-1001", new HashSet<>());
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(verify).receiveResult(signIn, Activity.RESULT_OK, answer);
        AppFlow.waitFor(verify::isFinishing);

        assertEquals(ActivityMainPage.class, AppFlow.afterLogin(login, verify).getClass());
        String uid = UserManager.getInstance(verify).getUserId();
        String log = new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")));
        assertTrue(log.contains("login uid=" + uid + " by account 2:google-1001\n"));
    }
}
