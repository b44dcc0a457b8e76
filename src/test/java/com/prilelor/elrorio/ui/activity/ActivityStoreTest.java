package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityMainPage;

import app.recharge.BottomRechargeView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The store from the "Me" tab; buying a frame with the diamonds the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStoreTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** A JSON answer of the server stand-in's, as the user with the token asks for it. */
    public static JsonObject get(String path, Activity as) throws Exception {
        String token = UserManager.getInstance(as).getToken();
        return JsonParser.parseString(new String(new URL(AppFlow.SERVER + path + (path.contains("?") ? "&" : "?") + "token=" + token)
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Logs in, opens the "Me" tab and its store entry, and waits for the first tab's goods and the balance. */
    static ActivityStore openStore(String phone) throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone(phone);
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.ka).performClick();
        ActivityStore store = (ActivityStore) AppFlow.next();
        // The "Me" entry opens the store on its backgrounds; the user picks the frames.
        AppFlow.waitFor(() -> item(store, "Starry night") != null);
        row(store.getWindow().getDecorView(), R.id.nameView, "Frames").performClick();
        AppFlow.waitFor(() -> store.getUserProfile() != null && item(store, "Gold frame") != null);
        return store;
    }

    /** Logs in, opens the store from the "Me" tab, switches to the bag and picks its tab. */
    public static ActivityStore openBag(String phone, String tab) throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone(phone);
        home.findViewById(R.id.main_page_tab_me).performClick();
        AppFlow.idle();
        home.findViewById(R.id.ka).performClick();
        ActivityStore store = (ActivityStore) AppFlow.next();
        store.findViewById(R.id.right_button).performClick();
        ActivityStore bag = (ActivityStore) AppFlow.next();
        AppFlow.waitFor(() -> row(bag.getWindow().getDecorView(), R.id.nameView, tab) != null);
        row(bag.getWindow().getDecorView(), R.id.nameView, tab).performClick();
        AppFlow.idle();
        return bag;
    }

    /**
     * Opens the bag's tab and its custom privileges' row (the row's amount text, one left), picks
     * the first privilege and goes on: the screen the privilege opens.
     */
    public static Activity usePrivilege(String phone, String tab, int amountId, String amount) throws Exception {
        ActivityStore bag = openBag(phone, tab);
        AppFlow.waitFor(() -> row(bag.getWindow().getDecorView(), amountId, amount) != null);
        row(bag.getWindow().getDecorView(), amountId, amount).performClick();
        ActivityCustomPrivileges privileges = (ActivityCustomPrivileges) AppFlow.next();
        RecyclerView list = privileges.findViewById(R.id.recyclerView);
        AppFlow.waitFor(() -> list.getChildCount() == 1);
        assertEquals("7", ((TextView) list.getChildAt(0)).getText().toString()); // its days
        list.getChildAt(0).performClick();
        privileges.findViewById(R.id.saveButton).performClick();
        return AppFlow.next();
    }

    /** The shown row of the goods named, in any list of the screen. */
    static View item(Activity activity, String name) {
        return row(activity.getWindow().getDecorView(), R.id.name, name);
    }

    /** The shown row of a list whose view with the id shows the text. */
    public static View row(View view, int id, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(id);
                if (shown != null && shown.isShown() && text.contentEquals(shown.getText())) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void buyingAFrameTakesItsPriceAndPutsItInTheBag() throws Exception {
        ActivityStore store = openStore("5553701");
        item(store, "Gold frame").performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("100", ((TextView) buy.findViewById(R.id.price_text)).getText().toString());
        buy.findViewById(R.id.action_button).performClick();
        AppFlow.waitFor(store::isFinishing);

        // The store opens again on the bag, which shows the frame as the user's own.
        ActivityStore bag = (ActivityStore) AppFlow.next();
        AppFlow.waitFor(() -> item(bag, "Gold frame") != null);
        assertEquals(bag.getString(R.string.use), ((TextView) item(bag, "Gold frame").findViewById(R.id.action)).getText().toString());
        assertEquals(50, get("user/profile", bag).getAsJsonObject("data").get("diamond").getAsLong());
        String uid = UserManager.getInstance(bag).getUserId();
        assertEquals("Gold frame", get("user-profile/get-honor-tab?uid=" + uid, bag).getAsJsonObject("data")
                .getAsJsonArray("frames").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** A price above the balance opens the recharge view instead, and nothing is bought. */
    @Test
    public void aPriceAboveTheBalanceOffersARecharge() throws Exception {
        ActivityStore store = openStore("5553702");
        item(store, "Gold frame").performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.action_button).performClick();
        AppFlow.idle();

        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing());
        assertTrue(((ViewGroup) recharge.findViewById(android.R.id.content)).getChildAt(0) instanceof BottomRechargeView);
        assertFalse(store.isFinishing());
        assertEquals(50, get("user/profile", store).getAsJsonObject("data").get("diamond").getAsLong());
        assertEquals(0, get("store/my_items?type=1&storeType=0", store).getAsJsonObject("data").getAsJsonArray("items").size());
    }
}
