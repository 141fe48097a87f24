/*
 * Stores the history as one JSON array of name and number objects under the key recentcalls.
 * addRecent appends to the end of that array, and getRecent walks it backwards, so the call added
 * last comes first. Both methods read the array through load. load falls back to an empty array
 * when nothing is stored or the stored text is not valid JSON, so the next add overwrites such a
 * value.
 */
package utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialer.AppPrefs;
import models.Contact;

/**
 * The calls placed from the keypad, kept in the app's preferences so they outlast the app.
 */
public class RecentCalls {

    public static void addRecent(Context context, Contact contact) {
        JSONArray calls = load(context);
        try {
            calls.put(new JSONObject().put("name", contact.getName()).put("number", contact.getNumber()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so an activity that reads the list right after this call
        // already sees the new entry.
        AppPrefs.getPreferences(context).edit().putString("recentcalls", calls.toString()).commit();
    }

    /** The saved calls, newest first. */
    public static List<Contact> getRecent(Context context) {
        JSONArray calls = load(context);
        List<Contact> recent = new ArrayList<>();
        for (int i = calls.length() - 1; i >= 0; i--) {
            JSONObject call = calls.optJSONObject(i);
            recent.add(new Contact(call.optString("name"), call.optString("number")));
        }
        return recent;
    }

    private static JSONArray load(Context context) {
        try {
            return new JSONArray(AppPrefs.getPreferences(context).getString("recentcalls", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
