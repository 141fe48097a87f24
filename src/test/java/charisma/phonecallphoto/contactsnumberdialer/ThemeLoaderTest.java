/*
 * Tests ThemeLoader against the theme files that the TestSupport.Catalogue rule serves: a fetch of
 * the dial pad themes, the "new" flag taken from the theme list cached in DialerPrefs, the
 * ordering done by latestThemes and latestTones, and the error for an empty body. Both callback
 * methods only record into the loaded and errors lists, so each fetching test polls those lists
 * with TestSupport.waitFor before it asserts anything.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialer.DialerPrefs;
import app.dialer.ThemeLoader;
import listeners.FetchCallback;
import models.Theme;
import models.Tone;

/** The theme catalogue, fetched from the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThemeLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Theme> loaded = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    /**
     * Records results instead of asserting inside the callback, so an assertion failure is raised
     * on the test's own thread after the wait.
     */
    private final FetchCallback callback = new FetchCallback() {
        @Override
        public void onSuccess(List<Theme> themes, JSONArray jsonArray) {
            loaded.addAll(themes);
        }

        @Override
        public void onError(String message) {
            errors.add(message);
        }
    };

    /**
     * Provides catalogue.data, the folder whose files the fetches read; a test can overwrite a
     * file there, as the empty-body test does.
     */
    @Rule
    public final TestSupport.Catalogue catalogue = new TestSupport.Catalogue();

    @Test
    public void fetchesTheThemesAndFlagsThoseNotInTheCachedList() {
        // Only thmb_ocean is in the cached list, so the test expects ocean to be flagged as not
        // new and forest and sunset to be flagged as new.
        DialerPrefs.setThemesJson(context, "[{\"name\":\"thmb_ocean\"}]");
        ThemeLoader.fetchDialPadThemes(context, callback);
        // The wait ends on either outcome, so an error report stops the wait at once and the size
        // check below then fails with a clear count.
        TestSupport.waitFor("themes", () -> !loaded.isEmpty() || !errors.isEmpty());
        assertEquals(3, loaded.size());
        // Expected forms: an upper-case display name, a thumb name without its thmb_ prefix, and a
        // template link under /thumbs/.
        assertEquals("FOREST", loaded.get(0).getName());
        assertEquals("ocean", loaded.get(1).getThumbName());
        assertEquals("/thumbs/thmb_sunset.png", loaded.get(2).getTemplateJsonLink());
        assertTrue(loaded.get(0).isNew());
        assertFalse(loaded.get(1).isNew());
        assertTrue(loaded.get(2).isNew());
        assertEquals("FOREST", ThemeLoader.latestThemes(loaded).get(0).getName());
    }

    @Test
    public void theLatestListsKeepEveryItemThatSharesAnUpdateTime() {
        // The last constructor argument is the update time: a and b share 0 and c has 5, so c
        // comes first and both tied items stay in their input order.
        Theme a = new Theme("/a", "A", "1", "a", 0);
        Theme b = new Theme("/b", "B", "2", "b", 0);
        Theme c = new Theme("/c", "C", "3", "c", 5);
        assertEquals(List.of(c, a, b), ThemeLoader.latestThemes(List.of(a, b, c)));
        // Two tones with the same time 7 must both be kept.
        Tone x = new Tone("x.mp3", "X", "x.mp3", false, 7);
        Tone y = new Tone("y.mp3", "Y", "y.mp3", false, 7);
        assertEquals(List.of(x, y), ThemeLoader.latestTones(List.of(x, y)));
    }

    @Test
    public void anEmptyBodyReachesOnError() throws Exception {
        // A zero-byte hot-themes file makes the body empty.
        Files.write(catalogue.data.resolve("json/whatshot_themes.txt"), new byte[0]);
        ThemeLoader.fetchWhatsHotThemes(context, loaded, callback);
        TestSupport.waitFor("the error", () -> !errors.isEmpty());
        assertEquals("Empty Response", errors.get(0));
    }
}
