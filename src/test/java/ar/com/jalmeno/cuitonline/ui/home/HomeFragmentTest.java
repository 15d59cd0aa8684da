/*
 * Drives MainActivity under Robolectric and checks the home screen. It covers the exchange-rate
 * cards filled from stubbed pages according to the chosen source, cards switched off in
 * preferences staying hidden and unrequested, swipe and timed refresh, the navigation cards, and
 * the disclaimer dialog. Each test writes preferences before start() so the newly built activity
 * sees them. Quotes arrive asynchronously, so checks poll with StubSites.await before asserting,
 * and StubSites.hits tells how many times a page was requested. setUp starts the page stubs and
 * tearDown lets them settle.
 */
package ar.com.jalmeno.cuitonline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.jalmeno.cuitonline.MainActivity;
import ar.com.jalmeno.cuitonline.MainActivityTest;
import ar.com.jalmeno.cuitonline.R;
import ar.com.jalmeno.cuitonline.StubSites;
import ar.com.jalmeno.cuitonline.ui.agip.AgipFragment;
import ar.com.jalmeno.cuitonline.ui.credito.CreditoFragment;
import ar.com.jalmeno.cuitonline.ui.cuilanses.CuilansesFragment;
import ar.com.jalmeno.cuitonline.ui.cuilcuit.CuilcuitFragment;
import ar.com.jalmeno.cuitonline.ui.cuitafip.CuitafipFragment;
import ar.com.jalmeno.cuitonline.ui.padron.PadronFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Page keys passed to StubSites.hits and StubSites.replace to count or rewrite requests for
     * that page.
     */
    private static final String PERSONAS = "www.bna.com.ar/Personas";
    private static final String BLUE = "www.cotizacion-dolar.com.ar/dolar-blue.php";
    private static final String RIPIO = "www.ripio.com/api/v1/rates/";

    /**
     * The test application's default preferences, where each test stores settings such as
     * keyListDolar before starting the activity.
     */
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSites.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        StubSites.settle();
    }

    /**
     * setup() takes the activity through create, start and resume; a second call replaces the
     * stored activity with a new one.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the quote as formatpiola formats it. */
    private void assertQuote(int id, String label, String quote) throws Exception {
        // "Venta" labels get two tabs and the rest one, so "Venta: " with "$ 1,085.50" must read
        // "Venta: " followed by two tabs and "$ 1,085.50".
        String expected = label + (label.startsWith("Venta") ? "\t\t" : "\t") + quote;
        // The result of await is ignored here; the assertEquals after it makes a timeout fail with
        // both strings shown.
        StubSites.await(() -> text(id).equals(expected));
        assertEquals(expected, text(id));
    }

    private void assertDollarAndEuro(String dolarCompra, String dolarVenta, String euroCompra,
                                     String euroVenta) throws Exception {
        start();
        assertQuote(R.id.txtDolarCompra, "Compra: ", dolarCompra);
        assertQuote(R.id.txtDolarVenta, "Venta: ", dolarVenta);
        assertQuote(R.id.txtEuroCompra, "Compra: ", euroCompra);
        assertQuote(R.id.txtEuroVenta, "Venta: ", euroVenta);
    }

    @Test
    public void bnaPersonasIsTheDefaultSource() throws Exception {
        assertDollarAndEuro("$ 1,045.50", "$ 1,085.50", "$ 1,120.00", "$ 1,180.00");
    }

    @Test
    public void bnaEmpresasReadsDollarRowOneAndEuroRowThree() throws Exception {
        // Storing "2" under keyListDolar before start selects another source, so the same four
        // views show different figures than the default.
        prefs.edit().putString("keyListDolar", "2").commit();
        assertDollarAndEuro("$ 1,050.25", "$ 1,070.75", "$ 1,130.50", "$ 1,160.50");
    }

    @Test
    public void dolarHoyReadsBothPages() throws Exception {
        prefs.edit().putString("keyListDolar", "3").commit();
        assertDollarAndEuro("$ 1,040.00", "$ 1,090.00", "$ 1,125.00", "$ 1,175.00");
    }

    @Test
    public void blueDollarAndBitcoinCardsShowTheirQuotes() throws Exception {
        start();
        assertQuote(R.id.txtDolarBlueCompra, "Compra: ", "$ 1,210.00");
        assertQuote(R.id.txtDolarBlueVenta, "Venta: ", "$ 1,230.00");
        assertQuote(R.id.txtBitcoinCompra, "Compra: ", "$ 95,000,000.00");
        assertQuote(R.id.txtBitcoinVenta, "Venta: ", "$ 96,500,000.00");
    }

    @Test
    public void switchedOffCardsAreGoneAndNotFetched() throws Exception {
        prefs.edit().putBoolean("keyDolarBlue", false).putBoolean("keyEuro", false)
                .putBoolean("keyBitcoin", false).commit();
        // The controller is kept so recreate() can rebuild the activity from its saved state for
        // the second round.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Once as started, then once recreated from its saved state, as on a rotation.
        for (int round = 0; round < 2; round++) {
            activity = controller.get();
            assertQuote(R.id.txtDolarCompra, "Compra: ", "$ 1,045.50");
            // The sleep gives any background request time to finish, and idle runs what it posted,
            // so a fetch for a hidden card would show up in the checks below.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            for (int card : new int[]{R.id.card_dolarblue, R.id.card_euro, R.id.card_bitcoin}) {
                assertEquals(View.GONE, activity.findViewById(card).getVisibility());
            }
            // The euro text keeps its "-" placeholder because nothing wrote a quote into it.
            assertEquals("Compra: -", text(R.id.txtEuroCompra));
            // Zero hits shows the hidden cards' pages were never requested, not only that their
            // cards were hidden.
            assertEquals(0, StubSites.hits(BLUE));
            assertEquals(0, StubSites.hits(RIPIO));
            controller.recreate();
        }
    }

    @Test
    public void emptyCellShowsError() throws Exception {
        // The row's first value cell is empty, so the dollar buy quote cannot be read and the view
        // must end at "Compra: ERROR!".
        StubSites.replace(PERSONAS, "<div id=\"billetes\"><table><tbody><tr><td>Dolar U.S.A</td>"
                + "<td></td><td>1085,50</td></tr></tbody></table></div>");
        start();
        StubSites.await(() -> text(R.id.txtDolarCompra).equals("Compra: ERROR!"));
        assertEquals("Compra: ERROR!", text(R.id.txtDolarCompra));
    }

    @Test
    public void swipeRefreshFetchesAgainAndSaysSo() throws Exception {
        start();
        assertQuote(R.id.txtDolarCompra, "Compra: ", "$ 1,045.50");
        ((TextView) activity.findViewById(R.id.txtdate)).setText("");
        SwipeRefreshLayout layout = activity.findViewById(R.id.swiperefreshlayout);
        // The listener is read from SwipeRefreshLayout's private mListener field so the refresh
        // can be fired directly, without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();

        // Checked without waiting, so the date must already be set when onRefresh returns.
        assertNotEquals("", text(R.id.txtdate));
        assertTrue(StubSites.await(() -> "Actualizado correctamente!".equals(ShadowToast.getTextOfLatestToast())));
        // Two hits are the first load plus the refresh.
        assertTrue(StubSites.await(() -> StubSites.hits(PERSONAS) == 2));
    }

    @Test
    public void autoReloadFetchesEveryMinuteOnlyWhenOn() throws Exception {
        start();
        assertQuote(R.id.txtDolarCompra, "Compra: ", "$ 1,045.50");
        // With keyReloadAuto unset, a minute of main-looper time plus a pause leaves the count at
        // the first load's 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(500);
        assertEquals(1, StubSites.hits(PERSONAS));

        StubSites.start();
        prefs.edit().putBoolean("keyReloadAuto", true).commit();
        start();
        // The count goes on from 1: the new activity's first load makes 2, and one more minute
        // makes 3.
        assertTrue(StubSites.await(() -> StubSites.hits(PERSONAS) == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(StubSites.await(() -> StubSites.hits(PERSONAS) == 3));

        // While another screen is shown, a minute passes and the count stays at 3.
        MainActivityTest.open(activity, R.id.nav_cuilcuit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(500);
        assertEquals(3, StubSites.hits(PERSONAS));
        MainActivityTest.open(activity, R.id.nav_home);
        // Coming back home takes the count to 5, and a further minute to 6, so timed reloads
        // resume with the home screen.
        assertTrue(StubSites.await(() -> StubSites.hits(PERSONAS) == 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(StubSites.await(() -> StubSites.hits(PERSONAS) == 6));
    }

    @Test
    public void eachCardOpensItsOwnScreen() {
        start();
        int[] cards = {R.id.card_obtenercuilcuit, R.id.card_constanciacuit, R.id.card_agip,
                R.id.card_cuil, R.id.card_crediticia, R.id.card_padron};
        int[] destinations = {R.id.nav_cuilcuit, R.id.nav_cuitafip, R.id.nav_agip,
                R.id.nav_cuilanses, R.id.nav_credito, R.id.nav_padron};
        Class<?>[] screens = {CuilcuitFragment.class, CuitafipFragment.class, AgipFragment.class,
                CuilansesFragment.class, CreditoFragment.class, PadronFragment.class};
        // cards, destinations and screens are matched by index; popping the back stack after each
        // click returns to home, so every click starts there.
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            MainActivityTest.assertShown(activity, destinations[i], screens[i]);
            Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).popBackStack();
            MainActivityTest.assertShown(activity, R.id.nav_home, HomeFragment.class);
        }
    }

    /**
     * Idling lets the dialog the fragment posted appear; the result is the most recent dialog
     * Robolectric recorded, which may belong to an earlier activity.
     */
    private AlertDialog disclaimer() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void acceptedDisclaimerIsStoredAndNotShownAgain() {
        start();
        AlertDialog dialog = disclaimer();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Renuncia de Responsabilidad:"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("keyALBasica", false));

        start();
        // The second activity opens no dialog, so the latest recorded one is still the accepted,
        // now dismissed, first dialog.
        assertSame(dialog, disclaimer());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rejectedDisclaimerStoresNothingAndShowsAgain() {
        start();
        Dialog first = disclaimer();
        disclaimer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("keyALBasica"));

        start();
        // After a rejection the next activity creates a new dialog and shows it.
        assertNotSame(first, disclaimer());
        assertTrue(disclaimer().isShowing());
    }
}
