package ar.com.jalmeno.cuitonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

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
        StubSites.start();
    }

    @Test
    public void startShowsHomeWithQuotesAndToday() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(R.id.nav_home, Navigation.findNavController(activity,
                R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        assertTrue(((TextView) activity.findViewById(R.id.txtdate)).getText().toString().startsWith(today));
        for (int card : new int[]{R.id.card_dolar, R.id.card_dolarblue, R.id.card_euro, R.id.card_bitcoin}) {
            assertEquals(View.VISIBLE, activity.findViewById(card).getVisibility());
        }
        TextView dolarCompra = activity.findViewById(R.id.txtDolarCompra);
        assertTrue(StubSites.await(() -> dolarCompra.getText().toString().endsWith("$ 1,045.50")));
    }
}
