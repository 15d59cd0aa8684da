/*
 * Shows the padron.gov.ar site in a WebView, following the same steps as the AFIP certificate
 * screen. The page loads while hidden, and the navbar, jumbotron, footer, header and nav elements
 * are stripped after each page finishes. The view is revealed after a fixed delay. The ViewModel
 * is fetched in onCreateView and again in onActivityCreated, where it is kept in mViewModel.
 */
package ar.com.jalmeno.cuitonline.ui.padron;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ar.com.jalmeno.cuitonline.databinding.FragmentPadronBinding;

import es.dmoral.toasty.Toasty;

public class PadronFragment extends Fragment {

    private PadronViewModel mViewModel;
    private FragmentPadronBinding binding;

    WebView webview;

    /**
     * Factory returning a fragment with no arguments, matching the no-argument constructor the
     * framework uses to recreate it.
     */
    public static PadronFragment newInstance() {
        return new PadronFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PadronViewModel padronViewModel =
                new ViewModelProvider(this).get(PadronViewModel.class);

        binding = FragmentPadronBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        webview = binding.webview;

        // Hidden until aguantaUnToke reveals it.
        webview.setVisibility(View.GONE);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.clearCache(true);
        webview.loadUrl("https://www.padron.gov.ar/");
        webview.getSettings().setUserAgentString("Mozilla/5.0");
        webview.setBackgroundColor(Color.TRANSPARENT);

        // Replaces the plain client above and reruns the hiding script after every page load
        // inside the WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Oculta la barra de navegación, el encabezado y el pie de la página
                try {
                    // Later "javascript:" prefixes act as statement labels. "?." skips a missing
                    // element, so the remaining statements still run.
                    String js = "javascript:document.getElementsByClassName('navbar')[0]?.style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByClassName('jumbotron')[0]?.style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByClassName('footer')[0]?.style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByTagName('header')[0]?.style.setProperty(\"display\", \"none\");"
                            + "javascript:document.getElementsByTagName('nav')[0]?.style.setProperty(\"display\", \"none\");"
                            + "javascript:document.getElementsByTagName('footer')[0]?.style.setProperty(\"display\", \"none\");";
                    // The javascript: URL runs in the loaded page rather than navigating.
                    view.loadUrl(js);
                } catch (Exception e){
                    Log.d("FIX NightMode", "Error: " + e);
                }
            }
        });

        aguantaUnToke();

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) returns the instance already created for this fragment in
        // onCreateView, so both calls share one object.
        mViewModel = new ViewModelProvider(this).get(PadronViewModel.class);
    }

    /**
     * Sleeps 2520 ms off the main thread, then shows the WebView through a main-looper Handler;
     * the reveal follows a timer, not page completion.
     */
    private void aguantaUnToke(){
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(2520);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            webview.setVisibility(View.VISIBLE);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    });
                } catch (InterruptedException e) {
                    Toasty.error(requireContext(), "Error al cargar...", Toasty.LENGTH_SHORT, true).show();
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
