/*
 * Plain holder for a contact's name and number with two flags, both false at creation.
 */
package app.contacts.model;

public class SimpleContact {
    public String name;
    public String number;
    public boolean checked = false, selected = false;
}
