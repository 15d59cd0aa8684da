/*
 * Loads a remote form page into a WebView, hides the page's header, side panes and footer once it
 * finishes, and reveals the WebView after a fixed wait. onCreateView configures and starts the
 * load, and then installs the client that injects the hiding script for each finished page.
 * aguantaUnToke sleeps 3520 ms on a worker thread and posts the visibility change to the main
 * looper, which gives this page a second more than a 2520 ms wait.
 */
package ar.com.jalmeno.cuitonline.ui.cuilanses;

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

import ar.com.jalmeno.cuitonline.databinding.FragmentCuilansesBinding;

import es.dmoral.toasty.Toasty;

public class CuilansesFragment extends Fragment {

    /**
     * The posted task reads this field on the main thread, so onCreateView assigns it before
     * scheduling that task.
     */
    WebView webview;
    private CuilansesViewModel mViewModel;
    private FragmentCuilansesBinding binding;

    public static CuilansesFragment newInstance() {
        return new CuilansesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       CuilansesViewModel cuilansesViewModel =
                new ViewModelProvider(this).get(CuilansesViewModel.class);

        binding = FragmentCuilansesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        webview = binding.webview;
        webview.setVisibility(View.GONE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // The WebView cache is shared across the app, and true clears its disk files too, so no
        // cached copy of the form is reused.
        webview.clearCache(true);
        webview.loadUrl("https://servicioswww.anses.gob.ar/ConstanciadeCuil2/Inicio.aspx");
        webview.getSettings().setUserAgentString("Mozilla/5.0");
        webview.setBackgroundColor(Color.TRANSPARENT);
        // The client installed last is the one the load above reports to, because callbacks wait
        // until this method has returned. It stays in place for later pages, so the script runs
        // again after each navigation.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The script removes the header, the pane-content blocks at indices 0 to 4,
                    // the main footer and the first pull-right element, in that order. If one of
                    // these is missing, the script stops at that statement and the remaining
                    // elements stay visible. A script error is not a Java exception, so the catch
                    // below does not see it.
                    view.loadUrl("javascript:document.querySelector('header').style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('pane-content')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('pane-content')[1].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('pane-content')[2].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('pane-content')[3].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('pane-content')[4].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('main-footer')[0].style.setProperty(\"display\",\"none\");" +
                            "javascript:document.getElementsByClassName('pull-right')[0].style.setProperty(\"display\",\"none\");");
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
        mViewModel = new ViewModelProvider(this).get(CuilansesViewModel.class);

    }

    private void aguantaUnToke() {
        new Thread(){
            public void run(){
                try{
                    // A 3520 ms delay, counted from onCreateView rather than from the end of
                    // loading.
                    sleep(3520);
                    // The change is posted to the main looper because only that thread may modify
                    // views.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            webview.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (InterruptedException e) {
                    // This is reached only on interruption, in which case nothing is posted and
                    // the WebView remains GONE.
                    Toasty.error(requireContext(),"Error al cargar...", Toast.LENGTH_SHORT, true).show();
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
