/*
 * Opens each of five lookup screens through MainActivityTest.startAt and checks their shared
 * WebView behaviour. It checks the first URL loaded, the view kept GONE, and a javascript: URL
 * naming the element to hide once onPageFinished runs. It also checks that the view turns VISIBLE
 * no sooner than the given delay. The tests differ only in the arguments they pass to
 * assertWebScreen, and tearDown lets StubSites settle after each.
 */
package ar.com.jalmeno.cuitonline.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import ar.com.jalmeno.cuitonline.MainActivity;
import ar.com.jalmeno.cuitonline.MainActivityTest;
import ar.com.jalmeno.cuitonline.R;
import ar.com.jalmeno.cuitonline.StubSites;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The five screens that show a public lookup page: CUIT, AGIP, ANSES, credit and roll. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Opens the screen, and checks that it loads its page hidden, hides the page's own frame
     * (the script names hidden) when the page has finished, and shows it after the delay.
     */
    private void assertWebScreen(int item, String url, String hidden, long delay) throws Exception {
        // Taken before the activity starts, so the elapsed time checked at the end covers the
        // whole wait and serves only as a lower bound.
        long opened = System.currentTimeMillis();
        MainActivity activity = MainActivityTest.startAt(item);
        WebView webview = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webview);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, webview.getVisibility());

        // Robolectric's WebView loads nothing, so onPageFinished is called by hand on the client
        // the screen installed, which then loads the hiding script.
        shadow.getWebViewClient().onPageFinished(webview, url);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadow.getLastLoadedUrl().contains(hidden));

        // await polls until the screen makes the view visible; the elapsed-time check then proves
        // the delay was not cut short.
        assertTrue(StubSites.await(() -> webview.getVisibility() == View.VISIBLE));
        assertTrue(System.currentTimeMillis() - opened >= delay);
    }

    @After
    public void tearDown() throws Exception {
        StubSites.settle();
    }

    @Test
    public void cuitConstancia() throws Exception {
        assertWebScreen(R.id.nav_cuitafip,
                "https://seti.afip.gob.ar/padron-puc-constancia-internet/jsp/Constancia.jsp",
                "getElementsByClassName('contenido')[4]", 2520);
    }

    @Test
    public void agip() throws Exception {
        assertWebScreen(R.id.nav_agip, "https://lb.agip.gob.ar/ConstanciaIB/",
                "getElementsByTagName('footer')[0]", 2520);
    }

    @Test
    public void cuilAnses() throws Exception {
        // This screen must wait at least 3520 ms before showing its page, a second longer than the
        // others.
        assertWebScreen(R.id.nav_cuilanses,
                "https://servicioswww.anses.gob.ar/ConstanciadeCuil2/Inicio.aspx",
                "getElementsByClassName('pane-content')[4]", 3520);
    }

    @Test
    public void situacionCrediticia() throws Exception {
        assertWebScreen(R.id.nav_credito, "https://www.bcra.gob.ar/BCRAyVos/Situacion_Crediticia.asp",
                "getElementsByClassName('footer-bcra')[0]", 2520);
    }

    @Test
    public void padron() throws Exception {
        assertWebScreen(R.id.nav_padron, "https://www.padron.gov.ar/",
                "getElementsByClassName('jumbotron')[0]", 2520);
    }
}
