package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** A user (seed 91-5550106) unbinds the Google account after confirming with the phone's code. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUnbindAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** From home: the Me tab, settings, the bound accounts screen once it shows the phone. */
    static Activity accounts(Activity home, String phone) throws Exception {
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.Y9).performClick();
        AppFlow.next().findViewById(R.id.d).performClick();
        Activity accounts = AppFlow.next();
        AppFlow.waitFor(() -> ((TextView) accounts.findViewById(R.id.n7)).getText().toString().equals(phone));
        AppFlow.waitFor(() -> accounts.findViewById(R.id.k7).hasOnClickListeners()); // the rows answer once the page's info has come
        return accounts;
    }

    @Test
    public void googleAccountIsUnbound() throws Exception {
        Activity accounts = accounts(AppFlow.loginByPhone("5550106"), "5550106");
        accounts.findViewById(R.id.R3).performClick();
        Activity unbind = AppFlow.next();
        AppFlow.markLog(); // the code screen texts a new code: the login's is no longer good
        unbind.findViewById(R.id.c2).performClick();
        Activity code = AppFlow.next();
        AppFlow.type(code, R.id.r2, AppFlow.smsCode("91-5550106"));
        code.findViewById(R.id.y6).performClick();
        AppFlow.waitFor(code::isFinishing);
        AppFlow.returnResult(unbind, code);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.waitFor(unbind::isFinishing);

        String log = new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")));
        assertTrue(log.contains(" unbound account 2:google-1002"));
    }
}
