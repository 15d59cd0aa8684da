/*
 * Builds the home screen: it shows dollar, euro, blue-dollar and bitcoin quotes, a banner ad, a
 * timestamp and cards that navigate to other screens. onCreateView binds the views and reads
 * preferences into the flags dolarList, dolarBlueRun, euroRun and bitcoinRun, which decide which
 * cards show and which fetchers run. It also loads the fade animation and shows a disclaimer
 * dialog until it is accepted. onResume, a swipe, or the self-rescheduling runnable in
 * readSettings starts the fetchers, one new thread each. Each fetcher downloads a page or JSON,
 * cuts out the numbers and posts a block to the main looper, which writes the text through
 * TextAnimation and formatpiola. onPause clears handlerAutoUpdate, the one Handler that carries
 * the auto-update chain.
 */
package ar.com.jalmeno.cuitonline.ui.home;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.jalmeno.cuitonline.R;
import ar.com.jalmeno.cuitonline.databinding.FragmentHomeBinding;
import ar.com.jalmeno.cuitonline.ui.utils.AlertDialogUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Its views are created in onCreateView and released in onDestroyView. The background Runnables
 * write into its TextView fields only through posts to the main looper.
 */
public class HomeFragment extends Fragment {

    Fragment fragment;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private FragmentHomeBinding binding;

    private AdView mAdView;

    /**
     * Each fetcher rewrites these on the main thread. Compra and Venta pairs are updated
     * independently, so one can show ERROR! while the other shows a value.
     */
    TextView txtdate, txtDolarVenta, txtDolarCompra, txtEuroVenta, txtEuroCompra, txtBitcoinCompra, txtBitcoinVenta,
            txtDolarBlueVenta, txtDolarBlueCompra;
    CardView card_dolar, card_euro, card_bitcoin, card_dolarblue, card_promo, card_promo1, card_promo2, card_promo2020, card_promo2021, card_promoAirTM,
            card_mp,
    card_clasica, card_basica, card_basica1, card_adelanto, card_promobuenbit, card_promoDelivery, card_ventascuotas,
            card_comprascuotas, card_ahora12, card_recibo;
    LinearLayout card_ad;

    /**
     * These stay null if loading throws in onCreateView. TextAnimation then catches the failure
     * when it starts the animation.
     */
    Animation rotationAnimation, fadeInAnimation;

    /**
     * onCreateView gives six of these a click listener, each navigating to its own destination.
     */
    CardView card_obtenercuilcuit, card_agip, card_constanciacuit, card_crediticia, card_padron, card_cuil, card_ml, card_inversion,
    card_promobina;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The three flags are set from preferences in onCreateView and read by cotizacionesNOW,
     * refresh and the fetchers. The default true only applies until onCreateView runs.
     */
    boolean dolarBlueRun = true;
    boolean euroRun = true;
    boolean bitcoinRun = true;

    // Bandera para controlar qué API de dólar usar
    // 1 = BNA Personas (actual)
    // 2 = BNA Empresas
    // 3 = DolarHoy.com
    int dolarList = 1;

    /**
     * keyListDolar holds a string that onCreateView parses to an int. The three visibility keys
     * hold booleans that default to true.
     */
    private static final String PREF_keyDolarBlue = "keyDolarBlue", PREF_keyBitcoin = "keyBitcoin", PREF_keyEuro = "keyEuro",
            PREF_keyListDolar = "keyListDolar";

    /**
     * Read by readSettings on every resume; a missing key counts as false, so auto update is off
     * by default.
     */
    public static final String PREF_keyReloadAuto = "keyReloadAuto";

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * readSettings posts to it and onPause clears it, so the delayed refresh runs on that thread.
     */
    final Handler handlerAutoUpdate = new Handler();

    /**
     * Passed to AlertDialogUtil and also written to true by the accept callback below.
     */
    public static final String PREF_keyALBasica = "keyALBasica";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        card_ad = binding.cardAd;
        card_dolar = binding.cardDolar;
        card_dolarblue = binding.cardDolarblue;
        card_euro = binding.cardEuro;
        card_bitcoin = binding.cardBitcoin;

        txtDolarCompra = binding.txtDolarCompra;
        txtDolarVenta = binding.txtDolarVenta;
        txtEuroCompra = binding.txtEuroCompra;
        txtEuroVenta = binding.txtEuroVenta;
        txtBitcoinCompra = binding.txtBitcoinCompra;
        txtBitcoinVenta = binding.txtBitcoinVenta;
        txtDolarBlueCompra = binding.txtDolarBlueCompra;
        txtDolarBlueVenta = binding.txtDolarBlueVenta;

        // The banner request is built with default options and loaded once per view creation.
        mAdView = binding.adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        txtdate = binding.txtdate;
        // The same pattern is used in refresh. For example, 5 March 2024 at 14:07 shows as
        // 05/03/2024 14:07.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String currentDateAndTime = sdf.format(new Date());
        txtdate.setText(currentDateAndTime);

        //Swipe to refresh
        swipeRefreshLayout = binding.swiperefreshlayout;
        // The spinner cycles through these four colors while refreshing.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A swipe calls refresh, which also hides the spinner after a fixed delay.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // Cargo preferencias
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        Log.d("TEST-LIST-DOLAR", prefs.getString(PREF_keyListDolar, "-1"));

        // The stored value is a string. For example, "3" selects 3, and a missing key yields "-1",
        // which falls to the default 1. A non-numeric string makes parseInt throw
        // NumberFormatException, which nothing here catches.
        int tipoList = Integer.parseInt(prefs.getString(PREF_keyListDolar, "-1"));
        // Only 2 and 3 are kept; any other number, including 1 and -1, maps to 1.
        switch (tipoList) {
            case 2:
                dolarList = 2;
                break;
            case 3:
                dolarList = 3;
                break;
            default:
                dolarList = 1;
        }

        // Dolar Blue

        if (!prefs.getBoolean(PREF_keyDolarBlue, true)) {
            // A missing key reads as true, so the card shows unless the user turned it off. Hiding
            // it also sets the flag that stops the blue-dollar fetcher from starting.
            card_dolarblue.setVisibility(View.GONE);
            dolarBlueRun = false; // si el CardView no es visible no se actualiza la API
            Log.d("RUNTEST", "dolarBlueRun False por Config.");
        } else {
            card_dolarblue.setVisibility(View.VISIBLE);
            dolarBlueRun = true; // si el CardView es visible actualiza la API
            Log.d("RUNTEST", "dolarBlueRun true por Config.");
        }

        // Euro

        if (!prefs.getBoolean(PREF_keyEuro, true)) {
            // euroRun does not stop any download, because euro values come from the same fetch as
            // the dollar. It only makes the fetchers skip writing the euro TextViews.
            card_euro.setVisibility(View.GONE);
            euroRun = false; // si el CardView no es visible no se actualiza la API
            Log.d("RUNTEST", "euro False por Config.");
        } else {
            card_euro.setVisibility(View.VISIBLE);
            euroRun = true; // si el CardView es visible actualiza la API
            Log.d("RUNTEST", "euro true por Config.");
        }

        // Bitcoin

        if (!prefs.getBoolean(PREF_keyBitcoin, true)) {
            // When hidden, cotizacionesNOW and refresh do not start the bitcoin thread.
            card_bitcoin.setVisibility(View.GONE);
            bitcoinRun = false; // si el CardView no es visible no se actualiza la API
            Log.d("RUNTEST", "bitcoin False por Config.");
        } else {
            card_bitcoin.setVisibility(View.VISIBLE);
            bitcoinRun = true; // si el CardView es visible actualiza la API
            Log.d("RUNTEST", "bitcoin true por Config.");
        }

        //Animaciones

        try {
            // reset rewinds each loaded animation, so a later startAnimation plays it from the
            // beginning.
            fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            fadeInAnimation.reset();
            rotationAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
            rotationAnimation.reset();
            // FIX para dispositivos LG Q6
        } catch (Exception e) {
            // If loading fails, the animation fields stay null and quotes still appear without the
            // fade.
            Log.d("FIX LG Q6","Error: " + e);
        }


        //Alerta Legal Basica

        boolean alertaBasica = prefs.getBoolean(PREF_keyALBasica, false);

        // The dialog shows only when the stored flag is false. A missing key reads as false, so a
        // first start shows it. Accepting stores true under the same key, so the dialog does not
        // show again.
        if (!alertaBasica) {
            // The key is handed to the dialog helper together with the callbacks. Persisting
            // acceptance happens in onAccept below, so a rejection leaves the stored flag false.
            AlertDialogUtil.showConfirmationDialog(getContext(), "<b>Renuncia de Responsabilidad:</b><br><br>"
                            + "Esta aplicación es proporcionada únicamente con fines informativos y de entretenimiento. No representa ni está afiliada de ninguna manera"
                            + " con ninguna entidad gubernamental. Todos los datos, información y contenido presentados aquí se ofrecen de buena "
                            + "fe y se actualizan con regularidad, pero no se garantiza su precisión, integridad o actualidad.<br><br>Se recomienda encarecidamente verificar"
                            + " toda la información relevante con fuentes oficiales o autorizadas. El uso de esta aplicación está sujeto a su propio riesgo y discreción. "
                            + "No asumimos ninguna responsabilidad por el uso que se haga de la información proporcionada en esta aplicación.<br><br>Esta aplicación no "
                            + "tiene la intención de sustituir el asesoramiento profesional, legal, médico o financiero. Se recomienda buscar la orientación de expertos "
                            + "calificados antes de tomar decisiones basadas en la información proporcionada en esta aplicación.<br><br>Al utilizar esta aplicación, aceptas"
                            + " que ni los desarrolladores, propietarios, ni ninguna persona asociada con la creación de esta aplicación será responsable de ningún daño"
                            + " directo, indirecto, incidental, especial o consecuente que surja del uso o la incapacidad de utilizar esta aplicación.<br><br>Al continuar "
                            + "utilizando esta aplicación, aceptas esta renuncia de responsabilidad en su totalidad.<br>",
                    PREF_keyALBasica,
                    new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onAccept() {
                            // Guardar que el usuario aceptó la renuncia de responsabilidad
                            prefs.edit().putBoolean(PREF_keyALBasica, true).apply();
                        }

                        // Nothing is stored, so the flag stays false and the dialog shows again
                        // the next time onCreateView runs.
                        @Override
                        public void onReject() {
                            // No hacer nada
                        }
                    }
            );
        }

        // Inicialización de CardViews normales
        card_obtenercuilcuit = binding.cardObtenercuilcuit;
        card_constanciacuit = binding.cardConstanciacuit;
        card_agip = binding.cardAgip;
        card_cuil = binding.cardCuil;
        card_crediticia = binding.cardCrediticia;
        card_padron = binding.cardPadron;


        //Card Onclick Listeners

        card_obtenercuilcuit.setOnClickListener(view -> Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment_content_main)
                .navigate(R.id.action_nav_home_to_nav_cuilcuit));


        // Each listener looks up the NavController from the activity's host fragment id at click
        // time. It then follows a fixed action from the home destination.
        card_constanciacuit.setOnClickListener(view -> Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment_content_main)
                .navigate(R.id.action_nav_home_to_nav_cuitafip));

        card_agip.setOnClickListener(view -> Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment_content_main)
                .navigate(R.id.action_nav_home_to_nav_agip));

        card_cuil.setOnClickListener(view -> Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment_content_main)
                .navigate(R.id.action_nav_home_to_nav_cuilanses));

        card_crediticia.setOnClickListener(view -> Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment_content_main)
                .navigate(R.id.action_nav_home_to_nav_credito));
        card_padron.setOnClickListener(view -> Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment_content_main)
                .navigate(R.id.action_nav_home_to_nav_padron));


        // The fetch threads are not started here; onResume starts them after the view exists and
        // the flags are set.
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view tree through it;
        // a new one is inflated in the next onCreateView.
        binding = null;
    }

    @Override
    public void onPause() {
        // Posts that are already queued are removed with the null token, including the next
        // scheduled auto-refresh.
        super.onPause();
        // Stops the auto-update chain while the screen is not shown; readSettings starts it again
        // on resume.
        handlerAutoUpdate.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // readSettings may run a refresh right away when auto update is on. cotizacionesNOW below
        // then starts its own set of fetches, so both run on such a resume.
        try {
            readSettings();
        } catch (Exception e) {
            Log.d("FIX", "Error: " + e);
        }

        try{
            // Wrapped separately so a failure in readSettings does not stop the initial quote
            // load.
            cotizacionesNOW();
        } catch (Exception e) {
            Log.d("FIX", "Error: " + e);
        }
    }


    /**
     * Starts one thread for the selected dollar/euro source, then one each for blue dollar and
     * bitcoin if their flags allow. There is no separate euro fetcher, because every dollar source
     * also yields the euro. Unlike refresh, it neither updates the timestamp nor touches the
     * spinner.
     */
    private void cotizacionesNOW() {
        switch (dolarList) {
            case 2:
                new Thread(new DolarEuroBancoNacionEmpresa()).start();
                break;
            case 3:
                // DolarHoy.com
                new Thread(new DolarHoyCom()).start();
                break;
            default:
                // BNA Personas (valor por defecto)
                new Thread(new DolarEuroBancoNacionBillete()).start();
        }
        // Logs only after the thread is started; the fetch result arrives later on the main
        // looper.
        if (dolarBlueRun) {
            new Thread(new DolarBlue()).start();
            Log.d("RUNTEST", "dolarBlueRun true cotizacionesNOW.");
        }
        if (bitcoinRun) {
            new Thread(new ripioBitcoin()).start();
            Log.d("RUNTEST", "bitcoinRun true cotizacionesNOW.");
        }
    }


    /**
     * Same fetch selection as cotizacionesNOW, plus a new timestamp and a delayed end of the
     * spinner. The spinner end and success toast follow a fixed delay of 1245 ms and do not wait
     * for the fetch threads or check their results.
     */
    private void refresh() {


        switch (dolarList) {
            case 2:
                new Thread(new DolarEuroBancoNacionEmpresa()).start();
                break;
            case 3:
                new Thread(new DolarHoyCom()).start();
                break;
            default:
                // Por defecto, el caso 1 es Banco Nacion Billete
                new Thread(new DolarEuroBancoNacionBillete()).start();
        }

        //DolarBlue

        if (dolarBlueRun) {
            Log.d("RUNTEST", "Dentro de dolarBlueRun Refresh = True");
            new Thread(new DolarBlue()).start();
        }

        if (bitcoinRun) {
            Log.d("RUNTEST", "Dentro de bircoinRun Refresh = True");
            new Thread(new ripioBitcoin()).start();
        }


        // The timestamp records when the refresh started, not when any quote arrived.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String currentDateAndTime = sdf.format(new Date());
        txtdate.setText(currentDateAndTime);

        // A plain thread sleeps so the spinner stays visible for a moment before it is hidden.
        new Thread() {
            public void run() {
                try {
                    sleep(1245);
                    // setRefreshing and the toast touch views, so they run on the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // requireContext throws IllegalStateException once the fragment is
                        // detached. That case is caught here and only printed.
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                            Toasty.success(requireContext(), "Actualizado correctamente!",
                                    Toast.LENGTH_SHORT, true).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (InterruptedException e) {
                    // Reached only if the sleeping thread is interrupted; the toast is then built
                    // from that background thread.
                    Toasty.error(requireContext(), "Error al actualizar.",
                            Toast.LENGTH_SHORT, true).show();
                    e.printStackTrace();
                }
            }
        }.start();

    }

    //Metodo para animar textos//
    private void TextAnimation(TextView txt, String value) {
        // The text is set before the animation, so the new value shows even when the animation
        // step fails.
        txt.setText(value);
        try {
            // Clearing first restarts the fade when the same TextView is updated again before the
            // previous fade ends.
            txt.clearAnimation();
            txt.startAnimation(fadeInAnimation);
            // FIX para dispositivos LG Q6
        } catch (Exception e) {
            // Covers a null fadeInAnimation left by a failed load in onCreateView.
            Log.d("FIX LG Q6","Error: " + e);
        }
    }

    /**
     * The suppression does not affect the result: DecimalFormat built from a pattern uses the
     * default locale's grouping and decimal symbols.
     */
    @SuppressLint("DefaultLocale")
    private String formatpiola(float elvalor) {
        // The pattern groups by three and always prints two decimals. For example, 1234.5f becomes
        // "$ 1,234.50" with comma grouping and "$ 1.234,50" with dot grouping. A float holds about
        // seven significant digits, so larger quotes lose their last digits.
        DecimalFormat formatea = new DecimalFormat("###,###,##0.00");
        return "$ " + formatea.format(elvalor);
    }

    //Conseguir precio Dólar y Euro BNA Empresa
    public class DolarEuroBancoNacionEmpresa implements Runnable {

        /**
         * Runs on its own thread because the Jsoup get below blocks on the network for up to the
         * 40 s timeout.
         */
        @SuppressLint("SetTextI18n")
        public void run() {
            try{
                String url = "https://www.bna.com.ar/Cotizador/MonedasHistorico";
                // A desktop browser user agent is sent with the request, and an IOException from
                // connect or get lands in the catch at the end.
                final Document document = Jsoup.connect(url).userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36")
                        .timeout(40000)
                        .get();

                // Extraer valores del dólar de la primera fila
                Elements PrecioDolarCompra = document.select("#cotizacionesCercanas > table > tbody > tr:nth-child(1) > td:nth-child(2)");
                // toString of Elements gives the matched cells' outer HTML, and the two replaces
                // strip the cell tags. For example, a cell like <td class="dest">1234.50</td>
                // leaves "1234.50". No comma is converted here, so a comma decimal makes
                // parseFloat throw later. No match gives an empty string, which shows ERROR!.
                String dolarCompra = PrecioDolarCompra.toString().replace("<td class=\"dest\">", "").replace("</td>", "");
                Elements PrecioDolarVenta = document.select("#cotizacionesCercanas > table > tbody > tr:nth-child(1) > td:nth-child(3)");
                String dolarVenta = PrecioDolarVenta.toString().replace("<td class=\"dest\">", "").replace("</td>", "");

                // Extraer valores del euro de la tercera fila
                Elements PrecioEuroCompra = document.select("#cotizacionesCercanas > table > tbody > tr:nth-child(3) > td:nth-child(2)");
                // The euro is read from the third row of the same table, with the same tag
                // stripping as the dollar.
                String euroCompra = PrecioEuroCompra.toString().replace("<td class=\"dest\">", "").replace("</td>", "");
                Elements PrecioEuroVenta = document.select("#cotizacionesCercanas > table > tbody > tr:nth-child(3) > td:nth-child(3)");
                String euroVenta = PrecioEuroVenta.toString().replace("<td class=\"dest\">", "").replace("</td>", "");

                Log.d("DOLAR", "COMPRA: " + dolarCompra + " - VENTA: " + dolarVenta);
                Log.d("EURO", "COMPRA: " + euroCompra + " - VENTA: " + euroVenta);

                // Values are final locals captured by the lambda; the block runs later on the main
                // looper, where the views may be updated.
                new Handler(Looper.getMainLooper()).post(() ->{
                    try {
                        // Empty means the selector matched nothing; a non-empty but non-numeric
                        // string reaches parseFloat and throws instead.
                        if (!TextUtils.isEmpty(dolarCompra)) {
                            // The tab string resource sits between label and amount; the Venta
                            // lines use it twice.
                            TextAnimation(txtDolarCompra, "Compra: " + getString(R.string.tab) + formatpiola(Float.parseFloat(dolarCompra)));
                        } else {
                            TextAnimation(txtDolarCompra, "Compra: ERROR!");
                        }
                        if (!TextUtils.isEmpty(dolarVenta)) {
                            TextAnimation(txtDolarVenta, "Venta: " + getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(dolarVenta)));
                        } else {
                            TextAnimation(txtDolarVenta, "Venta: ERROR!");
                        }
                        // When the euro card is hidden, the fetched euro values are logged but not
                        // written anywhere.
                        if(euroRun) {
                            if (!TextUtils.isEmpty(euroCompra)) {
                                TextAnimation(txtEuroCompra, "Compra: " + getString(R.string.tab) + formatpiola(Float.parseFloat(euroCompra)));
                            } else {
                                TextAnimation(txtEuroCompra, "Compra: ERROR!");
                            }
                            if (!TextUtils.isEmpty(euroVenta)) {
                                TextAnimation(txtEuroVenta, "Venta: " + getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(euroVenta)));
                            } else {
                                TextAnimation(txtEuroVenta, "Venta: ERROR!");
                            }
                        }
                    } catch (Exception e) {
                        Log.d("DOLAR", e.toString());
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //Conseguir precio Dólar HOY COM
    public class DolarHoyCom implements Runnable {

        /**
         * Loads two pages one after the other; a failure on the first page skips the second and
         * posts nothing.
         */
        @SuppressLint("SetTextI18n")
        public void run() {
            try {
                // Obtener valores del dólar de la página principal
                String mainUrl = "https://www.dolarhoy.com/";
                Document mainDocument = Jsoup.connect(mainUrl)
                        .userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) " +
                                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36")
                        .timeout(40000)
                        .get();

                // Extraer valores del dólar
                Elements dolarCompraElement = mainDocument.select("#home_0 > div.modulo.modulo_bloque > section > div > div > div > div.tile.is-parent.is-9.cotizacion.is-vertical > div > div.tile.is-parent.is-7.is-vertical > div:nth-child(2) > div > div.compra > div.val");
                // Spaces are removed before the later patterns run, which is why those patterns
                // are written without spaces. For example, <div class="val">$1234,50</div> becomes
                // <divclass="val">$1234,50</div>, then "1234,50", then "1234.50". A value with a
                // dot grouping separator would end up with two dots and fail in parseFloat.
                String dolarCompra = dolarCompraElement.toString()
                        .replace("<span style=\"color: blue; font-size: 3.8rem; font-weight: bold;\">", "")
                        .replace("</span>", "")
                        .replace("<span class=\"precio\">", "")
                        .replace("$ ", "")
                        .replace(" ", "")
                        .replace("<span class=\"price\">", "")
                        .replace("</span>", "")
                        .replace("<spanclass=\"price\">", "")
                        .replace("<divclass=\"val\">", "")
                        .replace("$", "")
                        .replace("</div>", "")
                        .replace(",", ".");

                // Same cleanup chain as the purchase value, applied to the sale cell of the same
                // block.
                Elements dolarVentaElement = mainDocument.select("#home_0 > div.modulo.modulo_bloque > section > div > div > div > div.tile.is-parent.is-9.cotizacion.is-vertical > div > div.tile.is-parent.is-7.is-vertical > div:nth-child(2) > div > div.venta > div.val");
                String dolarVenta = dolarVentaElement.toString()
                        .replace("<span style=\"color: blue; font-size: 3.8rem; font-weight: bold;\">", "")
                        .replace("</span>", "")
                        .replace("<span class=\"precio\">", "")
                        .replace("$ ", "")
                        .replace(" ", "")
                        .replace("<span class=\"price\">", "")
                        .replace("</span>", "")
                        .replace("<spanclass=\"price\">", "")
                        .replace("<divclass=\"val\">", "")
                        .replace("$", "")
                        .replace("</div>", "")
                        .replace(",", ".");

                // Obtener valores del euro de la página de Euro
                String euroUrl = "https://www.dolarhoy.com/cotizacion-euro";
                // A second blocking request on the same thread, with the same user agent and
                // timeout.
                Document euroDocument = Jsoup.connect(euroUrl)
                        .userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) " +
                                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36")
                        .timeout(40000)
                        .get();

                // Extraer valores del euro
                Elements euroCompraElement = euroDocument.select("#sitio > section > div > div.cotizacion_moneda > div > div.tile.cotizacion_value > div.tile.is-parent.is-8 > div:nth-child(1) > div.value");
                // Also relies on spaces being removed first, so that <div class="value"> is
                // matched as <divclass="value">. The comma-to-dot step comes last and turns
                // "1234,50" into "1234.50".
                String euroCompra = euroCompraElement.toString()
                        .replace("<span class=\"pull-right\">", "")
                        .replace("</span>", "")
                        .replace("$", "")
                        .replace(" ", "")
                        .replace("<divclass=\"val\">", "")
                        .replace("$", "")
                        .replace("</div>", "")
                        .replace("<divclass=\"value\">", "")
                        .replace(",", ".");

                // Same cleanup as the euro purchase, for the second value block.
                Elements euroVentaElement = euroDocument.select("#sitio > section > div > div.cotizacion_moneda > div > div.tile.cotizacion_value > div.tile.is-parent.is-8 > div:nth-child(2) > div.value");
                String euroVenta = euroVentaElement.toString()
                        .replace("<span class=\"pull-right\">", "")
                        .replace("</span>", "")
                        .replace("$", "")
                        .replace(" ", "")
                        .replace("<divclass=\"val\">", "")
                        .replace("$", "")
                        .replace("</div>", "")
                        .replace("<divclass=\"value\">", "")
                        .replace(",", ".");

                Log.d("DOLAR HOY COM", "COMPRA: " + dolarCompra + " - VENTA: " + dolarVenta);
                Log.d("EURO HOY COM", "COMPRA: " + euroCompra + " - VENTA: " + euroVenta);

                // Posts the dollar and euro together, so both appear in the same main-thread pass.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        if (!TextUtils.isEmpty(dolarCompra)) {
                            TextAnimation(txtDolarCompra, "Compra: " + getString(R.string.tab) + formatpiola(Float.parseFloat(dolarCompra)));
                        } else {
                            TextAnimation(txtDolarCompra, "Compra: ERROR!");
                        }
                        if (!TextUtils.isEmpty(dolarVenta)) {
                            TextAnimation(txtDolarVenta, "Venta: " + getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(dolarVenta)));
                        } else {
                            TextAnimation(txtDolarVenta, "Venta: ERROR!");
                        }

                        // As in the other sources, the euro text is written only while the euro
                        // card is enabled.
                        if(euroRun) {
                            if (!TextUtils.isEmpty(euroCompra)) {
                                TextAnimation(txtEuroCompra, "Compra: " + getString(R.string.tab) + formatpiola(Float.parseFloat(euroCompra)));
                            } else {
                                TextAnimation(txtEuroCompra, "Compra: ERROR!");
                            }
                            if (!TextUtils.isEmpty(euroVenta)) {
                                TextAnimation(txtEuroVenta, "Venta: " + getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(euroVenta)));
                            } else {
                                TextAnimation(txtEuroVenta, "Venta: ERROR!");
                            }
                        }

                    } catch (Exception e) {
                        Log.d("DOLARHOY", e.toString());
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //Conseguir precio Dólar y Euro billete BNA
    public class DolarEuroBancoNacionBillete implements Runnable {

        /**
         * Default source for dollar and euro. It needs one page load and reads both currencies
         * from one table.
         */
        @SuppressLint("SetTextI18n")
        public void run() {
            try{
                // Blocking download; an IOException skips the post entirely.
                String url = "https://www.bna.com.ar/Personas";
                final Document document = Jsoup.connect(url).userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36")
                        .timeout(40000)
                        .get();

                // Billetes
                Elements PrecioDolarCompra = document.select("#billetes > table > tbody > tr:nth-child(1) > td:nth-child(2)");
                // Strips cells with or without the class attribute and converts a comma decimal to
                // a dot. For example, <td>1234,50</td> becomes "1234.50".
                String dolarCompra = PrecioDolarCompra.toString().replace("<td class=\"dest\">", "")
                                                                    .replace("</td>", "")
                                                                    .replace("<td>", "")
                                                                    .replace(",",".");

                Elements PrecioDolarVenta = document.select("#billetes > table > tbody > tr:nth-child(1) > td:nth-child(3)");
                String dolarVenta = PrecioDolarVenta.toString().replace("<td class=\"dest\">", "")
                                                                    .replace("</td>", "")
                                                                    .replace("<td>", "")
                                                                    .replace(",",".");

                //EURO

                Elements PrecioEuroCompra = document.select("#billetes > table > tbody > tr:nth-child(2) > td:nth-child(2)");
                // The euro is read from the table's second row here, unlike the third row used in
                // DolarEuroBancoNacionEmpresa.
                String euroCompra = PrecioEuroCompra.toString().replace("<td class=\"dest\">", "")
                                                                    .replace("</td>", "")
                                                                    .replace("<td>", "")
                                                                    .replace(",",".");

                Elements PrecioEuroVenta = document.select("#billetes > table > tbody > tr:nth-child(2) > td:nth-child(3)");
                String euroVenta = PrecioEuroVenta.toString().replace("<td class=\"dest\">", "")
                                                                    .replace("</td>", "")
                                                                    .replace("<td>", "")
                                                                    .replace(",",".");


                Log.d("DOLAR BILLETE", "COMPRA: " + dolarCompra + " - VENTA: " + dolarVenta);
                Log.d("EURO BILLETE", "COMPRA: " + euroCompra + " - VENTA: " + euroVenta);

                // Same update block as the other dollar sources; only the cleanup of the strings
                // differs.
                new Handler(Looper.getMainLooper()).post(() ->{
                    try {
                        if (!TextUtils.isEmpty(dolarCompra)) {
                            TextAnimation(txtDolarCompra, "Compra: " + getString(R.string.tab) + formatpiola(Float.parseFloat(dolarCompra)));
                        } else {
                            TextAnimation(txtDolarCompra, "Compra: ERROR!");
                        }
                        if (!TextUtils.isEmpty(dolarVenta)) {
                            TextAnimation(txtDolarVenta, "Venta: " + getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(dolarVenta)));
                        } else {
                            TextAnimation(txtDolarVenta, "Venta: ERROR!");
                        }

                        if(euroRun) {
                            if (!TextUtils.isEmpty(euroCompra)) {
                                TextAnimation(txtEuroCompra, "Compra: " + getString(R.string.tab) + formatpiola(Float.parseFloat(euroCompra)));
                            } else {
                                TextAnimation(txtEuroCompra, "Compra: ERROR!");
                            }
                            if (!TextUtils.isEmpty(euroVenta)) {
                                TextAnimation(txtEuroVenta, "Venta: " + getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(euroVenta)));
                            } else {
                                TextAnimation(txtEuroVenta, "Venta: ERROR!");
                            }
                        }

                    } catch (Exception e) {
                        Log.d("DOLAR", e.toString());
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //Conseguir precio Dolar BLUE
    public class DolarBlue implements Runnable {

        /**
         * Started only while dolarBlueRun is true and writes only the two blue-dollar TextViews.
         */
        @SuppressLint("SetTextI18n")
        public void run() {
            try{
                String url = "https://www.cotizacion-dolar.com.ar/dolar-blue.php";
                final Document document = Jsoup.connect(url).userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36")
                        .timeout(40000)
                        .get();

                // The selector points at the span inside the first price block; the second block
                // holds the sale value.
                Elements PrecioDolarBlueCompra = document.select("#div_central > div.central-izq > div.compra-venta > div:nth-child(1) > p > span");
                // Removes the span wrappers, a "$ " prefix and all spaces. No comma is converted,
                // so the figure must already use a dot or no decimal separator for parseFloat.
                String elCompra = PrecioDolarBlueCompra.toString().replace("<span style=\"color: blue; font-size: 3.8rem; font-weight: bold;\">", "")
                                                                    .replace("</span>", "")
                                                                    .replace("<span class=\"precio\">", "")
                                                                    .replace("$ ", "")
                                                                    .replace(" ", "");

                Elements PrecioDolarBlueVENTA = document.select("#div_central > div.central-izq > div.compra-venta > div:nth-child(2) > p > span");
                String laVenta = PrecioDolarBlueVENTA.toString().replace("<span style=\"color: blue; font-size: 3.8rem; font-weight: bold;\">", "")
                                                                    .replace("</span>", "")
                                                                    .replace("<span class=\"precio\">", "")
                                                                    .replace("$ ", "")
                                                                    .replace(" ", "");

                Log.d("DOLAR BLUE", "COMPRA: " + elCompra + " - VENTA: " + laVenta);

                // An empty result means the selector found nothing and shows ERROR! for that field
                // only.
                new Handler(Looper.getMainLooper()).post(() ->{
                    try {
                        if (!TextUtils.isEmpty(elCompra)) {
                            TextAnimation(txtDolarBlueCompra, "Compra: "+ getString(R.string.tab) + formatpiola(Float.parseFloat(elCompra)));
                        } else {
                            TextAnimation(txtDolarBlueCompra, "Compra: ERROR!");
                        }
                        if (!TextUtils.isEmpty(laVenta)) {
                            TextAnimation(txtDolarBlueVenta, "Venta: "+ getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(laVenta)));
                        } else {
                            TextAnimation(txtDolarBlueVenta, "Venta: ERROR!");
                        }

                    } catch (Exception e) {
                        Log.d("DOLAR", e.toString());
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //Conseguir precio Bitcoin RIPIO
    public class ripioBitcoin implements Runnable {

        /**
         * Reads a JSON rates object instead of scraping HTML, and writes only the two bitcoin
         * TextViews.
         */
        @SuppressLint("SetTextI18n")
        public void run() {
            // ignoreContentType makes Jsoup accept a non-HTML response, and execute().body()
            // returns the raw text rather than a parsed document.
            try {
                // CONEXIÓN QUE DEVUELVE JSON - API RIPIO
                String json = Jsoup.connect("https://www.ripio.com/api/v1/rates/").userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) " +
                                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36")
                        .ignoreContentType(true)
                        .execute()
                        .body();

                // An invalid body, or a missing rates, ARS_BUY or ARS_SELL key, throws
                // JSONException, which is caught below; nothing is posted in that case.
                JSONObject obj = new JSONObject(json);
                String elCompra = obj.getJSONObject("rates").getString("ARS_BUY");
                // getString also returns a number as its string form, so numeric JSON values still
                // reach parseFloat.
                String laVenta = obj.getJSONObject("rates").getString("ARS_SELL");

                Log.d("BITCOIN", "COMPRA: " + elCompra + " - VENTA: " + laVenta);

                new Handler(Looper.getMainLooper()).post(() ->{
                    try {
                        // An empty string for a key still shows ERROR!, while a non-numeric string
                        // fails in parseFloat and is caught.
                        if (!TextUtils.isEmpty(elCompra)) {
                            TextAnimation(txtBitcoinCompra, "Compra: " + getString(R.string.tab) + formatpiola(Float.parseFloat(elCompra)));
                        } else {
                            TextAnimation(txtBitcoinCompra, "Compra: ERROR!");
                        }
                        if (!TextUtils.isEmpty(laVenta)) {
                            TextAnimation(txtBitcoinVenta, "Venta: " + getString(R.string.tab) + getString(R.string.tab) + formatpiola(Float.parseFloat(laVenta)));
                        } else {
                            TextAnimation(txtBitcoinVenta, "Venta: ERROR!");
                        }

                    } catch (Exception e) {
                        Log.d("BITCOIN", e.toString());
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    ///AUTO ACTUALIZACION ///

    public void readSettings(){

        // Runs on every resume, so a change to the setting takes effect when the screen is shown
        // again.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // With auto update off, any pending run is removed and no new one is scheduled.
        if (!prefs.getBoolean(PREF_keyReloadAuto, false)) {
            handlerAutoUpdate.removeCallbacksAndMessages(null);
        } else {
            // Runnable que programa la próxima ejecución después de 1 minuto (60000 ms)
            final Runnable autoUpdateRunnable = new Runnable() {
                // The next run is posted before refresh is called, so a failure inside refresh
                // does not break the one-minute chain.
                @Override
                public void run() {
                    // Programa la siguiente ejecución del Runnable en 1 minuto
                    handlerAutoUpdate.postDelayed(this, 60000); // 60 segundos

                    // Ejecuta la lógica de actualización
                    refresh();

                }
            };
            // Evita acumular varias cadenas de actualización en cada onResume
            handlerAutoUpdate.removeCallbacksAndMessages(null);
            // The first run happens immediately on this call. It triggers one refresh and
            // schedules the next run 60000 ms later. Clearing the Handler just before ensures only
            // one chain exists after repeated resumes.
            autoUpdateRunnable.run();
        }
    }
}
