/*
 * Whitelist entry of three strings plus the checked and selected flags used by the list screen.
 */
package app.contacts.model;

public class WhitelistItem {
    public String name, number;
    public String type;
    public boolean checked = false, selected = false;
    public WhitelistItem(String name, String number,String type) {
        this.name = name;
        this.type = type;
        this.number = number;
    }

    /**
     * The DAO reads and writes the three strings by constructor position: id, Name, Number.
     */
    public String getId() {
        // Returns the first constructor argument, stored in name.
        return name;
    }

    public String getName() {
        // Returns the second constructor argument, stored in number; the adapter likewise shows
        // number in its name view.
        return number;
    }

    public String getNumber() {
        // Returns the third constructor argument, stored in type; the adapter shows it in its
        // number view.
        return type;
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
