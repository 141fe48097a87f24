package listeners;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Receives a batch download on the main thread: progress in percent, then the files by name, or
 * the error message.
 */
public interface DownloadCallback {

    void onComplete(LinkedHashMap<String, File> files);

    void onError(String error);

    void onProgress(int progress);
}
