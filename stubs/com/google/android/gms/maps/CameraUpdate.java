// Stand-in for Google Maps, which no registry serves: only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A move of the camera to a target, keeping the zoom when none is given (NaN). */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
