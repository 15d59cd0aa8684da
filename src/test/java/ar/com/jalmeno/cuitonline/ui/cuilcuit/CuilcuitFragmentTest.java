/*
 * Checks the cuilcuit screen through its binding. A typed DNI and a tap on the button yield a
 * prefix, the DNI and a check digit joined by hyphens, chosen by the hombre, mujer or empresa
 * button. The tests also cover refusal of a short DNI, copying by tapping the result, and direct
 * getCuilT calls.
 */
package ar.com.jalmeno.cuitonline.ui.cuilcuit;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import ar.com.jalmeno.cuitonline.MainActivity;
import ar.com.jalmeno.cuitonline.MainActivityTest;
import ar.com.jalmeno.cuitonline.R;
import ar.com.jalmeno.cuitonline.StubSites;
import ar.com.jalmeno.cuitonline.databinding.FragmentCuilcuitBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CuilcuitFragmentTest {

    private MainActivity activity;
    private CuilcuitFragment fragment;
    private FragmentCuilcuitBinding views;

    @Before
    public void setUp() throws Exception {
        activity = MainActivityTest.startAt(R.id.nav_cuilcuit);
        fragment = (CuilcuitFragment) MainActivityTest.shown(activity);
        // bind wraps the fragment's existing view, so the fields point at the views on screen.
        views = FragmentCuilcuitBinding.bind(fragment.requireView());
    }

    @After
    public void tearDown() throws Exception {
        StubSites.settle();
    }

    /**
     * Returns whatever resultado shows after the tap, which is the earlier result when the input
     * is refused.
     */
    private String calculate(String dni) {
        views.dni.setText(dni);
        views.button.performClick();
        return views.resultado.getText().toString();
    }

    @Test
    public void eachTypeGetsItsPrefixAndCheckDigit() {
        // With no button clicked the prefix is 20; for the same DNI, mujer gives 27-…-0 and
        // empresa 30-…-1.
        assertEquals("20-12345678-6", calculate("12345678"));
        views.mujer.performClick();
        assertEquals("27-12345678-0", calculate("12345678"));
        // The binding has no empresa field, so this button is found through the activity.
        activity.findViewById(R.id.empresa).performClick();
        assertEquals("30-12345678-1", calculate("12345678"));
    }

    @Test
    public void checkDigitTenSwitchesToPrefix23Or33() {
        assertEquals("23-12345676-9", calculate("12345676"));
        views.mujer.performClick();
        assertEquals("23-12345673-4", calculate("12345673"));
        activity.findViewById(R.id.empresa).performClick();
        assertEquals("33-12345679-9", calculate("12345679"));
    }

    @Test
    public void dniOfOtherLengthIsRefused() {
        calculate("12345678");
        // A seven-digit DNI leaves the earlier result in place and only shows a toast.
        assertEquals("20-12345678-6", calculate("1234567"));
        assertEquals("Debe completar el DNI.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTheResultCopiesIt() {
        calculate("12345678");
        views.resultado.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20-12345678-6", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copiado: 20-12345678-6", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getCuilTSwitchesPrefixWhenTheCheckDigitIsTen() {
        // The type is passed as a string here, yet the result still lands in the same resultado
        // view.
        fragment.getCuilT("12345676", "Hombre");
        assertEquals("23-12345676-9", views.resultado.getText().toString());
        fragment.getCuilT("12345679", "Empresa");
        assertEquals("33-12345679-9", views.resultado.getText().toString());
    }
}
