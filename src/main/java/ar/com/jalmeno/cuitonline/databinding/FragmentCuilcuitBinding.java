/*
 * Wraps the inflated cuilcuit layout in one object whose public final fields are its ad banner,
 * button, DNI input, two radio buttons, their group and result text. inflate builds the view tree
 * and passes its root to bind. bind looks up each view by id in a fixed order, then either returns
 * the filled holder or throws, naming the first id it could not find. Callers may also bind a view
 * they already hold.
 */
package ar.com.jalmeno.cuitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.jalmeno.cuitonline.R;

import com.google.android.gms.ads.AdView;

/**
 * Holds the views of R.layout.fragment_cuilcuit. bind builds it only once every view is found.
 */
public final class FragmentCuilcuitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the AdView found in the layout is held here; nothing in this class loads or shows an ad.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText dni;

  /**
   * Fields exist for the hombre and mujer buttons only. No field exists for R.id.empresa, so code
   * that needs that button looks it up by id elsewhere.
   */
  @NonNull
  public final RadioButton hombre;

  @NonNull
  public final RadioButton mujer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView resultado;

  /**
   * The constructor is private and does no checks, because bind is the only path that builds an
   * instance and it passes only views it has already found non-null.
   */
  private FragmentCuilcuitBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button button, @NonNull EditText dni, @NonNull RadioButton hombre,
      @NonNull RadioButton mujer, @NonNull RadioGroup radioGroup, @NonNull TextView resultado) {
    this.rootView = rootView;
    this.adView = adView;
    this.button = button;
    this.dni = dni;
    this.hombre = hombre;
    this.mujer = mujer;
    this.radioGroup = radioGroup;
    this.resultado = resultado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuilcuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuilcuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_cuilcuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuilcuitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in field order, so the error names the first absent view. For example, if both
      // dni and resultado are missing, the message names dni.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dni;
      EditText dni = ViewBindings.findChildViewById(rootView, id);
      if (dni == null) {
        break missingId;
      }

      id = R.id.hombre;
      RadioButton hombre = ViewBindings.findChildViewById(rootView, id);
      if (hombre == null) {
        break missingId;
      }

      id = R.id.mujer;
      RadioButton mujer = ViewBindings.findChildViewById(rootView, id);
      if (mujer == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.resultado;
      TextView resultado = ViewBindings.findChildViewById(rootView, id);
      if (resultado == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentCuilcuitBinding((RelativeLayout) rootView, adView, button, dni, hombre,
          mujer, radioGroup, resultado);
    }
    // getResourceName returns the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
