/*
 * Empty ViewModel stored by PadronFragment in onActivityCreated; holds no state.
 */
package ar.com.jalmeno.cuitonline.ui.padron;

import androidx.lifecycle.ViewModel;

public class PadronViewModel extends ViewModel {
}
