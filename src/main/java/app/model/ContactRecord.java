package app.model;

/**
 * A phone contact in the pick-and-select lists; the flags start false.
 */
public class ContactRecord {
    public String name;
    public String number;
    public boolean checked = false;
    public boolean selected = false;
    public boolean checkboxVisible = false;
    public boolean selectable = false;
}
