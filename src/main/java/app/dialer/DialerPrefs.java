/*
 * Typed getters and setters over the preferences returned by AppPrefs.getPreferences, covering the
 * dialer's look and sounds: the cached theme and tone JSON, background image paths, a background
 * drawable id, the font, text color, theme name and tone. Each setter writes with commit, which
 * blocks until the value is persisted, unlike apply. Two settings are tied together. The
 * isdialerdrawable flag records whether the dialer background comes from a drawable id or from an
 * image path. setDialerBgPath and setDialerDrawableId each switch that flag, so whichever of them
 * ran last decides which source is in effect.
 */
package app.dialer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class DialerPrefs {

    /**
     * This is false by default, so until setDialerDrawableId has been called the dialer background
     * is taken from the stored path.
     */
    public static boolean isDialerDrawable(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        return sharedPreferences.getBoolean("isdialerdrawable", false);
    }

    public static String getThemesJson(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        // The empty-string default is what ThemeLoader checks to tell that no themes have been
        // cached yet.
        return sharedPreferences.getString("themesjson", "");
    }

    public static String getTonesJson(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        // The empty default means no tone list is cached, and ThemeLoader then leaves every tone's
        // new flag untouched.
        return sharedPreferences.getString("tonesjson", "");
    }

    public static String getCallerBgPath(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        return sharedPreferences.getString("callerbgpath", "");
    }

    public static String getDialerBgPath(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        return sharedPreferences.getString("dialerbgpath", "");
    }

    public static int getDialerDrawableId(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        // Returns -1 when no id has been stored. Read it together with isDialerDrawable, because a
        // stored id is kept even after the background switches to a path.
        return sharedPreferences.getInt("dialerdrawableid", -1);
    }

    public static String getFontPath(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        return sharedPreferences.getString("fontpath", "fonts/Arial_regular.ttf");
    }

    public static int getTextColor(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        // Falls back to black when no color has been saved.
        return sharedPreferences.getInt("textcolor", Color.BLACK);
    }

    public static String getThemeName(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        return sharedPreferences.getString("themename", "");
    }

    public static String getTones(Context c) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        return sharedPreferences.getString("tones", "");
    }

    public static void setThemesJson(Context c, String themesJson) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        sharedPreferences.edit().putString("themesjson", themesJson).commit();
    }

    public static void setTonesJson(Context c, String toneJson) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        sharedPreferences.edit().putString("tonesjson", toneJson).commit();
    }

    public static void setCallerBgPath(Context c, String customBgPath) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        sharedPreferences.edit().putString("callerbgpath", customBgPath).commit();
    }

    public static void setDialerBgPath(Context c, String dialerBgPath) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        sharedPreferences.edit().putString("dialerbgpath", dialerBgPath).commit();
        // Clearing the flag makes readers switch to this path; any previously stored drawable id
        // stays in preferences but is no longer selected.
        setDialerDrawable(c, false);
    }

    public static void setDialerDrawableId(Context c, int dialerBgDrawableId) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        sharedPreferences.edit().putInt("dialerdrawableid", dialerBgDrawableId).commit();
        // Setting the flag makes this id the active background; the stored path is kept, so a
        // later setDialerBgPath can switch back.
        setDialerDrawable(c, true);
    }

    public static void setFontPath(Context c, String fontpath) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        sharedPreferences.edit().putString("fontpath", fontpath).commit();
    }

    /**
     * Reached only through the two background setters, which keeps the flag in step with the last
     * background source chosen.
     */
    private static void setDialerDrawable(Context c, boolean b) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);

        sharedPreferences.edit().putBoolean("isdialerdrawable", b).commit();
    }

    public static void setTextColor(Context c, int textColor) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);

        // Stores the full packed int color unchanged, and getTextColor returns it the same way.
        sharedPreferences.edit().putInt("textcolor", textColor).commit();
    }

    public static void setThemeName(Context c, String themeName) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        sharedPreferences.edit().putString("themename", themeName).commit();
    }

    public static void setTones(Context c, String toneName) {
        SharedPreferences sharedPreferences = AppPrefs.getPreferences(c);
        // This is a separate key from tonesjson: it holds a single tone string, not the cached
        // tone list.
        sharedPreferences.edit().putString("tones", toneName).commit();
    }

}
