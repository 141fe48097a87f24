/*
 * Loads a theme thumbnail with Glide. On a button tap it queues that theme's four files through
 * ThemeInfoReader.downloadFiles and writes the progress into the button's text. On completion it
 * dismisses itself, shows MainActivity's editorAd when one is set, and starts CustomizingActivity
 * with the theme name under "themename". On error it re-enables the button and shows a toast.
 */
package dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.dialer.ThemeInfoReader;
import charisma.phonecallphoto.contactsnumberdialer.CustomizingActivity;
import charisma.phonecallphoto.contactsnumberdialer.MainActivity;
import charisma.phonecallphoto.contactsnumberdialer.R;
import listeners.DownloadCallback;
import models.ToneDownload;

/**
 * Shows a theme's thumbnail; its button downloads the theme's files into the save directory and
 * opens CustomizingActivity on that theme, after the editor interstitial when one is loaded.
 */
public class PreviewDialog extends Dialog {

    private final MainActivity activity;
    private final String themeName;

    public PreviewDialog(MainActivity activity, String imagePath, String thumbName) {
        super(activity);
        this.activity = activity;
        // replace removes every "thmb_", so "thmb_ocean" gives the theme name "ocean".
        this.themeName = thumbName.replace("thmb_", "");
        setContentView(R.layout.dialog_preview);
        // imagePath is appended to the host exactly as it is, so it must carry any separator the
        // host lacks.
        Glide.with(activity)
                .load(System.getProperty("dialer.assethost", "http://assets.example") + imagePath)
                .into((ImageView) findViewById(R.id.img_preview));
        findViewById(R.id.btn_download).setOnClickListener(v -> download());
    }

    private void download() {
        Button button = findViewById(R.id.btn_download);
        // The button is disabled so a second tap cannot queue a second batch while the first one
        // runs.
        button.setEnabled(false);
        String host = System.getProperty("dialer.filehost", "http://examplestudio.example") + "/json/";
        List<ToneDownload> downloads = new ArrayList<>();
        for (String prefix : new String[]{"bt_", "dlrbg_", "csbg_"}) {
            // For "ocean" this fetches bt_ocean.png, dlrbg_ocean.png and csbg_ocean.png from the
            // "/json/" path on the file host. Each is saved under the same name with an empty
            // folder.
            downloads.add(new ToneDownload(host + prefix + themeName + ".png", prefix + themeName, "", ".png"));
        }
        // The info file has no extension, either in its URL or in the name it is saved under.
        downloads.add(new ToneDownload(host + "info_" + themeName, "info_" + themeName, "", ""));
        ThemeInfoReader.downloadFiles(activity, downloads, new DownloadCallback() {
            @Override
            public void onComplete(LinkedHashMap<String, File> files) {
                dismiss();
                // Everything here runs on the main thread, and the ad is shown before
                // CustomizingActivity starts.
                if (activity.editorAd != null) {
                    activity.editorAd.show(activity);
                }
                Intent intent = new Intent(activity, CustomizingActivity.class);
                intent.putExtra("themename", themeName);
                activity.startActivity(intent);
            }

            @Override
            public void onError(String error) {
                button.setEnabled(true);
                // Puts back the label that onProgress replaced with a percentage.
                button.setText(R.string.download);
                Toast.makeText(activity, activity.getString(R.string.download_failed) + ": " + error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(int progress) {
                // Shows the share of files done, for example "50%" after two of four.
                button.setText(progress + "%");
            }
        });
    }
}
