/*
 * Plain data holder for one block-list record: a name, number, label, description, a timestamp
 * kept as text and an active flag, all set by the constructor, plus two UI flags, checked and
 * selected, that start false. All fields are public, so code may read and write them directly as
 * well as through the accessors, and only the two UI flags have setters.
 */
package app.blocker.model;

public class BlockRecord {
    public boolean checked = false;
    public boolean selected = false;
    public String name;
    public String number;
    public String label, description;
    public String timestamp;
    public boolean active;

    public BlockRecord(String name, String number, String label, String description, String timestamp, boolean active) {
        this.name = name;
        this.number = number;
        this.label = label;
        this.description = description;
        this.timestamp = timestamp;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
