/*
 * Plain holder for one recorded-call row, with public fields and a getter for each. Two UI flags
 * sit beside the columns, and the getter names follow the constructor's parameters rather than the
 * fields: getCallerName returns name, getType returns callType, and getEnabled and setEnabled read
 * and write showCheckbox.
 */
package app.contacts.model;

/**
 * A tbl_recordings row. The constructor takes the columns in the DAO's order, ID to isWhiteListed;
 * selected (isSelected) and showCheckbox (isEnabled) start false and are set afterwards.
 */
public class BlockedNumber {
    public String id;
    public String recName;
    public String name;
    public String number;
    public String path;
    public String callType;
    public String date;
    public String expiryDate;
    public String time;
    public String duration;
    public boolean favourite;
    public boolean whiteListed;
    /**
     * UI state, not a column: the constructor never sets it, so only setSelected or a direct field
     * write changes it.
     */
    public boolean selected = false;
    public boolean showCheckbox = false;

    /**
     * Ten of the twelve parameters are Strings, so columns passed out of order swap silently
     * rather than failing to compile; callerName goes to name, callerNumber to number and type to
     * callType.
     */
    public BlockedNumber(String id, String recName, String callerName, String callerNumber, String path, String type,
                         String date, String expiryDate, String time, String duration, boolean favourite, boolean whiteListed) {
        this.id = id;
        this.recName = recName;
        this.name = callerName;
        this.number = callerNumber;
        this.path = path;
        this.callType = type;
        this.date = date;
        this.expiryDate = expiryDate;
        this.time = time;
        this.duration = duration;
        this.favourite = favourite;
        this.whiteListed = whiteListed;
    }

    public String getId() {
        return id;
    }

    public String getRecName() {
        return recName;
    }

    /**
     * Returns name; the getter keeps the constructor's callerName wording, as getCallerNumber does
     * for number.
     */
    public String getCallerName() {
        return name;
    }

    public String getCallerNumber() {
        return number;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return callType;
    }

    public String getDate() {
        return date;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }

    public boolean getFavourite() {
        return favourite;
    }

    public boolean getWhiteListed() {
        return whiteListed;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * "Enabled" here is showCheckbox, the same field setEnabled writes.
     */
    public boolean getEnabled() {
        return showCheckbox;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.showCheckbox = enabled;
    }
}
