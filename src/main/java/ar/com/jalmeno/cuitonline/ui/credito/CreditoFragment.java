/*
 * Embeds a remote web page in a WebView and strips most of its surrounding layout so that only the
 * query area is left. onCreateView sets up the WebView, starts the load and installs a client
 * whose onPageFinished injects a hiding script after every finished page. aguantaUnToke keeps the
 * WebView GONE for a fixed 2520 ms on a worker thread and then posts the switch to VISIBLE to the
 * main looper. That timing does not depend on how long the page takes to load.
 */
package ar.com.jalmeno.cuitonline.ui.credito;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ar.com.jalmeno.cuitonline.databinding.FragmentCreditoBinding;

import es.dmoral.toasty.Toasty;

public class CreditoFragment extends Fragment {

    /**
     * This field is read later by the task that aguantaUnToke posts, so it has to be assigned in
     * onCreateView before that call.
     */
    WebView webview;
    private CreditoViewModel mViewModel;
    private FragmentCreditoBinding binding;

    public static CreditoFragment newInstance() {
        return new CreditoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CreditoViewModel creditoViewModel =
                new ViewModelProvider(this).get(CreditoViewModel.class);

        binding = FragmentCreditoBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        webview = binding.webview;
        webview.setVisibility(View.GONE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // Passing true wipes the app-wide WebView cache, including files on disk, so each visit
        // fetches the page fresh.
        webview.clearCache(true);
        webview.loadUrl("https://www.bcra.gob.ar/BCRAyVos/Situacion_Crediticia.asp");
        webview.getSettings().setUserAgentString("Mozilla/5.0");
        webview.setBackgroundColor(Color.TRANSPARENT);
        // This replaces the client set above, and because callbacks arrive on the main thread
        // after this method returns, this client receives the first onPageFinished. Any
        // WebViewClient keeps link clicks inside this WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The script hides the footer, the header, the navigation bars and the
                    // post-pagina-interior blocks at indices 0 to 4, one statement at a time, and
                    // the repeated javascript: prefixes are read as labels. If querySelector
                    // returns null or an index is past the end of a list, the error stops every
                    // statement that follows. The Java catch only covers exceptions from loadUrl
                    // itself.
                    view.loadUrl("javascript:document.querySelector('footer').style.setProperty(\"display\",\"none\");" +
                            "javascript:document.querySelector('header').style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('navbar')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('img-fluid')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('topnav-barra')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('navegacion-breadcrumb')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('post-pagina-interior')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('footer-bcra')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('post-pagina-interior')[1].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('post-pagina-interior')[2].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('post-pagina-interior')[3].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('post-pagina-interior')[4].style.setProperty(\"display\",\"none\");");
                }catch (Exception e){
                    Log.d("FIX NightMode","Error: "+e);
                }
            }
        });
        aguantaUnToke();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(CreditoViewModel.class);

    }

    private void aguantaUnToke() {
        new Thread(){
            public void run(){
                try{
                    // The sleep is given in milliseconds, so 2520 is about two and a half seconds
                    // before the page shows.
                    sleep(2520);
                    // The Handler on the main looper moves the visibility change off this worker
                    // thread, because views may only be touched on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            webview.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (InterruptedException e) {
                    // This runs only when the wait is interrupted, in which case the posted task
                    // never runs and the page stays hidden.
                    Toasty.error(requireContext(),"Error al cargar...", Toast.LENGTH_SHORT, true).show();
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
