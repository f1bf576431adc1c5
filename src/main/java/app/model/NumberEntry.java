package app.model;

public class NumberEntry {

    public String name;
    public String number;
    public String label;
    public boolean spam = false;
    /**
     * Both flags start false, and the constructor never sets them.
     */
    public boolean blocked = false;

    public NumberEntry(String Name, String Number, String label) {
        this.name = Name;
        this.number = Number;
        this.label=label;
    }

}
