package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Replacement for the Toasty library, which the registries here do not serve: the members the app
 * calls, each handing on to a plain android.widget.Toast with the given text and duration. The
 * icon flag is taken and not drawn.
 */
public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
