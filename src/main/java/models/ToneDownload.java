package models;

/**
 * A file to download: its URL, and the file it becomes, name plus extension, in the folder of
 * that name under the app's save directory ("" for the save directory itself).
 */
public class ToneDownload {

    private final String url;
    private final String name;
    private final String folder;
    private final String extension;

    public ToneDownload(String url, String name, String folder, String extension) {
        this.url = url;
        this.name = name;
        this.folder = folder;
        this.extension = extension;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public String getExtension() {
        return extension;
    }
}
