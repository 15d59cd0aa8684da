package ar.com.jalmeno.cuitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.jalmeno.cuitonline.R;

/**
 * Holds the root of R.layout.fragment_ajustes, which is itself the settings fragment's container.
 */
public final class FragmentAjustesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAjustesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAjustesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAjustesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ajustes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAjustesBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentAjustesBinding((FrameLayout) rootView);
  }
}
