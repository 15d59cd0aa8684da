/*
 * Holds no state, and CuilansesFragment gets it through a fragment-scoped ViewModelProvider.
 */
package ar.com.jalmeno.cuitonline.ui.cuilanses;

import androidx.lifecycle.ViewModel;

public class CuilansesViewModel extends ViewModel {

    public CuilansesViewModel() {
    }

}
