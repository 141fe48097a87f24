/*
 * A fluent builder for a help dialog. Each setter stores a resource id or a flag and returns this,
 * and show inflates dialog_help from the stored values. When show-once is on, a boolean kept in
 * AppPrefs under a key built from the id decides whether the dialog appears. That boolean is set
 * right after the first showing.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialer.AppPrefs;
import charisma.phonecallphoto.contactsnumberdialer.R;

/**
 * A dialog with a coloured top bar holding the icon and title, the message below and an OK
 * button. With show-once set, it is shown the first time for its id and never after.
 */
public class HelpDialogBuilder {

    private final Activity activity;
    /**
     * The default top colour. The icon, title and message ids stay 0 until they are set, so set
     * them before calling show.
     */
    private int topColor = R.color.colorPrimary;
    private int icon;
    /**
     * Dialogs with the same id share one shown flag. An id that is never set is 0.
     */
    private int showOnceId;
    private boolean showOnce;
    private int title;
    private int message;

    public HelpDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public HelpDialogBuilder setTopColor(int colorRes) {
        topColor = colorRes;
        return this;
    }

    public HelpDialogBuilder setIcon(int drawableRes) {
        icon = drawableRes;
        return this;
    }

    public HelpDialogBuilder setShowOnceId(int id) {
        showOnceId = id;
        return this;
    }

    public HelpDialogBuilder setShowOnce(boolean showOnce) {
        this.showOnce = showOnce;
        return this;
    }

    public HelpDialogBuilder setTitle(int titleRes) {
        title = titleRes;
        return this;
    }

    public HelpDialogBuilder setMessage(int messageRes) {
        message = messageRes;
        return this;
    }

    /** Returns the dialog shown, or null when show-once kept it from showing. */
    public AlertDialog show() {
        SharedPreferences prefs = AppPrefs.getPreferences(activity);
        // For example, id 3 gives the key "helpdialog_shown_3".
        String shownKey = "helpdialog_shown_" + showOnceId;
        // Without show-once the flag is neither read nor written, so the dialog appears on every
        // call.
        if (showOnce && prefs.getBoolean(shownKey, false)) {
            return null;
        }
        // The layout is inflated without a parent, because the AlertDialog supplies the container.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_help, null);
        view.findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(activity, topColor));
        ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.txt_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_dialog_message)).setText(message);
        // The null listener makes OK simply dismiss the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        if (showOnce) {
            // commit writes the flag synchronously, before show returns. The flag is set when the
            // dialog is shown, not when OK is tapped, so closing it any other way still counts as
            // shown.
            prefs.edit().putBoolean(shownKey, true).commit();
        }
        return dialog;
    }
}
