/*
 * Holds a named phone number with a label and two flags, spam and blocked, which start false and
 * change only through their setters or direct field access.
 */
package app.model;

public class NumberEntry {

    public String name;
    public String number;
    public String label;
    public boolean spam = false;
    public boolean blocked = false;

    /**
     * Arguments are stored as given, with no checks.
     */
    public NumberEntry(String Name, String Number, String label) {
        this.name = Name;
        this.number = Number;
        this.label=label;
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

    public boolean getSpam() {
        return spam;
    }

    public boolean getBlocked() {
        return blocked;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
