/*
 * Empty ViewModel for the home screen package; holds no state.
 */
package ar.com.jalmeno.cuitonline.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
