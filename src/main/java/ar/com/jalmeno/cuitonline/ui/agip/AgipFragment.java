/*
 * Shows a remote web page inside a WebView that stays hidden at first and is revealed after a
 * fixed delay. onCreateView configures the WebView, starts the load and installs a client whose
 * onPageFinished runs a script hiding the page's header, nav and footer. It then calls
 * aguantaUnToke, which waits on a worker thread and posts the visibility change to the main
 * looper. The webview field links the two steps, so it must be set before aguantaUnToke runs.
 */
package ar.com.jalmeno.cuitonline.ui.agip;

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

import ar.com.jalmeno.cuitonline.databinding.FragmentAgipBinding;

import es.dmoral.toasty.Toasty;

public class AgipFragment extends Fragment {

    WebView webview;
    private AgipViewModel mViewModel;
    private FragmentAgipBinding binding;

    public static AgipFragment newInstance() {
        return new AgipFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AgipViewModel agipViewModel =
                new ViewModelProvider(this).get(AgipViewModel.class);

        binding = FragmentAgipBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        webview = binding.webview;
        webview.setVisibility(View.GONE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // With true this also clears the disk cache, and the WebView cache belongs to the whole
        // app, so every WebView in it loses cached resources.
        webview.clearCache(true);
        webview.loadUrl("https://lb.agip.gob.ar/ConstanciaIB/");
        webview.getSettings().setUserAgentString("Mozilla/5.0");
        webview.setBackgroundColor(Color.TRANSPARENT);
        // This replaces the plain client set above. Callbacks reach the main thread only after
        // this method returns, so this client gets onPageFinished for the load already started,
        // and again for each later page.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The inner javascript: prefixes parse as statement labels, so the string runs
                    // as one script. The first lookup that finds no element throws inside the page
                    // and skips the statements after it, and the Java catch never sees that.
                    view.loadUrl("javascript:document.getElementsByTagName('header')[0].style.setProperty(\"display\", \"none\");" +
                            "javascript:document.getElementsByTagName('nav')[0].style.setProperty(\"display\", \"none\");" +
                            "javascript:document.getElementsByTagName('footer')[0].style.setProperty(\"display\", \"none\");");
                } catch (Exception e) {
                    Log.d("FIX NightMode", "Error: " + e);
                }
            }
        });
        aguantaUnToke();

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(AgipViewModel.class);

    }

    private void aguantaUnToke() {
        new Thread(){
            public void run(){
                try{
                    // The 2520 ms wait is not tied to loading, so a slow page becomes visible
                    // before it finishes.
                    sleep(2520);
                    // Views may only change on the main thread, so the change is posted to its
                    // looper instead of being made from this worker.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            webview.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (InterruptedException e) {
                    // This runs only if the sleep is interrupted, and the webview then stays GONE.
                    Toasty.error(requireContext(),"Error al cargar...", Toast.LENGTH_SHORT, true).show();
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
