/*
 * Empty ViewModel for the CUIL/CUIT screen; it holds no state.
 */
package ar.com.jalmeno.cuitonline.ui.cuilcuit;

import androidx.lifecycle.ViewModel;

public class CuilcuitViewModel extends ViewModel {
}
