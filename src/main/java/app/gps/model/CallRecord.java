/*
 * One saved route. It holds the distance with its unit, a name, a date and a time, the LatLng
 * points, and the start and end coordinates as strings. It also keeps the integer id that
 * HistoryFragment's rename dialog passes on.
 */
package app.gps.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A tbl_tracker_history row: one saved route. The constructor takes the columns in the DAO's
 * order, unit to id.
 */
public class CallRecord {
    public String distanceUnit;
    public String distance;
    public String name;
    /**
     * days holds the constructor's date argument, and getDate returns it.
     */
    public String days;
    /**
     * Stored as passed, not copied, and getLocList and getPoints return this same reference, so a
     * change through either shows in both.
     */
    public List<LatLng> points;
    /**
     * Start and end coordinates are Strings, unlike the LatLng points.
     */
    public String startLatitude;
    public String startLongitude;
    public String endLatitude;
    public String endLongitude;
    public String time;
    /**
     * The only int column, and the last constructor argument.
     */
    public int id;

    public CallRecord(String unit, String distance, String name, String date, List<LatLng> locList, String startLat,
                      String startLong, String endLat, String endLong, String time, int id) {
        this.distanceUnit = unit;
        this.distance = distance;
        this.name = name;
        this.days = date;
        this.points = locList;
        this.startLatitude = startLat;
        this.startLongitude = startLong;
        this.endLatitude = endLat;
        this.endLongitude = endLong;
        this.time = time;
        this.id = id;
    }

    public String getUnit() {
        return distanceUnit;
    }

    public String getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return days;
    }

    public List<LatLng> getLocList() {
        return points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public String getStartLat() {
        return startLatitude;
    }

    public String getStartLong() {
        return startLongitude;
    }

    public String getEndLat() {
        return endLatitude;
    }

    public String getEndLong() {
        return endLongitude;
    }

    public String getTime() {
        return time;
    }

    public int getId() {
        return id;
    }
}
