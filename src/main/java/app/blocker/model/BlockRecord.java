package app.blocker.model;

/**
 * Plain record; checked and selected start false, while active comes from the constructor.
 */
public class BlockRecord {
    public boolean checked = false;
    public boolean selected = false;
    public String name;
    public String number;
    public String label, description;
    public String timestamp;
    public boolean active;

    public BlockRecord(String number, String label, String description, String name, String timestamp, boolean active) {
        this.name = number;
        this.number = label;
        this.label = description;
        this.description = name;
        this.timestamp = timestamp;
        this.active = active;
    }
}
