/*
 * Holds no state, and AjustesFragment gets it through a fragment-scoped ViewModelProvider.
 */
package ar.com.jalmeno.cuitonline.ui.ajustes;

import androidx.lifecycle.ViewModel;

public class AjustesViewModel extends ViewModel {

    public AjustesViewModel() {
    }

}
