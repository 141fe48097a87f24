/*
 * Covers MainActivity's start-up and drawer behaviour and the push service. It counts the help
 * dialog across activities and runs drawer menu items through the NavigationView menu, checking
 * the intent each starts. It checks back handling with the privacy page open and with a replaced
 * interstitial ad. It also checks that MyFirebaseMessagingService turns a notification message
 * into a notification that opens MainActivity.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1, 12 to 14 and 16: the start, help, drawer, privacy policy, back and push messages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Counts every dialog shown so far whose title view reads Help; dialogs without
     * txt_dialog_title give null and are skipped.
     */
    private static long helpDialogsShown() {
        return ShadowDialog.getShownDialogs().stream()
                .map(dialog -> (TextView) dialog.findViewById(R.id.txt_dialog_title))
                .filter(title -> title != null && title.getText().toString().equals("Help"))
                .count();
    }

    @Test
    public void helpShowsOnceAtStartAndAgainFromItsButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, helpDialogsShown());
        // A second activity adds no help dialog, so the shown-once state outlives a single
        // activity; only the button shows it again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, helpDialogsShown());
        activity.findViewById(R.id.btn_help).performClick();
        assertEquals(2, helpDialogsShown());
    }

    /**
     * Runs the menu item's action, idles so posted work finishes, and returns the next started
     * intent, or null when the item opened nothing.
     */
    private static Intent select(MainActivity activity, int item) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirIntentsAndBackPopsThePrivacyPolicy() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(select(activity, R.id.item_more_apps).getDataString().contains("developer?id="));
        assertEquals("market://details?id=" + activity.getPackageName(), select(activity, R.id.item_rate).getDataString());
        // Share and feedback are wrapped in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent share = select(activity, R.id.item_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_app_text)));
        Intent mail = select(activity, R.id.item_feed).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@examplestudio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Privacy starts no activity but adds the policy view to this one. The first back removes
        // that view without finishing; the second back finishes the activity.
        assertNull(select(activity, R.id.item_privacy));
        assertNotNull(activity.findViewById(R.id.txt_policy));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(activity.findViewById(R.id.txt_policy));
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue("no interstitial loaded: back leaves", activity.isFinishing());
    }

    @Test
    public void backWithAnInterstitialThatFailsToShowStillLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<FullScreenContentCallback> callbacks = new ArrayList<>();
        // The ad's show does nothing and only records the callback it is given, so the test itself
        // decides how the ad ends.
        activity.backPressAd = new InterstitialAd() {
            @Override
            public void show(Activity shownOn) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                callbacks.add(callback);
            }
        };
        activity.onBackPressed();
        // While the ad is pending, back does not finish the activity.
        assertFalse(activity.isFinishing());
        // get(0) needs the activity to have registered its callback by the back press; a failed
        // show must still finish the activity and drop the ad.
        callbacks.get(0).onAdFailedToShowFullScreenContent(new AdError("not ready"));
        assertTrue(activity.isFinishing());
        assertNull(activity.backPressAd);
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensMainActivity() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle dataOnly = new Bundle();
        dataOnly.putString("theme", "ocean");
        // A bundle with only data keys is a data-only message and must produce no notification.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("a data-only message shows nothing", shadowOf(manager).getAllNotifications().isEmpty());

        Bundle data = new Bundle();
        // gcm.n.e set to 1 marks the bundle as a notification message, whose title and body come
        // from gcm.n.title and gcm.n.body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New themes");
        data.putString("gcm.n.body", "Three new keypads");
        service.onMessageReceived(new RemoteMessage(data));
        // The notification is expected under id 0, with a content intent that targets
        // MainActivity.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New themes", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Three new keypads", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
