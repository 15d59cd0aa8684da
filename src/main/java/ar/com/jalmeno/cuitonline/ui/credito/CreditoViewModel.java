/*
 * Holds no state, and CreditoFragment gets it through a fragment-scoped ViewModelProvider.
 */
package ar.com.jalmeno.cuitonline.ui.credito;

import androidx.lifecycle.ViewModel;

public class CreditoViewModel extends ViewModel {

    public CreditoViewModel() {
    }

}
