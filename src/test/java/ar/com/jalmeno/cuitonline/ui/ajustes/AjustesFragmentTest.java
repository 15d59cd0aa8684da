/*
 * Checks the settings screen: its list of five preferences, that choices land in the default
 * SharedPreferences and change what home shows and fetches, and that the list survives activity
 * recreation but is gone once navigation leaves. The list is a PreferenceFragmentCompat nested in
 * the screen's own fragment_container, which settingsShown finds and checks.
 */
package ar.com.jalmeno.cuitonline.ui.ajustes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import ar.com.jalmeno.cuitonline.MainActivity;
import ar.com.jalmeno.cuitonline.MainActivityTest;
import ar.com.jalmeno.cuitonline.R;
import ar.com.jalmeno.cuitonline.StubSites;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AjustesFragmentTest {

    @After
    public void tearDown() throws Exception {
        // Waits for the worker threads that the home screen starts, so their posts do not reach
        // the next test.
        StubSites.settle();
    }

    @Test
    public void chosenSettingsAreStoredAndReadByHome() throws Exception {
        MainActivity activity = MainActivityTest.startAt(R.id.nav_ajustes);

        PreferenceFragmentCompat settings = settingsShown(activity);
        assertEquals(5, settings.getPreferenceScreen().getPreferenceCount());
        ListPreference source = settings.findPreference("keyListDolar");
        // Mirrors a user's pick: the value is set only if the change listener accepts "3", so a
        // refusal leaves the stored value and the summary unchanged.
        if (source.callChangeListener("3")) {
            source.setValue("3");
        }
        assertEquals("DolarHoy.com", source.getSummary().toString());
        settings.findPreference("keyBitcoin").performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("3", prefs.getString("keyListDolar", null));
        // With true as the fallback, false can only come from a stored value written by the click
        // on keyBitcoin.
        assertFalse(prefs.getBoolean("keyBitcoin", true));

        MainActivityTest.open(activity, R.id.nav_home);
        assertEquals(View.GONE, activity.findViewById(R.id.card_bitcoin).getVisibility());
        assertTrue(StubSites.await(() -> StubSites.hits("www.dolarhoy.com/") > 0));
    }

    /** The settings list that the settings screen holds in its own container. */
    private static PreferenceFragmentCompat settingsShown(MainActivity activity) {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) MainActivityTest.shown(activity)
                .getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // A matching parent id and an attached view show that the list is on screen in that
        // container, not only added to a manager.
        assertEquals(R.id.fragment_container, ((View) settings.requireView().getParent()).getId());
        assertTrue(settings.requireView().isAttachedToWindow());
        return settings;
    }

    @Test
    public void settingsStayWithTheirScreenOnRecreationAndLeaveWithIt() throws Exception {
        StubSites.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivityTest.open(controller.get(), R.id.nav_ajustes);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, settingsShown(controller.get()).getPreferenceScreen().getPreferenceCount());

        MainActivityTest.open(controller.get(), R.id.nav_home);
        // After leaving, the nav host's manager must hold only the home fragment, so the settings
        // screen and its list are gone.
        assertEquals(Collections.singletonList(MainActivityTest.shown(controller.get())),
                MainActivityTest.shown(controller.get()).getParentFragmentManager().getFragments());
    }
}
