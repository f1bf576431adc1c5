// Stand-in for Google Maps, which no registry serves: only the members this app calls.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map; remove takes it off the list of lines it was put in. */
public final class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> onMap;

    public Polyline(PolylineOptions options, List<Polyline> onMap) {
        points = new ArrayList<>(options.points);
        this.onMap = onMap;
    }

    public List<LatLng> getPoints() { return points; }

    public void remove() {
        onMap.remove(this);
    }
}
