/*
 * Empty ViewModel requested by the AFIP certificate screen; holds no state.
 */
package ar.com.jalmeno.cuitonline.ui.cuitafip;

import androidx.lifecycle.ViewModel;

public class CuitafipViewModel extends ViewModel {

}
