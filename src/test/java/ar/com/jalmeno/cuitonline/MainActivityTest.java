/*
 * Drives MainActivity under Robolectric and checks what a person would see: the home screen at
 * start, and each drawer entry reaching its screen. StubSites is started before each test and
 * settled after it. The static helpers shown, assertShown, open and startAt are reused by the
 * screen tests of other packages. Navigation commits fragments through posted work, so the helpers
 * idle the main looper before reading the result.
 */
package ar.com.jalmeno.cuitonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ar.com.jalmeno.cuitonline.ui.agip.AgipFragment;
import ar.com.jalmeno.cuitonline.ui.ajustes.AjustesFragment;
import ar.com.jalmeno.cuitonline.ui.credito.CreditoFragment;
import ar.com.jalmeno.cuitonline.ui.cuilanses.CuilansesFragment;
import ar.com.jalmeno.cuitonline.ui.cuilcuit.CuilcuitFragment;
import ar.com.jalmeno.cuitonline.ui.cuitafip.CuitafipFragment;
import ar.com.jalmeno.cuitonline.ui.home.HomeFragment;
import ar.com.jalmeno.cuitonline.ui.padron.PadronFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Starts the app as a person would, against the stand-ins of the quote sites. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // start clears the request counts and replaced bodies kept from the last test; the server
        // itself starts only on the first call in the JVM.
        StubSites.start();
    }

    @After
    public void tearDown() throws Exception {
        // Waiting here keeps a worker thread's late post from running inside the next test.
        StubSites.settle();
    }

    /** The fragment that the navigation host shows now. */
    public static Fragment shown(MainActivity activity) {
        // The nav host's child manager marks the current destination's fragment as primary, so
        // this returns whatever screen navigation shows now.
        return activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Asserts that the navigation is at the destination and shows a fragment of the class. */
    public static void assertShown(MainActivity activity, int destination, Class<?> fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        // Menu item ids double as destination ids, so a test can pass the same id to open and
        // here.
        assertEquals(destination, Navigation.findNavController(activity,
                R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
        assertEquals(fragment, shown(activity).getClass());
    }

    /** Opens a screen from the drawer's menu, as a person would. */
    public static void open(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and opens a screen from the drawer's menu. */
    public static MainActivity startAt(int item) throws Exception {
        // start is called here because the tests of other classes that use startAt do not call it
        // themselves.
        StubSites.start();
        // setup() takes the activity through create, start, resume and visible, so the drawer and
        // nav host exist before open runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(activity, item);
        return activity;
    }

    @Test
    public void startShowsHomeWithQuotesAndToday() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertShown(activity, R.id.nav_home, HomeFragment.class);
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        // Only the start of the label is checked, so anything the screen adds after the date is
        // ignored.
        assertTrue(((TextView) activity.findViewById(R.id.txtdate)).getText().toString().startsWith(today));
        for (int card : new int[]{R.id.card_dolar, R.id.card_dolarblue, R.id.card_euro, R.id.card_bitcoin}) {
            assertEquals(View.VISIBLE, activity.findViewById(card).getVisibility());
        }
        TextView dolarCompra = activity.findViewById(R.id.txtDolarCompra);
        // The quote text is filled in some time after start, so await polls it, idling the main
        // looper, for up to 15 s instead of asserting once.
        assertTrue(StubSites.await(() -> dolarCompra.getText().toString().endsWith("$ 1,045.50")));
    }

    @Test
    public void drawerOpensEveryScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: index i pairs a menu item with the fragment class
        // it should show. nav_home comes last, so the run ends by returning to the start screen
        // from another one.
        int[] items = {R.id.nav_cuilcuit, R.id.nav_cuitafip, R.id.nav_agip, R.id.nav_cuilanses,
                R.id.nav_credito, R.id.nav_padron, R.id.nav_ajustes, R.id.nav_home};
        Class<?>[] screens = {CuilcuitFragment.class, CuitafipFragment.class, AgipFragment.class,
                CuilansesFragment.class, CreditoFragment.class, PadronFragment.class,
                AjustesFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertShown(activity, items[i], screens[i]);
        }
    }
}
