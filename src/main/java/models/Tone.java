package models;

/**
 * A downloaded tone: the path of its file, its display name and file name, whether it is the
 * selected ringtone, and when the catalogue last updated it.
 */
public class Tone {

    private final String path;
    private final String name;
    private boolean selected;
    private final long updatedAt;

    public Tone(String path, String name, String fileName, boolean selected, long updatedAt) {
        this.path = path;
        this.name = name;
        this.selected = selected;
        this.updatedAt = updatedAt;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
