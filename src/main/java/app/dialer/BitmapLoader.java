package app.dialer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import charisma.phonecallphoto.contactsnumberdialer.R;

/**
 * Where downloaded theme files live, how they are read back, and the backgrounds and colours that
 * ship with the app.
 */
public class BitmapLoader {

    /** The app's own folder of the external Downloads directory. */
    public static File getSaveDirectory(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "PhotoPhoneDialer");
    }

    /** Loads {@code <save dir>/<name>.png}; null when there is no such image. */
    public static Bitmap loadByName(Context context, String name) {
        return loadFromPath(new File(getSaveDirectory(context), name + ".png").getPath());
    }

    /** Null when the file is missing or not an image. */
    public static Bitmap loadFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static List<Integer> getBackgrounds() {
        return Arrays.asList(R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4);
    }

    /** Colour strings that Color.parseColor takes. */
    public static List<String> getColors() {
        return Arrays.asList("#000000", "#FFFFFF", "#E53935", "#1E88E5", "#43A047", "#FDD835", "#8E24AA", "#FB8C00");
    }
}
