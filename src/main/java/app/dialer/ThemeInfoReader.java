/*
 * Works in the save directory from BitmapLoader. readInfo reads a whole file as UTF-8 text on the
 * caller's thread. downloadFiles queues a batch of ToneDownloads on one shared background thread.
 * There each file is fetched over HTTP, and progress, completion or error go to the
 * DownloadCallback through the main looper. fetch writes each body to a ".part" file and then
 * renames it, so a file appears under its final name only once its body has been fully read.
 */
package app.dialer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.DownloadCallback;
import models.ToneDownload;

/**
 * Reads a downloaded theme's info file and downloads theme and tone files into the save directory.
 */
public class ThemeInfoReader {

    /**
     * With one worker thread, batches run one after another in the order they were submitted,
     * never two at once.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The text of {@code <save dir>/<name>}, or "" when there is none. */
    public static String readInfo(Context context, String name) {
        File file = new File(BitmapLoader.getSaveDirectory(context), name);
        try (InputStream in = new FileInputStream(file)) {
            byte[] text = new byte[(int) file.length()];
            int read = 0;
            // The buffer is the file's length at open time. The loop stops once the buffer is full
            // or the stream ends, and only the bytes actually read are decoded.
            for (int n; read < text.length && (n = in.read(text, read, text.length - read)) > 0; ) {
                read += n;
            }
            return new String(text, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file and a failed read both return "", so callers cannot tell them apart.
            return "";
        }
    }

    /**
     * Downloads each file in the background, in order, to {@code <save dir>/<folder>/<name><extension>}.
     * Progress is the share of files done; onComplete gets the files by name. The callback runs on
     * the main thread. The first failure stops the batch and reaches onError.
     */
    public static void downloadFiles(Context context, List<ToneDownload> downloads, DownloadCallback callback) {
        // The handler is bound to the main looper, so the callbacks run on the main thread
        // whichever thread called downloadFiles.
        Handler main = new Handler(Looper.getMainLooper());
        File saveDirectory = BitmapLoader.getSaveDirectory(context);
        executor.execute(() -> {
            LinkedHashMap<String, File> files = new LinkedHashMap<>();
            try {
                for (int i = 0; i < downloads.size(); i++) {
                    ToneDownload download = downloads.get(i);
                    File folder = new File(saveDirectory, download.getFolder());
                    // An existing folder is used as it is. If the folder cannot be created, the
                    // IOException ends the batch.
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("Cannot create " + folder);
                    }
                    File file = new File(folder, download.getName() + download.getExtension());
                    fetch(download.getUrl(), file);
                    // The map is keyed by name, so when two downloads share a name only the later
                    // file stays in the map.
                    files.put(download.getName(), file);
                    // Integer division rounds down. Four files report 25, 50, 75 and 100, and
                    // three files report 33, 66 and 100.
                    int progress = (i + 1) * 100 / downloads.size();
                    // progress is a new local on each pass, so each posted lambda keeps its own
                    // value.
                    main.post(() -> callback.onProgress(progress));
                }
                // This is posted after every progress post, and the main looper runs posts in
                // order, so onComplete always comes after the last progress report.
                main.post(() -> callback.onComplete(files));
            } catch (IOException e) {
                // Files fetched before the failure stay on disk, but the map of them is dropped.
                // The message comes from the IOException, for example the HTTP status text built
                // in fetch.
                main.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    private static void fetch(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 ends the batch with a message such as "HTTP 404 for
            // <url>".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // When the rename fails, the ".part" file is deleted before the error is raised.
            if (!part.renameTo(file)) {
                part.delete();
                throw new IOException("Cannot write " + file);
            }
        } finally {
            // The disconnect runs in finally, so the connection is released on both success and
            // failure.
            connection.disconnect();
        }
    }
}
