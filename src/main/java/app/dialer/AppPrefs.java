package app.dialer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, private to the app.
 */
public class AppPrefs {

    public static SharedPreferences getPreferences(Context c) {
        return c.getSharedPreferences("dialer_prefs", Context.MODE_PRIVATE);
    }
}
