/*
 * Receives broadcasts and, each time one arrives while the device is connected, calls the optional
 * listener and then shows a toast. Broadcasts that arrive while the device is offline do nothing.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.dialer.DeviceUtils;

public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Null until setListener is called, and with no listener only the toast appears.
     */
    ConnectivityListener listener = null;

    public void setListener(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DeviceUtils.isConnected(context)) {
            if (listener != null)
                listener.onConnected();
            Toast.makeText(context, "Connected with Internet", Toast.LENGTH_LONG).show();
        }
    }

    public interface ConnectivityListener {
        void onConnected();
    }
}
