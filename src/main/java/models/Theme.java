package models;

/**
 * One catalogue entry, a dial-pad theme or a ringing tone. The name is the display title, the
 * thumb name the server's name without "thmb_". An entry counts as new until the cached catalogue
 * shows it, so on a fresh install every entry is new (and every tone is downloaded).
 */
public class Theme {

    private final String templateJsonLink;
    private final String name;
    private final String thumbName;
    private final long updatedAt;
    private boolean isNew = true;

    public Theme(String templateJsonLink, String name, String id, String thumbName, long updatedAt) {
        this.templateJsonLink = templateJsonLink;
        this.name = name;
        this.thumbName = thumbName;
        this.updatedAt = updatedAt;
    }

    public String getTemplateJsonLink() {
        return templateJsonLink;
    }

    public String getName() {
        return name;
    }

    public String getThumbName() {
        return thumbName;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
