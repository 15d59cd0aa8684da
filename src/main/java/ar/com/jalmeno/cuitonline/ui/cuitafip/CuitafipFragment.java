/*
 * Shows the AFIP registration-certificate page in a WebView that starts hidden. onCreateView
 * configures and loads the page and installs a client whose onPageFinished injects a script hiding
 * the page's content blocks, header, nav and footer. It then starts aguantaUnToke, which reveals
 * the WebView after a fixed delay that does not wait for the page to finish.
 */
package ar.com.jalmeno.cuitonline.ui.cuitafip;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ar.com.jalmeno.cuitonline.databinding.FragmentCuitafipBinding;

import es.dmoral.toasty.Toasty;

public class CuitafipFragment extends Fragment {

    private FragmentCuitafipBinding binding;
    WebView webview;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CuitafipViewModel cuitafipViewModel =
                new ViewModelProvider(this).get(CuitafipViewModel.class);

        binding = FragmentCuitafipBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        webview = binding.webview;

        // Stays hidden until aguantaUnToke makes it visible on the main thread.
        webview.setVisibility(View.GONE);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.clearCache(true);
        webview.loadUrl("https://seti.afip.gob.ar/padron-puc-constancia-internet/jsp/Constancia.jsp");
        webview.getSettings().setUserAgentString("Mozilla/5.0");
        webview.setBackgroundColor(Color.TRANSPARENT);

        // Replaces the plain client set above; it keeps navigation inside the WebView and reruns
        // the hiding script after every finished load, including pages reached by following links.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Oculta los bloques de contenido, cabecera, navegación y pie de la página
                try {
                    // All statements travel in one javascript: URL and run in order, each hiding
                    // one element by index: the first five with class contenido, then the first
                    // header, nav and footer.
                    String js = "javascript:document.getElementsByClassName('contenido')[0].style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByClassName('contenido')[1].style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByClassName('contenido')[2].style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByClassName('contenido')[3].style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByClassName('contenido')[4].style.setProperty(\"display\",\"none\");"
                            + "javascript:document.getElementsByTagName('header')[0].style.setProperty(\"display\", \"none\");"
                            + "javascript:document.getElementsByTagName('nav')[0].style.setProperty(\"display\", \"none\");"
                            + "javascript:document.getElementsByTagName('footer')[0].style.setProperty(\"display\", \"none\");";
                    // A javascript: URL runs the script in the current page instead of navigating
                    // away.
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
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Sleeps 2520 ms on a new background thread, then posts the reveal to the main looper because
     * views may only be changed on the UI thread.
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
