/*
 * Exercises MainActivity's dialer side under Robolectric, with telecom and telephony shadows. It
 * covers keys editing the number field, the call button's checks and the intents it starts, and
 * recent calls surviving a new activity, a recreate and restored state. It also covers the
 * recent-call filter, the video button by network type, and the Contacts tab reading a
 * SQLite-backed provider. start makes this app the default dialer with a ready SIM, so the call
 * path succeeds unless a test changes one of them.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 6: the keypad, placing a call, recent calls, the video button and the Contacts tab. */
@RunWith(RobolectricTestRunner.class)
public class DialerTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EditText number;

    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(context.getPackageName());
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work posted during setup before the number field is looked up.
        ShadowLooper.idleMainLooper();
        number = activity.findViewById(R.id.et_dialnumber);
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Each digit indexes the key table by c - '0', so '7' presses image7; a non-digit falls
     * outside 0 to 9 and throws. The looper is idled once, after all the presses.
     */
    private void type(String digits) {
        int[] ids = {R.id.image0, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9};
        for (char c : digits.toCharArray()) {
            press(ids[c - '0']);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keysPlusAndBackspaceEditTheNumber() {
        // A long press on 0 enters +, as the expected +12*# shows.
        activity.findViewById(R.id.image0).performLongClick();
        type("12");
        press(R.id.image_star);
        press(R.id.image_pound);
        assertEquals("+12*#", number.getText().toString());
        // Backspace drops the last character; a long press on it empties the field.
        press(R.id.btn_backspace);
        assertEquals("+12*", number.getText().toString());
        activity.findViewById(R.id.btn_backspace).performLongClick();
        assertEquals("", number.getText().toString());
        press(R.id.btn_dialpad_hide);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.numberlayout).getVisibility());
        press(R.id.hide_fab);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.numberlayout).getVisibility());
    }

    @Test
    public void pickButtonSavesTheCallShowsItAndCallsTheNumber() {
        type("5551234");
        // One press both starts ACTION_CALL with a tel: URI and saves a recent row, which hides
        // the no-contacts text.
        press(R.id.pick_button);
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());
        RecyclerView recent = activity.findViewById(R.id.rv_resent_contacts);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.txt_nocontacts).getVisibility());
        // outlasts the activity
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_resent_contacts)).getAdapter().getItemCount());
    }

    @Test
    public void aCodeWithThePoundKeyIsCalledWhole() {
        press(R.id.image_star);
        type("123");
        press(R.id.image_pound);
        type("456");
        press(R.id.pick_button);
        // A raw # in a tel: URI would start the fragment and leave *123 as the scheme-specific
        // part, so getting *123#456 means the # was encoded.
        assertEquals("*123#456", shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    /**
     * Lays out the recent list, taps its first row and expects the number field to hold the saved
     * call.
     */
    private static void tapFirstRecentCall(MainActivity screen) {
        ShadowLooper.idleMainLooper();
        TestSupport.row(screen.findViewById(R.id.rv_resent_contacts), 0).performClick();
        assertEquals("5551234", ((EditText) screen.findViewById(R.id.et_dialnumber)).getText().toString());
    }

    @Test
    public void aRecentCallStillFillsTheDialerAfterARotationAndAfterARestore() {
        type("5551234");
        press(R.id.pick_button);
        ViewPager2 pager = activity.findViewById(R.id.viewPager_Main);
        // ViewPager2's first child is its inner RecyclerView, whose row at position tab is that
        // tab's page; laying it out forces every page to be built before the recreate.
        for (int tab : new int[]{1, 2, 3, 0}) {
            pager.setCurrentItem(tab, false);
            TestSupport.row((RecyclerView) pager.getChildAt(0), tab);
        }
        // recreate restarts the activity the way a configuration change such as a rotation does,
        // on the same controller.
        controller.recreate();
        tapFirstRecentCall(controller.get());
        // the process was killed in the background: the pages come back through their empty constructors
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // setup(state) feeds the bundle saved from the recreated activity to a brand-new activity.
        tapFirstRecentCall(Robolectric.buildActivity(MainActivity.class).setup(state).get());
    }

    @Test
    public void eachFailedCheckGivesItsToast() {
        // The checks run in order. An empty field gives enter_number_first, and 123 is rejected
        // with not_valid_number. Appending 4567 makes 1234567, which passes that check and then
        // fails on the absent SIM.
        press(R.id.pick_button);
        assertEquals(activity.getString(R.string.enter_number_first), ShadowToast.getTextOfLatestToast());
        type("123");
        press(R.id.pick_button);
        assertEquals(activity.getString(R.string.not_valid_number), ShadowToast.getTextOfLatestToast());
        type("4567");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        press(R.id.pick_button);
        assertEquals(activity.getString(R.string.calling_service_not_availble), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage("other.dialer");
        // The SIM is still absent here, yet the role request comes instead of the SIM toast, so
        // the default-dialer check runs before the SIM check.
        press(R.id.pick_button);
        Intent role = shadowOf(activity).getNextStartedActivity();
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, role.getAction());
        assertEquals(activity.getPackageName(), role.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
    }

    @Test
    public void typingFiltersRecentCallsAndATapFillsTheNumber() {
        // Two calls are saved; the newer one, 7778888, is expected at row 0 once the filter
        // clears, since the list puts newest first.
        for (String n : new String[]{"5551234", "7778888"}) {
            type(n);
            press(R.id.pick_button);
        }
        ShadowLooper.idleMainLooper();
        RecyclerView recent = activity.findViewById(R.id.rv_resent_contacts);
        assertEquals(2, recent.getAdapter().getItemCount());
        type("777");
        // The filter applies after the click returns, so the looper runs until the count settles;
        // 777 matches only one of the two numbers.
        TestSupport.waitFor("the filter", () -> recent.getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.btn_backspace).performLongClick();
        // Emptying the field with a long press brings both rows back.
        TestSupport.waitFor("the filter cleared", () -> recent.getAdapter().getItemCount() == 2);
        android.view.View first = TestSupport.row(recent, 0);
        assertEquals("7778888", ((TextView) first.findViewById(R.id.txt_contact_number)).getText().toString());
        first.performClick();
        assertEquals("7778888", number.getText().toString());
    }

    @Test
    public void videoButtonCallsOn4GAndToastsOn2G() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        type("5551234");
        // LTE starts the videocall action with the same tel: URI; GPRS gets the sim_card toast and
        // starts nothing.
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        press(R.id.btn_video);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.phone.videocall", video.getAction());
        assertEquals("tel:5551234", video.getDataString());
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_GPRS);
        press(R.id.btn_video);
        assertEquals(activity.getString(R.string.sim_card), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void contactsTabListsContactsSortedAndATapOpensTheDialer() {
        // The provider and the permission only arrive after the activity has started, so the
        // Contacts tab can only read them once it is shown.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ViewPager2 pager = activity.findViewById(R.id.viewPager_Main);
        // each tab shown in turn, as a person would go, so the dialer page has long been out of sight
        for (int tab : new int[]{1, 2, 3, 1}) {
            pager.setCurrentItem(tab, false);
            TestSupport.row((RecyclerView) pager.getChildAt(0), tab);
        }
        RecyclerView list = activity.findViewById(R.id.rv_contacts);
        // Rows were inserted as carol, Bob, alice. The expected alice, Bob, carol ignores case,
        // because by character code Bob would come before alice.
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"alice", "Bob", "carol"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) TestSupport.row(list, i).findViewById(R.id.txt_contact_name)).getText().toString());
        }
        // Row 1 is Bob: the tap returns the pager to the dialer tab and fills in Bob's number,
        // 222.
        TestSupport.row(list, 1).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("222", number.getText().toString());
    }

    /** A contacts provider over SQLite, so the query's projection and sort order apply for real. */
    public static class Contacts extends ContentProvider {

        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // An in-memory database, created once in onCreate and kept for the provider's life.
            db = SQLiteDatabase.create(null);
            // The column names match ContactsContract's contact_id, display_name and data1, the
            // phone number column, so the app's projection resolves against this table.
            db.execSQL("CREATE TABLE data (contact_id TEXT, display_name TEXT, data1 TEXT)");
            String[][] rows = {{"1", "carol", "333"}, {"2", "Bob", "222"}, {"3", "alice", "111"}};
            for (String[] row : rows) {
                ContentValues values = new ContentValues();
                values.put("contact_id", row[0]);
                values.put("display_name", row[1]);
                values.put("data1", row[2]);
                db.insert("data", null, values);
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: any query reads table data, with the caller's projection,
            // selection and sort order passed to SQLite unchanged.
            return db.query("data", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes do nothing and report no result.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
