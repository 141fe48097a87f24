/*
 * Drives MainActivity's themes page (page 2 of viewPager_Main) and CustomizingActivity under
 * Robolectric, with the theme files served by the TestSupport.Catalogue rule. The tab tests switch
 * pages and wait until the grids have adapters. The customizing tests copy ocean's four files into
 * BitmapLoader's save directory and start CustomizingActivity with a "themename" extra. Pressing
 * apply writes DialerPrefs, which a MainActivity built afterwards reads back, so the preferences
 * and the save directory are the state shared between steps.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import app.dialer.BitmapLoader;
import app.dialer.DialerPrefs;

/** Jobs 7 to 9: the Themes tab, the theme preview and download, customizing and applying. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final TestSupport.Catalogue catalogue = new TestSupport.Catalogue();

    /**
     * Passing false jumps to page 2 without animation. The wait treats an adapter on the hot grid
     * as the sign that the tab has loaded.
     */
    private MainActivity openThemesTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager_Main)).setCurrentItem(2, false);
        TestSupport.waitFor("the hot grid", () -> {
            RecyclerView hot = activity.findViewById(R.id.rv_hotthemes);
            return hot != null && hot.getAdapter() != null;
        });
        return activity;
    }

    /**
     * Returns the item view at a position in the RecyclerView with the given id.
     */
    private static View row(MainActivity activity, int list, int position) {
        return TestSupport.row(activity.findViewById(list), position);
    }

    @Test
    public void themesTabFillsItsGridsWithBadgesAndTheAppliedTheme() {
        // Only ocean is cached and ocean is the applied theme, so ocean should show the check mark
        // and no new badge, while forest should show the reverse.
        DialerPrefs.setThemesJson(context, "[{\"name\":\"thmb_ocean\"}]");
        DialerPrefs.setThemeName(context, "ocean");
        MainActivity activity = openThemesTab();
        // Three themes appear in the all and new grids and two in the hot grid.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_themes)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_newthemes)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_hotthemes)).getAdapter().getItemCount());
        // Forest sits at position 0 and ocean at position 1, the order the loader returns.
        View forest = row(activity, R.id.rv_themes, 0);
        View ocean = row(activity, R.id.rv_themes, 1);
        assertEquals("OCEAN", ((TextView) ocean.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, ocean.findViewById(R.id.ic_check).getVisibility());
        assertEquals(View.GONE, ocean.findViewById(R.id.ic_new).getVisibility());
        assertEquals(View.GONE, forest.findViewById(R.id.ic_check).getVisibility());
        assertEquals(View.VISIBLE, forest.findViewById(R.id.ic_new).getVisibility());
        // The hot button swaps which grid is visible.
        activity.findViewById(R.id.btnhot).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_hotthemes).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_themes).getVisibility());
    }

    @Test
    public void offlineTheTabShowsNoInternet() {
        // Goes offline before the activity is built, so the tab finds no connection when it is
        // first created.
        TestSupport.goOffline(context);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager_Main)).setCurrentItem(2, false);
        // Only waits for the page's views to exist, because no fetch is expected to finish.
        TestSupport.waitFor("the themes tab", () -> activity.findViewById(R.id.txt_nointernet) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_nointernet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_container).getVisibility());
    }

    @Test
    public void aTapDownloadsTheThemeAndOpensCustomizing() {
        MainActivity activity = openThemesTab();
        // Row 1 is ocean. Tapping it opens a dialog, and that dialog's download button starts the
        // download.
        row(activity, R.id.rv_themes, 1).findViewById(R.id.view_main).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
        // The activity starts only after the download completes, so the test polls for it.
        TestSupport.waitFor("CustomizingActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent customize = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizingActivity.class.getName(), customize.getComponent().getClassName());
        assertEquals("ocean", customize.getStringExtra("themename"));
        // The download must leave three images and the info_ocean file in the save directory.
        for (String file : new String[]{"bt_ocean.png", "dlrbg_ocean.png", "csbg_ocean.png", "info_ocean"}) {
            assertTrue(file, new File(BitmapLoader.getSaveDirectory(activity), file).isFile());
        }
    }

    /**
     * The ocean files are copied whatever theme name is passed. As a result customize("nothing")
     * starts with no info_nothing file.
     */
    private CustomizingActivity customize(String theme) throws Exception {
        File save = BitmapLoader.getSaveDirectory(context);
        // The save directory may not exist yet in a fresh test.
        save.mkdirs();
        for (String file : new String[]{"bt_ocean.png", "dlrbg_ocean.png", "csbg_ocean.png", "info_ocean"}) {
            Files.copy(catalogue.data.resolve("json/" + file), new File(save, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent intent = new Intent(context, CustomizingActivity.class).putExtra("themename", theme);
        return Robolectric.buildActivity(CustomizingActivity.class, intent).setup().get();
    }

    /**
     * Robolectric's ShadowTypeface keeps the description the font was created from. The family
     * name includes the asset path, so the checks use contains.
     */
    private static String fontOf(TextView view) {
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void appliedColourFontAndButtonImageReachTheDialer() throws Exception {
        CustomizingActivity customizing = customize("ocean");
        // With ocean's info file in place, the keys start with white text in Serif_regular.
        TextView key = customizing.findViewById(R.id.btn_1);
        assertEquals(Color.WHITE, key.getCurrentTextColor());
        assertTrue(fontOf(key), fontOf(key).contains("Serif_regular"));
        RecyclerView colors = customizing.findViewById(R.id.rv_colors);
        // Colour row 2 is expected to be #E53935, as the preference assertion below shows.
        TestSupport.row(colors, 2).performClick();
        RecyclerView fonts = customizing.findViewById(R.id.rv_fonts);
        // Looks up the font row's position from FontLoader's list instead of hard-coding it. If
        // the font were missing, indexOf would give -1 and the click would fail.
        int mono = app.dialer.FontLoader.getFonts(customizing).indexOf("fonts/Mono_regular.ttf");
        TestSupport.row(fonts, mono).performClick();
        customizing.findViewById(R.id.btn_apply).performClick();
        // Apply saves the choice and finishes the activity.
        assertTrue(customizing.isFinishing());
        assertEquals("ocean", DialerPrefs.getThemeName(context));
        assertEquals(Color.parseColor("#E53935"), DialerPrefs.getTextColor(context));

        // A new MainActivity must read the saved colour, font and button image. The 96-pixel width
        // identifies the theme's own button bitmap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView one = activity.findViewById(R.id.one);
        assertEquals(Color.parseColor("#E53935"), one.getCurrentTextColor());
        assertTrue(fontOf(one), fontOf(one).contains("Mono_regular"));
        BitmapDrawable button = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.image1)).getDrawable();
        assertEquals("the theme's button image", 96, button.getBitmap().getWidth());
    }

    @Test
    public void aPickedGalleryImageIsCroppedAndAppliedAsTheBackground() throws Exception {
        CustomizingActivity customizing = customize("ocean");
        // Robolectric does not launch started activities. The test therefore builds
        // CropImageActivity from the captured intent and later feeds its result back by hand.
        customizing.findViewById(R.id.btn_gallery).performClick();
        Intent crop = shadowOf(customizing).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        Uri picked = Uri.fromFile(catalogue.data.resolve("json/dlrbg_ocean.png").toFile());
        // Answers the cropper's image pick with a file Uri of ocean's dialer background.
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(cropper.isFinishing());
        // Hands the cropper's result code and intent back to CustomizingActivity, completing the
        // round trip before apply.
        shadowOf(customizing).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        customizing.findViewById(R.id.btn_apply).performClick();
        Bitmap background = BitmapFactory.decodeFile(DialerPrefs.getDialerBgPath(context));
        // The applied background is expected to be 800 by 800.
        assertEquals(800, background.getWidth());
        assertEquals(800, background.getHeight());
        // The same cropped image is used for both the dialer and the caller backgrounds.
        assertEquals(DialerPrefs.getDialerBgPath(context), DialerPrefs.getCallerBgPath(context));
    }

    @Test
    public void aThemeFontThatIsNotThereLeavesTheDefaultFontApplied() throws Exception {
        // Rewrites info_ocean before customize copies it, so the theme names a font that does not
        // exist.
        Files.write(catalogue.data.resolve("json/info_ocean"), "{\"color\":\"#FFFFFF\",\"font\":\"Gone.ttf\"}".getBytes());
        customize("ocean").findViewById(R.id.btn_apply).performClick();
        // The font falls back to Arial_regular while the theme's colour is still applied.
        assertEquals("fonts/Arial_regular.ttf", DialerPrefs.getFontPath(context));
        assertEquals(Color.WHITE, DialerPrefs.getTextColor(context));
        // Starting the dialer with these preferences must not throw; no further assertion is made.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void aMissingInfoFileGivesBlackText() throws Exception {
        // No info file exists for "nothing", so the text falls back to black.
        CustomizingActivity customizing = customize("nothing");
        assertEquals(Color.BLACK, ((TextView) customizing.findViewById(R.id.btn_1)).getCurrentTextColor());
    }
}
