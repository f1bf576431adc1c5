// Stand-in for Google Play services Location, which no registry serves: only the members this app calls.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    /** The fixes of this batch, oldest first. */
    public List<Location> getLocations() {
        return locations;
    }
}
