package app.contacts.model;

public class WhitelistItem {
    public String name, number;
    public String type;
    public boolean checked = false, selected = false;
    /**
     * Argument order is name, number, type; both flags start false.
     */
    public WhitelistItem(String name, String number,String type) {
        this.name = name;
        this.type = type;
        this.number = number;
    }
}
