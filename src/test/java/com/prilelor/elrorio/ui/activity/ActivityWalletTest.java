/*
 * Exercises the wallet screen reached from the me tab, with its recharge, withdraw and exchange
 * fragments, against the server AppFlow runs for the class. Helpers log in, open the wallet, find
 * a fragment by type, read a TextView's text, wait for a showing dialog and match the server's
 * logged balance line for the user. Each test moves beans, diamonds or crystals through the UI,
 * then checks both the views and that log line. Some tests reopen the wallet from the same home
 * page, so the new numbers must come back from the server and not from the old screen. Billing is
 * tested by handing the recharge fragment's BillingManager a purchase directly.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.ActivitySettingsTest;
import com.prilelor.elrorio.utils.GeneralPreference;

import app.beans.WalletExchangeFragment;
import app.beans.WalletRechargeFragment;
import app.beans.WithdrawFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The wallet from the me tab, its recharge, withdraw and exchange tabs, the exchanges
 * the server makes and its coin reseller's page (seed users 91-55536xx, 91-5554001; the rates,
 * offers and reseller are the seed's "wallet").
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWalletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** The home page's me tab, where the wallet, noble and settings entries are. */
    static void meTab(Activity home) {
        // The idle step lets the tab switch's pending work run before callers look up views on the
        // tab.
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
    }

    /** The home page's me tab, then its wallet entry. */
    static ActivityWallet openWallet(Activity home) {
        meTab(home);
        home.findViewById(R.id.Zb).performClick();
        // AppFlow.next hands back the activity the click started; the cast throws
        // ClassCastException if the click opened some other screen.
        return (ActivityWallet) AppFlow.next();
    }

    static ActivityWallet openWallet(String phone) throws Exception {
        Activity home = AppFlow.loginByPhone(phone);
        // The class check makes a login that lands elsewhere fail here, instead of at a missing
        // view in openWallet.
        assertEquals(ActivityMainPage.class, home.getClass());
        return openWallet(home);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the fragments of the activity's own support manager are searched, not their child
        // fragments. The first of the type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // A missing fragment fails the test at once with its simple name, instead of handing
        // callers a null to trip over later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // root lacks the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() throws InterruptedException {
        // The wait also requires isShowing, so a dialog that was shown earlier and then dismissed
        // does not pass while the next one is still on its way.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The server's log line of the user's balances after a move (WalletApi). */
    static void assertServerBalance(Activity activity, String balances) throws Exception {
        // The mark ties the line to this user's fun id. endsWith then requires the whole tail to
        // match, for example "diamonds 310, beans 700, crystals 0", so each of the three balances
        // is checked.
        String mark = "wallet of " + GeneralPreference.getFunId(activity) + ": ";
        assertTrue(AppFlow.logLine(l -> l.contains(mark)).endsWith(mark + balances));
    }

    @Test
    public void showsTheBalancesOnItsThreeTabs() throws Exception {
        ActivityWallet wallet = openWallet("5553601");
        // All three fragments are looked up at once below, so all of them must already be
        // attached.
        assertEquals(3, ((TabLayout) wallet.findViewById(R.id.tabs)).getTabCount());
        View recharge = fragment(wallet, WalletRechargeFragment.class).getView();
        View withdraw = fragment(wallet, WithdrawFragment.class).getView();
        View exchange = fragment(wallet, WalletExchangeFragment.class).getView();
        // Only the recharge tab's diamonds are awaited; the other two tabs are read right after
        // and must show the same server balance by then.
        AppFlow.waitFor(() -> "300".equals(text(recharge, R.id.diamond)));
        assertEquals("5000", text(withdraw, R.id.beansCount));
        assertEquals("300", text(exchange, R.id.dialog_current_diamond));
        assertEquals("0", text(exchange, R.id.dialog_current_energy));
    }

    @Test
    public void exchangesBeansForDiamondsAndRefusesMoreThanTheBalance() throws Exception {
        Activity home = AppFlow.loginByPhone("5553602");
        ActivityWallet wallet = openWallet(home);
        WithdrawFragment withdraw = fragment(wallet, WithdrawFragment.class);
        // The withdraw fragment's config must arrive before its entries are tapped.
        AppFlow.waitFor(() -> withdraw.config != null);
        // the wallet's own balances: the me tab may have handed it none yet
        AppFlow.waitFor(() -> "800".equals(text(withdraw.getView(), R.id.beansCount)));

        // 800 beans are below the 1000 a withdrawal takes: the app says so and opens nothing
        withdraw.getView().findViewById(R.id.withdrawLayout).performClick();
        // The refusal dialog's text must name the 1000-bean minimum.
        assertTrue(text(latestDialog().findViewById(android.R.id.content), R.id.dialogContent).contains("1000"));
        // No activity was started, so the tap showed only the dialog and did not open the offers
        // screen.
        assertNull(shadowOf(wallet.getApplication()).peekNextStartedActivity());

        withdraw.getView().findViewById(R.id.exchangeDiamond).performClick();
        Activity offers = AppFlow.next();
        // The offers screen puts its RecyclerView as the first child of the content view, so it is
        // reached by position, not by id.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) offers.findViewById(android.R.id.content)).getChildAt(0);
        // Two offers are awaited, since the test taps index 1 first and then index 0.
        AppFlow.waitFor(() -> list.getChildCount() == 2);
        // 1000 beans for 100 diamonds is more than the 800 held
        list.getChildAt(1).performClick();
        Dialog refused = latestDialog();
        // The refusal is checked against the app's own string resource, so a translation change
        // does not break the test.
        assertEquals(wallet.getString(R.string.diamondInsufficient), text(refused.findViewById(android.R.id.content), R.id.dialogMessage));
        refused.findViewById(R.id.confirmButton).performClick();

        list.getChildAt(0).performClick(); // 100 beans for 10 diamonds
        latestDialog().findViewById(R.id.confirmButton).performClick();
        AppFlow.waitFor(offers::isFinishing);
        // 300 diamonds plus 10 gives 310, and 800 beans less 100 gives 700; crystals stay 0.
        assertServerBalance(wallet, "diamonds 310, beans 700, crystals 0");
        // The offers screen's result is passed back to the wallet before the wallet is opened
        // again.
        AppFlow.returnResult(wallet, offers);

        // A new wallet from the same home must load 310 and 700 from the server, which shows the
        // exchange was stored and not only drawn on the old screen.
        ActivityWallet again = openWallet(home);
        AppFlow.waitFor(() -> "310".equals(text(fragment(again, WalletRechargeFragment.class).getView(), R.id.diamond)));
        assertEquals("700", text(fragment(again, WithdrawFragment.class).getView(), R.id.beansCount));
    }

    @Test
    public void withdrawsBeansToMoney() throws Exception {
        ActivityWallet wallet = openWallet("5553610");
        WithdrawFragment withdraw = fragment(wallet, WithdrawFragment.class);
        AppFlow.waitFor(() -> withdraw.config != null);
        // The withdraw amount text comes with the config awaited above, before the bean balance is
        // read.
        assertEquals("50 INR", text(withdraw.getView(), R.id.withdrawCount));
        AppFlow.waitFor(() -> "5000".equals(text(withdraw.getView(), R.id.beansCount))); // the wallet's own balances
        withdraw.getView().findViewById(R.id.withdrawLayout).performClick();
        Activity offers = AppFlow.next();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) offers.findViewById(android.R.id.content)).getChildAt(0);
        AppFlow.waitFor(() -> list.getChildCount() == 2);
        // The first click of this test lands on an offer screen here, because 5000 beans meets the
        // 1000-bean minimum that blocked the user in the test above.
        list.getChildAt(1).performClick(); // 5000 beans for 50 INR
        latestDialog().findViewById(R.id.confirmButton).performClick();
        AppFlow.waitFor(offers::isFinishing);
        // All three balances are zero: the whole 5000 beans went out as money, and the user held
        // no diamonds or crystals.
        assertServerBalance(wallet, "diamonds 0, beans 0, crystals 0");
    }

    /** The server offers no withdraw-to-recharge card: tapping its entry leaves the wallet open and opens nothing. */
    @Test
    public void theWithdrawToRechargeEntryWithoutItsCardDoesNothing() throws Exception {
        ActivityWallet wallet = openWallet(ActivitySettingsTest.home("5553631"));
        WithdrawFragment withdraw = fragment(wallet, WithdrawFragment.class);
        AppFlow.waitFor(() -> withdraw.config != null);
        withdraw.getView().findViewById(R.id.withdrawToRechargeLayout).performClick();
        AppFlow.idle();
        // The wallet is still open and no activity was started, so the tap had no effect at all.
        assertFalse(wallet.isFinishing());
        assertNull(shadowOf(wallet.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void exchangesTheTypedDiamondsForCrystals() throws Exception {
        ActivityWallet wallet = openWallet("5553603");
        WalletExchangeFragment exchange = fragment(wallet, WalletExchangeFragment.class);
        View tab = exchange.getView();
        // The rate text is awaited before the dialog opens; the dialog's total below uses that
        // rate, 20 diamonds giving 200 crystals.
        AppFlow.waitFor(() -> text(tab, R.id.wallet_exchange_title_info).contains("10"));
        AppFlow.waitFor(() -> "300".equals(text(tab, R.id.dialog_current_diamond))); // the wallet's own balances
        tab.findViewById(R.id.wallet_exchange_item_buy_button).performClick();
        Dialog dialog = latestDialog();
        TextView input = dialog.findViewById(R.id.exchange_input);
        View ok = dialog.findViewById(R.id.exchange_ok);

        input.setText("400"); // more than the 300 diamonds held: the button does nothing
        // The check is on the button's click listener, not on a click. Typing more than the
        // balance leaves the button with no listener.
        assertFalse(ok.hasOnClickListeners());
        input.setText("20");
        // The total follows the input: 20 diamonds at the rate of 10 shows 200 crystals.
        assertEquals("200", text(dialog.findViewById(android.R.id.content), R.id.exchange_total));
        ok.performClick();

        // The tab shows 300 less 20, which is 280 diamonds, and crystals go from 0 to 200. The log
        // line below must agree with both.
        AppFlow.waitFor(() -> "280".equals(text(tab, R.id.dialog_current_diamond)));
        assertEquals("200", text(tab, R.id.dialog_current_energy));
        assertServerBalance(wallet, "diamonds 280, beans 0, crystals 200");
    }

    @Test
    public void playBillingAnswersUnpaidAndTheBalanceStays() throws Exception {
        ActivityWallet wallet = openWallet("5553607");
        View recharge = fragment(wallet, WalletRechargeFragment.class).getView();
        View noChannel = recharge.findViewById(R.id.textViewNoChannel);
        // the Play client in this host has no billing service: no product can be bought
        AppFlow.waitFor(() -> noChannel.getVisibility() == View.VISIBLE);
        // Like the seller page test below, this expects no product rows and the no-channel notice.
        assertEquals(wallet.getString(R.string.no_pay_channel), ((TextView) noChannel).getText().toString());
        assertEquals(0, ((RecyclerView) recharge.findViewById(R.id.recyclerview)).getChildCount());
        // The wait reads 50 from the server's balance, which nothing in this test changes.
        AppFlow.waitFor(() -> "50".equals(text(recharge, R.id.diamond))); // the server's balance, unchanged
    }

    @Test
    public void aPlayPurchaseIsCreditedAndShowsInTheOrders() throws Exception {
        ActivityWallet wallet = openWallet("5553609");
        WalletRechargeFragment recharge = fragment(wallet, WalletRechargeFragment.class);
        AppFlow.waitFor(() -> "50".equals(text(recharge.getView(), R.id.diamond)));
        // the test is the Play store here: it hands the app a paid purchase, as Play would
        java.lang.reflect.Field field = WalletRechargeFragment.class.getDeclaredField("billingManager");
        field.setAccessible(true);
        com.prilelor.elrorio.model.billing.BillingManager billing = (com.prilelor.elrorio.model.billing.BillingManager) field.get(recharge);
        // The purchase JSON carries purchaseState 0, and the BillingResult below uses response
        // code 0, the library's OK. Its productId must be one the server credits with 100
        // diamonds, since 50 plus 100 gives the 150 awaited.
        String json = "{\"orderId\":\"GPA.5553609-1\",\"packageName\":\"com.norterix.amo\",\"productId\":\"diamonds_100\","
                + "\"purchaseTime\":1765000000000,\"purchaseState\":0,\"purchaseToken\":\"token-5553609\",\"quantity\":1}";
        billing.onPurchasesUpdated(com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build(),
                java.util.Collections.singletonList(new com.android.billingclient.api.Purchase(json, "signature")));

        // 50 diamonds before plus the 100 of the purchase gives 150, on screen and in the server's
        // log line.
        AppFlow.waitFor(() -> "150".equals(text(recharge.getView(), R.id.diamond)));
        assertServerBalance(wallet, "diamonds 150, beans 0, crystals 0");
        wallet.findViewById(R.id.wallet_refresh).performClick();
        Activity orders = AppFlow.next();
        // The class check shows the refresh button opens the recharge record screen, whose one row
        // must be the purchase above.
        assertEquals(ActivityRechargeRecord.class, orders.getClass());
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> list.getChildCount() == 1);
        // The row's order id is the purchase's orderId, prefixed "ID:", and its value is the 100
        // diamonds credited.
        assertEquals("ID:GPA.5553609-1", text(list.getChildAt(0), R.id.orderId));
        assertEquals("100", text(list.getChildAt(0), R.id.productValue));
        assertEquals(orders.getString(R.string.orderState1), text(list.getChildAt(0), R.id.orderAction));
    }

    @Test
    public void assetHistoryListsTheExchangeByType() throws Exception {
        ActivityWallet wallet = openWallet("5553608");
        WalletExchangeFragment exchange = fragment(wallet, WalletExchangeFragment.class);
        View tab = exchange.getView();
        RecyclerView offers = tab.findViewById(R.id.wallet_exchange_item_list);
        // Both exchange offers must be laid out before the first one is tapped.
        AppFlow.waitFor(() -> offers.getChildCount() == 2);
        AppFlow.waitFor(() -> "300".equals(text(tab, R.id.dialog_current_diamond))); // the wallet's own balances
        offers.getChildAt(0).findViewById(R.id.q6).performClick(); // 100 crystals for 10 diamonds
        // The tap exchanges at once, with no dialog: 10 of the 300 diamonds become 100 crystals.
        AppFlow.waitFor(() -> "100".equals(text(tab, R.id.dialog_current_energy)));

        tab.findViewById(R.id.wallet_exchange_history).performClick();
        ActivityWalletHistory history = (ActivityWalletHistory) AppFlow.next();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> list.getChildCount() == 1);
        assertEquals("+100", text(list.getChildAt(0), R.id.count));
        assertEquals("Exchange to 100 crystals", text(list.getChildAt(0), R.id.desc));
        // The income header adds the one exchange's 100 to the income label.
        assertEquals(history.getString(R.string.income) + "100", text(history.findViewById(android.R.id.content), R.id.tv_income));

        androidx.appcompat.widget.AppCompatSpinner types = history.findViewById(R.id.spinner_type);
        types.setSelection(3); // Withdraw: the crystals came by exchange
        // Filtering by another type empties the list, so the one row is filtered by its type and
        // not merely always shown.
        AppFlow.waitFor(() -> list.getChildCount() == 0);
    }

    /**
     * The me tab's reseller entry is a link the server sends (the seed wallet's "seller"); it
     * opens the reseller's page through ActionRouter.
     */
    @Test
    public void theResellerEntryOpensTheSellersPageAndNothingIsPaid() throws Exception {
        Activity home = AppFlow.loginByPhone("5554001");
        // the me page loads the server's profile, with the reseller entry, each time the user comes
        // back to it (its first resume loads nothing): here from the wallet
        ActivityWallet wallet = ActivityWalletTest.openWallet(home);
        // Home is paused and then resumed through reflection on Activity's performPause and
        // performResume. The resume takes a false flag and the reason "back", so home runs the
        // same path it takes when the user comes back, and only that path loads the profile.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");
        // The wallet is finished between the pause and the resume, which matches the user leaving
        // the wallet for home.
        wallet.finish();
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume", from(boolean.class, false), from(String.class, "back"));
        AppFlow.waitFor(() -> "Buy from a coin reseller".equals(text(home.findViewById(android.R.id.content), R.id.E9)));
        View entry = home.findViewById(R.id.C9);
        // Visibility is checked before the click, because performClick runs a listener even on a
        // hidden view.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();

        ActivityDiamondSeller seller = (ActivityDiamondSeller) AppFlow.next();
        View page = seller.findViewById(android.R.id.content);
        AppFlow.waitFor(() -> "Omar".equals(text(page, R.id.name)));
        // The seller's id on the page must match the seller_fun_id extra of the intent that opened
        // it. The recharge target must be the logged-in user's own fun id.
        assertEquals("ID:" + seller.getIntent().getStringExtra("seller_fun_id"), text(page, R.id.id));
        assertEquals("ID:" + GeneralPreference.getFunId(seller), text(page, R.id.id_recharge_to));
        assertEquals("[01/12-31/12]", text(page, R.id.activity_time));

        // the server's one channel is Google Play, whose products show only as Play prices them:
        // the Play client in this host has no billing service, so none is offered
        AppFlow.waitFor(() -> page.findViewById(R.id.recharge_location).getVisibility() == View.GONE);
        // The adapter's item count, not the child count, is read, so zero means no product was
        // bound, not just none laid out.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tips).getVisibility());
    }
}
