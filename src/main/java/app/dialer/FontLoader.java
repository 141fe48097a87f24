/*
 * Reads the names in assets/fonts and prefixes each with its folder, so FontAdapter can pass the
 * paths straight to Typeface.createFromAsset.
 */
package app.dialer;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fonts that ship in assets/fonts, as the asset paths Typeface.createFromAsset takes.
 */
public class FontLoader {

    public static List<String> getFonts(Context context) {
        List<String> fonts = new ArrayList<>();
        try {
            String[] names = context.getAssets().list("fonts");
            if (names != null) {
                for (String name : names) {
                    // AssetManager.list gives bare names, so "a.ttf" becomes "fonts/a.ttf".
                    fonts.add("fonts/" + name);
                }
            }
        } catch (IOException e) {
            // When the listing throws, the error is logged and the empty list is returned. The
            // result is never null.
            e.printStackTrace();
        }
        return fonts;
    }
}
