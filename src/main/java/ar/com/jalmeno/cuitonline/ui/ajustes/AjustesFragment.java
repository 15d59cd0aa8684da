/*
 * Hosts the settings screen. This fragment inflates a layout that holds a container, and a nested
 * PreferenceFragmentCompat fills that container from a preference XML resource. The nested
 * fragment attaches one change listener to a single list preference, which keeps the preference's
 * summary in step with the value the user picks.
 */
package ar.com.jalmeno.cuitonline.ui.ajustes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ar.com.jalmeno.cuitonline.R;
import ar.com.jalmeno.cuitonline.databinding.FragmentAjustesBinding;

public class AjustesFragment extends Fragment {

    private AjustesViewModel mViewModel;
    private FragmentAjustesBinding binding;

    public AjustesFragment() {
    }

    public static AjustesFragment newInstance() {
        return new AjustesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The model is scoped to this fragment, so onActivityCreated gets back this same instance.
        AjustesViewModel ajustesViewModel =
                new ViewModelProvider(this).get(AjustesViewModel.class);

        binding = FragmentAjustesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // commit() is asynchronous, so the container id is resolved after this view is returned.
        // Each call to onCreateView commits a new SettingsFragment that replaces the one already
        // there. The child manager keeps it with this fragment, so it is restored into this layout
        // and leaves when this screen does.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new SettingsFragment())
                .commit();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(AjustesViewModel.class);

    }

    /**
     * The class is public and static with a no-argument constructor, so the fragment manager can
     * recreate it by itself after a configuration change.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);

            // A ListPreference shows the label of the chosen entry, and any other type shows the
            // raw value. Returning true lets the value be saved. For example, with entries A and B
            // for values a and b, the value b gives index 1 and summary B, while a value not in
            // the list gives index -1 and a null summary.
            Preference.OnPreferenceChangeListener onPreferenceChangeListener = (preference, newValue) -> {
                String stringValue = newValue.toString();
                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    int index = listPreference.findIndexOfValue(stringValue);
                    CharSequence[] labels = listPreference.getEntries();
                    CharSequence label = (index >= 0 ? labels[index] : null);
                    preference.setSummary(label);
                } else {
                    preference.setSummary(stringValue);
                }
                return true;
            };

            // The XML must declare this key, because otherwise findPreference returns null and the
            // next line throws. The listener fires only on changes, so no summary is set here when
            // the screen opens.
            Preference listPreference = findPreference("keyListDolar");
            listPreference.setOnPreferenceChangeListener(onPreferenceChangeListener);

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        }
    }
}
