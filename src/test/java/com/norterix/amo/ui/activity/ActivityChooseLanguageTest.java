package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.retrofit.UserApi;
import app.util.PrefsHelper;
import com.prilelor.elrorio.utils.GeneralPreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;

/** A new user picks the country and content language from the profile guide. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChooseLanguageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** Opens the chooser from the guide, opens the country's row and taps the language: the chooser. */
    static Activity choose(Activity guide, String country, String language) throws Exception {
        // the guide's own recommendation first (the server's for this device is the United States):
        // answered after the choice, it would put its own country and language back
        AppFlow.waitFor(() -> "US".equals(GeneralPreference.getCountryCode(guide)));
        guide.findViewById(R.id.W4).performClick();
        Activity chooser = AppFlow.next();
        RecyclerView list = chooser.findViewById(R.id.language_list);
        AppFlow.waitFor(() -> list.getChildCount() > 0);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.country_name);
            if (name.getText().toString().equals(country)) row = list.getChildAt(i);
        }
        row.findViewById(R.id.header).performClick();
        AppFlow.idle();
        ViewGroup languages = row.findViewById(R.id.radio_group);
        for (int i = 0; i < languages.getChildCount(); i++) {
            if (((TextView) languages.getChildAt(i)).getText().toString().contains(language)) languages.getChildAt(i).performClick();
        }
        AppFlow.returnResult(guide, chooser);
        return chooser;
    }

    @Test
    public void pickedCountryAndLanguageShowOnTheGuide() throws Exception {
        Activity guide = AppFlow.loginByPhone("5550401");
        choose(guide, "India", "Hindi");

        assertEquals("hi", PrefsHelper.getSelectLanguage(guide, "en"));
        String shown = ((TextView) guide.findViewById(R.id.V4)).getText().toString();
        assertTrue(shown, shown.startsWith("India-"));
        assertEquals(View.GONE, guide.findViewById(R.id.Y4).getVisibility());
    }

    /** Opened again on a short screen, the chooser starts at the saved country. */
    @Test
    public void reopenedChooserStartsAtTheSavedCountry() throws Exception {
        Activity guide = AppFlow.loginByPhone("5550403");
        choose(guide, "India", "Hindi");

        RuntimeEnvironment.setQualifiers("h120dp");
        guide.findViewById(R.id.W4).performClick();
        RecyclerView list = AppFlow.next().findViewById(R.id.language_list);
        AppFlow.waitFor(() -> list.getChildCount() > 0);
        assertEquals("India", ((TextView) list.getChildAt(0).findViewById(R.id.country_name)).getText().toString());
    }

    /** With no network the country list fails: the chooser stops its spinner and says so. */
    @Test
    public void failedCountryListStopsTheSpinner() throws Exception {
        Field service = UserApi.class.getDeclaredField("sUserService");
        service.setAccessible(true);
        Object real = service.get(null);
        service.set(null, Proxy.newProxyInstance(real.getClass().getClassLoader(), real.getClass().getInterfaces(), (proxy, method, args) ->
                method.getName().equals("getCountryList") ? Observable.error(new java.net.ConnectException("no network")) : method.invoke(real, args)));
        try {
            Activity chooser = Robolectric.buildActivity(ActivityChooseLanguage.class).setup().get();
            AppFlow.waitFor(() -> chooser.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            assertEquals(chooser.getString(R.string.error_network_toast), ShadowToast.getTextOfLatestToast());
        } finally {
            service.set(null, real);
        }
    }

    /** A country the user picks stays picked when the profile then loads the account's own country. */
    @Test
    public void pickedCountryOutlastsTheAccountsCountry() throws Exception {
        Activity home = AppFlow.loginByPhone("5553743"); // the seed's Hari, whose account is in India
        Activity chooser = Robolectric.buildActivity(ActivityChooseLanguage.class,
                new Intent(home, ActivityChooseLanguage.class).putExtra("from", "guide_profile")).setup().get(); // as the guide opens it
        RecyclerView list = chooser.findViewById(R.id.language_list);
        AppFlow.waitFor(() -> list.getChildCount() > 0);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.country_name);
            if (name.getText().toString().equals("United States")) row = list.getChildAt(i);
        }
        row.findViewById(R.id.header).performClick();
        AppFlow.idle();
        ((ViewGroup) row.findViewById(R.id.radio_group)).getChildAt(0).performClick(); // English
        assertTrue(chooser.isFinishing());

        Activity profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        AppFlow.waitFor(() -> GeneralPreference.getUserCountry(profile) != null);
        assertEquals("US", GeneralPreference.getCountryCode(profile));
    }
}
