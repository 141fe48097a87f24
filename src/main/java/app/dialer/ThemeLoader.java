/*
 * Fetches dial-pad themes, ringing tones and "what's hot" name lists over Volley, turns the JSON
 * into Theme and Tone objects, and returns results asynchronously through callbacks. The server
 * base URL comes from the dialer.server system property. fetchDialPadThemes and fetchRingingTones
 * parse every entry, then compare it against the JSON last stored in DialerPrefs to flag new items
 * before calling onSuccess. The what's-hot fetches instead filter a list the caller already holds,
 * and latestThemes and latestTones pick the six most recently updated items. Each fetch replaces
 * the shared static requestQueue with a fresh queue, and onError receives "Empty Response", a JSON
 * parser message or the Volley error message.
 */
package app.dialer;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.FetchCallback;
import models.Theme;
import models.Tone;

public class ThemeLoader {

    /**
     * Reassigned by every fetch, so it refers only to the queue created by the most recent call.
     */
    static RequestQueue requestQueue;
    /**
     * Used as the log tag for the response traces.
     */
    public static String TAG = "ServerOps";


    // Flags each theme as new when its name is absent from the cached themes JSON.
    private static void markThemesFromCache(Context context, List<Theme> themes) {
        String themesJsonResponse = DialerPrefs.getThemesJson(context);
        // With nothing cached there is nothing to compare against, so every theme keeps the new
        // flag the Theme constructor gave it.
        if (themesJsonResponse.equals("")) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(themesJsonResponse);
            // Each theme is checked against every cached entry. For example, with a cached name
            // "thmb_ocean_blue", themes with thumb names "ocean_blue" and "sunset" are flagged
            // false and true respectively.
            for (int i = 0; i < themes.size(); i++) {
                String themeName = themes.get(i).getThumbName();
                boolean isLatest = true;
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject theme = jsonArray.getJSONObject(k);
                    // Cached names carry the "thmb_" prefix, so it is stripped before comparing
                    // with getThumbName().
                    String name = theme.getString("name").replace("thmb_", "");

                    if (name.equals(themeName)) {
                        isLatest = false;
                        break;
                    }
                }
                themes.get(i).setNew(isLatest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Flags each tone as new when its template link is absent from the cached tones JSON.
    private static void markTonesFromCache(Context context, List<Theme> tones) {
        String tonesJsonResponse = DialerPrefs.getTonesJson(context);
        if (tonesJsonResponse.equals("")) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(tonesJsonResponse);
            for (int i = 0; i < tones.size(); i++) {
                // Tones are matched on their template link rather than their name, so a renamed
                // tone that keeps the same link is not flagged as new.
                String toneName = tones.get(i).getTemplateJsonLink();
                boolean newTone = true;
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject toneInfo = jsonArray.getJSONObject(k);
                    String name = toneInfo.getString("template_json_link");

                    if (name.equals(toneName)) {
                        newTone = false;
                        break;
                    }
                }
                tones.get(i).setNew(newTone);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static long parseDate(String dateString) {

        // A new formatter is built on each call, and it parses in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long milliseconds = 0;
        try {
            // An unparsable or null string is caught below, leaving 0, so that item sorts as the
            // oldest in latestThemes and latestTones.
            milliseconds = dateFormat.parse(dateString).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return milliseconds;
    }

    /**
     * Expects a JSON array of theme names. The hot list follows the server's order, a name
     * matching several themes adds each of them, and names not in allThemes are skipped. The raw
     * array is passed to onSuccess as well.
     */
    public static void fetchWhatsHotThemes(final Context context, final List<Theme> allThemes, final FetchCallback callback) {
        // Each call creates and starts a new queue rather than reusing the static one.
        requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("dialer.server", "https://dialer.example") + "/json/whatshot_themes.txt",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty body is reported as an error rather than as an empty hot list.
                        if (response.equals("")) {
                            callback.onError("Empty Response");
                            return;
                        }
                        try {
                            Log.d(TAG, "onResponse: got Response");
                            JSONArray array = new JSONArray(response);
                            List<Theme> hotThemes = new ArrayList<>();

                            for (int i = 0; i < array.length(); i++) {
                                String currentTheme = array.getString(i);
                                for (int k = 0; k < allThemes.size(); k++)
                                    if (allThemes.get(k).getName().equals(currentTheme))
                                        hotThemes.add(allThemes.get(k));
                            }

                            // The callback receives the matched themes together with the raw
                            // server array.
                            callback.onSuccess(hotThemes, array);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On any JSON error no partial list is delivered; only the parser
                            // message reaches the callback.
                            callback.onError(e.getMessage());
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses arrive here instead of in onResponse.
                callback.onError(error.getMessage());
            }
        });

        // Every request in this class carries the same tag, so a caller can cancel them all by
        // that tag on the queue that holds them.
        stringRequest.setTag("photophonedialer_requesttag");
        requestQueue.add(stringRequest);
    }

    /**
     * Works the same way as fetchWhatsHotThemes but matches against Tone names and reports through
     * OnTonesLoadListener.
     */
    public static void fetchWhatsHotTones(final Context context, final List<Tone> allTones, final FetchCallback.OnTonesLoadListener callback) {
        requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("dialer.server", "https://dialer.example") + "/json/whatshot_tones.txt",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("")) {
                            callback.onError("Empty Response");
                            return;
                        }
                        try {
                            Log.d(TAG, "onResponse: got Response");
                            JSONArray array = new JSONArray(response);
                            List<Tone> hotTones = new ArrayList<>();

                            for (int i = 0; i < array.length(); i++) {
                                String currentTone = array.getString(i);
                                for (int k = 0; k < allTones.size(); k++)
                                    if (allTones.get(k).getName().equals(currentTone))
                                        hotTones.add(allTones.get(k));
                            }

                            callback.onSuccess(hotTones, array);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(e.getMessage());
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.getMessage());
            }
        });

        stringRequest.setTag("photophonedialer_requesttag");
        requestQueue.add(stringRequest);
    }


    // Returns up to six themes with the most recent update time, newest first.
    public static List<Theme> latestThemes(List<Theme> allThemes) {
        // Works by sorting the update times alone and mapping each time back to its themes. For
        // example, with times [5, 9, 5, 7] the sorted times are [5, 5, 7, 9], and walking down
        // from the end gives theme 1, theme 3, theme 0, then theme 2. Themes sharing a time come
        // out in list order. An empty input gives an empty result, and allThemes itself is never
        // modified.
        int sizeArray = allThemes.size();
        long[] arrayToSort = new long[sizeArray];
        // Keyed by update time, with every theme of that time in list order, so each sorted time
        // can be turned back into a theme not yet taken.
        Map<Long, List<Theme>> themeMap = new LinkedHashMap<>();
        for (int j = 0; j < allThemes.size(); j++) {
            arrayToSort[j] = allThemes.get(j).getUpdatedAt();
            if (!themeMap.containsKey(arrayToSort[j])) themeMap.put(arrayToSort[j], new ArrayList<Theme>());
            themeMap.get(arrayToSort[j]).add(allThemes.get(j));
        }
        Arrays.sort(arrayToSort);

        List<Theme> latestThemes = new ArrayList<>();
        // limit runs from 1 to 6, which caps the result at six; k stopping at -1 handles lists
        // shorter than six.
        for (int k = sizeArray - 1, limit = 1; (k > -1) && (limit < 7); limit++, k--) {
            // remove(0) consumes the theme, so when a time repeats in the sorted array its next
            // occurrence yields the next theme with that time instead of the same one again.
            latestThemes.add(themeMap.get(arrayToSort[k]).remove(0));
        }
        return latestThemes;
    }

    // Returns up to six tones with the most recent update time, newest first.
    public static List<Tone> latestTones(List<Tone> allTones) {
        // Uses the same sort-and-map-back procedure as latestThemes, applied to tone update times.
        int sizeArray = allTones.size();
        long[] arrayToSort = new long[sizeArray];
        Map<Long, List<Tone>> toneMap = new LinkedHashMap<>();
        for (int j = 0; j < allTones.size(); j++) {
            arrayToSort[j] = allTones.get(j).getUpdatedAt();
            if (!toneMap.containsKey(arrayToSort[j])) toneMap.put(arrayToSort[j], new ArrayList<Tone>());
            toneMap.get(arrayToSort[j]).add(allTones.get(j));
        }
        Arrays.sort(arrayToSort);

        List<Tone> latestTones = new ArrayList<>();
        for (int k = sizeArray - 1, limit = 1; (k > -1) && (limit < 7); limit++, k--) {
            // As in latestThemes, removing the tone stops a repeated time from returning the same
            // tone twice.
            latestTones.add(toneMap.get(arrayToSort[k]).remove(0));
        }
        return latestTones;
    }


    public static void fetchDialPadThemes(final Context context, final FetchCallback callback) {
        requestQueue = Volley.newRequestQueue(context);

        // Every array entry must carry template_json_link, name, id and updated_at. If one is
        // missing, a JSONException is thrown and the whole fetch reports onError.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("dialer.server", "https://dialer.example") + "//api/PhotoPhoneDialer/DialPads/Thumbnails/?all=yes",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("")) {
                            callback.onError("Empty Response");
                            return;
                        }
                        try {
                            Log.d(TAG, "onResponse: got Response");
                            JSONArray array = new JSONArray(response);
                            List<Theme> allThemes = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject currentTheme = array.getJSONObject(i);
                                long date = parseDate(currentTheme.getString("updated_at"));
                                // For a name such as "thmb_ocean_blue", the display name becomes
                                // "OCEAN BLUE" and the thumb name becomes "ocean_blue", which is
                                // the form markThemesFromCache compares.
                                allThemes.add(new Theme(currentTheme.getString("template_json_link"),
                                        currentTheme.getString("name").replace("thmb_", "").replace("_", " ").toUpperCase(),
                                        currentTheme.getString("id"),
                                        currentTheme.getString("name").replace("thmb_", ""),
                                        date));

                            }
                            // Flags are set before onSuccess, so the callback already sees which
                            // themes are new.
                            markThemesFromCache(context, allThemes);
                            callback.onSuccess(allThemes, array);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(e.getMessage());
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.getMessage());
            }
        });

        stringRequest.setTag("photophonedialer_requesttag");
        requestQueue.add(stringRequest);
    }

    public static void fetchRingingTones(final Context context, final FetchCallback callback) {
        requestQueue = Volley.newRequestQueue(context);
        // The response is parsed into Theme objects, not Tone objects, and those are what
        // onSuccess receives.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("dialer.server", "https://dialer.example") + "//api/PhotoPhoneDialer/RingingTones/?all=yes",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("")) {
                            callback.onError("Empty Response");
                            return;
                        }
                        try {
                            Log.d(TAG, "onResponse: got Response");
                            JSONArray array = new JSONArray(response);
                            List<Theme> allTones = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject currentTone = array.getJSONObject(i);
                                long date = parseDate(currentTone.getString("updated_at"));
                                // Unlike themes, no "thmb_" prefix is stripped. For example,
                                // "soft_bell" becomes "SOFT BELL" for display and stays
                                // "soft_bell" as the fourth argument.
                                allTones.add(new Theme(currentTone.getString("template_json_link"),
                                        currentTone.getString("name").replace("_", " ").toUpperCase(),
                                        currentTone.getString("id"),
                                        currentTone.getString("name"),
                                        date));

                            }
                            // New flags are settled here, keyed on template link, before onSuccess
                            // runs.
                            markTonesFromCache(context, allTones);
                            callback.onSuccess(allTones, array);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(e.getMessage());
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.getMessage());
            }
        });

        stringRequest.setTag("photophonedialer_requesttag");
        // Like every fetch here, this returns immediately; results arrive later on the callback.
        requestQueue.add(stringRequest);

    }


}
