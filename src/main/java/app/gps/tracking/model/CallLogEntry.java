package app.gps.tracking.model;

/**
 * A tbl_savedMaps row: a saved location. The constructor takes the columns in the DAO's order.
 */
public class CallLogEntry {
    public String id;
    public String latitude;
    public String longitude;
    public String date;
    public String time;
    public String country;
    public String address;

    public CallLogEntry(String id, String latitude, String longitude, String date, String time, String country, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.time = time;
        this.country = country;
        this.address = address;
    }
}
