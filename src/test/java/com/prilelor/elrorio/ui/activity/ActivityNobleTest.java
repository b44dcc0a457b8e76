/*
 * Both tests open the Knight page through openKnight. It goes from the me tab to the noble screen
 * and polls its fragments for the NobleDialogFragment whose args_tab_id argument is 1. It returns
 * that page only once it offers Buy and shows the no-noble name. One test buys the level and
 * checks the page, the toast and the server balance. The other starts with fewer diamonds than the
 * price and follows the recharge dialog to the wallet.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;

import app.beans.NobleDialogFragment;
import app.beans.WalletRechargeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The noble levels from the me tab; buying one takes its price in diamonds on the server
 * (seed: Knight 200 diamonds for 30 days).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNobleTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** The me tab's noble entry, then the Knight page once it shows its level. */
    private static View openKnight(Activity home) throws Exception {
        ActivityWalletTest.meTab(home);
        home.findViewById(R.id.K6).performClick();
        ActivityNoble noble = (ActivityNoble) AppFlow.next();
        View[] page = new View[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : noble.getSupportFragmentManager().getFragments()) {
                // Each poll scans every fragment and keeps the last match. The view is null until
                // the fragment is shown, so the check below also covers that.
                if (f instanceof NobleDialogFragment && f.getArguments().getLong("args_tab_id") == 1) page[0] = f.getView();
            }
            // The Buy text shows that the page has loaded its level data.
            return page[0] != null && "Buy".contentEquals(ActivityWalletTest.text(page[0], R.id.buyButton));
        });
        // The user starts without a level, so the purchase below is a first one and not a renewal.
        assertEquals(noble.getString(R.string.noNoble), ActivityWalletTest.text(page[0], R.id.nobleName));
        return page[0];
    }

    @Test
    public void buyingKnightTakesItsPriceFromTheBalance() throws Exception {
        Activity home = AppFlow.loginByPhone("5553604");
        View knight = openKnight(home);
        knight.findViewById(R.id.buyButton).performClick();
        Dialog confirm = ActivityWalletTest.latestDialog();
        confirm.findViewById(R.id.confirmLayout).performClick();

        // The name changes only after the server accepts the purchase.
        AppFlow.waitFor(() -> "Knight".contentEquals(ActivityWalletTest.text(knight, R.id.nobleName)));
        assertEquals("You are Knight for 30 days", ShadowToast.getTextOfLatestToast());
        assertEquals("Renew", ActivityWalletTest.text(knight, R.id.buyButton));
        // 300 diamonds at the start less the 200 for Knight leaves 100.
        ActivityWalletTest.assertServerBalance(home, "diamonds 100, beans 0, crystals 0");
    }

    @Test
    public void tooFewDiamondsAskToRecharge() throws Exception {
        // 100 is below Knight's price of 200, so buying must ask for a recharge.
        Activity home = AppFlow.loginByPhone("5553605"); // 100 diamonds
        View knight = openKnight(home);
        knight.findViewById(R.id.buyButton).performClick();
        Dialog recharge = ActivityWalletTest.latestDialog();
        // The dialog's views sit under android.R.id.content, and the message is looked up there.
        assertEquals(home.getString(R.string.nobleNeedRecharge), ActivityWalletTest.text(recharge.findViewById(android.R.id.content), R.id.dialogContent));
        recharge.findViewById(R.id.confirmLayout).performClick();

        ActivityWallet wallet = (ActivityWallet) AppFlow.next();
        // The wallet opened through the dialog carries the "from" extra noble_buy.
        assertEquals("noble_buy", wallet.getIntent().getStringExtra("from"));
        View balance = ActivityWalletTest.fragment(wallet, WalletRechargeFragment.class).getView();
        AppFlow.waitFor(() -> "100".equals(ActivityWalletTest.text(balance, R.id.diamond))); // nothing was taken
    }
}
