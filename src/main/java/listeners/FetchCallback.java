package listeners;

import java.util.List;

import org.json.JSONArray;

import models.Theme;
import models.Tone;

/**
 * Receives a catalogue fetch: the parsed entries with the raw JSON array, or the error message.
 */
public interface FetchCallback {

    void onSuccess(List<Theme> themes, JSONArray jsonArray);

    void onError(String message);

    interface OnTonesLoadListener {

        void onSuccess(List<Tone> tones, JSONArray jsonArray);

        void onError(String message);
    }
}
