/*
 * Checks both full-screen picture viewers against the shared test server. The head picture is
 * seeded first over raw HTTP as another device would do it: an SMS code, a login, an upload grant,
 * a PUT of a PNG and a result notice. Only after that does the app log in, so the profile it loads
 * already has the picture. The moment test posts and opens a moment through
 * ActivityMomentDetailsTest's helpers, waits for the photo to load, and checks that a tap closes
 * the viewer.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The "me" page's head picture, and a moment's photo, open full screen, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBigImageTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /**
     * Sends body as one request and parses the whole reply as a UTF-8 JSON object. setDoOutput
     * makes the request carry that body. getInputStream throws on an HTTP error status, so any
     * failed call fails the test.
     */
    private static JsonObject send(String method, String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppFlow.SERVER + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", type);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Earlier, on another device, the user logged in and set a head picture as the profile
     * editor uploads it (bizType 9: grant, put, done).
     */
    private static void setHeadPictureEarlier(String phone) throws Exception {
        String form = "application/x-www-form-urlencoded";
        // The mark comes before sms/send, so smsCode reads the code this request texts rather than
        // an older one.
        AppFlow.markLog();
        send("POST", "sms/send", form, ("countryType=91&phoneNum=" + phone).getBytes());
        String login = "countryType=91&phoneNum=" + phone + "&loginCode=" + AppFlow.smsCode("91-" + phone);
        // The token in the login reply's data authorizes the grant and result notice that follow.
        String token = send("POST", "sms/login", form, login.getBytes()).getAsJsonObject("data").get("token").getAsString();
        JsonObject grant = send("POST", "oss/getLimitedInfo", form, ("token=" + token + "&bizType=9&preUpload=png").getBytes()).getAsJsonObject("data");
        byte[] face = ActivityMomentEditorTest.png(64, 48, 0xffcc6633);
        // The grant's first object key forms the upload path where the PNG bytes are stored.
        send("PUT", "upload/amo-upload/" + grant.getAsJsonArray("objectKeys").get(0).getAsString(), "image/png", face);
        // The grant's uploadId ties this notice to the upload just made, with result=1.
        send("POST", "oss/resultNotice", form, ("token=" + token + "&bizType=9&result=1&uploadId=" + grant.get("uploadId").getAsString()).getBytes());
    }

    @Test
    public void showsTheHeadPictureFullScreen() throws Exception {
        // The picture must exist on the server before the app logs in, so it is set on a separate
        // session first.
        setHeadPictureEarlier("5553401");
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone("5553401");
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();

        // The fragment tagged "me" exists only after the tab click and the idle above.
        home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.k4).performClick();
        ActivityBigImage big = (ActivityBigImage) AppFlow.next();
        // The drawable is checked only once the N7 view has gone GONE.
        AppFlow.waitFor(() -> big.findViewById(R.id.N7).getVisibility() == View.GONE);
        assertNotNull(((ImageView) big.findViewById(R.id.R)).getDrawable());
    }

    @Test
    public void aMomentsPhotoOpensFullScreenFromItsDetailPage() throws Exception {
        ActivityMomentDetailsTest.post("5553403", "Harbour lights");
        ActivityMomentDetails details = ActivityMomentDetailsTest.openFromBanner("5553403");
        details.findViewById(R.id.F4).performClick();
        ActivityBigImageList big = (ActivityBigImageList) AppFlow.next();
        // A5 can be null before the page lays out its content, so it is null-checked before its
        // visibility is read.
        AppFlow.waitFor(() -> big.findViewById(R.id.A5) != null && big.findViewById(R.id.A5).getVisibility() == View.GONE);
        assertNotNull(((ImageView) big.findViewById(R.id.C4)).getDrawable());
        // A tap on the image finishes the viewer, and isFinishing turns true straight after the
        // click.
        big.findViewById(R.id.C4).performClick();
        assertTrue(big.isFinishing());
    }
}
