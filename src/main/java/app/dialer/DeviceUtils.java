/*
 * Static helpers for an Android dialer: they read phone-number rows from the contacts provider
 * into Contact objects, report the current network type, judge whether a color is dark, and decide
 * connectivity. isConnected builds on getNetworkType by reading the first element of the array it
 * returns. The other methods stand alone, and none of them keeps state between calls.
 */
package app.dialer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import androidx.loader.content.CursorLoader;

import models.Contact;

public class DeviceUtils {

    /**
     * Builds one Contact per phone-number row, sorted case-insensitively by display name. A
     * contact with several numbers therefore appears once per number, and those entries share the
     * same id.
     */
    public static List<Contact> queryPhoneContacts(Context context, String query) {
        List<Contact> phoneContacts = new ArrayList<>();

        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // loadInBackground runs the query synchronously on the calling thread, so the caller
        // blocks until the cursor is ready.
        CursorLoader cursorLoader = new CursorLoader(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "UPPER(display_name)ASC");
        Cursor phones = cursorLoader.loadInBackground();

        // On an empty result moveToFirst is false, the loop is skipped and an empty list is
        // returned. Column indices are looked up once, before the loop.
        if (phones.moveToFirst()) {

            int phoneNoIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int displayNameIndex = phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int idIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            do {
                // A row that throws while its Contact is being built is logged and skipped, and
                // the remaining rows still load.
                try {
                    Contact contact = new Contact();
                    contact.setId(phones.getString(idIndex));
                    contact.setName(phones.getString(displayNameIndex));
                    contact.setNumber(phones.getString(phoneNoIndex));
                    phoneContacts.add(contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (phones.moveToNext());
        }
        // The cursor is closed after the loop whether or not any rows were read.
        phones.close();

        return phoneContacts;
    }


    // Returns {type, subtype}: type "2" for Wi-Fi, "1" for mobile, otherwise "Unknown".
    @SuppressLint("WrongConstant")
    public static String[] getNetworkType(Context context) {
        // The subtype slot is replaced only on the mobile path, so a Wi-Fi result is {"2",
        // "Unknown"}.
        String[] connection = {"Unknown", "Unknown"};
        // Without ACCESS_NETWORK_STATE granted, the ConnectivityManager is never queried and both
        // slots stay "Unknown".
        if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            connection[0] = "Unknown";
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                connection[0] = "Unknown";
            } else {
                // Wi-Fi is checked first, so it wins when both are connected.
                NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connection[0] = "2";
                } else {
                    netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                        connection[0] = "1";
                        connection[1] = netInfo.getSubtypeName();
                    }
                }
            }
        }
        return connection;
    }


    public static boolean isDarkColor(int color) {
        // Weights the channels by perceived brightness and inverts the result, so 0 means white
        // and 1 means black. For example, pure red (255,0,0) gives 1 - 76.245/255 = 0.701, which
        // counts as dark. A darkness of exactly 0.5 also counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return !(darkness < 0.5);
    }

    /**
     * Method to check whether phone is connected to network or not
     */
    public static boolean isConnected(Context context) {
        try {
            // Only types "1" and "2" count as connected. getNetworkType runs twice here, and each
            // run repeats the permission and network lookups.
            return "1".equals(getNetworkType(context)[0]) || "2".equals(getNetworkType(context)[0]);
        } catch (NullPointerException e) {
            return false;
        }
    }


}
