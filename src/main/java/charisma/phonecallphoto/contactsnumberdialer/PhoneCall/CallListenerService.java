/*
 * An InCallService that the system binds while calls exist. onCreate and onDestroy publish the
 * running instance in a static field, and onCallAdded stores the newest call in another;
 * CallController reads both. Each added call launches PhoneCallActivity with the number and the
 * call's direction. A call reaching the disconnected state, or the current call being removed,
 * broadcasts DISCONNECT_ACTION within this package.
 */
package charisma.phonecallphoto.contactsnumberdialer.PhoneCall;

import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * The default dialer's call service: each call added opens the in-call screen, and a call that
 * ends sends the broadcast that closes it. CallController acts on the current call through it.
 */
public class CallListenerService extends InCallService {

    public static final String DISCONNECT_ACTION = "photophonedisconnectbroadcast";

    private static CallListenerService instance;
    /**
     * Holds only the most recently added call, so a second call replaces the first. Removing a
     * call that is no longer current leaves this field unchanged.
     */
    private static Call currentCall;

    private final Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            if (state == Call.STATE_DISCONNECTED) {
                // This and onCallRemoved can both send for the same call, so a receiver may get
                // the broadcast twice.
                sendDisconnect();
            }
        }
    };

    public static CallListenerService getInstance() {
        return instance;
    }

    public static Call getCurrentCall() {
        return currentCall;
    }

    /** The number formatted for the device's country; the number as it is when that fails. */
    public static String formatPhoneNumber(String number) {
        if (number == null) {
            return "";
        }
        // formatNumber returns null when it cannot format the number for that country, and the raw
        // number is used instead.
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        currentCall = call;
        call.registerCallback(callCallback);
        Uri handle = call.getDetails().getHandle();
        // For a handle such as "tel:<digits>" this takes the part after the scheme. A call with no
        // handle shows an empty number.
        String number = handle == null ? "" : handle.getSchemeSpecificPart();
        // Only STATE_RINGING counts as incoming. Any other state when the call is added, such as
        // dialing, opens the screen as outgoing.
        PhoneCallActivity.launch(this, number, call.getState() == Call.STATE_RINGING ? CallType.CALL_IN : CallType.CALL_OUT);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        // Unregisters the callback, so the removed call no longer reaches it.
        call.unregisterCallback(callCallback);
        if (call == currentCall) {
            currentCall = null;
            sendDisconnect();
        }
    }

    private void sendDisconnect() {
        Intent intent = new Intent(DISCONNECT_ACTION);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("disconnect", true);
        sendBroadcast(intent);
    }
}
