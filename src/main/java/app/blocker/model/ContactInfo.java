/*
 * Plain data holder for a contact's name, number and code, set once by the constructor, plus
 * checked and selected flags that start false and are the only fields with setters; every field is
 * public, so any of them can also be assigned directly.
 */
package app.blocker.model;

public class ContactInfo {
    public boolean checked = false;
    public boolean selected = false;
    public String name;
    public String number;
    public String code;

    public ContactInfo(String name, String number, String code) {
        this.name = name;
        this.number = number;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCode() {
        return code;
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
