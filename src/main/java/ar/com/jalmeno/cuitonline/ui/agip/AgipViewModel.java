/*
 * Holds no state, and AgipFragment gets it through a fragment-scoped ViewModelProvider.
 */
package ar.com.jalmeno.cuitonline.ui.agip;

import androidx.lifecycle.ViewModel;

public class AgipViewModel extends ViewModel {

    public AgipViewModel() {
    }


}
