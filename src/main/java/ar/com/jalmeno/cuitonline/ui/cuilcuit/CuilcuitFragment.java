/*
 * Computes an Argentine CUIL/CUIT from an eight-character document number and a person type picked
 * with radio buttons, then shows it in resultado. onCreateView wires the views: the radio listener
 * keeps genero in step with the checked button, and the button click passes the DNI text and
 * genero to the static generarCuilCuit. Tapping the result copies it to the clipboard. getCuilT
 * with genBase is a second, instance-level route to the same number that writes straight into
 * resultado.
 */
package ar.com.jalmeno.cuitonline.ui.cuilcuit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ar.com.jalmeno.cuitonline.databinding.FragmentCuilcuitBinding;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

public class CuilcuitFragment extends Fragment {
    /**
     * Lowercase person type read by the button click; starts as "hombre" and changes only through
     * the radio listener.
     */
    String genero;
    private FragmentCuilcuitBinding binding;
    RadioGroup radioGroup;
    RadioButton radioButton;
    Button button;
    TextView resultado;
    EditText dni;

    AdView mAdView;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CuilcuitViewModel cuilcuitViewModel =
                new ViewModelProvider(this).get(CuilcuitViewModel.class);

        binding = FragmentCuilcuitBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();

        radioGroup = binding.radioGroup;
        button = binding.button;
        resultado = binding.resultado;
        dni = binding.dni;
        mAdView = binding.adView;
        // Any exception from building or loading the ad request is only logged, so the rest of the
        // view setup still runs.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e){
            Log.d("FIX Ads-B", "Error: " + e);
        }



        genero = "hombre";

        // Anything other than the two named buttons counts as a company, so a third option or a
        // cleared group yields "empresa".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton hombre = binding.hombre;
                RadioButton mujer = binding.mujer;
                if (hombre.isChecked()){
                    genero="hombre";
                } else if (mujer.isChecked()){
                    genero="mujer";
                } else {
                    genero="empresa";
                }
            }
        });



        button.setOnClickListener(v -> {
            // Exactly eight characters are required; any other length only shows a toast and
            // leaves the previous result in place.
            if (dni.length()==8) {
                resultado.setText(generarCuilCuit(dni.getText().toString(), genero));
            }
            else {
                Toast.makeText(requireContext(), "Debe completar el DNI.", Toast.LENGTH_SHORT).show();
            }
        });

        resultado.setOnClickListener(v -> {
            // Copies the current text of resultado; requireNonNull throws if no clipboard service
            // is returned.
            ClipboardManager clipboard = (ClipboardManager)requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", resultado.getText().toString());
            Objects.requireNonNull(clipboard).setPrimaryClip(clip);
            Toast.makeText(requireContext(), "Copiado: " + resultado.getText().toString(), Toast.LENGTH_SHORT).show();
        });


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold the destroyed view tree.
        binding = null;
    }

    /**
     * Matches persona case-sensitively against "Hombre", "Mujer" and "Empresa"; any other value
     * leaves resultado untouched. A genBase result of 10 switches the prefix to 23 or 33 and
     * recomputes. Example: "12345678" as Hombre gives genBase("2012345678") = 6, shown as
     * 20-12345678-6.
     */
    public void getCuilT(String dni, String persona) {
        if ("Hombre".equals(persona)) {
            int digito = genBase("20" + dni);
            if (digito == 10) {
                digito = genBase("23" + dni);
                resultado.setText("23-" + dni + "-" + digito);
            } else {
                resultado.setText("20-" + dni + "-" + digito);
            }
        } else if ("Mujer".equals(persona)) {
            int digito = genBase("27" + dni);
            if (digito == 10) {
                digito = genBase("23" + dni);
                resultado.setText("23-" + dni + "-" + digito);
            } else {
                resultado.setText("27-" + dni + "-" + digito);
            }
        } else if (persona.equals("Empresa")) {
            int digito = genBase("30" + dni);
            if (digito == 10) {
                digito = genBase("33" + dni);
                resultado.setText("33-" + dni + "-" + digito);
            } else {
                resultado.setText("30-" + dni + "-" + digito);
            }
        }
    }

    /**
     * Mod-11 check digit over the first ten characters of dato, which must have at least ten,
     * weighted 5,4,3,2,7,6,5,4,3,2. Example: "2012345678" sums 10+0+3+4+21+24+25+24+21+16 = 148;
     * 148 % 11 = 5, so 11 - 5 = 6. Remainder 0 gives 0, remainder 1 gives 10.
     */
    public int genBase(String dato) {
        char[] digitos = dato.toCharArray();
        Integer[] multiplicadores = new Integer[10];
        multiplicadores[0] = 5;
        multiplicadores[1] = 4;
        multiplicadores[2] = 3;
        multiplicadores[3] = 2;
        multiplicadores[4] = 7;
        multiplicadores[5] = 6;
        multiplicadores[6] = 5;
        multiplicadores[7] = 4;
        multiplicadores[8] = 3;
        multiplicadores[9] = 2;

        Integer out = 0;

        for (int i = 0; i < 10; i++) {
            out += Character.getNumericValue(digitos[i]) * multiplicadores[i];
        }

        Integer r = out % 11;
        out = 11 - r;
        return out != 11 ? out : 0;
    }
    /**
     * Matches tipoPersona ignoring case; an unknown type returns a message instead of a number.
     */
    public static String generarCuilCuit(String numeroDocumento, String tipoPersona) {
        String prefijo;

        if (tipoPersona.equalsIgnoreCase("hombre")) {
            prefijo = "20";
        } else if (tipoPersona.equalsIgnoreCase("mujer")) {
            prefijo = "27";
        } else if (tipoPersona.equalsIgnoreCase("empresa")) {
            prefijo = "30";
        } else {
            return "Tipo de persona inválido";
        }

        String cuilCuitSinVerificador = prefijo + numeroDocumento;

        // Weights cycle 2 to 7 from the rightmost digit; for ten digits that equals genBase's
        // left-to-right 5,4,3,2,7,6,5,4,3,2, so both give the same digit. parseInt throws
        // NumberFormatException on a non-digit.
        int multiplicador = 2;
        int total = 0;

        // Recorre los dígitos de derecha a izquierda con multiplicadores cíclicos de 2 a 7
        for (int i = 0; i < cuilCuitSinVerificador.length(); i++) {
            int digito = Integer.parseInt(String.valueOf(cuilCuitSinVerificador.charAt(cuilCuitSinVerificador.length() - 1 - i)));
            total += digito * multiplicador;
            multiplicador++;
            if (multiplicador > 7) {
                multiplicador = 2;
            }
        }

        int verificador = 11 - (total % 11);
        if (verificador == 11) {
            verificador = 0;
        } else if (verificador == 10) {
            // 10 is no check digit: persons switch to prefix 23 and companies to 33, as in
            // getCuilT. The sum's remainder is 1 here, so the new prefix gives 9, or 4 from 27.
            verificador = prefijo.equals("27") ? 4 : 9;
            cuilCuitSinVerificador = (prefijo.equals("30") ? "33" : "23") + numeroDocumento;
        }

        String cuilCuitCompleto = cuilCuitSinVerificador + "-" + verificador;

        // Inserts a dash after the two-digit prefix: "2012345678-6" becomes "20-12345678-6".
        String cuilCuitFormateado = cuilCuitCompleto.substring(0, 2) + "-" + cuilCuitCompleto.substring(2);

        System.out.println(cuilCuitFormateado);
        return cuilCuitFormateado;
    }

}
