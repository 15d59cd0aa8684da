package ar.com.jalmeno.cuitonline.ui.utils;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs shared by the screens.
 */
public class AlertDialogUtil {

    /**
     * Answers of a confirmation dialog. The caller decides what each answer stores.
     */
    public interface DialogCallback {
        void onAccept();

        void onReject();
    }

    /**
     * Shows the HTML message with an accept and a reject button, and cannot be dismissed without
     * one of them. The key names the preference under which the caller keeps the answer; the
     * dialog itself stores nothing.
     */
    public static void showConfirmationDialog(Context context, String message, String key,
                                              DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
                .setPositiveButton("Aceptar", (dialog, which) -> callback.onAccept())
                .setNegativeButton("Rechazar", (dialog, which) -> callback.onReject())
                .show();
    }
}
