/*
 * Tests the tone update that MainActivity runs at start, or on a connectivity broadcast when it
 * started offline, and the Tones page (page 3). startAndDownload builds MainActivity and waits
 * until its progressDialog is no longer showing, then counts the files in the tones folder. That
 * folder keeps its files across starts within one test, so a second start shows which tones the
 * update fetches again. Row taps check the ringtone preference, the system ringtone, the toasts
 * and the fallback to the write-settings screen.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.dialer.BitmapLoader;
import app.dialer.DialerPrefs;

/** Jobs 10 and 11: the tone update at start (or on reconnect) and the Tones tab. */
@RunWith(RobolectricTestRunner.class)
public class TonesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This folder under the save directory is shared by every start within a test.
     */
    private final File tones = new File(BitmapLoader.getSaveDirectory(context), "tones");

    @Rule
    public final TestSupport.Catalogue catalogue = new TestSupport.Catalogue();

    /**
     * Gives ShadowMediaPlayer media info for any data source, so tones play without each source
     * being registered.
     */
    @Before
    public void playAnyTone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private MainActivity startAndDownload(int expectedTones) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expects progressDialog to exist after setup; the update is over once the dialog is
        // dismissed.
        TestSupport.waitFor("the tone update", () -> !activity.progressDialog.isShowing());
        // list() gives null if the folder was never created, which would make this line throw.
        assertEquals(expectedTones, tones.list().length);
        return activity;
    }

    private static RecyclerView openTonesTab(MainActivity activity) {
        ((ViewPager2) activity.findViewById(R.id.viewPager_Main)).setCurrentItem(3, false);
        // All three tone lists must have adapters before the tab counts as loaded.
        TestSupport.waitFor("the three lists", () -> {
            for (int list : new int[]{R.id.rv_tones, R.id.rv_newtones, R.id.rv_hottones}) {
                RecyclerView view = activity.findViewById(list);
                if (view == null || view.getAdapter() == null) {
                    return false;
                }
            }
            return true;
        });
        return activity.findViewById(R.id.rv_tones);
    }

    @Test
    public void startDownloadsTheTonesAndTheTabListsThem() {
        MainActivity activity = startAndDownload(3);
        assertTrue(new File(tones, "soft_bell.mp3").isFile());
        RecyclerView all = openTonesTab(activity);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_newtones)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_hottones)).getAdapter().getItemCount());
    }

    @Test
    public void aSecondStartDownloadsOnlyAToneTheServerAddedSince() throws Exception {
        // After the first start, chirp.mp3 is deleted locally and the catalogue gains
        // new_bell.mp3. The second start must fetch new_bell only and not fetch chirp again,
        // leaving three files.
        startAndDownload(3);
        assertTrue(new File(tones, "chirp.mp3").delete());
        Files.copy(catalogue.data.resolve("json/chirp.mp3"), catalogue.data.resolve("json/new_bell.mp3"));
        startAndDownload(3);
        assertTrue(new File(tones, "new_bell.mp3").isFile());
        assertFalse(new File(tones, "chirp.mp3").exists());
    }

    @Test
    public void aTapSetsTheRingtoneOrAsksForTheSettingsPermission() {
        MainActivity activity = startAndDownload(3);
        RecyclerView all = openTonesTab(activity);
        // Row 0 of the all list is chirp. With write-settings allowed, tapping it stores the
        // upper-case name and sets the system ringtone without opening any screen.
        TestSupport.row(all, 0).performClick();
        assertEquals("CHIRP.MP3", DialerPrefs.getTones(context));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        assertTrue(ShadowToast.showedToast("Ringtone set"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the hot list's rows stand in another order than the all list's
        activity.findViewById(R.id.btnhot).performClick();
        RecyclerView hot = activity.findViewById(R.id.rv_hottones);
        // Row 0 of the hot list is soft bell.
        TestSupport.row(hot, 0).performClick();
        assertEquals("SOFT BELL.MP3 " + activity.getString(R.string.setasdefaulttone), ShadowToast.getTextOfLatestToast());
        // With chirp's file removed, tapping chirp must report the error toast instead.
        assertTrue(new File(tones, "chirp.mp3").delete());
        TestSupport.row(hot, 1).performClick();
        assertEquals("CHIRP.MP3 " + activity.getString(R.string.errorsettingringingtone), ShadowToast.getTextOfLatestToast());

        // Denying OP_WRITE_SETTINGS makes the next tap open the system write-settings screen
        // instead of setting the tone.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        TestSupport.row(all, 1).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
    }

    @Test
    public void aScreenRestoredAfterTheProcessWasKilledListsTheTones() {
        // Saving state and building a second activity from it imitates a restore after the process
        // was killed. The restored activity must run its own update and list three tones.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor("the tone update", () -> !controller.get().progressDialog.isShowing());
        openTonesTab(controller.get());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        TestSupport.waitFor("the tone update", () -> !restored.progressDialog.isShowing());
        assertEquals(3, openTonesTab(restored).getAdapter().getItemCount());
    }

    @Test
    public void offlineTheUpdateStartsOnTheFirstConnectedBroadcast() {
        TestSupport.goOffline(context);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, no update starts and the dialog is never created.
        assertNull(activity.progressDialog);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits once so the broadcast can be handled before the check.
        TestSupport.waitFor("the broadcast", () -> true);
        assertNull("ignored while disconnected", activity.progressDialog);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the mobile network as connected. The next broadcast must start the update, so the
        // wait needs the dialog both created and dismissed.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor("the tone update", () -> activity.progressDialog != null && !activity.progressDialog.isShowing());
        assertTrue(ShadowToast.showedToast("Connected with Internet"));
        assertEquals(3, tones.list().length);
    }
}
